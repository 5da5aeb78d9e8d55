/*
 * Binds the risk assessment layout to a MakeRiskAssessmentFragment presenter and an
 * ASSESSMENTSTATE value. The constructor maps eight views, clears the tags of the four it located
 * by tag, builds close and create callbacks, and requests a full first pass. Setters store a value
 * and set a dirty bit under the lock. executeBindings then derives the title, button text, enabled
 * state, background and visibility from the state, and attaches the listeners on a full refresh.
 * Clicks reach the presenter through _internalCallbackOnClick.
 */
package solribex.dk.porcus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.porcus.app.R;

import solribex.dk.porcus.generated.callback.OnClickListener;

public class FragmentMakeRiskAssignmentBindingImpl extends FragmentMakeRiskAssignmentBinding implements solribex.dk.porcus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 come from view ids. Slots 0 to 3 are not listed and are located by tag.
        sViewsWithIds.put(R.id.container_top, 4);
        sViewsWithIds.put(solribex.dk.porcus.R.id.space_left, 5);
        sViewsWithIds.put(R.id.scrollview, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    /**
     * Source id 2 (mCallback6) belongs to buttonCreate and id 1 (mCallback5) to imageviewClose.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentMakeRiskAssignmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMakeRiskAssignmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.Space) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Slots 0 to 3 were found by tag, so their tags are cleared after mapping.
        this.buttonCreate.setTag(null);
        this.imageviewClose.setTag(null);
        this.root.setTag(null);
        this.textviewTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // Bit 0x4 makes the first pass set the texts, the button's look and the listeners, even if
        // no state is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone reaches every block.
                mDirtyFlags = 0x4L;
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
        // Id 4 selects the presenter and id 18 the state. Other ids change nothing and return
        // false.
        if (4 == variableId) {
            setPresenter((solribex.dk.porcus.risk.MakeRiskAssessmentFragment) variable);
        }
        else if (18 == variableId) {
            setState((solribex.dk.porcus.risk.MakeRiskAssessmentFragment.ASSESSMENTSTATE) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable solribex.dk.porcus.risk.MakeRiskAssessmentFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 drives no block on its own, because clicks read mPresenter when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable solribex.dk.porcus.risk.MakeRiskAssessmentFragment.ASSESSMENTSTATE State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute every property derived from the state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setter racing the pass leaves its bit for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        solribex.dk.porcus.risk.MakeRiskAssessmentFragment presenter = mPresenter;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxStateDONEButtonCreateAndroidDrawableColorEnabledButtonButtonCreateAndroidDrawableColorGrayBackground = null;
        java.lang.String makeriskString = null;
        int androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLYStateDONEViewVISIBLEViewGONE = 0;
        solribex.dk.porcus.risk.MakeRiskAssessmentFragment.ASSESSMENTSTATE state = mState;
        android.content.res.Resources textviewTitleAndroidResourcesEnableActionPlan = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxStateDONE = false;
        java.lang.String makeriskString1 = null;

        // Mask 0x6 covers a state change (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // A null state leaves both comparisons false.
                if (state != null) {
                    // read state == ASSESSMENTSTATE.VIEW_ONLY
                    androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY = (state) == (solribex.dk.porcus.risk.MakeRiskAssessmentFragment.ASSESSMENTSTATE.VIEW_ONLY);
                }
                if (state != null) {
                    // read state == ASSESSMENTSTATE.DONE
                    androidxDatabindingViewDataBindingSafeUnboxStateDONE = (state) == (solribex.dk.porcus.risk.MakeRiskAssessmentFragment.ASSESSMENTSTATE.DONE);
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxStateDONE) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read state == ASSESSMENTSTATE.VIEW_ONLY
                androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY = (state) == (solribex.dk.porcus.risk.MakeRiskAssessmentFragment.ASSESSMENTSTATE.VIEW_ONLY);
                // read state == ASSESSMENTSTATE.DONE
                androidxDatabindingViewDataBindingSafeUnboxStateDONE = (state) == (solribex.dk.porcus.risk.MakeRiskAssessmentFragment.ASSESSMENTSTATE.DONE);

        // read state == ASSESSMENTSTATE.VIEW_ONLY ? RISK_ACCESMENT : MAKE_RISK_ASSESSMENT

            if (androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY) {
                textviewTitleAndroidResourcesEnableActionPlan = textviewTitle.getResources();
                makeriskString = textviewTitleAndroidResourcesEnableActionPlan.getString(solribex.dk.porcus.R.string.RISK_ACCESMENT);
            }
            else {
                textviewTitleAndroidResourcesEnableActionPlan = textviewTitle.getResources();
                makeriskString = textviewTitleAndroidResourcesEnableActionPlan.getString(solribex.dk.porcus.R.string.MAKE_RISK_ASSESSMENT);
            }
        // read state == ASSESSMENTSTATE.VIEW_ONLY ? OPEN_ACTION_PLAN : CREATE_ACTION_PLAN

            if (androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY) {
                // The local named for textviewTitle is reused here to hold buttonCreate's
                // resources.
                textviewTitleAndroidResourcesEnableActionPlan = buttonCreate.getResources();
                makeriskString1 = textviewTitleAndroidResourcesEnableActionPlan.getString(solribex.dk.porcus.R.string.OPEN_ACTION_PLAN);
            }
            else {
                textviewTitleAndroidResourcesEnableActionPlan = buttonCreate.getResources();
                makeriskString1 = textviewTitleAndroidResourcesEnableActionPlan.getString(solribex.dk.porcus.R.string.CREATE_ACTION_PLAN);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textviewTitle, makeriskString);
                // the button is active when the state is VIEW_ONLY or DONE
                if(androidxDatabindingViewDataBindingSafeUnboxStateDONE) {
                    // From here on, the VIEW_ONLY local means VIEW_ONLY or DONE, and every later
                    // line in this block uses that merged meaning. Example: state DONE gives an
                    // enabled button with colorEnabledButton and VISIBLE. Its text is still
                    // CREATE_ACTION_PLAN, because the text was picked before the merge.
                    androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY = true;
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // Any other state, or null, gives a disabled button with colorGrayBackground that
                // is GONE.
                this.buttonCreate.setEnabled(androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY);

                if(androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY) {
                        androidxDatabindingViewDataBindingSafeUnboxStateDONEButtonCreateAndroidDrawableColorEnabledButtonButtonCreateAndroidDrawableColorGrayBackground = getDrawableFromResource(buttonCreate, solribex.dk.porcus.R.drawable.colorEnabledButton);
                }
                else {
                        androidxDatabindingViewDataBindingSafeUnboxStateDONEButtonCreateAndroidDrawableColorEnabledButtonButtonCreateAndroidDrawableColorGrayBackground = getDrawableFromResource(buttonCreate, solribex.dk.porcus.R.drawable.colorGrayBackground);
                }

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonCreate, androidxDatabindingViewDataBindingSafeUnboxStateDONEButtonCreateAndroidDrawableColorEnabledButtonButtonCreateAndroidDrawableColorGrayBackground);

                androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLYStateDONEViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonCreate, makeriskString1);
            this.buttonCreate.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStateVIEW_ONLYStateDONEViewVISIBLEViewGONE);
        }
        // Listeners are set only on a full refresh, and the presenter they call is read at click
        // time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonCreate.setOnClickListener(mCallback6);
            this.imageviewClose.setOnClickListener(mCallback5);
        }
    }
    /**
     * Dispatches on the source id given to each listener in the constructor. Each case does
     * nothing while mPresenter is null, and any other id matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        solribex.dk.porcus.risk.MakeRiskAssessmentFragment presenter = mPresenter;



        switch(sourceId) {
            // Id 2 is buttonCreate. It is disabled and GONE unless the state is VIEW_ONLY or DONE.
            case 2: {
                // presenter.onCreateButtonClicked()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onCreateButtonClicked();
                }
                break;
            }
            // Id 1 is imageviewClose, whose listener is attached whatever the state.
            case 1: {
                // presenter.onCloseButtonClicked()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onCloseButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
