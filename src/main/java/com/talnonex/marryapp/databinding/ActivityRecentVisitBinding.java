/*
 * Gives typed access to the views of the activity_recent_visit layout, plus a RecentVisitModelView
 * model slot. The static factories inflate that layout or bind an existing view, and each casts
 * the library's result to this type. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The constructor fixes the six view references, and
 * setModel is implemented by the subclass.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.RecentVisitModelView;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivityRecentVisitBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView avl;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RefreshLoadLayout refreshLayout;

  @NonNull
  public final TextView text;

  /**
   * Holds whatever the subclass's setModel stored; null until then.
   */
  @Bindable
  protected RecentVisitModelView mModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the six view arguments arrive already
   * located and are kept final.
   */
  protected ActivityRecentVisitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AVLoadingIndicatorView avl, RelativeLayout footer, LinearLayout layout,
      RecyclerView recycler, RefreshLoadLayout refreshLayout, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avl = avl;
    this.footer = footer;
    this.layout = layout;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.text = text;
  }

  public abstract void setModel(@Nullable RecentVisitModelView model);

  @Nullable
  public RecentVisitModelView getModel() {
    // Returns the stored reference with no rebind or copy.
    return mModel;
  }

  @NonNull
  public static ActivityRecentVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecentVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated tree is added to root; with false root only supplies
    // layout parameters.
    return (ActivityRecentVisitBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recent_visit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRecentVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecentVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view is detached and lacks container layout parameters.
    return (ActivityRecentVisitBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_recent_visit, null, false, bindingComponent);
  }

  public static ActivityRecentVisitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRecentVisitBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Finds or creates the binding for a view inflated from activity_recent_visit; the cast
    // assumes that layout.
    return (ActivityRecentVisitBinding)bind(bindingComponent, view, R.layout.activity_recent_visit);
  }
}
