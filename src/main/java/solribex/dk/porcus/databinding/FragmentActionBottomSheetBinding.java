/*
 * Defines the binding base for the action bottom-sheet layout, holding the five views found in
 * that layout and a bindable presenter. A concrete subclass supplies setPresenter and the binding
 * logic. The static inflate and bind methods create or attach an instance for
 * R.layout.fragment_action_bottom_sheet, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solribex.dk.porcus.R;
import solribex.dk.porcus.risk.ActionBottomSheetFragment;

public abstract class FragmentActionBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout containerTop;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView textviewTitle;

    @NonNull
    public final View view;

    /**
     * Marked bindable so a presenter change can be announced to observers; it is set only through
     * the subclass's setPresenter.
     */
    @Bindable
    protected ActionBottomSheetFragment mPresenter;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the views are
     * taken from the subclass's bindings array.
     */
    protected FragmentActionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout containerTop, RecyclerView recyclerView, ConstraintLayout root, AppCompatTextView textviewTitle, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerTop = containerTop;
        this.recyclerView = recyclerView;
        this.root = root;
        this.textviewTitle = textviewTitle;
        this.view = view;
    }

    public abstract void setPresenter(@Nullable ActionBottomSheetFragment presenter);

    @Nullable
    public ActionBottomSheetFragment getPresenter() {
        return mPresenter;
    }

    /**
     * When attachToRoot is false, root still supplies layout parameters for the inflated view
     * without becoming its parent.
     */
    @NonNull
    public static FragmentActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentActionBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_action_bottom_sheet, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentActionBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_action_bottom_sheet, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static FragmentActionBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentActionBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentActionBottomSheetBinding)bind(component, view, R.layout.fragment_action_bottom_sheet);
    }
}
