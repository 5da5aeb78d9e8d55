/*
 * Declares the binding for one risk-assessment question row, built from the
 * risk_assessment_question_cell layout. It holds the row's views as final fields and three
 * bindable variables: the fragment that handles clicks, the question item and a view-only flag.
 * The static inflate and bind methods create an instance, either from a fresh inflation or from an
 * existing view. The setters are abstract; a concrete subclass implements them to store the value
 * and schedule a rebind, and the getters return the stored value.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solribex.dk.porcus.R;
import solribex.dk.porcus.models.RiskAssessmentQuestion;
import solribex.dk.porcus.risk.MakeRiskAssessmentFragment;

/**
 * The views are fixed at construction and never change; only the three protected variables change,
 * through the concrete setters.
 */
public abstract class RiskAssessmentQuestionCellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonNo;

  @NonNull
  public final AppCompatButton buttonYes;

  @NonNull
  public final ConstraintLayout containerTitle;

  @NonNull
  public final ImageView imageviewArrow;

  @NonNull
  public final AppCompatTextView textviewDescription;

  @NonNull
  public final AppCompatTextView textviewSortOrder;

  @NonNull
  public final AppCompatTextView textviewTitle;

  /**
   * Receives the yes and no clicks. It stays null until setPresenter is called, and while it is
   * null the concrete click handler skips the call.
   */
  @Bindable
  protected MakeRiskAssessmentFragment mPresenter;

  @Bindable
  protected RiskAssessmentQuestion mItem;

  /**
   * Boxed so it can be null; the concrete binding unboxes null as false, which leaves both buttons
   * enabled.
   */
  @Bindable
  protected Boolean mViewOnly;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. Each view argument
   * arrives already cast from the array that the base class fills from the inflated layout.
   */
  protected RiskAssessmentQuestionCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonNo, AppCompatButton buttonYes,
      ConstraintLayout containerTitle, ImageView imageviewArrow,
      AppCompatTextView textviewDescription, AppCompatTextView textviewSortOrder,
      AppCompatTextView textviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.containerTitle = containerTitle;
    this.imageviewArrow = imageviewArrow;
    this.textviewDescription = textviewDescription;
    this.textviewSortOrder = textviewSortOrder;
    this.textviewTitle = textviewTitle;
  }

  public abstract void setPresenter(@Nullable MakeRiskAssessmentFragment presenter);

  @Nullable
  public MakeRiskAssessmentFragment getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(@Nullable RiskAssessmentQuestion item);

  @Nullable
  public RiskAssessmentQuestion getItem() {
    return mItem;
  }

  public abstract void setViewOnly(@Nullable Boolean viewOnly);

  @Nullable
  public Boolean getViewOnly() {
    return mViewOnly;
  }

  @NonNull
  public static RiskAssessmentQuestionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RiskAssessmentQuestionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is not null, root only supplies layout params, which
    // suits rows that a list container attaches later.
    return ViewDataBinding.<RiskAssessmentQuestionCellBinding>inflateInternal(inflater, R.layout.risk_assessment_question_cell, root, attachToRoot, component);
  }

  @NonNull
  public static RiskAssessmentQuestionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RiskAssessmentQuestionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container until it is added somewhere.
    return ViewDataBinding.<RiskAssessmentQuestionCellBinding>inflateInternal(inflater, R.layout.risk_assessment_question_cell, null, false, component);
  }

  public static RiskAssessmentQuestionCellBinding bind(@NonNull View view) {
    // Binds a view that is already inflated rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RiskAssessmentQuestionCellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from risk_assessment_question_cell; the base lookup is
    // keyed by that layout id.
    return (RiskAssessmentQuestionCellBinding)bind(component, view, R.layout.risk_assessment_question_cell);
  }
}
