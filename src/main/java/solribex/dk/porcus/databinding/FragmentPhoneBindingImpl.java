/*
 * Concrete binding for the fragment_phone layout. It holds the four variables, marks which ones
 * changed as bits in mDirtyFlags, and on rebind turns the screen state into texts, hint, length
 * limit, visibility and background for six of its views. Each setter stores its value, sets its
 * bit under the object lock, notifies property listeners and requests a rebind. executeBindings
 * then takes and clears every bit at once and touches only the views whose inputs changed. Button
 * clicks come back through _internalCallbackOnClick and go to the presenter if one is set.
 */
package solribex.dk.porcus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPhoneBindingImpl extends FragmentPhoneBinding implements solribex.dk.porcus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mCallback1 serves the send button and mCallback2 the retry button; the number each is built
     * with comes back as sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // bits: 0x1 presenter, 0x2 errorMessage, 0x4 state, 0x8 errorDrawable, 0x10 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps seven views into an array indexed 0 root layout, 1 title, 2 phone field, 3 subtitle, 4
     * send button, 5 retry button, 6 error text.
     */
    public FragmentPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.buttonRetry.setTag(null);
        this.buttonSendCode.setTag(null);
        this.edittextEnterPhoneNumber.setTag(null);
        this.root.setTag(null);
        this.textviewEdittextSubtitle.setTag(null);
        this.textviewError.setTag(null);
        this.textviewSigninTitle.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 2);
        mCallback1 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with the full-rebind bit, whose pass installs the
        // listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x10 is inside every mask executeBindings tests, so this bit
                // alone refreshes all views.
                mDirtyFlags = 0x10L;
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
        // Ids 4, 6, 18 and 10 select presenter, error message, state and error drawable. An
        // unknown id returns false and changes nothing, and a value of the wrong type fails the
        // cast.
        if (4 == variableId) {
            setPresenter((solribex.dk.porcus.login.PhoneFragment) variable);
        }
        else if (6 == variableId) {
            setErrorMessage((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setState((solribex.dk.porcus.login.PhoneFragment.STATE) variable);
        }
        else if (10 == variableId) {
            setErrorDrawable((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no mask that executeBindings tests, so a new presenter refreshes no view.
     * Clicks still use it, since the callback reads mPresenter at click time.
     */
    public void setPresenter(@Nullable solribex.dk.porcus.login.PhoneFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is tested only through mask 0x12, so only the error text is rewritten.
     */
    public void setErrorMessage(@Nullable java.lang.String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls in masks 0x14 and 0x1c, so a state change recomputes texts, hint, length,
     * visibility and the send button background.
     */
    public void setState(@Nullable solribex.dk.porcus.login.PhoneFragment.STATE State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x8 reaches only mask 0x1c, so just the send button background is re-evaluated.
     */
    public void setErrorDrawable(@Nullable android.graphics.drawable.Drawable ErrorDrawable) {
        this.mErrorDrawable = ErrorDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying then zeroing under the lock means a setter running during this pass sets a fresh
        // bit and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateName3ViewGONEViewVISIBLE = 0;
        solribex.dk.porcus.login.PhoneFragment presenter = mPresenter;
        java.lang.String errorMessage = mErrorMessage;
        solribex.dk.porcus.login.PhoneFragment.STATE state = mState;
        android.graphics.drawable.Drawable errorDrawable = mErrorDrawable;
        int buttonRetryViewVISIBLEViewGONE = 0;
        java.lang.String textviewSigninTitleValidationTitle = null;
        java.lang.String textviewSigninTitleAndroidStringSIGNINTITLETextviewSigninTitleAndroidStringSIGNINPHONETITLE = null;
        java.lang.String textviewEdittextSubtitleAndroidStringEDITTEXTSUBTITLETextviewEdittextSubtitleAndroidStringSIGNINPHONESUBTITLE = null;
        int textviewErrorViewGONEViewVISIBLE = 0;
        java.lang.String edittextEnterPhoneNumberHint = null;
        int edittextEnterPhoneNumberMaxLength = 0;
        // state == STATE.VALIDATION
        boolean stateVALIDATION = false;
        // state == STATE.ENTER_PHONE_NUMBER
        boolean stateENTER_PHONE_NUMBER18 = false;
        // state == STATE.ERROR
        boolean stateERROR18 = false;

        if ((dirtyFlags & 0x1cL) != 0) {

            // 0x14 means the state changed or a full rebind is due. A null state matches none of
            // the comparisons, which gives the phone subtitle, no hint, no length limit and a
            // hidden retry button.
            if ((dirtyFlags & 0x14L) != 0) {

                    // read state == STATE.VALIDATION
                    stateVALIDATION = ((state) == (solribex.dk.porcus.login.PhoneFragment.STATE.VALIDATION));
                    // read state == STATE.ENTER_PHONE_NUMBER
                    stateENTER_PHONE_NUMBER18 = ((state) == (solribex.dk.porcus.login.PhoneFragment.STATE.ENTER_PHONE_NUMBER));
                if((dirtyFlags & 0x14L) != 0) {
                    if(stateVALIDATION) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x04000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x02000000L;
                    }
                }
                // 0x20000 is set here when the state is not ENTER_PHONE_NUMBER, and it later
                // decides whether the title needs a lookup.
                if((dirtyFlags & 0x14L) != 0) {
                    if(stateENTER_PHONE_NUMBER18) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                if (stateVALIDATION) {
                    textviewEdittextSubtitleAndroidStringEDITTEXTSUBTITLETextviewEdittextSubtitleAndroidStringSIGNINPHONESUBTITLE = textviewEdittextSubtitle.getResources().getString(solribex.dk.porcus.R.string.MOBILE_AUTH_CODE_SUBTITLE);
                } else {
                    textviewEdittextSubtitleAndroidStringEDITTEXTSUBTITLETextviewEdittextSubtitleAndroidStringSIGNINPHONESUBTITLE = textviewEdittextSubtitle.getResources().getString(solribex.dk.porcus.R.string.MOBILE_AUTH_PHONE_SUBTITLE);
                }

                    if (stateVALIDATION) {
                        //read edittextEnterPhoneNumber.getResources().getString(R.string.VALIDATION_UNICODES)
                        edittextEnterPhoneNumberHint = edittextEnterPhoneNumber.getResources().getString(solribex.dk.porcus.R.string.VALIDATION_UNICODES);
                    }
                    // VALIDATION limits input to 6 characters; other states use Integer.MAX_VALUE,
                    // which is in effect no limit. Only VALIDATION loads a hint, so elsewhere it
                    // stays null and setHint below clears it.
                    edittextEnterPhoneNumberMaxLength = stateVALIDATION ? 6 : java.lang.Integer.MAX_VALUE;

                    if (stateVALIDATION) {
                        buttonRetryViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    }
                    else {
                        buttonRetryViewVISIBLEViewGONE = android.view.View.GONE;
                    }
            }

                    // state == STATE.ERROR
                    stateERROR18 = ((state) == (solribex.dk.porcus.login.PhoneFragment.STATE.ERROR));
                // The ERROR check above runs on any 0x1c pass, even a drawable-only one, because
                // the background choice needs it. The error text's visibility is derived only on
                // state or full-rebind passes.
                if((dirtyFlags & 0x14L) != 0) {
                    if(stateERROR18) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }

                    if(stateERROR18) {
                        textviewErrorViewGONEViewVISIBLE = android.view.View.VISIBLE;
                    }
                    else {
                        textviewErrorViewGONEViewVISIBLE = android.view.View.GONE;
                    }
                }
        }

        // The send button is visible for ENTER_PHONE_NUMBER or ERROR, and hidden for VALIDATION or
        // a null state.
        if ((dirtyFlags & 0x14L) != 0) {

                    // state == STATE.ENTER_PHONE_NUMBER || state == STATE.ERROR
                    boolean stateENTER_PHONE_NUMBERStateERROR = stateENTER_PHONE_NUMBER18 || stateERROR18;
                if((dirtyFlags & 0x14L) != 0) {
                    if(stateENTER_PHONE_NUMBERStateERROR) {
                                dirtyFlags |= 0x00400000L;
                    }
                    else {
                                dirtyFlags |= 0x00200000L;
                    }
                }

                    stateName3ViewGONEViewVISIBLE = stateENTER_PHONE_NUMBERStateERROR ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Runs only when the state is not ENTER_PHONE_NUMBER: VALIDATION takes the code title, and
        // any other value, ERROR or null, takes the phone title.
        if ((dirtyFlags & 0x20000L) != 0) {

                    if (stateVALIDATION) {
                        textviewSigninTitleValidationTitle = textviewSigninTitle.getResources().getString(solribex.dk.porcus.R.string.MOBILE_AUTH_CODE_TITLE);
                    } else {
                        textviewSigninTitleValidationTitle = textviewSigninTitle.getResources().getString(solribex.dk.porcus.R.string.MOBILE_AUTH_PHONE_TITLE);
                    }
        }

        // outside the error state the send button keeps the white background
        if ((dirtyFlags & 0x1cL) != 0) {

                // In ERROR the bound errorDrawable is used as is; when it is null, the
                // setBackground call below removes the button's background.
                if(!stateERROR18) {
                    errorDrawable = getDrawableFromResource(buttonSendCode, solribex.dk.porcus.R.drawable.whiteDrawable);
                }
        }
        else {
            errorDrawable = null;
        }

        if ((dirtyFlags & 0x14L) != 0) {

                    // ENTER_PHONE_NUMBER uses the phone title directly; otherwise the title found
                    // above is used, e.g. VALIDATION gives the code title and ERROR the phone
                    // title.
                    if (stateENTER_PHONE_NUMBER18) {
                        textviewSigninTitleAndroidStringSIGNINTITLETextviewSigninTitleAndroidStringSIGNINPHONETITLE = textviewSigninTitle.getResources().getString(solribex.dk.porcus.R.string.MOBILE_AUTH_PHONE_TITLE);
                    } else {
                        textviewSigninTitleAndroidStringSIGNINTITLETextviewSigninTitleAndroidStringSIGNINPHONETITLE = textviewSigninTitleValidationTitle;
                    }
        }

        // Listeners are installed only on a full rebind, which the constructor requests, not on
        // each state change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonRetry.setOnClickListener(mCallback2);
            this.buttonSendCode.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.buttonRetry.setVisibility(buttonRetryViewVISIBLEViewGONE);
            this.buttonSendCode.setVisibility(stateName3ViewGONEViewVISIBLE);
            this.edittextEnterPhoneNumber.setHint(edittextEnterPhoneNumberHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.edittextEnterPhoneNumber, edittextEnterPhoneNumberMaxLength);
            // Every state change also empties the phone field, so nothing typed carries over into
            // the next state.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edittextEnterPhoneNumber, (java.lang.CharSequence)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewEdittextSubtitle, textviewEdittextSubtitleAndroidStringEDITTEXTSUBTITLETextviewEdittextSubtitleAndroidStringSIGNINPHONESUBTITLE);
            this.textviewError.setVisibility(textviewErrorViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewSigninTitle, textviewSigninTitleAndroidStringSIGNINTITLETextviewSigninTitleAndroidStringSIGNINPHONETITLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonSendCode, errorDrawable);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewError, errorMessage);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        solribex.dk.porcus.login.PhoneFragment presenter = mPresenter;



        // The number each listener was created with selects the action: 2 calls
        // onRetryButtonClicked and 1 calls onSendButtonClicked. With no presenter the click does
        // nothing.
        switch(sourceId) {
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onRetryButtonClicked();
                }
                break;
            }
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSendButtonClicked();
                }
                break;
            }
        }
    }
}
