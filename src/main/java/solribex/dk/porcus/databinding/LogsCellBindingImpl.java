/*
 * Concrete binding for the logs_cell row. It stores the item, text and presenter, records changes
 * as bits in mDirtyFlags (mapped in the note at the end), and on rebind writes the item's
 * timestamp and the text into the two text views. A single click listener on the row's root layout
 * forwards the current item to the presenter.
 */
package solribex.dk.porcus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogsCellBindingImpl extends LogsCellBinding implements solribex.dk.porcus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LogsCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root layout, 1 the title and 2 the date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LogsCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The root layout has no field in the base class; it is kept here so it can receive the
        // row click listener.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textviewDate.setTag(null);
        this.textviewTitle.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new solribex.dk.porcus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit in the mapping at the end; it is part of every mask
                // executeBindings tests, so all views refresh.
                mDirtyFlags = 0x8L;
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
        // Ids 4, 2 and 19 select presenter, item and text; any other id returns false without
        // changing anything.
        if (4 == variableId) {
            setPresenter((solribex.dk.porcus.main.MainFragment) variable);
        }
        else if (2 == variableId) {
            setItem((solribex.dk.porcus.models.Log) variable);
        }
        else if (19 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 appears in no mask below, so a new presenter refreshes no view; the click handler
     * reads mPresenter when the click happens.
     */
    public void setPresenter(@Nullable solribex.dk.porcus.main.MainFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItem(@Nullable solribex.dk.porcus.models.Log Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so changes made during the pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        solribex.dk.porcus.main.MainFragment presenter = mPresenter;
        solribex.dk.porcus.models.Log item = mItem;
        com.google.firebase.Timestamp itemDate = null;
        java.lang.String text = mText;

        // 0xa means item changed or a full rebind. A null item leaves itemDate null, and that null
        // is still passed to setTextWithTimestamp.
        if ((dirtyFlags & 0xaL) != 0) {

                if (item != null) {
                    // read item.getDate()
                    itemDate = item.getDate();
                }
        }
        // Runs on a full rebind only: it installs the row listener and calls setRounded on the
        // title with 5.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
            solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.textviewTitle, 5);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            solribex.dk.porcus.utils.DatabindingExtensionsKt.setTextWithTimestamp(this.textviewDate, itemDate);
        }
        // 0xc means text changed or a full rebind; the title shows mText, not a value taken from
        // the item.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewTitle, text);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        solribex.dk.porcus.models.Log item = mItem;
        // presenter
        solribex.dk.porcus.main.MainFragment presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);
        // The item and presenter are read at click time. The item may be null and is passed on as
        // is, while a null presenter drops the click.
        if (presenterJavaLangObjectNull) {


            presenter.onLogClicked(item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
        flag 2 (0x4L): text
        flag 3 (0x8L): null
    flag mapping end*/
}
