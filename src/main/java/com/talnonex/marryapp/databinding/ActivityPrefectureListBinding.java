/*
 * Gives typed access to the views of the activity_prefecture_list layout and holds the
 * PrefectureListModeView that drives them. Callers get an instance from one of the static inflate
 * or bind factories. Each factory passes the layout id to the data binding library and casts the
 * result to this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The view fields are filled once by the constructor, and
 * setModel is left to the concrete subclass, which stores into mModel.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.prefecture.PrefectureListModeView;
import com.talnonex.marryapp.view.XieHouRecyclerView;
import com.talnonex.marryapp.view.draw.DrawView;
import com.varunest.sparkbutton.SparkButton;

public abstract class ActivityPrefectureListBinding extends ViewDataBinding {
  @NonNull
  public final DrawView backBtn;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SparkButton sparkButton;

  @NonNull
  public final RelativeLayout starLayout;

  @NonNull
  public final TextView starNumber;

  @NonNull
  public final XieHouRecyclerView xieHouRecyclerView;

  /**
   * Written only by the subclass's setModel; getModel returns it unchanged, and it may be null
   * before a model is set.
   */
  @Bindable
  protected PrefectureListModeView mModel;

  /**
   * The subclass passes in views it has already located; every reference is final, so the set of
   * views cannot change after construction.
   */
  protected ActivityPrefectureListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DrawView backBtn, FrameLayout backLayout, RelativeLayout root,
      SparkButton sparkButton, RelativeLayout starLayout, TextView starNumber,
      XieHouRecyclerView xieHouRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.backLayout = backLayout;
    this.root = root;
    this.sparkButton = sparkButton;
    this.starLayout = starLayout;
    this.starNumber = starNumber;
    this.xieHouRecyclerView = xieHouRecyclerView;
  }

  public abstract void setModel(@Nullable PrefectureListModeView model);

  @Nullable
  public PrefectureListModeView getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPrefectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null when none has been registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrefectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot follows LayoutInflater rules: true adds the inflated tree to root, false uses
    // root only for layout parameters.
    return (ActivityPrefectureListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_prefecture_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPrefectureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPrefectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the new root view gets no container layout parameters and is not
    // attached.
    return (ActivityPrefectureListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_prefecture_list, null, false, bindingComponent);
  }

  public static ActivityPrefectureListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPrefectureListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for a view already inflated from activity_prefecture_list; the cast
    // relies on the view coming from that layout.
    return (ActivityPrefectureListBinding)bind(bindingComponent, view, R.layout.activity_prefecture_list);
  }
}
