/*
 * Declares the binding for the documentation_fragment layout: every view it exposes as a final
 * field, five bindable values, and static inflate and bind factories. A subclass implements the
 * abstract setters; the getters here only return whatever field value is stored. Callers obtain an
 * instance through inflate or bind and then supply state, presenter and flags; the view fields are
 * fixed at construction and never reassigned.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import solribex.dk.porcus.R;
import solribex.dk.porcus.documentation.DocumentationFragment;

/**
 * Binding for the documentation_fragment layout.
 */
public abstract class DocumentationFragmentBinding extends ViewDataBinding {

    /**
     * Every view field is public and final, assigned once in the constructor from views that were
     * already resolved from the layout.
     */
    @NonNull
    public final AppCompatButton buttonSend;
    @NonNull
    public final ConstraintLayout containerCamera;
    @NonNull
    public final ConstraintLayout containerFirstTitles;
    @NonNull
    public final ConstraintLayout containerNumber;
    @NonNull
    public final ConstraintLayout containerNumberSecond;
    @NonNull
    public final ConstraintLayout containerSecondTitles;
    @NonNull
    public final ConstraintLayout containerSeverity;
    @NonNull
    public final ConstraintLayout containerSeverityContentFirst;
    @NonNull
    public final ConstraintLayout containerSeverityContentSecond;
    @NonNull
    public final ConstraintLayout containerSeverityFirst;
    @NonNull
    public final ConstraintLayout containerSeveritySecond;
    @NonNull
    public final ConstraintLayout containerThree;
    @NonNull
    public final ConstraintLayout containerTitle;
    @NonNull
    public final ConstraintLayout containerTitleSeverity;
    @NonNull
    public final ConstraintLayout containerTop;
    @NonNull
    public final AppCompatAutoCompleteTextView edittextEmail;
    @NonNull
    public final AppCompatEditText edittextNameFarm;
    @NonNull
    public final ImageView imageviewArrowFirst;
    @NonNull
    public final ImageView imageviewArrowSeverity;
    @NonNull
    public final ImageView imageviewArrowThree;
    @NonNull
    public final AppCompatImageButton imageviewClose;
    @NonNull
    public final AppCompatImageView imageviewTriangle;
    @NonNull
    public final AppCompatImageView imageviewTriangleSecond;
    @NonNull
    public final RecyclerView recyclerviewCamera;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final NestedScrollView scrollview;
    @NonNull
    public final View seperatorFirst;
    @NonNull
    public final View seperatorSeverity;
    @NonNull
    public final Space spaceLeft;
    @NonNull
    public final AppCompatTextView textviewBottom;
    @NonNull
    public final AppCompatTextView textviewNumberSeverity;
    @NonNull
    public final AppCompatTextView textviewNumberThree;
    @NonNull
    public final AppCompatTextView textviewSeverityFirstDescription;
    @NonNull
    public final AppCompatTextView textviewSeverityFirstTitle;
    @NonNull
    public final AppCompatTextView textviewSeveritySecondDescription;
    @NonNull
    public final AppCompatTextView textviewSeveritySecondTitle;
    @NonNull
    public final AppCompatTextView textviewSortOrder;
    @NonNull
    public final AppCompatTextView textviewTitle;
    @NonNull
    public final AppCompatTextView textviewTitleFirst;
    @NonNull
    public final AppCompatTextView textviewTitleSeverity;
    @NonNull
    public final AppCompatTextView textviewTitleThree;
    @NonNull
    public final View viewSeperatorThree;
    /**
     * The bindable fields are protected so the subclass setters can write them, and each starts as
     * null until its setter runs.
     */
    @Bindable
    protected DocumentationFragment.DOCUMENTATION_STATE mState;
    @Bindable
    protected DocumentationFragment mPresenter;
    /**
     * Kept as a boxed Boolean, so null is a possible value distinct from true and false, and code
     * reading it must handle that case.
     */
    @Bindable
    protected Boolean mViewOnly;
    @Bindable
    protected Boolean mDone;
    /**
     * Boxed Integer, so 0 and null are different values here.
     */
    @Bindable
    protected Integer mSelectedIndex;

    /**
     * The long parameter list must stay in the same order as the fields, since each argument is
     * copied straight into the field of the same name.
     */
    protected DocumentationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton buttonSend
        , ConstraintLayout containerCamera
        , ConstraintLayout containerFirstTitles
        , ConstraintLayout containerNumber
        , ConstraintLayout containerNumberSecond
        , ConstraintLayout containerSecondTitles
        , ConstraintLayout containerSeverity
        , ConstraintLayout containerSeverityContentFirst
        , ConstraintLayout containerSeverityContentSecond
        , ConstraintLayout containerSeverityFirst
        , ConstraintLayout containerSeveritySecond
        , ConstraintLayout containerThree
        , ConstraintLayout containerTitle
        , ConstraintLayout containerTitleSeverity
        , ConstraintLayout containerTop
        , AppCompatAutoCompleteTextView edittextEmail
        , AppCompatEditText edittextNameFarm
        , ImageView imageviewArrowFirst
        , ImageView imageviewArrowSeverity
        , ImageView imageviewArrowThree
        , AppCompatImageButton imageviewClose
        , AppCompatImageView imageviewTriangle
        , AppCompatImageView imageviewTriangleSecond
        , RecyclerView recyclerviewCamera
        , ConstraintLayout root
        , NestedScrollView scrollview
        , View seperatorFirst
        , View seperatorSeverity
        , Space spaceLeft
        , AppCompatTextView textviewBottom
        , AppCompatTextView textviewNumberSeverity
        , AppCompatTextView textviewNumberThree
        , AppCompatTextView textviewSeverityFirstDescription
        , AppCompatTextView textviewSeverityFirstTitle
        , AppCompatTextView textviewSeveritySecondDescription
        , AppCompatTextView textviewSeveritySecondTitle
        , AppCompatTextView textviewSortOrder
        , AppCompatTextView textviewTitle
        , AppCompatTextView textviewTitleFirst
        , AppCompatTextView textviewTitleSeverity
        , AppCompatTextView textviewTitleThree
        , View viewSeperatorThree
    ) {
        // _localFieldCount goes directly to ViewDataBinding, which sizes its table of observed
        // fields from it; the assignments below only copy references.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSend = buttonSend;
        this.containerCamera = containerCamera;
        this.containerFirstTitles = containerFirstTitles;
        this.containerNumber = containerNumber;
        this.containerNumberSecond = containerNumberSecond;
        this.containerSecondTitles = containerSecondTitles;
        this.containerSeverity = containerSeverity;
        this.containerSeverityContentFirst = containerSeverityContentFirst;
        this.containerSeverityContentSecond = containerSeverityContentSecond;
        this.containerSeverityFirst = containerSeverityFirst;
        this.containerSeveritySecond = containerSeveritySecond;
        this.containerThree = containerThree;
        this.containerTitle = containerTitle;
        this.containerTitleSeverity = containerTitleSeverity;
        this.containerTop = containerTop;
        this.edittextEmail = edittextEmail;
        this.edittextNameFarm = edittextNameFarm;
        this.imageviewArrowFirst = imageviewArrowFirst;
        this.imageviewArrowSeverity = imageviewArrowSeverity;
        this.imageviewArrowThree = imageviewArrowThree;
        this.imageviewClose = imageviewClose;
        this.imageviewTriangle = imageviewTriangle;
        this.imageviewTriangleSecond = imageviewTriangleSecond;
        this.recyclerviewCamera = recyclerviewCamera;
        this.root = root;
        this.scrollview = scrollview;
        this.seperatorFirst = seperatorFirst;
        this.seperatorSeverity = seperatorSeverity;
        this.spaceLeft = spaceLeft;
        this.textviewBottom = textviewBottom;
        this.textviewNumberSeverity = textviewNumberSeverity;
        this.textviewNumberThree = textviewNumberThree;
        this.textviewSeverityFirstDescription = textviewSeverityFirstDescription;
        this.textviewSeverityFirstTitle = textviewSeverityFirstTitle;
        this.textviewSeveritySecondDescription = textviewSeveritySecondDescription;
        this.textviewSeveritySecondTitle = textviewSeveritySecondTitle;
        this.textviewSortOrder = textviewSortOrder;
        this.textviewTitle = textviewTitle;
        this.textviewTitleFirst = textviewTitleFirst;
        this.textviewTitleSeverity = textviewTitleSeverity;
        this.textviewTitleThree = textviewTitleThree;
        this.viewSeperatorThree = viewSeperatorThree;
    }

    /**
     * Abstract so the subclass decides which views react to a new state; getState returns only the
     * value last stored in mState.
     */
    public abstract void setState(@Nullable DocumentationFragment.DOCUMENTATION_STATE state);

    @Nullable
    public DocumentationFragment.DOCUMENTATION_STATE getState() {
        return mState;
    }

    /**
     * The presenter passed here is the same DocumentationFragment type the camera cells call back
     * into.
     */
    public abstract void setPresenter(@Nullable DocumentationFragment presenter);

    @Nullable
    public DocumentationFragment getPresenter() {
        return mPresenter;
    }

    /**
     * Accepts null, unlike the cell binding's primitive setViewOnly.
     */
    public abstract void setViewOnly(@Nullable Boolean viewOnly);

    @Nullable
    public Boolean getViewOnly() {
        return mViewOnly;
    }

    public abstract void setDone(@Nullable Boolean done);

    @Nullable
    public Boolean getDone() {
        return mDone;
    }

    /**
     * Null and any Integer are accepted alike; no range is checked at this level.
     */
    public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

    @Nullable
    public Integer getSelectedIndex() {
        return mSelectedIndex;
    }

    @NonNull
    public static DocumentationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DocumentationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.documentation_fragment through ViewDataBinding and casts the result to
        // this type; component may be null.
        return (DocumentationFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.documentation_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static DocumentationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent is used for layout params and the view is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DocumentationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false for parent and attach, the same as the three-argument form with no
        // root.
        return (DocumentationFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.documentation_fragment, null, false, component);
    }

    /**
     * Binds to a view that was already inflated from this layout instead of inflating a new one,
     * using the default component.
     */
    public static DocumentationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DocumentationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the binding created for view is the one for
        // documentation_fragment, then casts it to this type.
        return (DocumentationFragmentBinding)bind(component, view, R.layout.documentation_fragment);
    }
}
