/*
 * Holds the views and bindable values of the action-plan layout in a base type whose setters a
 * subclass must supply. The constructor receives each view already resolved from the inflated tree
 * and keeps it in a final field. The protected @Bindable fields hold the current value of each
 * layout variable, and the getters return those values as stored. Every static inflate and bind
 * method resolves to fragment_action_plan, either by inflating it or by wrapping an existing view.
 * Callers get a ready binding this way and then push values in through the setters.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solribex.dk.porcus.R;
import solribex.dk.porcus.risk.ActionPlanFragment;

public abstract class FragmentActionPlanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final ConstraintLayout containerOptionalEmail;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final AppCompatEditText edittextDescribeAction;

  @NonNull
  public final AppCompatAutoCompleteTextView edittextDescription;

  @NonNull
  public final AppCompatAutoCompleteTextView edittextEmail;

  @NonNull
  public final AppCompatAutoCompleteTextView edittextName;

  @NonNull
  public final AppCompatEditText edittextNameFarm;

  @NonNull
  public final AppCompatEditText edittextPickDate;

  @NonNull
  public final AppCompatImageButton imageviewBack;

  @NonNull
  public final AppCompatImageButton imageviewClose;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatTextView textViewOptionalEmailTitle;

  @NonNull
  public final AppCompatTextView textviewBottom;

  @NonNull
  public final AppCompatTextView textviewDescriptionFirst;

  @NonNull
  public final AppCompatTextView textviewTitle;

  @NonNull
  public final AppCompatTextView textviewTitleToolbar;

  /**
   * Stays null until a subclass setter assigns it, so getPresenter can return null.
   */
  @Bindable
  protected ActionPlanFragment mPresenter;

  /**
   * The two state enums are nested in the fragment type, and like every reference field here they
   * start as null.
   */
  @Bindable
  protected ActionPlanFragment.STATE mState;

  @Bindable
  protected ActionPlanFragment.QUESTIONSTATE mQuestionState;

  @Bindable
  protected String mTitleText;

  @Bindable
  protected String mDescriptionText;

  @Bindable
  protected String mSpanText;

  @Bindable
  protected String mActionText;

  /**
   * Holds the date text as given. No parsing or formatting happens in this class.
   */
  @Bindable
  protected String mFormatedDate;

  /**
   * This value is boxed, so it can be null as well as true or false. The two flags below are
   * primitives and start as false.
   */
  @Bindable
  protected Boolean mViewOnly;

  @Bindable
  protected boolean mOptionalEmail;

  @Bindable
  protected boolean mOptionalEmailValid;

  /**
   * Each view parameter is copied into the field of the same name, in the order the subclass
   * passes them. _localFieldCount goes to the superclass as its count of observed local fields.
   */
  protected FragmentActionPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonSave, ConstraintLayout containerOptionalEmail,
      ConstraintLayout containerTop, AppCompatEditText edittextDescribeAction,
      AppCompatAutoCompleteTextView edittextDescription,
      AppCompatAutoCompleteTextView edittextEmail, AppCompatAutoCompleteTextView edittextName,
      AppCompatEditText edittextNameFarm, AppCompatEditText edittextPickDate,
      AppCompatImageButton imageviewBack, AppCompatImageButton imageviewClose,
      ConstraintLayout root, ScrollView scrollview, AppCompatTextView textViewOptionalEmailTitle,
      AppCompatTextView textviewBottom, AppCompatTextView textviewDescriptionFirst,
      AppCompatTextView textviewTitle, AppCompatTextView textviewTitleToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.containerOptionalEmail = containerOptionalEmail;
    this.containerTop = containerTop;
    this.edittextDescribeAction = edittextDescribeAction;
    this.edittextDescription = edittextDescription;
    this.edittextEmail = edittextEmail;
    this.edittextName = edittextName;
    this.edittextNameFarm = edittextNameFarm;
    this.edittextPickDate = edittextPickDate;
    this.imageviewBack = imageviewBack;
    this.imageviewClose = imageviewClose;
    this.root = root;
    this.scrollview = scrollview;
    this.textViewOptionalEmailTitle = textViewOptionalEmailTitle;
    this.textviewBottom = textviewBottom;
    this.textviewDescriptionFirst = textviewDescriptionFirst;
    this.textviewTitle = textviewTitle;
    this.textviewTitleToolbar = textviewTitleToolbar;
  }

  /**
   * Setters are abstract, so what a new value triggers is decided by the subclass. The matching
   * getter only reads the stored field.
   */
  public abstract void setPresenter(@Nullable ActionPlanFragment Presenter);

  @Nullable
  public ActionPlanFragment getPresenter() {
    return mPresenter;
  }

  public abstract void setState(@Nullable ActionPlanFragment.STATE State);

  @Nullable
  public ActionPlanFragment.STATE getState() {
    return mState;
  }

  public abstract void setQuestionState(@Nullable ActionPlanFragment.QUESTIONSTATE QuestionState);

  @Nullable
  public ActionPlanFragment.QUESTIONSTATE getQuestionState() {
    return mQuestionState;
  }

  public abstract void setTitleText(@Nullable String TitleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  public abstract void setDescriptionText(@Nullable String DescriptionText);

  @Nullable
  public String getDescriptionText() {
    return mDescriptionText;
  }

  public abstract void setSpanText(@Nullable String SpanText);

  @Nullable
  public String getSpanText() {
    return mSpanText;
  }

  public abstract void setActionText(@Nullable String ActionText);

  @Nullable
  public String getActionText() {
    return mActionText;
  }

  public abstract void setFormatedDate(@Nullable String FormatedDate);

  @Nullable
  public String getFormatedDate() {
    return mFormatedDate;
  }

  /**
   * A null argument is allowed here, unlike the primitive boolean setters that follow.
   */
  public abstract void setViewOnly(@Nullable Boolean ViewOnly);

  @Nullable
  public Boolean getViewOnly() {
    return mViewOnly;
  }

  public abstract void setOptionalEmail(boolean OptionalEmail);

  public boolean getOptionalEmail() {
    return mOptionalEmail;
  }

  public abstract void setOptionalEmailValid(boolean OptionalEmailValid);

  public boolean getOptionalEmailValid() {
    return mOptionalEmailValid;
  }

  /**
   * When root is non-null and attachToRoot is true, the new tree is added to root. When
   * attachToRoot is false, root only supplies layout parameters. The default data-binding
   * component is used.
   */
  @NonNull
  public static FragmentActionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_action_plan and returns its binding. The component
    // argument is forwarded to it.
    return ViewDataBinding.<FragmentActionPlanBinding>inflateInternal(inflater, R.layout.fragment_action_plan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentActionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentActionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActionPlanBinding>inflateInternal(inflater, R.layout.fragment_action_plan, null, false, component);
  }

  /**
   * The view is expected to be the root of an already inflated fragment_action_plan tree. It is
   * wrapped rather than inflated again.
   */
  public static FragmentActionPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActionPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is looked up by the fragment_action_plan id, and its result is cast to this
    // type.
    return (FragmentActionPlanBinding)bind(component, view, R.layout.fragment_action_plan);
  }
}
