/*
 * Declares the typed binding for the activity_terms layout. It holds final references to the
 * layout's views, two bindable variables (a TermsActivity presenter and a nullable Boolean
 * acceptance flag) with getters and abstract setters, and static factories that inflate or bind
 * the layout through ViewDataBinding. A concrete subclass supplies the setters and the code that
 * pushes the variables into the views. Callers get an instance from inflate or bind, then set the
 * variables.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import it.emperor.animatedcheckbox.AnimatedCheckBox;

import solribex.dk.porcus.R;
import solribex.dk.porcus.terms.TermsActivity;

public abstract class ActivityTermsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonAcceptTerms;

  @NonNull
  public final AnimatedCheckBox checkboxAcceptTerms;

  @NonNull
  public final ConstraintLayout containerCheckbox;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textviewCheckbox;

  @NonNull
  public final AppCompatTextView textviewTermsDescription;

  @NonNull
  public final AppCompatTextView textviewTermsTitle;

  @NonNull
  public final View viewLine;

  /**
   * Read by the click callbacks in the subclass. Stays null until setPresenter is called, and the
   * getter returns whatever was last stored.
   */
  @Bindable
  protected TermsActivity mPresenter;

  /**
   * Boxed, so it can be null. The subclass in this document treats null as false when it picks the
   * accept button's background and enabled state.
   */
  @Bindable
  protected Boolean mIsAccepted;

  /**
   * Only stores the view references. The subclass resolves each view from the inflated hierarchy
   * before calling this.
   */
  protected ActivityTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonAcceptTerms, AnimatedCheckBox checkboxAcceptTerms,
      ConstraintLayout containerCheckbox, ConstraintLayout root, AppCompatTextView textviewCheckbox,
      AppCompatTextView textviewTermsDescription, AppCompatTextView textviewTermsTitle,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAcceptTerms = buttonAcceptTerms;
    this.checkboxAcceptTerms = checkboxAcceptTerms;
    this.containerCheckbox = containerCheckbox;
    this.root = root;
    this.textviewCheckbox = textviewCheckbox;
    this.textviewTermsDescription = textviewTermsDescription;
    this.textviewTermsTitle = textviewTermsTitle;
    this.viewLine = viewLine;
  }

  @Nullable
  public TermsActivity getPresenter() {
    return mPresenter;
  }

  @Nullable
  public Boolean getIsAccepted() {
    return mIsAccepted;
  }

  public abstract void setPresenter(@Nullable TermsActivity presenter);

  public abstract void setIsAccepted(@Nullable Boolean isAccepted);

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil to the four-argument overload, so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters, and the returned root is
    // not yet added to it.
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a parent and is left
    // detached.
    return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, null, false, component);
  }

  public static ActivityTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_terms. The cast relies on the
    // view coming from that layout.
    return (ActivityTermsBinding)bind(component, view, R.layout.activity_terms);
  }
}
