/*
 * Binds one camera cell of the documentation screen to a CameraItem, a DocumentationFragment
 * presenter and a view-only flag, turning them into text, visibility, image loading and click
 * handling on views resolved once in the constructor. Each setter stores its value, ORs one bit
 * into mDirtyFlags (0x1 item, 0x2 presenter, 0x4 viewOnly, 0x8 everything) and requests a rebind;
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. Clicks reach _internalCallbackOnClick through two listeners carrying
 * source ids 1 and 2, which forward them to whatever presenter is set at click time. The
 * constructor ends in invalidateAll, so the first pass also sets the fixed sizing and attaches the
 * listeners.
 */
package solribex.dk.porcus.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import solribex.dk.porcus.R;

/**
 * Implements the shared OnClickListener.Listener so both click listeners created in the
 * constructor call back into this object with their own source id.
 */
public class DocumentationCameraCellBindingImpl extends DocumentationCameraCellBinding implements solribex.dk.porcus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are located by id into the bindings array:
        // the clock icon lands at index 11 and the location icon at 12, matching the casts in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageview_clock, 11);
        sViewsWithIds.put(R.id.imageview_location, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Displays item.location; its text is set only on passes where the item or everything is
     * dirty.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    /**
     * Visible only while item.path is empty; its clicks go through source id 1 to
     * onCameraItemClicked.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    /**
     * Displays item.time.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    // variables
    private long mDirtyFlags = -1L;
    // Listeners
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * mCallback13 carries source id 2 and is attached to imageviewClose, mCallback12 carries id 1
     * and is attached to mboundView4; both are made once in the constructor and attached only
     * during a full pass.
     */
    @Nullable
    private final View.OnClickListener mCallback12;

    public DocumentationCameraCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, indices 0 to 12, which the private constructor
        // then casts into individual views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DocumentationCameraCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which is why onFieldChange has nothing to react to,
        // followed by the views the base class exposes as fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        // Each resolved view's tag is reset to null once it has been taken from bindings.
        this.containerBottom.setTag(null);
        this.containerCamera.setTag(null);
        this.containerClock.setTag(null);
        this.containerLocation.setTag(null);
        this.imageviewCamera.setTag(null);
        this.imageviewClose.setTag(null);
        this.imageviewPicture.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback13 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 2);
        // Ids 1 and 2 are the values the switch in _internalCallbackOnClick branches on.
        mCallback12 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass fills every view, applies the sizing and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone already passes every mask in executeBindings
                // (0x9, 0xc, 0xd and 0x8), so earlier bits add nothing.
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
        // Ids 2, 4 and 15 are the ones the setters report through notifyPropertyChanged; any other
        // id returns false to tell the caller this layout has no such variable.
        if (2 == variableId) {
            setItem((solribex.dk.porcus.models.CameraItem) variable);
        }
        else if (4 == variableId) {
            setPresenter((solribex.dk.porcus.documentation.DocumentationFragment) variable);
        }
        else if (15 == variableId) {
            // The Boolean is unboxed into setViewOnly's primitive parameter, so a null value
            // throws NullPointerException here.
            setViewOnly((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable solribex.dk.porcus.models.CameraItem Item) {
        // The field is written before the bit is set, so the pass triggered by requestRebind reads
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable solribex.dk.porcus.documentation.DocumentationFragment Presenter) {
        // Bit 0x2 is in none of the masks executeBindings tests, so a new presenter changes no
        // view; it is read only when a click arrives.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewOnly(boolean ViewOnly) {
        // Bit 0x4 refreshes the camera icon and the close button, not the item texts.
        this.mViewOnly = ViewOnly;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the item never cause a rebind by
        // themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        solribex.dk.porcus.models.CameraItem item = mItem;
        solribex.dk.porcus.documentation.DocumentationFragment presenter = mPresenter;
        boolean viewOnly = mViewOnly;
        java.lang.String itemTime = null;
        java.lang.String itemLocation = null;
        java.lang.String itemPath = null;
        boolean textUtilsIsEmptyItemTime = false;
        boolean textUtilsIsEmptyItemLocation = false;
        boolean textUtilsIsEmptyItemPath = false;
        int textUtilsIsEmptyItemTimeViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyItemLocationViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyItemPathViewVISIBLEViewGONE = 0;
        int viewOnlyViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyItemTimeAndLocationViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyItemPathOrViewOnlyViewGONEViewVISIBLE = 0;

        // 0xd is item, viewOnly or everything; presenter changes alone skip all of this.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {

                // A null item leaves every string null, which TextUtils.isEmpty treats as empty,
                // so each item-driven view falls back to its empty state.
                if (item != null) {
                    // read item.time
                    itemTime = item.getTime();
                    // read item.location
                    itemLocation = item.getLocation();
                }

                // read TextUtils.isEmpty(item.time)
                textUtilsIsEmptyItemTime = TextUtils.isEmpty(itemTime);
                // read TextUtils.isEmpty(item.location)
                textUtilsIsEmptyItemLocation = TextUtils.isEmpty(itemLocation);
            if((dirtyFlags & 0x9L) != 0) {
                if(textUtilsIsEmptyItemTime) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(textUtilsIsEmptyItemLocation) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // read TextUtils.isEmpty(item.time) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyItemTimeViewGONEViewVISIBLE = ((textUtilsIsEmptyItemTime) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(item.location) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyItemLocationViewGONEViewVISIBLE = ((textUtilsIsEmptyItemLocation) ? (View.GONE) : (View.VISIBLE));
            }

                // The path is read for any 0xd change, not only item changes, because the close
                // button needs it when only viewOnly changed.
                if (item != null) {
                    // read item.path
                    itemPath = item.getPath();
                }

                // read TextUtils.isEmpty(item.path)
                textUtilsIsEmptyItemPath = TextUtils.isEmpty(itemPath);
            if((dirtyFlags & 0xdL) != 0) {
                if(textUtilsIsEmptyItemPath) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(textUtilsIsEmptyItemPath) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // mboundView4 is the inverse of having a picture: VISIBLE for an empty path, GONE once
            // a path is present.
            if ((dirtyFlags & 0x9L) != 0) {
                // read TextUtils.isEmpty(item.path) ? View.VISIBLE : View.GONE
                textUtilsIsEmptyItemPathViewVISIBLEViewGONE = ((textUtilsIsEmptyItemPath) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0xcL) != 0) {
            // The camera icon depends on viewOnly alone: true hides it, false shows it.
            if((dirtyFlags & 0xcL) != 0) {
                if(viewOnly) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewOnly ? View.GONE : View.VISIBLE
                viewOnlyViewGONEViewVISIBLE = ((viewOnly) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(viewOnly) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // The combined result is written back into textUtilsIsEmptyItemTime: with location empty
        // it keeps the time result, otherwise it is false. Example: time "10:00" and location
        // empty gives false, so containerBottom stays VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {
                // read TextUtils.isEmpty(item.location) ? TextUtils.isEmpty(item.time) : false
                textUtilsIsEmptyItemTime = ((textUtilsIsEmptyItemLocation) ? (textUtilsIsEmptyItemTime) : (false));
            if((dirtyFlags & 0x9L) != 0) {
                if(textUtilsIsEmptyItemTime) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // the bottom container is hidden only when both time and location are empty
                textUtilsIsEmptyItemTimeAndLocationViewGONEViewVISIBLE = ((textUtilsIsEmptyItemTime) ? (View.GONE) : (View.VISIBLE));
        }
        // The local viewOnly is forced to true when the path is empty, so from here it means path
        // empty or view-only; mViewOnly is untouched. Example: path set and viewOnly false keeps
        // the close button VISIBLE, an empty path hides it whatever viewOnly is.
        if ((dirtyFlags & 0xdL) != 0) {
                // read TextUtils.isEmpty(item.path) ? true : viewOnly
                if (textUtilsIsEmptyItemPath) {
                    viewOnly = true;
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewOnly) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                textUtilsIsEmptyItemPathOrViewOnlyViewGONEViewVISIBLE = ((viewOnly) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.containerBottom.setVisibility(textUtilsIsEmptyItemTimeAndLocationViewGONEViewVISIBLE);
            this.containerClock.setVisibility(textUtilsIsEmptyItemTimeViewGONEViewVISIBLE);
            this.containerLocation.setVisibility(textUtilsIsEmptyItemLocationViewGONEViewVISIBLE);
            // The path, which may be null, is handed to loadImageWithFalconEnabled on every item
            // pass, including when it is empty.
            solribex.dk.porcus.utils.DatabindingExtensionsKt.loadImageWithFalconEnabled(this.imageviewPicture, itemPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, itemLocation);
            this.mboundView4.setVisibility(textUtilsIsEmptyItemPathViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, itemTime);
        }
        // Only full invalidation sets the width percentage of 40 and the rounding value of 5 and
        // attaches both listeners; item, presenter or viewOnly changes never repeat this.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            solribex.dk.porcus.utils.DatabindingExtensionsKt.setWidthWithPercentage(this.containerCamera, 40);
            solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.containerCamera, 5);
            this.imageviewClose.setOnClickListener(mCallback13);
            this.mboundView4.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.imageviewCamera.setVisibility(viewOnlyViewGONEViewVISIBLE);
        }
        // Uses the combined path-or-viewOnly value, so the close button is refreshed on item,
        // viewOnly and full passes.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.imageviewClose.setVisibility(textUtilsIsEmptyItemPathOrViewOnlyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        solribex.dk.porcus.models.CameraItem item = mItem;
        // presenter
        solribex.dk.porcus.documentation.DocumentationFragment presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Item and presenter are copied to locals first so the null check and the call see the
        // same presenter; a null presenter makes the click do nothing, while a null item is passed
        // on unchanged.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter::onCameraItemClicked
                    presenter.onCameraItemClicked(item);
                }
                break;
            }
            // Id 2 comes from the close button, which is only visible when a path exists and the
            // cell is not view-only.
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // presenter::onCameraItemRemoveClicked
                    presenter.onCameraItemRemoveClicked(item);
                }
                break;
            }
        }
    }
}
