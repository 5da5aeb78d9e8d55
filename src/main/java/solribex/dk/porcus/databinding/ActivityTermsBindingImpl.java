/*
 * Implements the terms binding. It locates the views, records which inputs changed in a bit mask,
 * and on rebind copies the acceptance flag into the accept button's background and enabled state.
 * It also installs two click listeners that forward to the presenter. Setters mark their bit under
 * the instance lock, notify observers and request a rebind. executeBindings then takes and clears
 * the mask under the same lock and updates only what changed. The presenter is read at click time,
 * not during binding, so changing it needs no view update.
 */
package solribex.dk.porcus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import solribex.dk.porcus.R;
import solribex.dk.porcus.generated.callback.OnClickListener;

public class ActivityTermsBindingImpl extends ActivityTermsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no bindings to slots 3 through 7 of the bindings array.
        // Slots 0 to 2 are filled from the tags of the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_terms_title, 3);
        sViewsWithIds.put(R.id.textview_terms_description, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.container_checkbox, 6);
        sViewsWithIds.put(dk.porcus.app.R.id.checkbox_accept_terms, 7);
    }
    /**
     * Bit 0x1 marks the presenter, 0x2 the acceptance flag and 0x4 a full invalidation that also
     * installs the listeners. The constructor's invalidateAll replaces the initial all-ones value
     * with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ActivityTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an 8-slot array from the inflated hierarchy before the private constructor runs,
        // because the superclass constructor needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (it.emperor.animatedcheckbox.AnimatedCheckBox) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.buttonAcceptTerms.setTag(null);
        this.root.setTag(null);
        this.textviewCheckbox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 1);
        // Sets the 0x4 bit, so the first executeBindings applies the acceptance state and attaches
        // both listeners.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it, since bit 0x4 alone already
                // triggers every view update in executeBindings.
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
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored. For a known id, an object of the wrong type fails the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((solribex.dk.porcus.terms.TermsActivity) variable);
        }
        else if (17 == variableId) {
            setIsAccepted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable solribex.dk.porcus.terms.TermsActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Marks only the presenter bit. executeBindings derives no view state from the
            // presenter, so this bit alone changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsAccepted(@Nullable java.lang.Boolean IsAccepted) {
        this.mIsAccepted = IsAccepted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared under the lock. A setter called during binding
            // therefore sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        solribex.dk.porcus.terms.TermsActivity presenter = mPresenter;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAccepted = false;
        java.lang.Boolean isAccepted = mIsAccepted;
        android.graphics.drawable.Drawable buttonAcceptTermsAndroidBackgroundButtonAcceptTermsIsAcceptedAndroidDrawableColorEnabledButtonAndroidDrawableColorGrayBackground = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null flag unboxes to false, so the button is gray and disabled until
            // setIsAccepted(true). Example: setIsAccepted(true) gives flags 0x2. Since 0x2 & 0x6
            // is nonzero, the enabled-button drawable is chosen and the button is enabled. Since
            // 0x2 & 0x4 is zero, the listeners are not reattached.
            androidxDatabindingViewDataBindingSafeUnboxIsAccepted = androidx.databinding.ViewDataBinding.safeUnbox(isAccepted);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsAccepted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read isAccepted ? @drawable/colorEnabledButton : @drawable/colorGrayBackground
                buttonAcceptTermsAndroidBackgroundButtonAcceptTermsIsAcceptedAndroidDrawableColorEnabledButtonAndroidDrawableColorGrayBackground = ((androidxDatabindingViewDataBindingSafeUnboxIsAccepted) ? (getDrawableFromResource(buttonAcceptTerms, R.drawable.colorEnabledButton)) : (getDrawableFromResource(buttonAcceptTerms, R.drawable.colorGrayBackground)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonAcceptTerms, buttonAcceptTermsAndroidBackgroundButtonAcceptTermsIsAcceptedAndroidDrawableColorEnabledButtonAndroidDrawableColorGrayBackground);
            this.buttonAcceptTerms.setEnabled(androidxDatabindingViewDataBindingSafeUnboxIsAccepted);
        }
        // The listeners depend on no variable, so they are set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonAcceptTerms.setOnClickListener(mCallback21);
            this.textviewCheckbox.setOnClickListener(mCallback20);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean presenterJavaLangObjectNull = false;
                // The presenter is read when the click happens. A click before setPresenter, or
                // after the presenter is set to null, does nothing.
                solribex.dk.porcus.terms.TermsActivity presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onAcceptTermsButtonClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean presenterJavaLangObjectNull = false;
                solribex.dk.porcus.terms.TermsActivity presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onAcceptTermsTextViewClicked();
                }
                break;
            }
        }
    }

}
