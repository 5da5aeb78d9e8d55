/*
 * Declares the typed binding for one choose_action_cell row. It holds a single title text view and
 * two bindable variables: the Action shown and the ActionBottomSheetFragment that handles taps. It
 * adds getters, abstract setters, and static inflate and bind factories tied to that layout id.
 * Rows are created with inflate, then given an item and a presenter through the setters.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solribex.dk.porcus.R;
import solribex.dk.porcus.models.Action;
import solribex.dk.porcus.risk.ActionBottomSheetFragment;

public abstract class ChooseActionCellBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textviewTitle;

  /**
   * The row's data. The subclass in this document reads its title key for the text and passes it
   * to the presenter on click. It is null until setItem runs.
   */
  @Bindable
  protected Action mItem;

  @Bindable
  protected ActionBottomSheetFragment mPresenter;

  /**
   * Only stores the view reference. The subclass looks the view up before calling this.
   */
  protected ChooseActionCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textviewTitle = textviewTitle;
  }

  @Nullable
  public Action getItem() {
    return mItem;
  }

  @Nullable
  public ActionBottomSheetFragment getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(@Nullable Action item);

  public abstract void setPresenter(@Nullable ActionBottomSheetFragment presenter);

  @NonNull
  public static ChooseActionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseActionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent given and attachToRoot false, the row takes the parent's layout parameters
    // without being added to it.
    return ViewDataBinding.<ChooseActionCellBinding>inflateInternal(inflater, R.layout.choose_action_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseActionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseActionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChooseActionCellBinding>inflateInternal(inflater, R.layout.choose_action_cell, null, false, component);
  }

  /**
   * Uses the default component held by DataBindingUtil, then returns the binding for a view
   * already inflated from choose_action_cell.
   */
  public static ChooseActionCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseActionCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChooseActionCellBinding)bind(component, view, R.layout.choose_action_cell);
  }
}
