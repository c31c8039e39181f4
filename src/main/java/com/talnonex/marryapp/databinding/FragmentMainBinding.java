/*
 * Exposes typed, final references to the views of the fragment_main layout, among them a ViewPager
 * and three TextViews, plus a nullable model of type MainFragmentModelView. Instances come only
 * from the static inflate and bind factories, which run through DataBindingUtil and cast the
 * result to this type. The concrete subclass fills in setModel and the view updates.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.fragment.MainFragmentModelView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final View cursor;

  @NonNull
  public final ImageView doubleHeart;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView selection;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MainFragmentModelView mModel;

  /**
   * root3 fills the public root field, while the root parameter goes to ViewDataBinding. The two
   * are named apart because the field is also called root.
   */
  protected FragmentMainBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View cursor, ImageView doubleHeart, LinearLayout root3,
      ImageView selection, TextView tvOne, TextView tvThree, TextView tvTwo, ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.cursor = cursor;
    this.doubleHeart = doubleHeart;
    this.root = root3;
    this.selection = selection;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.viewPager = viewPager;
  }

  /**
   * Implementations decide whether storing the model schedules a rebind.
   */
  public abstract void setModel(@Nullable MainFragmentModelView model);

  /**
   * Null until setModel is called with a model.
   */
  @Nullable
  public MainFragmentModelView getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed to DataBindingUtil picks the binding class, which is why the cast to this
   * type matches.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the returned root view is unattached and the caller must add it.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_main, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_main, using the default component.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMainBinding)bind(bindingComponent, view, R.layout.fragment_main);
  }
}
