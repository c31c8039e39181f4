/*
 * Declares the typed handles and the model slot for the photo-setting layout: a DragFrameLayout
 * and the top LinearLayout. Its static inflate and bind overloads resolve
 * R.layout.activity_photo_setting through DataBindingUtil or ViewDataBinding.bind, fill in the
 * default component when none is given, and cast to this type. A subclass supplies setModel.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.PhotoSettingModelView;
import com.talnonex.marryapp.view.layout.DragFrameLayout;

public abstract class ActivityPhotoSettingBinding extends ViewDataBinding {
  @NonNull
  public final DragFrameLayout dragLayout;

  /**
   * Holds the top LinearLayout as a typed field; the superclass also receives the top view as
   * _root.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Readable through getModel; stays null until setModel stores a value.
   */
  @Bindable
  protected PhotoSettingModelView mModel;

  /**
   * Stores both views as given, with no null check; subclasses must pass them in this order.
   */
  protected ActivityPhotoSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DragFrameLayout dragLayout, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragLayout = dragLayout;
    this.root = root;
  }

  public abstract void setModel(@Nullable PhotoSettingModelView model);

  @Nullable
  public PhotoSettingModelView getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the layout inflates to this binding type; any other type throws
    // ClassCastException.
    return (ActivityPhotoSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_photo_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPhotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and attachToRoot false, so the caller attaches the returned root itself.
    return (ActivityPhotoSettingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_photo_setting, null, false, bindingComponent);
  }

  public static ActivityPhotoSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPhotoSettingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds views already inflated from this layout; the cast fails with ClassCastException if
    // they belong to another binding type.
    return (ActivityPhotoSettingBinding)bind(bindingComponent, view, R.layout.activity_photo_setting);
  }
}
