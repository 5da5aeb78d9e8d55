/*
 * Turns an inflated layout's root view into its generated binding object, and maps between layout
 * tags, layout resource ids and bindable names. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local id from 1 to 11, which picks a switch case. That case
 * checks the view's tag and builds the matching BindingImpl. getLayoutId and convertBrIdToString
 * do reverse lookups through two nested holder tables, and collectDependencies returns two more
 * mappers from other packages.
 */
package solribex.dk.porcus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import solribex.dk.porcus.databinding.ActivityTermsBindingImpl;
import solribex.dk.porcus.databinding.ChooseActionCellBindingImpl;
import solribex.dk.porcus.databinding.DocumentationCameraCellBindingImpl;
import solribex.dk.porcus.databinding.DocumentationFragmentBindingImpl;
import solribex.dk.porcus.databinding.FragmentActionBottomSheetBindingImpl;
import solribex.dk.porcus.databinding.FragmentActionPlanBindingImpl;
import solribex.dk.porcus.databinding.FragmentMainBindingImpl;
import solribex.dk.porcus.databinding.FragmentMakeRiskAssignmentBindingImpl;
import solribex.dk.porcus.databinding.FragmentPhoneBindingImpl;
import solribex.dk.porcus.databinding.LogsCellBindingImpl;
import solribex.dk.porcus.databinding.RiskAssessmentQuestionCellBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because getDataBinder treats 0 as a layout not handled here. Each must be
   * distinct and match exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYTERMS = 1;

  private static final int LAYOUT_CHOOSEACTIONCELL = 2;

  private static final int LAYOUT_DOCUMENTATIONCAMERACELL = 3;

  private static final int LAYOUT_DOCUMENTATIONFRAGMENT = 4;

  private static final int LAYOUT_FRAGMENTACTIONBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTACTIONPLAN = 6;

  private static final int LAYOUT_FRAGMENTMAIN = 7;

  private static final int LAYOUT_FRAGMENTMAKERISKASSIGNMENT = 8;

  private static final int LAYOUT_FRAGMENTPHONE = 9;

  private static final int LAYOUT_LOGSCELL = 10;

  private static final int LAYOUT_RISKASSESSMENTQUESTIONCELL = 11;

  /**
   * Keyed by R.layout resource id and valued by the local ids above; 11 is the capacity hint for
   * the eleven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Filled in the static initialiser, so the table is complete before any method of this class
    // can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.choose_action_cell, LAYOUT_CHOOSEACTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.documentation_camera_cell, LAYOUT_DOCUMENTATIONCAMERACELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.documentation_fragment, LAYOUT_DOCUMENTATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.fragment_action_bottom_sheet, LAYOUT_FRAGMENTACTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.fragment_action_plan, LAYOUT_FRAGMENTACTIONPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.fragment_make_risk_assignment, LAYOUT_FRAGMENTMAKERISKASSIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.logs_cell, LAYOUT_LOGSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(solribex.dk.porcus.R.layout.risk_assessment_question_cell, LAYOUT_RISKASSESSMENTQUESTIONCELL);
  }

  /**
   * Returns null for a layout not registered here. It throws when the view's tag is missing or
   * names another layout, and otherwise returns a new binding wrapped around the given view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unregistered layout id yields 0 and
    // control falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on a registered layout is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTERMS: {
          // The comparison is written literal first, so a tag that is not a String simply fails to
          // match and reaches the throw.
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOOSEACTIONCELL: {
          if ("layout/choose_action_cell_0".equals(tag)) {
            return new ChooseActionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_action_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTATIONCAMERACELL: {
          if ("layout/documentation_camera_cell_0".equals(tag)) {
            return new DocumentationCameraCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documentation_camera_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_DOCUMENTATIONFRAGMENT: {
          if ("layout/documentation_fragment_0".equals(tag)) {
            return new DocumentationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for documentation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIONBOTTOMSHEET: {
          if ("layout/fragment_action_bottom_sheet_0".equals(tag)) {
            return new FragmentActionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_action_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIONPLAN: {
          if ("layout/fragment_action_plan_0".equals(tag)) {
            return new FragmentActionPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_action_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          // Example: R.layout.fragment_main looks up to 7. The tag "layout/fragment_main_0" builds
          // FragmentMainBindingImpl, while any other tag, such as one ending in _1, throws
          // IllegalArgumentException.
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAKERISKASSIGNMENT: {
          if ("layout/fragment_make_risk_assignment_0".equals(tag)) {
            return new FragmentMakeRiskAssignmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_make_risk_assignment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONE: {
          if ("layout/fragment_phone_0".equals(tag)) {
            return new FragmentPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGSCELL: {
          if ("layout/logs_cell_0".equals(tag)) {
            return new LogsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logs_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_RISKASSESSMENTQUESTIONCELL: {
          if ("layout/risk_assessment_question_cell_0".equals(tag)) {
            return new RiskAssessmentQuestionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for risk_assessment_question_cell is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts with no local id, since every case above either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered layout with a tagged first view still ends in
      // null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder: a tag string maps back to its R.layout id. Both a
    // null tag and an unknown tag give 0, the same value the forward table uses for no match.
    if (tag == null) {
      return 0;
    }
    // This first read of InnerLayoutIdLookup is what initialises that nested class and builds its
    // map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry, such as 20 or -1, and that null is
    // returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on each call; nothing is cached between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new it.emperor.animatedcheckbox.DataBinderMapperImpl());
    return result;
  }

  /**
   * Its table is built only when convertBrIdToString first reads sKeys, because Java initialises a
   * nested class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Each number pairs with the name BR gives it, for example 13 with selectedIndex and 19 with
      // text, so the two must change together.
      sKeys.put(0, "_all");
      sKeys.put(1, "optionalEmail");
      sKeys.put(2, "item");
      sKeys.put(3, "actionText");
      sKeys.put(4, "presenter");
      sKeys.put(5, "questionState");
      sKeys.put(6, "errorMessage");
      sKeys.put(7, "isEmpty");
      sKeys.put(8, "descriptionText");
      sKeys.put(9, "spanText");
      sKeys.put(10, "errorDrawable");
      sKeys.put(11, "formatedDate");
      sKeys.put(12, "done");
      sKeys.put(13, "selectedIndex");
      sKeys.put(14, "optionalEmailValid");
      sKeys.put(15, "viewOnly");
      sKeys.put(16, "titleText");
      sKeys.put(17, "isAccepted");
      sKeys.put(18, "state");
      sKeys.put(19, "text");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, so the two sets of
     * literals must stay identical.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_terms_0", solribex.dk.porcus.R.layout.activity_terms);
      sKeys.put("layout/choose_action_cell_0", solribex.dk.porcus.R.layout.choose_action_cell);
      sKeys.put("layout/documentation_camera_cell_0", solribex.dk.porcus.R.layout.documentation_camera_cell);
      sKeys.put("layout/documentation_fragment_0", solribex.dk.porcus.R.layout.documentation_fragment);
      sKeys.put("layout/fragment_action_bottom_sheet_0", solribex.dk.porcus.R.layout.fragment_action_bottom_sheet);
      sKeys.put("layout/fragment_action_plan_0", solribex.dk.porcus.R.layout.fragment_action_plan);
      sKeys.put("layout/fragment_main_0", solribex.dk.porcus.R.layout.fragment_main);
      sKeys.put("layout/fragment_make_risk_assignment_0", solribex.dk.porcus.R.layout.fragment_make_risk_assignment);
      sKeys.put("layout/fragment_phone_0", solribex.dk.porcus.R.layout.fragment_phone);
      sKeys.put("layout/logs_cell_0", solribex.dk.porcus.R.layout.logs_cell);
      sKeys.put("layout/risk_assessment_question_cell_0", solribex.dk.porcus.R.layout.risk_assessment_question_cell);
    }
  }
}
