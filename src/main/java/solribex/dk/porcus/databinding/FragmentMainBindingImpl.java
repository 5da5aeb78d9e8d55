/*
 * Connects the main fragment's layout to a MainFragment presenter and an is-empty flag. The
 * constructor looks up 28 views, builds four click callbacks and calls invalidateAll to mark
 * everything dirty. Each setter stores its value and sets a dirty bit under the object lock.
 * executeBindings later takes and clears those bits in one step and updates only the views whose
 * inputs changed. Clicks come back through _internalCallbackOnClick, which reads the presenter at
 * click time, so a presenter set after the views are bound is still used without another pass.
 */
package solribex.dk.porcus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.porcus.app.R;

import solribex.dk.porcus.generated.callback.OnClickListener;

public class FragmentMainBindingImpl extends FragmentMainBinding implements solribex.dk.porcus.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 7 to 27 come from this table; slots
        // 0 to 6 are not listed and are located through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 7);
        sViewsWithIds.put(R.id.scrollview, 8);
        sViewsWithIds.put(R.id.container_scrollview, 9);
        sViewsWithIds.put(R.id.textview_top_view_title_first, 10);
        sViewsWithIds.put(R.id.textview_top_view_description_first, 11);
        sViewsWithIds.put(solribex.dk.porcus.R.id.view_seperator, 12);
        sViewsWithIds.put(R.id.textview_top_view_title_second, 13);
        sViewsWithIds.put(R.id.textview_top_view_description_second, 14);
        sViewsWithIds.put(R.id.button_visit_porcus, 15);
        sViewsWithIds.put(R.id.button_sign_out, 16);
        sViewsWithIds.put(solribex.dk.porcus.R.id.view_line, 17);
        sViewsWithIds.put(R.id.view_gradient, 18);
        sViewsWithIds.put(R.id.recyclerview, 19);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_my_log_no_logs, 20);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_no_logs, 21);
        sViewsWithIds.put(R.id.container_button, 22);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_make_risk_assignment, 23);
        sViewsWithIds.put(solribex.dk.porcus.R.id.textview_document_tail_bite, 24);
        sViewsWithIds.put(R.id.view_full_gradient, 25);
        sViewsWithIds.put(R.id.guideline_top_view, 26);
        sViewsWithIds.put(solribex.dk.porcus.R.id.guideline_top_recyclerview, 27);
    }
    /**
     * Built once in the constructor. The source id each one carries, not its field name, decides
     * the action in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 28 slots, indices 0 to 27. The private constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Argument order must match the parent constructor's parameters; a wrong index
        // would fail the cast or bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[12]
            );
        // These seven views, slots 0 to 6, were found by tag, so their tags are reset to null once
        // they are mapped.
        this.containerBtnOne.setTag(null);
        this.containerBtnTwo.setTag(null);
        this.containerNoLogs.setTag(null);
        this.fabDocumentTailBite.setTag(null);
        this.fabMakeRiskAssignment.setTag(null);
        this.root.setTag(null);
        this.textviewMyLog.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 4);
        mCallback23 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 1);
        // Sets bit 0x4 so the first pass attaches the listeners and applies the is-empty
        // visibility even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone reaches every block in executeBindings,
                // because the 0x6 mask includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 selects presenter and id 7 selects isEmpty. Any other id changes nothing and
        // returns false. A value of the wrong type fails the cast with ClassCastException.
        if (4 == variableId) {
            setPresenter((solribex.dk.porcus.main.MainFragment) variable);
        }
        else if (7 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable solribex.dk.porcus.main.MainFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 drives no block on its own, because clicks look up mPresenter when they
            // happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        // Null is accepted and binds the same as false.
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute both visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock. A setter running during the pass sets its bit on the
        // cleared field, so its change waits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        solribex.dk.porcus.main.MainFragment presenter = mPresenter;
        java.lang.Boolean isEmpty = mIsEmpty;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmpty = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsEmptyViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxIsEmptyViewVISIBLEViewGONE = 0;

        // Mask 0x6 means isEmpty changed (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // A null isEmpty skips unboxing and stays false.
                if (isEmpty != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                    androidxDatabindingViewDataBindingSafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsEmptyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full refresh. They never need resetting, since the
        // presenter is read at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.containerBtnOne.setOnClickListener(mCallback22);
            this.containerBtnTwo.setOnClickListener(mCallback24);
            this.fabDocumentTailBite.setOnClickListener(mCallback25);
            this.fabMakeRiskAssignment.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: isEmpty true makes containerNoLogs VISIBLE and textviewMyLog GONE; false or
            // null gives the reverse. Exactly one of the two is shown.
            this.containerNoLogs.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsEmptyViewVISIBLEViewGONE);
            this.textviewMyLog.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsEmptyViewGONEViewVISIBLE);
        }
    }
    /**
     * Dispatches on the source id given to each OnClickListener in the constructor. Every case
     * does nothing while mPresenter is null, so taps before setPresenter are ignored, and ids
     * other than 1 to 4 match no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        solribex.dk.porcus.main.MainFragment presenter = mPresenter;



        switch(sourceId) {
            // Cases 4 (fabDocumentTailBite) and 3 (containerBtnTwo) lead to the same
            // documentTailBite call.
            case 4: {
                // presenter.documentTailBite()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.documentTailBite();
                }
                break;
            }
            // Cases 2 (fabMakeRiskAssignment) and 1 (containerBtnOne) lead to the same
            // makeRiskAssesment call.
            case 2: {
                // presenter.makeRiskAssesment()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.makeRiskAssesment();
                }
                break;
            }
            case 3: {
                // presenter.documentTailBite()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.documentTailBite();
                }
                break;
            }
            case 1: {
                // presenter.makeRiskAssesment()
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.makeRiskAssesment();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
