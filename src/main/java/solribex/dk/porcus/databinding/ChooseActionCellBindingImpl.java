/*
 * Implements the action row binding. The title text follows the item's title key, and a tap
 * anywhere on the root layout passes the current item to the presenter. Setters record a dirty bit
 * and request a rebind. executeBindings takes and clears the bits under the instance lock. It
 * updates the title only when the item changed or everything was invalidated, and attaches the
 * click listener only on a full invalidation.
 */
package solribex.dk.porcus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solribex.dk.porcus.generated.callback.OnClickListener;

public class ChooseActionCellBindingImpl extends ChooseActionCellBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because every view this binding uses is found through tags, so mapBindings
        // needs no id table.
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks the presenter, 0x2 the item and 0x4 a full invalidation. The constructor's
     * invalidateAll replaces the initial all-ones value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ChooseActionCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChooseActionCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * @return True if the binding had any pending updates that must be executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 maps to the presenter and 2 to the item. Any other id leaves the binding unchanged
        // and returns false.
        if (4 == variableId) {
            setPresenter((solribex.dk.porcus.risk.ActionBottomSheetFragment) variable);
        }
        else if (2 == variableId) {
            setItem((solribex.dk.porcus.models.Action) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable solribex.dk.porcus.risk.ActionBottomSheetFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable solribex.dk.porcus.models.Action Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        solribex.dk.porcus.risk.ActionBottomSheetFragment presenter = mPresenter;
        solribex.dk.porcus.models.Action item = mItem;
        java.lang.String textviewTitleTitleKey = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves the key null, and setTextWithKey is still called with that
                // null when the item is cleared.
                if (item != null) {
                    // read item.titleKey
                    textviewTitleTitleKey = item.getTitleKey();
                }
        }
        // The listener reads its inputs at click time, so it is attached once, on the initial full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            solribex.dk.porcus.utils.DatabindingExtensionsKt.setTextWithKey(this.textviewTitle, textviewTitleTitleKey);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean presenterJavaLangObjectNull = false;
        // Both are read when the tap happens, so the item passed is the one bound now, and it may
        // be null. Without a presenter the tap is ignored.
        solribex.dk.porcus.models.Action item = mItem;
        solribex.dk.porcus.risk.ActionBottomSheetFragment presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onActionClicked(item);
        }
    }

}
