/*
 * Declares the view fields and bindable variables for the risk assessment layout, plus static ways
 * to obtain a binding for it. The inflate overloads without a component pass the data binding
 * default component to the deprecated overloads that take one. Every inflate uses
 * R.layout.fragment_make_risk_assignment, and bind wraps a view that is already inflated.
 * Subclasses implement setPresenter and setState, while the getters only return the stored fields.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solribex.dk.porcus.R;
import solribex.dk.porcus.risk.MakeRiskAssessmentFragment;

public abstract class FragmentMakeRiskAssignmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so the references stay fixed for the
   * life of the binding.
   */
  @NonNull
  public final AppCompatButton buttonCreate;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final AppCompatImageButton imageviewClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final AppCompatTextView textviewTitle;

  /**
   * Bindable so a change can be announced by property id. Null until a presenter is set.
   */
  @Bindable
  protected MakeRiskAssessmentFragment mPresenter;

  /**
   * Null until set. The implementation binds null like any state that is neither VIEW_ONLY nor
   * DONE.
   */
  @Bindable
  protected MakeRiskAssessmentFragment.ASSESSMENTSTATE mState;

  protected FragmentMakeRiskAssignmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonCreate, ConstraintLayout containerTop,
      AppCompatImageButton imageviewClose, RecyclerView recyclerView, ConstraintLayout root,
      NestedScrollView scrollview, Space spaceLeft, AppCompatTextView textviewTitle) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCreate = buttonCreate;
    this.containerTop = containerTop;
    this.imageviewClose = imageviewClose;
    this.recyclerView = recyclerView;
    this.root = root;
    this.scrollview = scrollview;
    this.spaceLeft = spaceLeft;
    this.textviewTitle = textviewTitle;
  }

  /**
   * Left to the implementation, which stores the value and marks the binding dirty.
   */
  public abstract void setPresenter(@Nullable MakeRiskAssessmentFragment presenter);

  @Nullable
  public MakeRiskAssessmentFragment getPresenter() {
    return mPresenter;
  }

  public abstract void setState(@Nullable MakeRiskAssessmentFragment.ASSESSMENTSTATE state);

  @Nullable
  public MakeRiskAssessmentFragment.ASSESSMENTSTATE getState() {
    return mState;
  }

  @NonNull
  public static FragmentMakeRiskAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMakeRiskAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMakeRiskAssignmentBinding>inflateInternal(inflater, R.layout.fragment_make_risk_assignment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMakeRiskAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMakeRiskAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMakeRiskAssignmentBinding>inflateInternal(inflater, R.layout.fragment_make_risk_assignment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentMakeRiskAssignmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMakeRiskAssignmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding class.
    return (FragmentMakeRiskAssignmentBinding)bind(component, view, R.layout.fragment_make_risk_assignment);
  }
}
