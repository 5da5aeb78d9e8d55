/*
 * Binds the action bottom-sheet layout to its views and applies one fixed view setting. The public
 * constructor maps the inflated tree into a five-slot array, and the private one passes those
 * views to the superclass, clears the layout tags and marks everything dirty. A rebind then runs
 * executeBindings, which takes and clears the dirty flags under a lock and rounds the view when
 * bit 0x2 is set.
 */
package solribex.dk.porcus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentActionBottomSheetBindingImpl extends FragmentActionBottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are views found by id here. Slots 0 and 1 are tagged in the layout itself,
        // so mapBindings is asked for five slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.porcus.app.R.id.container_top, 2);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_title, 3);
        sViewsWithIds.put(dk.porcus.app.R.id.recyclerView, 4);
    }

    public FragmentActionBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentActionBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Clearing the tags the mapper used means they are not read as binding markers again.
        // setRootTag then links this binding to the root view.
        this.root.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Only variable id 4 is accepted. Any other id returns false, so the caller knows nothing
        // was set.
        if (4 == variableId) {
            setPresenter((solribex.dk.porcus.risk.ActionBottomSheetFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable solribex.dk.porcus.risk.ActionBottomSheetFragment Presenter) {
        // Only stores the reference. No dirty bit is set here, so no rebind follows from this
        // call.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a flag set while bindings run is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 is the only bit invalidateAll sets and the only bit checked, so the rounding runs
        // once per invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
                solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.view, 8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
