/*
 * Declares the typed handle for the logs_cell layout. It holds two non-null text view references
 * and three bindable variables (a Log item, a text string and a presenter), each with a getter,
 * plus static factories that inflate or bind the layout. Setters are abstract; getters return the
 * last value stored, which is null until a setter runs.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import solribex.dk.porcus.main.MainFragment;
import solribex.dk.porcus.models.Log;

public abstract class LogsCellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textviewDate;

  @NonNull
  public final AppCompatTextView textviewTitle;

  /**
   * The subclass reads these on rebind; its setters store into them before scheduling that rebind.
   */
  @Bindable
  protected Log mItem;

  @Bindable
  protected String mText;

  @Bindable
  protected MainFragment mPresenter;

  /**
   * The two views are stored exactly as passed, and the base class receives the count of observed
   * fields to track.
   */
  protected LogsCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textviewDate, AppCompatTextView textviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textviewDate = textviewDate;
    this.textviewTitle = textviewTitle;
  }

  public abstract void setItem(@Nullable Log value);

  @Nullable
  public Log getItem() {
    return mItem;
  }

  public abstract void setText(@Nullable String value);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setPresenter(@Nullable MainFragment value);

  @Nullable
  public MainFragment getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static LogsCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component, so the inflated row is not attached to any
    // parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LogsCellBinding>inflateInternal(inflater, solribex.dk.porcus.R.layout.logs_cell, null, false, component);
  }

  @NonNull
  public static LogsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LogsCellBinding>inflateInternal(inflater, solribex.dk.porcus.R.layout.logs_cell, root, attachToRoot, component);
  }

  public static LogsCellBinding bind(@NonNull View view) {
    // Casts the base bind result, assuming the view was inflated from logs_cell.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogsCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (LogsCellBinding)bind(component, view, solribex.dk.porcus.R.layout.logs_cell);
  }
}
