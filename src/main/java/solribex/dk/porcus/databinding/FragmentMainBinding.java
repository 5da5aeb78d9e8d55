/*
 * Exposes the views of the main screen's layout and two bindable values, a presenter and an
 * emptiness flag, through a base type whose setters a subclass supplies. The constructor takes
 * every view already found in the inflated tree and stores it in a final field, so view access
 * never needs a lookup. The static inflate overloads all inflate fragment_main, and the bind
 * overloads wrap an existing view of that layout. Both paths pass through the default or a given
 * component to the superclass helpers. After creating a binding, callers assign the presenter and
 * flag through the abstract setters and read them back through the getters.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import solribex.dk.porcus.R;
import solribex.dk.porcus.main.MainFragment;

/**
 * Fields are public and final, so callers reach the views directly but cannot replace them after
 * construction.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonSignOut;

  @NonNull
  public final AppCompatButton buttonVisitPorcus;

  @NonNull
  public final ConstraintLayout containerBtnOne;

  @NonNull
  public final ConstraintLayout containerBtnTwo;

  @NonNull
  public final ConstraintLayout containerButton;

  @NonNull
  public final ConstraintLayout containerNoLogs;

  @NonNull
  public final ConstraintLayout containerScrollview;

  @NonNull
  public final FloatingActionButton fabDocumentTailBite;

  @NonNull
  public final FloatingActionButton fabMakeRiskAssignment;

  /**
   * Guidelines are positioning helpers inside the constraint layout, but they are stored like any
   * other view.
   */
  @NonNull
  public final Guideline guidelineTopRecyclerview;

  @NonNull
  public final Guideline guidelineTopView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatTextView textviewDocumentTailBite;

  @NonNull
  public final AppCompatTextView textviewMakeRiskAssignment;

  @NonNull
  public final AppCompatTextView textviewMyLog;

  @NonNull
  public final AppCompatTextView textviewMyLogNoLogs;

  @NonNull
  public final AppCompatTextView textviewNoLogs;

  @NonNull
  public final AppCompatTextView textviewTopViewDescriptionFirst;

  @NonNull
  public final AppCompatTextView textviewTopViewDescriptionSecond;

  @NonNull
  public final AppCompatTextView textviewTopViewTitleFirst;

  @NonNull
  public final AppCompatTextView textviewTopViewTitleSecond;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final View viewFullGradient;

  @NonNull
  public final View viewGradient;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSeperator;

  /**
   * Null until setPresenter is implemented and called by the subclass.
   */
  @Bindable
  protected MainFragment mPresenter;

  /**
   * Boxed, so it has three states: null before anything is assigned, then true or false.
   */
  @Bindable
  protected Boolean mIsEmpty;

  /**
   * The long parameter list matches the field list one to one, and each argument goes into the
   * field with the same name. _localFieldCount is forwarded to the superclass together with the
   * component and root.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonSignOut, AppCompatButton buttonVisitPorcus,
      ConstraintLayout containerBtnOne, ConstraintLayout containerBtnTwo,
      ConstraintLayout containerButton, ConstraintLayout containerNoLogs,
      ConstraintLayout containerScrollview, FloatingActionButton fabDocumentTailBite,
      FloatingActionButton fabMakeRiskAssignment, Guideline guidelineTopRecyclerview,
      Guideline guidelineTopView, RecyclerView recyclerview, ConstraintLayout root,
      ScrollView scrollview, AppCompatTextView textviewDocumentTailBite,
      AppCompatTextView textviewMakeRiskAssignment, AppCompatTextView textviewMyLog,
      AppCompatTextView textviewMyLogNoLogs, AppCompatTextView textviewNoLogs,
      AppCompatTextView textviewTopViewDescriptionFirst,
      AppCompatTextView textviewTopViewDescriptionSecond,
      AppCompatTextView textviewTopViewTitleFirst, AppCompatTextView textviewTopViewTitleSecond,
      ConstraintLayout topView, View viewFullGradient, View viewGradient, View viewLine,
      View viewSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSignOut = buttonSignOut;
    this.buttonVisitPorcus = buttonVisitPorcus;
    this.containerBtnOne = containerBtnOne;
    this.containerBtnTwo = containerBtnTwo;
    this.containerButton = containerButton;
    this.containerNoLogs = containerNoLogs;
    this.containerScrollview = containerScrollview;
    this.fabDocumentTailBite = fabDocumentTailBite;
    this.fabMakeRiskAssignment = fabMakeRiskAssignment;
    this.guidelineTopRecyclerview = guidelineTopRecyclerview;
    this.guidelineTopView = guidelineTopView;
    this.recyclerview = recyclerview;
    this.root = root;
    this.scrollview = scrollview;
    this.textviewDocumentTailBite = textviewDocumentTailBite;
    this.textviewMakeRiskAssignment = textviewMakeRiskAssignment;
    this.textviewMyLog = textviewMyLog;
    this.textviewMyLogNoLogs = textviewMyLogNoLogs;
    this.textviewNoLogs = textviewNoLogs;
    this.textviewTopViewDescriptionFirst = textviewTopViewDescriptionFirst;
    this.textviewTopViewDescriptionSecond = textviewTopViewDescriptionSecond;
    this.textviewTopViewTitleFirst = textviewTopViewTitleFirst;
    this.textviewTopViewTitleSecond = textviewTopViewTitleSecond;
    this.topView = topView;
    this.viewFullGradient = viewFullGradient;
    this.viewGradient = viewGradient;
    this.viewLine = viewLine;
    this.viewSeperator = viewSeperator;
  }

  /**
   * Abstract, so the subclass decides whether a new presenter causes a rebind. getPresenter
   * returns whatever was last stored.
   */
  public abstract void setPresenter(@Nullable MainFragment Presenter);

  @Nullable
  public MainFragment getPresenter() {
    return mPresenter;
  }

  /**
   * Accepts null as well as true or false, because the field is boxed.
   */
  public abstract void setIsEmpty(@Nullable Boolean IsEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated tree is attached to root.
   * Otherwise root only supplies layout parameters. Passes the default component.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form, with fragment_main as the
    // layout inflated.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached and its layout parameters come from the
   * layout alone.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, and forwards the given component.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_main tree. It is wrapped instead of
   * inflated again.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the fragment_main id and casts the result to this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
