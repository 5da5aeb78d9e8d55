/*
 * Binds the documentation screen's views to four inputs: a presenter, a selected index, a done
 * flag and a view-only flag. It also routes four click sources back to the presenter. Each setter
 * stores its value, sets its bit in mDirtyFlags and requests a rebind; executeBindings later
 * snapshots and clears those bits and re-applies only the view properties whose inputs changed.
 * The selected index picks which of the two severity options is highlighted and which is dimmed,
 * done styles and enables the send button, and view-only hides that button and locks the inputs.
 * Clicks pass through numbered listeners into _internalCallbackOnClick, which calls the presenter
 * as it stands at click time.
 */
package solribex.dk.porcus.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import dk.porcus.app.R;

import solribex.dk.porcus.documentation.DocumentationFragment;

/**
 * Serves as the Listener for its own numbered click wrappers, so a click from any of the four
 * wired views arrives in _internalCallbackOnClick carrying the id the wrapper was built with.
 */
public class DocumentationFragmentBindingImpl extends DocumentationFragmentBinding implements solribex.dk.porcus.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array.
        // Slots 17 to 43 hold these id-only views, and the slots below 17 belong to views found
        // through their binding tags, which gives the 44 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_top, 17);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_title, 18);
        sViewsWithIds.put(solribex.dk.porcus.R.id.space_left, 19);
        sViewsWithIds.put(R.id.scrollview, 20);
        sViewsWithIds.put(solribex.dk.porcus.R.id.container_camera, 21);
        sViewsWithIds.put(solribex.dk.porcus.R.id.container_title, 22);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_sort_order, 23);
        sViewsWithIds.put(solribex.dk.porcus.R.id.imageview_arrow_first, 24);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_title_first, 25);
        sViewsWithIds.put(R.id.recyclerview_camera, 26);
        sViewsWithIds.put(solribex.dk.porcus.R.id.seperator_first, 27);
        sViewsWithIds.put(solribex.dk.porcus.R.id.container_severity, 28);
        sViewsWithIds.put(solribex.dk.porcus.R.id.container_title_severity, 29);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_number_severity, 30);
        sViewsWithIds.put(solribex.dk.porcus.R.id.imageview_arrow_severity, 31);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_title_severity, 32);
        sViewsWithIds.put(solribex.dk.porcus.R.id.container_severity_content_first, 33);
        sViewsWithIds.put(solribex.dk.porcus.R.id.container_first_titles, 34);
        sViewsWithIds.put(solribex.dk.porcus.R.id.container_severity_content_second, 35);
        sViewsWithIds.put(solribex.dk.porcus.R.id.container_second_titles, 36);
        sViewsWithIds.put(solribex.dk.porcus.R.id.seperator_severity, 37);
        sViewsWithIds.put(solribex.dk.porcus.R.id.container_three, 38);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_number_three, 39);
        sViewsWithIds.put(solribex.dk.porcus.R.id.imageview_arrow_three, 40);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_title_three, 41);
        sViewsWithIds.put(solribex.dk.porcus.R.id.view_seperator_three, 42);
        sViewsWithIds.put(R.id.textview_bottom, 43);
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    /**
     * The text views in slots 10 and 4 have no id, so they are kept only here; their text colour
     * follows the dimming of the second and the first severity respectively.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback is built once in the constructor with ids 1 to 4 and attached during a
     * full-invalidation pass: 1 is the close image, 2 the first severity container, 3 the second,
     * and 4 the send button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root once and fills a 44-slot array, placing each view by its binding
     * tag or by the id table above, then passes that array to the private constructor.
     */
    public DocumentationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass expects, in the superclass's parameter
     * order, so a slot number here must agree with sViewsWithIds and the layout's tags. A local
     * field count of 0 means no observable fields are watched.
     */
    private DocumentationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[37]
            , (android.widget.Space) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (android.view.View) bindings[42]
            );
        // Clears the binding tags that mapBindings used to locate these views, now that they are
        // mapped.
        this.buttonSend.setTag(null);
        this.containerNumber.setTag(null);
        this.containerNumberSecond.setTag(null);
        this.containerSeverityFirst.setTag(null);
        this.containerSeveritySecond.setTag(null);
        this.edittextEmail.setTag(null);
        this.edittextNameFarm.setTag(null);
        this.imageviewClose.setTag(null);
        this.imageviewTriangle.setTag(null);
        this.imageviewTriangleSecond.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        this.textviewSeverityFirstDescription.setTag(null);
        this.textviewSeverityFirstTitle.setTag(null);
        this.textviewSeveritySecondDescription.setTag(null);
        this.textviewSeveritySecondTitle.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 2);
        mCallback1 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 1);
        mCallback4 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 4);
        mCallback3 = new solribex.dk.porcus.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones start value with the full-invalidation bit and schedules the first
        // pass. That pass is the only one that attaches listeners and calls setRounded, unless
        // invalidateAll is called again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x20 alone counts as every input changed, because each input block in
        // executeBindings tests a mask that contains 0x20 (0x22, 0x24, 0x28 and 0x20 itself).
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including the all-ones value the field
            // holds before invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches generic variable ids to the typed setters: 4 is the presenter, 13 the
        // selected index, 12 done, 15 view-only and 18 state. Any other id returns false, telling
        // the caller the variable does not belong to this layout. A value of the wrong type fails
        // in the cast with a ClassCastException, while null passes through.
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((DocumentationFragment) variable);
        }
        else if (13 == variableId) {
            setSelectedIndex((Integer) variable);
        }
        else if (12 == variableId) {
            setDone((Boolean) variable);
        }
        else if (15 == variableId) {
            setViewOnly((Boolean) variable);
        }
        else if (18 == variableId) {
            setState((solribex.dk.porcus.documentation.DocumentationFragment.DOCUMENTATION_STATE) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable DocumentationFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No block in executeBindings tests bit 0x1, so this rebind re-applies nothing. Clicks
            // read mPresenter directly, so a new presenter takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSelectedIndex(@Nullable Integer SelectedIndex) {
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            // Bit 0x2 drives the 0x22 blocks: triangle visibility, severity colours and severity
            // backgrounds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setDone(@Nullable Boolean Done) {
        this.mDone = Done;
        synchronized(this) {
            // Bit 0x4 drives the 0x24 blocks: the send button's background and enabled state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setViewOnly(@Nullable Boolean ViewOnly) {
        this.mViewOnly = ViewOnly;
        synchronized(this) {
            // Bit 0x8 drives the 0x28 blocks: send button visibility and whether the severity
            // containers and text fields accept input.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable solribex.dk.porcus.documentation.DocumentationFragment.DOCUMENTATION_STATE State) {
        // Only stores the value. It sets no dirty bit, sends no notifyPropertyChanged and requests
        // no rebind, and executeBindings here does not read mState.
        this.mState = State;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever needs
        // a response.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter that runs during this pass sets
        // fresh bits and requests another pass, so its change is not lost. The branch bits added
        // below live only in this local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each input once into a local so the whole pass works from one consistent set of
        // values.
        java.lang.Integer selectedIndexJavaLangInteger = mSelectedIndex;
        java.lang.Boolean doneJavaLangBoolean = mDone;
        java.lang.Boolean viewOnlyJavaLangBoolean = mViewOnly;
        int selectedIndexUnboxed = 0;
        boolean selectedIndex0 = false;
        boolean selectedIndex1 = false;
        boolean selectedIndexNone = false;
        int triangleVisible = 0;
        int triangleSecondVisible = 0;
        boolean done = false;
        Drawable buttonSendBackground = null;
        boolean notViewOnly = false;
        int buttonSendVisibility = 0;
        int containerNumberColor = 0;
        int containerNumberSecondColor = 0;
        Drawable containerSeverityFirstBackground = null;
        Drawable containerSeveritySecondBackground = null;
        int mboundView4Color = 0;
        int mboundView10Color = 0;
        int textviewSeverityFirstTitleColor = 0;
        int textviewSeverityFirstDescriptionColor = 0;
        int textviewSeveritySecondTitleColor = 0;
        int textviewSeveritySecondDescriptionColor = 0;

        // Mask 0x22 means the selected-index bit or full invalidation. safeUnbox turns a null
        // index into 0, so an unset index highlights the first severity.
        if ((dirtyFlags & 0x22L) != 0) {

            // read safeUnbox(selectedIndex)
            selectedIndexUnboxed = ViewDataBinding.safeUnbox(selectedIndexJavaLangInteger);

            // read safeUnbox(selectedIndex) == 0
            selectedIndex0 = (selectedIndexUnboxed) == (0);

            // read safeUnbox(selectedIndex) == 1
            selectedIndex1 = (selectedIndexUnboxed) == (1);
            // The branch bits record which side of each comparison was taken. Only the else bits
            // 0x10000 (index is not 0) and 0x4000000 (index is not 1) are tested later, to decide
            // whether the -1 check must run.
            if((dirtyFlags & 0x22L) != 0) {
                if(selectedIndex0) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(selectedIndex1) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x200000000L;
                } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }

            // read safeUnbox(selectedIndex) == 0 ? View.VISIBLE : View.GONE
            triangleVisible = ((selectedIndex0) ? (View.VISIBLE) : (View.GONE));

            // read safeUnbox(selectedIndex) == 1 ? View.VISIBLE : View.GONE
            triangleSecondVisible = ((selectedIndex1) ? (View.VISIBLE) : (View.GONE));
        }
        // A null done unboxes to false, so the send button starts grey and disabled until done is
        // set to true.
        if ((dirtyFlags & 0x24L) != 0) {

            // read safeUnbox(done)
            done = ViewDataBinding.safeUnbox(doneJavaLangBoolean);
            if((dirtyFlags & 0x24L) != 0) {
                if(done) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000000L;
                } else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000000L;
                }
            }

            // read done ? R.drawable.colorEnabledButton : R.drawable.colorGrayBackground
            buttonSendBackground = ((done) ? (getDrawableFromResource(buttonSend, solribex.dk.porcus.R.drawable.colorEnabledButton)) : (getDrawableFromResource(buttonSend, solribex.dk.porcus.R.drawable.colorGrayBackground)));
        }
        // A null viewOnly unboxes to false, so the screen is editable by default.
        if ((dirtyFlags & 0x28L) != 0) {

            // read safeUnbox(viewOnly)
            boolean viewOnly = ViewDataBinding.safeUnbox(viewOnlyJavaLangBoolean);
            if((dirtyFlags & 0x28L) != 0) {
                if(viewOnly) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000000000L;
                } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000000000L;
                }
            }

            // read viewOnly ? View.GONE : View.VISIBLE
            buttonSendVisibility = ((viewOnly) ? (View.GONE) : (View.VISIBLE));

            // read !viewOnly
            notViewOnly = !viewOnly;
        }
        // safeUnbox(selectedIndex) == -1 is only read when a branch below depends on it
        if ((dirtyFlags & 0x4010000L) != 0) {
            // Because the index cannot be both 0 and 1, at least one else bit is set whenever the
            // 0x22 block ran, so this test runs on every such pass. For index -1, both else bits
            // are set and selectedIndexNone becomes true. When the 0x22 block did not run, the
            // bits stay clear and the value stays false.
            selectedIndexNone = (selectedIndexUnboxed) == (-1);
        }
        // Worked cases: index 0 leaves the first severity bright, dims the second and shows the
        // first triangle; index 1 is the reverse; -1 dims both and shows no triangle; any other
        // value, such as 2, dims neither and shows no triangle.
        if ((dirtyFlags & 0x22L) != 0) {

            // the second severity is dimmed when the first one or none is selected
            boolean secondDimmed = (selectedIndex0) || (selectedIndexNone);

            // the first severity is dimmed when the second one or none is selected
            boolean firstDimmed = (selectedIndex1) || (selectedIndexNone);
            if((dirtyFlags & 0x22L) != 0) {
                if(secondDimmed) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x2000000000L;
                } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x22L) != 0) {
                if(firstDimmed) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x800000000L;
                } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x400000000L;
                }
            }

            // A dimmed side gets a colorLightGraySecond number container, colorDarkGray title and
            // description, a rounded_border_white background and colorGrayLogs on its unnamed text
            // view. A bright side gets white for those texts and container, a rounded_border
            // background, and primaryBlueTextColor (second) or primaryDarkTextColor (first) on
            // that text view.
            containerNumberSecondColor = ((secondDimmed) ? (getColorFromResource(containerNumberSecond, solribex.dk.porcus.R.color.colorLightGraySecond)) : (getColorFromResource(containerNumberSecond, solribex.dk.porcus.R.color.white)));
            textviewSeveritySecondTitleColor = ((secondDimmed) ? (getColorFromResource(textviewSeveritySecondTitle, solribex.dk.porcus.R.color.colorDarkGray)) : (getColorFromResource(textviewSeveritySecondTitle, solribex.dk.porcus.R.color.white)));
            containerSeveritySecondBackground = ((secondDimmed) ? (getDrawableFromResource(containerSeveritySecond, solribex.dk.porcus.R.drawable.rounded_border_white)) : (getDrawableFromResource(containerSeveritySecond, solribex.dk.porcus.R.drawable.rounded_border)));
            mboundView10Color = ((secondDimmed) ? (getColorFromResource(this.mboundView10, solribex.dk.porcus.R.color.colorGrayLogs)) : (getColorFromResource(this.mboundView10, solribex.dk.porcus.R.color.primaryBlueTextColor)));
            textviewSeveritySecondDescriptionColor = ((secondDimmed) ? (getColorFromResource(textviewSeveritySecondDescription, solribex.dk.porcus.R.color.colorDarkGray)) : (getColorFromResource(textviewSeveritySecondDescription, solribex.dk.porcus.R.color.white)));

            containerNumberColor = ((firstDimmed) ? (getColorFromResource(containerNumber, solribex.dk.porcus.R.color.colorLightGraySecond)) : (getColorFromResource(containerNumber, solribex.dk.porcus.R.color.white)));
            textviewSeverityFirstDescriptionColor = ((firstDimmed) ? (getColorFromResource(textviewSeverityFirstDescription, solribex.dk.porcus.R.color.colorDarkGray)) : (getColorFromResource(textviewSeverityFirstDescription, solribex.dk.porcus.R.color.white)));
            mboundView4Color = ((firstDimmed) ? (getColorFromResource(this.mboundView4, solribex.dk.porcus.R.color.colorGrayLogs)) : (getColorFromResource(this.mboundView4, solribex.dk.porcus.R.color.primaryDarkTextColor)));
            textviewSeverityFirstTitleColor = ((firstDimmed) ? (getColorFromResource(textviewSeverityFirstTitle, solribex.dk.porcus.R.color.colorDarkGray)) : (getColorFromResource(textviewSeverityFirstTitle, solribex.dk.porcus.R.color.white)));
            containerSeverityFirstBackground = ((firstDimmed) ? (getDrawableFromResource(this.containerSeverityFirst, solribex.dk.porcus.R.drawable.rounded_border_white)) : (getDrawableFromResource(this.containerSeverityFirst, solribex.dk.porcus.R.drawable.rounded_border)));
        }
        // Sets the background and the enabled state together, so the grey background always goes
        // with a disabled button.
        if ((dirtyFlags & 0x24L) != 0) {
            ViewBindingAdapter.setBackground(this.buttonSend, buttonSendBackground);
            this.buttonSend.setEnabled(done);
        }
        // Only the full-invalidation bit reaches this block, so the listeners and setRounded calls
        // are applied once per invalidateAll rather than on every input change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.buttonSend.setOnClickListener(mCallback4);
            // The rounding value is 5 for the button, the severity containers and the triangles,
            // and 0 for the two number containers.
            solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.buttonSend, 5);
            solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.containerNumber, 0);
            solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.containerNumberSecond, 0);
            solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.containerSeverityFirst, 5);
            solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.containerSeveritySecond, 5);
            this.imageviewClose.setOnClickListener(mCallback1);
            solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.imageviewTriangle, 5);
            solribex.dk.porcus.utils.DatabindingExtensionsKt.setRounded(this.imageviewTriangleSecond, 5);
        }
        // ViewBindingAdapter.setOnClick installs the listener and sets clickable to notViewOnly.
        // In view-only mode the severity containers therefore keep their listener but take no
        // clicks, the send button is GONE and both text fields are disabled.
        if ((dirtyFlags & 0x28L) != 0) {
            this.buttonSend.setVisibility(buttonSendVisibility);
            ViewBindingAdapter.setOnClick(this.containerSeverityFirst, mCallback2, notViewOnly);
            ViewBindingAdapter.setOnClick(this.containerSeveritySecond, mCallback3, notViewOnly);
            this.edittextEmail.setClickable(notViewOnly);
            this.edittextEmail.setEnabled(notViewOnly);
            this.edittextNameFarm.setClickable(notViewOnly);
            this.edittextNameFarm.setEnabled(notViewOnly);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // convertColorToDrawable wraps each resolved colour int in a ColorDrawable, because
            // setBackground takes a drawable.
            ViewBindingAdapter.setBackground(this.containerNumber, Converters.convertColorToDrawable(containerNumberColor));
            ViewBindingAdapter.setBackground(this.containerNumberSecond, Converters.convertColorToDrawable(containerNumberSecondColor));
            ViewBindingAdapter.setBackground(this.containerSeverityFirst, containerSeverityFirstBackground);
            ViewBindingAdapter.setBackground(this.containerSeveritySecond, containerSeveritySecondBackground);
            this.imageviewTriangle.setVisibility(triangleVisible);
            this.imageviewTriangleSecond.setVisibility(triangleSecondVisible);
            this.mboundView10.setTextColor(mboundView10Color);
            this.mboundView4.setTextColor(mboundView4Color);
            this.textviewSeverityFirstDescription.setTextColor(textviewSeverityFirstDescriptionColor);
            this.textviewSeverityFirstTitle.setTextColor(textviewSeverityFirstTitleColor);
            this.textviewSeveritySecondDescription.setTextColor(textviewSeveritySecondDescriptionColor);
            this.textviewSeveritySecondTitle.setTextColor(textviewSeveritySecondTitleColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        solribex.dk.porcus.documentation.DocumentationFragment presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // The presenter is read into a local once, so the null check and the call below use the
        // same object. A null presenter turns every click into a no-op, and an unknown source id
        // matches no case and calls nothing.
        switch(sourceId) {
            case 1: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Source 1 is the close image view.
                    presenter.onCloseButtonClicked();
                }
                break;
            }
            case 2: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Source 2 is the first severity container and passes 0, the same index at
                    // which executeBindings highlights that container.
                    presenter.toggleSeverity(0);
                }
                break;
            }
            case 3: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Source 3 is the second severity container and passes 1, matching the index
                    // that highlights it.
                    presenter.toggleSeverity(1);
                }
                break;
            }
            case 4: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // Source 4 is the send button. It can fire only while the button is visible
                    // (not view-only) and enabled (done is true).
                    presenter.onSendButtonClicked();
                }
                break;
            }
        }
    }

}
