/*
 * Fills a question row's views from a RiskAssessmentQuestion and a view-only flag, and forwards
 * yes/no button clicks to the fragment. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits and updates only the
 * views whose inputs changed. The item's state picks the backgrounds and text colours of both
 * buttons, and the view-only flag enables or disables them. Click listeners and rounding are
 * applied only on a full invalidation, and each click reads the current presenter and item at the
 * time of the click.
 */
package solribex.dk.porcus.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import solribex.dk.porcus.R;
import solribex.dk.porcus.generated.callback.OnClickListener;
import solribex.dk.porcus.models.RiskAssessmentQuestion;
import solribex.dk.porcus.risk.MakeRiskAssessmentFragment;
import solribex.dk.porcus.utils.DatabindingExtensionsKt;

public class RiskAssessmentQuestionCellBindingImpl extends RiskAssessmentQuestionCellBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound expression get slots 6 and 7, after the bound views in
        // slots 0–5, so that one array holds all eight.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_title, 6);
        sViewsWithIds.put(R.id.imageview_arrow, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * mCallback19 (source id 2) goes on buttonNo and mCallback18 (source id 1) on buttonYes, and
     * both route back through _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public RiskAssessmentQuestionCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed to mapBindings is the array size: six bound views plus the two id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RiskAssessmentQuestionCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 1 sortOrder text, 2 title, 3 description, 4 yes button, 5 no button, 6 title
        // container, 7 arrow. Slot 0, the root, is kept as mboundView0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The layout's tags have already served to place views in the array, so they are cleared
        // here.
        this.buttonNo.setTag(null);
        this.buttonYes.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textviewDescription.setTag(null);
        this.textviewSortOrder.setTag(null);
        this.textviewTitle.setTag(null);
        // Links the root view to this binding so that later lookups from the view find it.
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 1);
        // Schedules the first full pass, so the listeners and rounding are set before any variable
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit. The masks 0x9 and 0xc both contain it, so every block
                // in executeBindings runs.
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
        // Ids 2, 4 and 15 match the ids that setItem, setPresenter and setViewOnly pass to
        // notifyPropertyChanged.
        if (2 == variableId) {
            setItem((solribex.dk.porcus.models.RiskAssessmentQuestion) variable);
        }
        else if (4 == variableId) {
            setPresenter((solribex.dk.porcus.risk.MakeRiskAssessmentFragment) variable);
        }
        else if (15 == variableId) {
            setViewOnly((java.lang.Boolean) variable);
        }
        else {
            // An unknown id returns false and stores nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable solribex.dk.porcus.models.RiskAssessmentQuestion Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 drives the item blocks (mask 0x9): backgrounds, text colours and all three
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setPresenter(@Nullable solribex.dk.porcus.risk.MakeRiskAssessmentFragment Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No block in executeBindings tests bit 0x2 on its own; the presenter is read only
            // when a button is clicked, so a change needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewOnly(@Nullable java.lang.Boolean ViewOnly) {
        this.mViewOnly = ViewOnly;
        synchronized(this) {
            // Bit 0x4 drives only the enabled state of the two buttons (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so a setter that runs during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RiskAssessmentQuestion item = mItem;
        int yesStateColor = 0;
        int noStateColor = 0;
        MakeRiskAssessmentFragment presenter = mPresenter;
        RiskAssessmentQuestion.STATE itemState = null;
        Boolean viewOnly = mViewOnly;
        String itemTitleKey = null;
        String itemQuestionKey = null;
        boolean itemStateSelected = false;
        boolean itemStateNone = false;
        boolean viewOnlyUnboxed = false;
        boolean buttonsEnabled = false;
        String stringValueOfItemSortOrderPlusOne = null;
        long itemSortOrder = 0;
        Drawable noStateBackground = null;
        Drawable yesUnselectedBackground = null;
        Drawable buttonNoBackground = null;
        Drawable buttonYesBackground = null;
        int buttonNoTextColor = 0;

        if ((dirtyFlags & 0x9L) != 0) {

                // A null item leaves sortOrder at 0 and state at null. The row then shows "1", the
                // yes button is gray with dark text, and the no button gets colorEnabledButton
                // with white text, because null is neither SELECTED nor NONE.
                if (item != null) {
                    // read item.sortOrder
                    itemSortOrder = item.getSortOrder();
                    // read item.titleKey
                    itemTitleKey = item.getTitleKey();
                    // read item.state
                    itemState = item.getState();
                    // read item.questionKey
                    itemQuestionKey = item.getQuestionKey();
                }

                // read item.state == STATE.SELECTED
                itemStateSelected = itemState == RiskAssessmentQuestion.STATE.SELECTED;
            if((dirtyFlags & 0x9L) != 0) {
                if(itemStateSelected) {
                        // These local bits record which branch the item state took. In the
                        // not-selected branch, 0x100, 0x400 and 0x4000 open the block guarded by
                        // 0x4500 below.
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
                // read String.valueOf(item.sortOrder + 1)
                stringValueOfItemSortOrderPlusOne = String.valueOf(itemSortOrder + 1L);
            // The yes button's text is white when the item is selected and dark otherwise.
            if(itemStateSelected) {
                yesStateColor = getColorFromResource(buttonYes, R.color.white);
            }
            else {
                yesStateColor = getColorFromResource(buttonYes, R.color.primaryDarkTextColor);
            }
        }

        if((dirtyFlags & 0xcL) != 0) {

                // read safeUnbox(viewOnly)
                viewOnlyUnboxed = ViewDataBinding.safeUnbox(viewOnly);
            if((dirtyFlags & 0xcL) != 0) {
                if(viewOnlyUnboxed) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read !safeUnbox(viewOnly)
                buttonsEnabled = !viewOnlyUnboxed;
        }
        // values only needed while the item is not selected
        if ((dirtyFlags & 0x4500L) != 0) {

                // read item.state == STATE.NONE
                itemStateNone = itemState == RiskAssessmentQuestion.STATE.NONE;
            // The bit pairs set from itemStateNone are recorded but tested nowhere after this
            // point.
            if((dirtyFlags & 0x4000L) != 0) {
                if(itemStateNone) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x400L) != 0) {
                if(itemStateNone) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(itemStateNone) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // read item.state == STATE.NONE ? @drawable/colorGrayQuestionButton : @drawable/colorEnabledButton
                noStateBackground = itemStateNone ? getDrawableFromResource(buttonNo, R.drawable.colorGrayQuestionButton) : getDrawableFromResource(buttonNo, R.drawable.colorEnabledButton);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                // Any item that is not selected gets a gray yes button.
                yesUnselectedBackground = getDrawableFromResource(buttonYes, R.drawable.colorGrayQuestionButton);
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // read item.state == STATE.NONE ? @color/primaryDarkTextColor : @color/white
                noStateColor = itemStateNone ? getColorFromResource(buttonNo, R.color.primaryDarkTextColor) : getColorFromResource(buttonNo, R.color.white);
            }
        }
        // Merges the two branches. A SELECTED item gets a colorEnabledButton yes button and a gray
        // no button with dark text. Otherwise the values computed in the block above are used.
        if ((dirtyFlags & 0x9L) != 0) {

                // read item.state == STATE.SELECTED ? @color/primaryDarkTextColor : noStateColor
                buttonNoTextColor = itemStateSelected ? getColorFromResource(buttonNo, R.color.primaryDarkTextColor) : noStateColor;
                // read item.state == STATE.SELECTED ? @drawable/colorEnabledButton : @drawable/colorGrayQuestionButton
                buttonYesBackground = itemStateSelected ? getDrawableFromResource(buttonYes, R.drawable.colorEnabledButton) : yesUnselectedBackground;
                // read item.state == STATE.SELECTED ? @drawable/colorGrayQuestionButton : noStateBackground
                buttonNoBackground = itemStateSelected ? getDrawableFromResource(buttonNo, R.drawable.colorGrayQuestionButton) : noStateBackground;
        }
        // Text goes through setTextWithKey with the item's keys, and the sort order is set as a
        // plain string.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.buttonNo, buttonNoBackground);
            this.buttonNo.setTextColor(buttonNoTextColor);
            ViewBindingAdapter.setBackground(this.buttonYes, buttonYesBackground);
            this.buttonYes.setTextColor(yesStateColor);
            DatabindingExtensionsKt.setTextWithKey(this.textviewDescription, itemQuestionKey);
            TextViewBindingAdapter.setText(this.textviewSortOrder, stringValueOfItemSortOrderPlusOne);
            DatabindingExtensionsKt.setTextWithKey(this.textviewTitle, itemTitleKey);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The buttons are disabled exactly when viewOnly is true; a null viewOnly leaves them
            // enabled.
            this.buttonNo.setEnabled(buttonsEnabled);
            this.buttonYes.setEnabled(buttonsEnabled);
        }
        // Only a full invalidation sets bit 0x8, so listeners and rounding are attached once and
        // item or flag changes do not reapply them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.buttonNo.setOnClickListener(mCallback19);
            DatabindingExtensionsKt.setRounded(this.buttonNo, 0);
            this.buttonYes.setOnClickListener(mCallback18);
            DatabindingExtensionsKt.setRounded(this.buttonYes, 0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNullPresenter = false;
                // presenter
                solribex.dk.porcus.risk.MakeRiskAssessmentFragment presenter = mPresenter;
                // item
                solribex.dk.porcus.models.RiskAssessmentQuestion item = mItem;


                // The presenter and item are read at click time, so a click always acts on the
                // current values. If no presenter is set, the click is ignored; a null item is
                // passed on as is.
                presenterJavaLangObjectNullPresenter = (presenter) != (null);
                if (presenterJavaLangObjectNullPresenter) {



                    presenter.onYesButtonClicked(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNullPresenter = false;
                // presenter
                solribex.dk.porcus.risk.MakeRiskAssessmentFragment presenter = mPresenter;
                // item
                solribex.dk.porcus.models.RiskAssessmentQuestion item = mItem;


                presenterJavaLangObjectNullPresenter = (presenter) != (null);
                if (presenterJavaLangObjectNullPresenter) {



                    // Same null guard as the yes case, but it calls onNoButtonClicked.
                    presenter.onNoButtonClicked(item);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a count of 0), so no field
        // change ever triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
