/*
 * Declares the typed binding for the documentation_camera_cell layout. It holds final references
 * to its containers, image views and close button. It also holds three bindable variables (a
 * CameraItem, a viewOnly flag and a DocumentationFragment presenter) with getters and abstract
 * setters. Static inflate and bind factories are tied to that layout id. A concrete subclass
 * implements the setters and copies the variables into the views; callers create the binding, then
 * set the variables.
 */
package solribex.dk.porcus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import solribex.dk.porcus.R;
import solribex.dk.porcus.documentation.DocumentationFragment;
import solribex.dk.porcus.models.CameraItem;

public abstract class DocumentationCameraCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerBottom;

  @NonNull
  public final ConstraintLayout containerCamera;

  @NonNull
  public final ConstraintLayout containerClock;

  @NonNull
  public final ConstraintLayout containerLocation;

  @NonNull
  public final AppCompatImageView imageviewCamera;

  @NonNull
  public final AppCompatImageView imageviewClock;

  @NonNull
  public final ImageButton imageviewClose;

  @NonNull
  public final AppCompatImageView imageviewLocation;

  @NonNull
  public final AppCompatImageView imageviewPicture;

  /**
   * Null until setItem is called. getItem returns whatever was last stored.
   */
  @Bindable
  protected CameraItem mItem;

  /**
   * A primitive, so it starts false and getViewOnly never returns null, unlike the boxed
   * acceptance flag in the terms binding.
   */
  @Bindable
  protected boolean mViewOnly;

  /**
   * Null until setPresenter runs. The binding keeps this fragment reference for as long as the
   * binding itself is held.
   */
  @Bindable
  protected DocumentationFragment mPresenter;

  /**
   * Stores the nine view references given by the subclass, which resolves them from the inflated
   * layout first.
   */
  protected DocumentationCameraCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerBottom, ConstraintLayout containerCamera,
      ConstraintLayout containerClock, ConstraintLayout containerLocation,
      AppCompatImageView imageviewCamera, AppCompatImageView imageviewClock,
      ImageButton imageviewClose, AppCompatImageView imageviewLocation,
      AppCompatImageView imageviewPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBottom = containerBottom;
    this.containerCamera = containerCamera;
    this.containerClock = containerClock;
    this.containerLocation = containerLocation;
    this.imageviewCamera = imageviewCamera;
    this.imageviewClock = imageviewClock;
    this.imageviewClose = imageviewClose;
    this.imageviewLocation = imageviewLocation;
    this.imageviewPicture = imageviewPicture;
  }

  @Nullable
  public CameraItem getItem() {
    return mItem;
  }

  public boolean getViewOnly() {
    return mViewOnly;
  }

  @Nullable
  public DocumentationFragment getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(@Nullable CameraItem item);

  public abstract void setViewOnly(boolean viewOnly);

  public abstract void setPresenter(@Nullable DocumentationFragment presenter);

  @NonNull
  public static DocumentationCameraCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DocumentationCameraCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DocumentationCameraCellBinding>inflateInternal(inflater, R.layout.documentation_camera_cell, root, attachToRoot, component);
  }

  @NonNull
  public static DocumentationCameraCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DocumentationCameraCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root receives no layout parameters
    // from a parent.
    return ViewDataBinding.<DocumentationCameraCellBinding>inflateInternal(inflater, R.layout.documentation_camera_cell, null, false, component);
  }

  public static DocumentationCameraCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DocumentationCameraCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from documentation_camera_cell. The cast
    // depends on the view coming from that layout.
    return (DocumentationCameraCellBinding)bind(component, view, R.layout.documentation_camera_cell);
  }
}
