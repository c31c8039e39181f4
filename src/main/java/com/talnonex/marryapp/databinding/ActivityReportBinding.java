/*
 * Gives typed access to the views of the activity_report layout, among them the content field, the
 * image and its frame, the recycler and the submit button, along with a ReportModelView model
 * slot. Callers get an instance through the static inflate or bind factories. Each factory hands
 * R.layout.activity_report to the data binding library and casts the result to this type.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The constructor fixes
 * the six view references once, and setModel is declared abstract for a subclass to implement.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.ReportModelView;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final FrameLayout imgLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button submit;

  /**
   * Filled only by a subclass's setModel; getModel returns it, null until a model is set.
   */
  @Bindable
  protected ReportModelView mModel;

  /**
   * The six view arguments arrive already located, and final fields keep them fixed for the
   * binding's lifetime.
   */
  protected ActivityReportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText content, ImageView img, FrameLayout imgLayout,
      RecyclerView recycler, LinearLayout root, Button submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.img = img;
    this.imgLayout = imgLayout;
    this.recycler = recycler;
    this.root = root;
    this.submit = submit;
  }

  public abstract void setModel(@Nullable ReportModelView model);

  @Nullable
  public ReportModelView getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root; with false root only supplies
    // layout parameters.
    return (ActivityReportBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_report, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the inflated root is detached and lacks container layout parameters.
    return (ActivityReportBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_report, null, false, bindingComponent);
  }

  public static ActivityReportBinding bind(@NonNull View view) {
    // The default component is null when none has been registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Finds or creates the binding for a view inflated from activity_report; the cast assumes the
    // view came from that layout.
    return (ActivityReportBinding)bind(bindingComponent, view, R.layout.activity_report);
  }
}
