/*
 * Declares the typed handle for the fragment_phone layout. It holds seven non-null view
 * references, which the constructor fills in, and four bindable variables (screen state, error
 * drawable, error message and presenter), each with a getter. It also has static factories that
 * inflate or bind the layout. The setters are abstract, so a concrete subclass decides how a new
 * value reaches the views. The getters here just return the last stored value, which is null until
 * set.
 */
package solribex.dk.porcus.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import solribex.dk.porcus.login.PhoneFragment;

public abstract class FragmentPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonRetry;

  @NonNull
  public final AppCompatButton buttonSendCode;

  @NonNull
  public final AppCompatEditText edittextEnterPhoneNumber;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textviewEdittextSubtitle;

  @NonNull
  public final AppCompatTextView textviewError;

  @NonNull
  public final AppCompatTextView textviewSigninTitle;

  /**
   * These are written by the subclass setters and read back by the getters below and by the
   * subclass when it rebinds the views.
   */
  @Bindable
  protected PhoneFragment.STATE mState;

  @Bindable
  protected Drawable mErrorDrawable;

  @Bindable
  protected String mErrorMessage;

  @Bindable
  protected PhoneFragment mPresenter;

  /**
   * _localFieldCount goes to the base class as the number of observed fields; the view arguments
   * are stored exactly as passed, in field order.
   */
  protected FragmentPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonRetry, AppCompatButton buttonSendCode,
      AppCompatEditText edittextEnterPhoneNumber, ConstraintLayout root,
      AppCompatTextView textviewEdittextSubtitle, AppCompatTextView textviewError,
      AppCompatTextView textviewSigninTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRetry = buttonRetry;
    this.buttonSendCode = buttonSendCode;
    this.edittextEnterPhoneNumber = edittextEnterPhoneNumber;
    this.root = root;
    this.textviewEdittextSubtitle = textviewEdittextSubtitle;
    this.textviewError = textviewError;
    this.textviewSigninTitle = textviewSigninTitle;
  }

  /**
   * Implementations store the value and schedule a view refresh; getState returns null until this
   * has been called.
   */
  public abstract void setState(@Nullable PhoneFragment.STATE value);

  @Nullable
  public PhoneFragment.STATE getState() {
    return mState;
  }

  public abstract void setErrorDrawable(@Nullable Drawable value);

  @Nullable
  public Drawable getErrorDrawable() {
    return mErrorDrawable;
  }

  public abstract void setErrorMessage(@Nullable String value);

  @Nullable
  public String getErrorMessage() {
    return mErrorMessage;
  }

  public abstract void setPresenter(@Nullable PhoneFragment value);

  @Nullable
  public PhoneFragment getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the library's default binding component to the overload that inflates
    // fragment_phone with no parent and without attaching it.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, solribex.dk.porcus.R.layout.fragment_phone, null, false, component);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the layout params come from root, and attachToRoot decides whether the
    // inflated view is added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, solribex.dk.porcus.R.layout.fragment_phone, root, attachToRoot, component);
  }

  public static FragmentPhoneBinding bind(@NonNull View view) {
    // Wraps an already inflated view; the cast in the overload below assumes the view came from
    // fragment_phone.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhoneBinding)bind(component, view, solribex.dk.porcus.R.layout.fragment_phone);
  }
}
