/*
 * Binds the action-plan form's views to eleven variables (presenter, texts, flags and two state
 * enums). Each setter stores its value, marks one bit in mDirtyFlags under a lock and schedules a
 * rebind. executeBindings later takes and clears those bits, derives every view property from the
 * stored values and writes only the views whose inputs changed. STATE decides which inputs show,
 * whether the save button is enabled, and, with optionalEmailValid, what the button and bottom
 * label say. Five click wrappers, created once in the constructor, route clicks by source id to
 * whichever ActionPlanFragment presenter is current when the click happens.
 */
package solribex.dk.porcus.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import dk.porcus.app.R;

import solribex.dk.porcus.risk.ActionPlanFragment;
import solribex.dk.porcus.utils.DatabindingExtensionsKt;

/**
 * Implements OnClickListener.Listener so each click wrapper can call back into
 * _internalCallbackOnClick with its own source id. Two 64-bit dirty words are kept, but between
 * passes only the low twelve bits of mDirtyFlags ever hold pending work.
 */
public class FragmentActionPlanBindingImpl extends FragmentActionPlanBinding implements solribex.dk.porcus.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry no binding expressions to slots 14 to 17 of the 18-slot array
        // mapBindings fills. Slots 0 to 13 are views reached through their binding tags, which the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 14);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textViewOptionalEmailTitle, 15);
        sViewsWithIds.put(R.id.container_top, 16);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_title_toolbar, 17);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * The five listener fields mCallback7 to mCallback11 carry source ids 1 to 5 in that order, as
     * assigned in the constructor. Their numeric suffixes are not the ids, so follow the
     * constructor when rewiring.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the inflated root and returns an array of 18 views indexed by slot. The
     * private constructor then hands those slots to the superclass in its parameter order.
     */
    public FragmentActionPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the count of observable local fields, so no field listeners are
     * registered; this matches onFieldChange always returning false. The slot-to-parameter order
     * must stay aligned with the superclass constructor, or views are cast to the wrong fields.
     */
    private FragmentActionPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        // Clears the lookup tags that mapBindings relied on for each tagged view. The four views
        // found by id (slots 14 to 17) are not touched here.
        this.buttonSave.setTag(null);
        this.containerOptionalEmail.setTag(null);
        this.edittextDescribeAction.setTag(null);
        this.edittextDescription.setTag(null);
        this.edittextEmail.setTag(null);
        this.edittextName.setTag(null);
        this.edittextNameFarm.setTag(null);
        this.edittextPickDate.setTag(null);
        this.imageviewBack.setTag(null);
        this.imageviewClose.setTag(null);
        this.root.setTag(null);
        this.textviewBottom.setTag(null);
        this.textviewDescriptionFirst.setTag(null);
        this.textviewTitle.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 3);
        mCallback8 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 2);
        mCallback7 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 1);
        mCallback11 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 5);
        mCallback10 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 4);
        // Must come after the listeners are assigned, because the full pass it schedules is the
        // one that attaches them to the views. It also replaces the all-ones initial flag values
        // with just the 0x800 bit.
        invalidateAll();
    }

    /**
     * Bit 0x800 is the everything bit: every view-writing block in executeBindings tests a mask
     * that contains it, so one pass rewrites all views, including the click listeners.
     * mDirtyFlags_1 is zeroed because it only carries branch bits inside a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Returns true while any setter or invalidateAll bit is pending. Once executeBindings has
     * taken its snapshot, both words read zero until the next change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its matching setter; each setter reports that same id through
     * notifyPropertyChanged. A value of the wrong type fails at the cast with ClassCastException.
     * An unrecognised id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                setPresenter((solribex.dk.porcus.risk.ActionPlanFragment) variable);
            }
            else if (8 == variableId) {
                setDescriptionText((java.lang.String) variable);
            }
            else if (14 == variableId) {
                setOptionalEmailValid((java.lang.Boolean) variable);
            }
            else if (9 == variableId) {
                setSpanText((java.lang.String) variable);
            }
            else if (1 == variableId) {
                setOptionalEmail((java.lang.Boolean) variable);
            }
            else if (16 == variableId) {
                setTitleText((java.lang.String) variable);
            }
            else if (11 == variableId) {
                setFormatedDate((java.lang.String) variable);
            }
            else if (15 == variableId) {
                setViewOnly((java.lang.Boolean) variable);
            }
            else if (18 == variableId) {
                setState((solribex.dk.porcus.risk.ActionPlanFragment.STATE) variable);
            }
            else if (5 == variableId) {
                setQuestionState((solribex.dk.porcus.risk.ActionPlanFragment.QUESTIONSTATE) variable);
            }
            else if (3 == variableId) {
                setActionText((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1 appears in no mask that executeBindings tests, so a new presenter causes no view
     * writes. The click handlers read mPresenter at click time, so the change still takes effect
     * at once.
     */
    @Override
    public void setPresenter(@Nullable solribex.dk.porcus.risk.ActionPlanFragment Presenter) {
        this.mPresenter = Presenter;
        // The lock guards only the dirty word; the value field is written just before it, outside
        // the lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under the same id that setVariable maps to this
        // setter. requestRebind then only schedules the pass; several setters in a row share one
        // pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bits set by the setters: presenter 0x1, descriptionText 0x2, optionalEmailValid 0x4,
     * spanText 0x8, optionalEmail 0x10, titleText 0x20, formatedDate 0x40, viewOnly 0x80, state
     * 0x100, questionState 0x200, actionText 0x400. Bit 0x800 is left for invalidateAll.
     */
    @Override
    public void setDescriptionText(@Nullable java.lang.String DescriptionText) {
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setOptionalEmailValid(boolean OptionalEmailValid) {
        this.mOptionalEmailValid = OptionalEmailValid;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSpanText(@Nullable java.lang.String SpanText) {
        this.mSpanText = SpanText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setOptionalEmail(boolean OptionalEmail) {
        this.mOptionalEmail = OptionalEmail;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setFormatedDate(@Nullable java.lang.String FormatedDate) {
        this.mFormatedDate = FormatedDate;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Takes a nullable Boolean; executeBindings unboxes null as false, so a null viewOnly behaves
     * like the editable mode.
     */
    @Override
    public void setViewOnly(@Nullable java.lang.Boolean ViewOnly) {
        this.mViewOnly = ViewOnly;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x100 feeds the largest group of derived values: field visibilities, description mode,
     * save-button state and the button and bottom texts.
     */
    @Override
    public void setState(@Nullable solribex.dk.porcus.risk.ActionPlanFragment.STATE State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setQuestionState(@Nullable solribex.dk.porcus.risk.ActionPlanFragment.QUESTIONSTATE QuestionState) {
        this.mQuestionState = QuestionState;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setActionText(@Nullable java.lang.String ActionText) {
        this.mActionText = ActionText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Works in three stages. It takes and clears the dirty words, derives each view property only
     * when a mask that touches it is set, then writes views block by block using the same masks. A
     * derived value left at its default in an else-branch is never written, because its write
     * block tests the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Taking and zeroing both words in one locked step means a setter that runs during the
        // pass adds bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // All inputs are read once into locals, so every derived value in this pass comes from one
        // consistent set, even if a setter runs meanwhile.
        solribex.dk.porcus.risk.ActionPlanFragment presenter = mPresenter;
        java.lang.String descriptionText = mDescriptionText;
        boolean optionalEmailValid = mOptionalEmailValid;
        java.lang.String spanText = mSpanText;
        boolean optionalEmail = mOptionalEmail;
        java.lang.String titleText = mTitleText;
        java.lang.String formatedDate = mFormatedDate;
        java.lang.Boolean viewOnly = mViewOnly;
        solribex.dk.porcus.risk.ActionPlanFragment.STATE state = mState;
        solribex.dk.porcus.risk.ActionPlanFragment.QUESTIONSTATE questionState = mQuestionState;
        java.lang.String actionText = mActionText;

        // descriptionVisibility starts at 8, View.GONE; the description field keeps that value in
        // every state that does not show it.
        boolean sendToSupplier = false;
        int descriptionFirstColor = 0;
        Drawable buttonSaveDrawableStart = null;
        int descriptionVisibility = 8;
        int containerOptionalEmailVisibility = 0;
        boolean formatedDateMissing = false;
        boolean editable = false;
        int viewOnlyVisibility = 0;
        boolean ongoingEmail = false;
        boolean ongoingDescription = false;
        boolean ongoingDate = false;
        boolean doneDate = false;
        boolean doneEmail = false;
        boolean ongoingEmailOrDescription = false;
        boolean startState = false;
        boolean doneDescription = false;
        boolean descriptionMode = false;
        boolean doneDateOrDescription = false;
        boolean descriptionSingleLine = false;
        int descriptionMinHeight = 0;
        int edittextNameVisibility = 0;
        java.lang.String descriptionHint = null;
        int pickDateVisibility = 0;
        boolean descriptionShown = false;
        boolean buttonEnabledCandidate = false;
        boolean emailInvalid = false;
        boolean buttonSaveEnabled = false;
        Drawable buttonSaveBackground = null;
        java.lang.String buttonSaveText = null;
        java.lang.String textviewBottomText = null;

        // Mask 0xa0a is descriptionText, spanText, questionState or the everything bit; these
        // three inputs feed formatText together, so any one of them changing recomputes the
        // colour. A PLAN questionState gives primaryBlueTextColor; any other value, including
        // null, gives colorYellowButton.
        if ((dirtyFlags & 0xa0aL) != 0) { // when {dirtyFlags} is set
                // read questionState == QUESTIONSTATE.PLAN
                boolean questionStatePlan = (questionState == ActionPlanFragment.QUESTIONSTATE.PLAN);
                // Bits above 0x800 set on the local dirtyFlags and dirtyFlags_1 record which side
                // of a condition was taken. Later expressions test them to learn which sub-values
                // are needed; they never reach the fields.
                if((dirtyFlags & 0xa0aL) != 0) { // when {dirtyFlags} is set
                        if(questionStatePlan) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                }

                // read questionState == QUESTIONSTATE.PLAN ? @color/primaryBlueTextColor : @color/colorYellowButton
            descriptionFirstColor = ((questionStatePlan) ? (getColorFromResource(textviewDescriptionFirst, solribex.dk.porcus.R.color.primaryBlueTextColor)) : (getColorFromResource(textviewDescriptionFirst, solribex.dk.porcus.R.color.colorYellowButton)));
        }
        // Only optionalEmailValid and the everything bit matter here. A valid optional email puts
        // icon_mail at the start of the save button; otherwise null removes any start drawable.
        if ((dirtyFlags & 0x804L) != 0) { // when {dirtyFlags} is set
                if((dirtyFlags & 0x804L) != 0) { // when {dirtyFlags} is set
                        if(optionalEmailValid) {
                                dirtyFlags |= 0x80000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000000L;
                        }
                }

                // read optionalEmailValid ? @drawable/icon_mail : @null
            buttonSaveDrawableStart = ((optionalEmailValid) ? (getDrawableFromResource(buttonSave, solribex.dk.porcus.R.drawable.icon_mail)) : (null));
        }
        // optionalEmail true shows containerOptionalEmail; false makes it GONE, so it takes no
        // layout space.
        if ((dirtyFlags & 0x810L) != 0) { // when {dirtyFlags} is set
                if((dirtyFlags & 0x810L) != 0) { // when {dirtyFlags} is set
                        if(optionalEmail) {
                                dirtyFlags |= 0x2000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000000000L;
                        }
                }

                // read optionalEmail ? View.VISIBLE : View.GONE
            containerOptionalEmailVisibility = ((optionalEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only records whether formatedDate is null; the placeholder text is substituted further
        // down, once per pass.
        if ((dirtyFlags & 0x840L) != 0) { // when {dirtyFlags} is set
                // read formatedDate == null
            formatedDateMissing = (formatedDate == null);
                if((dirtyFlags & 0x840L) != 0) { // when {dirtyFlags} is set
                        if(formatedDateMissing) {
                                dirtyFlags_1 |= 0x80L;
                        }
                        else {
                                dirtyFlags_1 |= 0x40L;
                        }
                }
        }
        if ((dirtyFlags & 0x880L) != 0) { // when {dirtyFlags} is set
                // safeUnbox turns a null viewOnly into false.
                boolean viewOnlyUnboxed = ViewDataBinding.safeUnbox(viewOnly);
                if((dirtyFlags & 0x880L) != 0) { // when {dirtyFlags} is set
                        if(viewOnlyUnboxed) {
                                dirtyFlags |= 0x200000L | 0x800000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L | 0x400000000000000L;
                        }
                }

            // Example: viewOnly true gives editable false and visibility GONE. The save button and
            // bottom label disappear, and the email and farm-name fields become neither clickable
            // nor enabled.
            editable = !viewOnlyUnboxed;
                // read viewOnly ? View.GONE : View.VISIBLE
            viewOnlyVisibility = ((viewOnlyUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x904 runs on a state or optionalEmailValid change. The inner 0x900 test means
        // doneDate, ongoingDescription and ongoingDate are recomputed only when state or the
        // everything bit is set.
        if ((dirtyFlags & 0x904L) != 0) { // when {dirtyFlags} is set
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                    doneDate = (state == ActionPlanFragment.STATE.DONEDATE);
                    ongoingDescription = (state == ActionPlanFragment.STATE.ONGOINGDESCRIPTION);
                    ongoingDate = (state == ActionPlanFragment.STATE.ONGOINGDATE);
                    if((dirtyFlags & 0x10000000L) != 0) { // when {dirtyFlags} is set
                            if(doneDate) {
                                    dirtyFlags |= 0x800000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000000000L;
                            }
                    }
                    if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                            if(doneDate) {
                                    dirtyFlags_1 |= 0x2L;
                            }
                            else {
                                    dirtyFlags_1 |= 0x1L;
                            }
                    }
                    if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                            if(ongoingDescription) {
                                    dirtyFlags |= 0x200000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000000000L;
                            }
                    }
                    if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                            if(ongoingDate) {
                                    dirtyFlags |= 0x20000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000000000L;
                            }
                    }
                }
                else {
                    // Reached when only optionalEmailValid changed. These false values feed
                    // nothing that is written, since the state-driven views require 0x900.
                    ongoingDate = false;
                    doneDate = false;
                    ongoingDescription = false;
                }

            // Computed in both cases because sendToSupplier, under mask 0x904, depends on it.
            ongoingEmail = (state == ActionPlanFragment.STATE.ONGOINGEMAIL);
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(ongoingEmail) {
                                dirtyFlags |= 0x2000000L | 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L | 0x40000000L;
                        }
                }
                if((dirtyFlags & 0x904L) != 0) { // when {dirtyFlags} is set
                        if(ongoingEmail) {
                                dirtyFlags_1 |= 0x8L;
                        }
                        else {
                                dirtyFlags_1 |= 0x4L;
                        }
                }
        }
        // Bits 0x1000000 and dirtyFlags_1 0x4 are set only when ongoingEmail is false. So
        // doneEmail is evaluated only then; in the ONGOINGEMAIL state it stays false.
        if (((dirtyFlags & 0x1000000L) != 0) || ((dirtyFlags_1 & 0x4L) != 0)) { // when {dirtyFlags} is set
            doneEmail = (state == ActionPlanFragment.STATE.DONEEMAIL);
                if((dirtyFlags_1 & 0x4L) != 0) { // when {dirtyFlags_1} is set
                        if(doneEmail) {
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                        }
                }
        }
        // True in the ONGOINGEMAIL and ONGOINGDESCRIPTION states; it later decides whether the
        // description field shows.
        if ((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
            ongoingEmailOrDescription = ((ongoingEmail) ? (true) : (ongoingDescription));
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(ongoingEmailOrDescription) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                }
        }
        // Bit 0x10000000000 is set only when ongoingDate is false, so this term is true just for
        // START. The override below then adds ONGOINGDATE, which makes startState true for START
        // or ONGOINGDATE.
        startState = ((dirtyFlags & 0x10000000000L) != 0) && (state == ActionPlanFragment.STATE.START);
        // A null formatedDate makes the date-picker field show the ACTION_PLAN_DEADLINE string
        // instead; a non-null value is shown as given.
        if ((dirtyFlags & 0x840L) != 0) { // when {dirtyFlags} is set
                // read formatedDate == null ? @string/ACTION_PLAN_DEADLINE : formatedDate
                if(formatedDateMissing) {
                    formatedDate = edittextPickDate.getResources().getString(solribex.dk.porcus.R.string.ACTION_PLAN_DEADLINE);
                }
        }
        else {
            // This null is never written, since the date-picker text write needs the same 0x840
            // mask.
            formatedDate = null;
        }
        // Its guard bits are set when ongoingDescription is false or doneDate is false, and both
        // hold for DONEDESCRIPTION. So this reduces to state == DONEDESCRIPTION whenever the state
        // block ran, and false otherwise.
        doneDescription = (((dirtyFlags & 0x100000000000L) != 0) || ((dirtyFlags_1 & 0x1L) != 0)) && (state == ActionPlanFragment.STATE.DONEDESCRIPTION);
        // nameVisible holds for ONGOINGEMAIL or DONEEMAIL; any other state hides edittextName with
        // GONE.
        if ((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
            boolean nameVisible = ((ongoingEmail) ? (true) : (doneEmail));
                if(ongoingDate) {
                    startState = true;
                }
            // descriptionMode holds for ONGOINGDESCRIPTION or DONEDESCRIPTION. Example:
            // ONGOINGEMAIL makes it false, so edittextDescription becomes a single-line field with
            // minimum height 0 and the ACTION_PLAN_EMAIL hint, and edittextName is shown.
            descriptionMode = ((ongoingDescription) ? (true) : (doneDescription));
            doneDateOrDescription = ((doneDate) ? (true) : (doneDescription));
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(nameVisible) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                }
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(startState) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                }
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(descriptionMode) {
                                dirtyFlags |= 0x8000000L | 0x800000000L | 0x200000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L | 0x400000000L | 0x100000000000000L;
                        }
                }
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(doneDateOrDescription) {
                                dirtyFlags |= 0x8000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000000L;
                        }
                }

            edittextNameVisibility = ((nameVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            descriptionSingleLine = !descriptionMode;
            // setMinHeight takes pixels, so 200 is a raw pixel height used only in description
            // mode.
            descriptionMinHeight = ((descriptionMode) ? (200) : (0));
                // read descriptionMode ? @string/ACTION_PLAN_DESCRIPTION : @string/ACTION_PLAN_EMAIL
            descriptionHint = ((descriptionMode) ? (edittextDescription.getResources().getString(solribex.dk.porcus.R.string.ACTION_PLAN_DESCRIPTION)) : (edittextDescription.getResources().getString(solribex.dk.porcus.R.string.ACTION_PLAN_EMAIL)));
        }
        else {
            descriptionMinHeight = 0;
            descriptionSingleLine = false;
            edittextNameVisibility = 0;
            descriptionHint = null;
            doneDateOrDescription = false;
            startState = false;
        }
        // Re-evaluates doneEmail when doneDateOrDescription or ongoingEmailOrDescription came out
        // false. It yields the same state comparison as before.
        if ((dirtyFlags & 0x4000000040000L) != 0) { // when {dirtyFlags} is set
            doneEmail = (state == ActionPlanFragment.STATE.DONEEMAIL);
                if((dirtyFlags_1 & 0x4L) != 0) { // when {dirtyFlags_1} is set
                        if(doneEmail) {
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                        }
                }
        }
        // The first term hides the picker for DONEDATE when startState is false; the startState
        // override below hides it for START and ONGOINGDATE. Example: DONEEMAIL leaves it VISIBLE;
        // DONEDATE gives GONE.
        pickDateVisibility = (((dirtyFlags & 0x10000000L) != 0) && doneDate) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        if ((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
            // descriptionShown covers ONGOINGEMAIL, ONGOINGDESCRIPTION and DONEEMAIL.
            descriptionShown = ((ongoingEmailOrDescription) ? (true) : (doneEmail));
                if(startState) {
                    pickDateVisibility = android.view.View.GONE;
                }
            // buttonEnabledCandidate covers DONEDATE, DONEDESCRIPTION and DONEEMAIL.
            buttonEnabledCandidate = ((doneDateOrDescription) ? (true) : (doneEmail));
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(descriptionShown) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(buttonEnabledCandidate) {
                                dirtyFlags |= 0x20000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000000L;
                        }
                }
        }
        else {
            buttonEnabledCandidate = false;
            pickDateVisibility = 0;
            descriptionShown = false;
        }
        // Bit 0x80000000000 is set only when doneEmail is true, so emailInvalid is computed here
        // only in the DONEEMAIL state.
        if ((dirtyFlags & 0x80000000000L) != 0) { // when {dirtyFlags} is set
                if((dirtyFlags & 0x804L) != 0) { // when {dirtyFlags} is set
                        if(optionalEmailValid) {
                                dirtyFlags |= 0x80000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000000L;
                        }
                }
            emailInvalid = !optionalEmailValid;
                if((dirtyFlags & 0x1000000000000L) != 0) { // when {dirtyFlags} is set
                        if(emailInvalid) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                if((dirtyFlags & 0x400000L) != 0) { // when {dirtyFlags} is set
                        if(emailInvalid) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                }
        }
        // Bit 0x10000000000000 is set when buttonEnabledCandidate is false, so this adds
        // DONENOTRIGGER. With the override below, the save button is enabled in exactly four
        // states: DONEDATE, DONEDESCRIPTION, DONEEMAIL and DONENOTRIGGER.
        buttonSaveEnabled = ((dirtyFlags & 0x10000000000000L) != 0) && (state == ActionPlanFragment.STATE.DONENOTRIGGER);
        // doneDescription is reused here with a wider meaning. After this line and the override
        // below, it is true for DONEDESCRIPTION or any descriptionShown state, and it now only
        // controls the description field's visibility.
        if ((dirtyFlags & 0x1000L) != 0) { // when {dirtyFlags} is set
            doneDescription = (state == ActionPlanFragment.STATE.DONEDESCRIPTION);
        }
        if ((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                if(descriptionShown) {
                    doneDescription = true;
                }
                if(buttonEnabledCandidate) {
                    buttonSaveEnabled = true;
                }
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(doneDescription) {
                                dirtyFlags_1 |= 0x20L;
                        }
                        else {
                                dirtyFlags_1 |= 0x10L;
                        }
                }
                if((dirtyFlags & 0x900L) != 0) { // when {dirtyFlags} is set
                        if(buttonSaveEnabled) {
                                dirtyFlags |= 0x20000L | 0x8000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L | 0x4000000000000000L;
                        }
                }
                // Example: START leaves descriptionVisibility at 8 (GONE); ONGOINGEMAIL makes it
                // VISIBLE. The background follows buttonSaveEnabled: colorEnabledButton when
                // enabled, colorGrayBackground otherwise.
                if(doneDescription) {
                    descriptionVisibility = android.view.View.VISIBLE;
                }
                // read buttonSaveEnabled ? @drawable/colorEnabledButton : @drawable/colorGrayBackground
            buttonSaveBackground = ((buttonSaveEnabled) ? (getDrawableFromResource(buttonSave, solribex.dk.porcus.R.drawable.colorEnabledButton)) : (getDrawableFromResource(buttonSave, solribex.dk.porcus.R.drawable.colorGrayBackground)));
        }
        else {
            // These defaults are never written, because the write block for them tests the same
            // 0x900 mask.
            buttonSaveEnabled = false;
            descriptionVisibility = 0;
            buttonSaveBackground = null;
        }
        // Keeps emailInvalid only when the DONEEMAIL path ran and doneEmail is true. It ends true
        // only for DONEEMAIL with optionalEmailValid false.
        if (((dirtyFlags_1 & 0x4L) == 0) || !doneEmail) {
            emailInvalid = false;
        }
        // sendToSupplier holds for ONGOINGEMAIL, or for DONEEMAIL without a valid optional email;
        // it picks the supplier texts below.
        if ((dirtyFlags & 0x904L) != 0) { // when {dirtyFlags} is set
            sendToSupplier = ((ongoingEmail) ? (true) : (emailInvalid));
                if((dirtyFlags & 0x904L) != 0) { // when {dirtyFlags} is set
                        if(sendToSupplier) {
                                dirtyFlags |= 0x800000L | 0x2000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L | 0x1000000000000L;
                        }
                }
        }
        // Both guard bits are set only when sendToSupplier is false. A valid optional email gives
        // SAVE_AND_SEND_RISK_ASSESSMENT and SAVE_AND_SEND_RISK_ASSESSMENT_TITLE; otherwise SAVE
        // and ACTION_PLAN_DETAIL_LABEL_LOCAL.
        if ((dirtyFlags & 0x1000000400000L) != 0) { // when {dirtyFlags} is set
                if((dirtyFlags & 0x804L) != 0) { // when {dirtyFlags} is set
                        if(optionalEmailValid) {
                                dirtyFlags |= 0x80000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000000L;
                        }
                }
            boolean optionalEmailInvalid = !optionalEmailValid;
                if((dirtyFlags & 0x1000000000000L) != 0) { // when {dirtyFlags} is set
                        if(optionalEmailInvalid) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                if((dirtyFlags & 0x400000L) != 0) { // when {dirtyFlags} is set
                        if(optionalEmailInvalid) {
                                dirtyFlags |= 0x8000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                        }
                }
                if((dirtyFlags & 0x1000000000000L) != 0) { // when {dirtyFlags} is set
                    // read optionalEmailValid ? @string/SAVE_AND_SEND_RISK_ASSESSMENT : @string/SAVE
                    buttonSaveText = ((optionalEmailInvalid) ? (buttonSave.getResources().getString(solribex.dk.porcus.R.string.SAVE)) : (buttonSave.getResources().getString(solribex.dk.porcus.R.string.SAVE_AND_SEND_RISK_ASSESSMENT)));
                }
                else {
                    buttonSaveText = null;
                }
                if((dirtyFlags & 0x400000L) != 0) { // when {dirtyFlags} is set
                    // read optionalEmailValid ? @string/SAVE_AND_SEND_RISK_ASSESSMENT_TITLE : @string/ACTION_PLAN_DETAIL_LABEL_LOCAL
                    textviewBottomText = ((optionalEmailInvalid) ? (textviewBottom.getResources().getString(solribex.dk.porcus.R.string.ACTION_PLAN_DETAIL_LABEL_LOCAL)) : (textviewBottom.getResources().getString(solribex.dk.porcus.R.string.SAVE_AND_SEND_RISK_ASSESSMENT_TITLE)));
                }
                else {
                    textviewBottomText = null;
                }
        }
        else {
            textviewBottomText = null;
            buttonSaveText = null;
        }
        // Kept in a local so the later text write uses the same 0x904 condition that computed the
        // texts.
        long sendTextFlags = dirtyFlags & 0x904L;
        if (sendTextFlags != 0) { // when {dirtyFlags} is set
                // Replaces the null texts left above when sendToSupplier is true. Example:
                // DONEEMAIL with optionalEmailValid false gives SEND_TO_SUPPLIER on the button and
                // EMAIL_WILL_BE_SENT_TO_SUPPLIER below; DONEDATE with a valid email gives the
                // save-and-send pair plus the mail icon.
                if(sendToSupplier) {
                    textviewBottomText = textviewBottom.getResources().getString(solribex.dk.porcus.R.string.EMAIL_WILL_BE_SENT_TO_SUPPLIER);
                }
                if(sendToSupplier) {
                    buttonSaveText = buttonSave.getResources().getString(solribex.dk.porcus.R.string.SEND_TO_SUPPLIER);
                }
        }
        else {
            textviewBottomText = null;
            buttonSaveText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x900L) != 0) {
            ViewBindingAdapter.setBackground(this.buttonSave, buttonSaveBackground);
            this.buttonSave.setEnabled(buttonSaveEnabled);
            this.edittextDescription.setHint(descriptionHint);
            this.edittextDescription.setMinHeight(descriptionMinHeight);
            this.edittextDescription.setSingleLine(descriptionSingleLine);
            this.edittextDescription.setVisibility(descriptionVisibility);
            this.edittextName.setVisibility(edittextNameVisibility);
            this.edittextPickDate.setVisibility(pickDateVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.buttonSave, buttonSaveDrawableStart);
        }
        // Runs only for the everything bit, so listeners and the setRounded call with the fixed
        // value 5 are applied once per invalidateAll, not on each setter.
        if ((dirtyFlags & 0x800L) != 0) {
            this.buttonSave.setOnClickListener(mCallback7);
            DatabindingExtensionsKt.setRounded(this.buttonSave, 5);
            this.edittextDescribeAction.setOnClickListener(mCallback9);
            this.edittextPickDate.setOnClickListener(mCallback8);
            this.imageviewBack.setOnClickListener(mCallback10);
            this.imageviewClose.setOnClickListener(mCallback11);
        }
        // Button text and bottom label text are written together whenever state or
        // optionalEmailValid changes.
        if (sendTextFlags != 0) {
            TextViewBindingAdapter.setText(this.buttonSave, buttonSaveText);
            TextViewBindingAdapter.setText(this.textviewBottom, textviewBottomText);
        }
        // Writes the viewOnly effects: visibility of the save button and bottom label, and
        // clickable and enabled on the email and farm-name fields.
        if ((dirtyFlags & 0x880L) != 0) {
            this.buttonSave.setVisibility(viewOnlyVisibility);
            this.edittextEmail.setClickable(editable);
            this.edittextEmail.setEnabled(editable);
            this.edittextNameFarm.setClickable(editable);
            this.edittextNameFarm.setEnabled(editable);
            this.textviewBottom.setVisibility(viewOnlyVisibility);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            this.containerOptionalEmail.setVisibility(containerOptionalEmailVisibility);
        }
        // The describe-action text follows actionText directly; a null value goes to setText
        // unchanged.
        if ((dirtyFlags & 0xc00L) != 0) {
            TextViewBindingAdapter.setText(this.edittextDescribeAction, actionText);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            TextViewBindingAdapter.setText(this.edittextPickDate, formatedDate);
        }
        // formatText receives the description, the span text and the colour chosen from
        // questionState, in that order.
        if ((dirtyFlags & 0xa0aL) != 0) {
            DatabindingExtensionsKt.formatText(this.textviewDescriptionFirst, descriptionText, spanText, descriptionFirstColor);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            TextViewBindingAdapter.setText(this.textviewTitle, titleText);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mPresenter into a local once, so a concurrent setPresenter cannot change
        // it between the null check and the call. With no presenter the click is ignored, and an
        // id outside 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                solribex.dk.porcus.risk.ActionPlanFragment presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onSaveButtonClicked();
                }
                break;
            }
            case 2: {
                // presenter
                solribex.dk.porcus.risk.ActionPlanFragment presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onDatePickerClicked();
                }
                break;
            }
            case 3: {
                // presenter
                solribex.dk.porcus.risk.ActionPlanFragment presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onActionClicked();
                }
                break;
            }
            case 4: {
                // presenter
                solribex.dk.porcus.risk.ActionPlanFragment presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onBackButtonClicked();
                }
                break;
            }
            case 5: {
                // presenter
                solribex.dk.porcus.risk.ActionPlanFragment presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onCloseButtonClicked();
                }
                break;
            }
        }
    }

    /**
     * No observable fields are registered, since the constructor passes a count of 0, so there is
     * never a field change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start at all ones, but the constructor's invalidateAll replaces them before any
     * pass. Between passes mDirtyFlags holds only bits 0x1 to 0x800, and mDirtyFlags_1 stays zero.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
