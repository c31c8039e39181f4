/*
 * Declares the typed view handles and the model slot for the personal-information layout, plus
 * static factories that inflate or bind that layout. Each factory ends in DataBindingUtil.inflate
 * or ViewDataBinding.bind with R.layout.activity_personal_infomation and casts the result to this
 * type. A subclass supplies the real constructor call and setModel. The overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent() and defer to the ones that take
 * one. The view fields are final and set once by the constructor, so they stay fixed for the life
 * of the binding.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.PersonalInformationModelView;
import com.talnonex.marryapp.view.WrapContentHeightViewPager;
import com.talnonex.marryapp.view.draw.NavDotView;
import com.talnonex.marryapp.view.layout.CarouselLayout;

public abstract class ActivityPersonalInfomationBinding extends ViewDataBinding {
  /**
   * Each view field below is final and is set only by the constructor from the matching argument;
   * subclasses must pass those arguments in the constructor's order, which is alphabetical by
   * field name.
   */
  @NonNull
  public final com.talnonex.marryapp.view.draw.DrawView backBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final CarouselLayout carousel;

  @NonNull
  public final RelativeLayout chat;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View cursor;

  @NonNull
  public final com.talnonex.marryapp.view.draw.DrawView dotBtn;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView edu;

  @NonNull
  public final FrameLayout floatMenu;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final ImageView heart;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView location;

  @NonNull
  public final NavDotView nav;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView report;

  /**
   * Typed as CoordinatorLayout; the superclass receives the top view separately, as the untyped
   * _root argument.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView shield;

  @NonNull
  public final FrameLayout showPeopleHeader;

  @NonNull
  public final TextView showStatus;

  @NonNull
  public final RelativeLayout star;

  @NonNull
  public final ImageView superHeart;

  @NonNull
  public final RelativeLayout tagBg;

  @NonNull
  public final ImageView tagImg;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView tmp;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  @NonNull
  public final ImageView wechat;

  @Bindable
  protected PersonalInformationModelView mModel;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass tracks. The
   * remaining arguments are stored in field order with no null check.
   */
  protected ActivityPersonalInfomationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, com.talnonex.marryapp.view.draw.DrawView backBtn,
      LinearLayout bottomLayout, ImageView camera, CarouselLayout carousel, RelativeLayout chat,
      CollapsingToolbarLayout collapsingToolbar, View cursor,
      com.talnonex.marryapp.view.draw.DrawView dotBtn, ImageView edit, TextView edu,
      FrameLayout floatMenu, LinearLayout functionLayout, TextView headTitle, ImageView heart,
      LinearLayout layout, View line, TextView location, NavDotView nav,
      NestedScrollView nestedScroll, TextView report, CoordinatorLayout root, TextView shield,
      FrameLayout showPeopleHeader, TextView showStatus, RelativeLayout star,
      ImageView superHeart, RelativeLayout tagBg, ImageView tagImg, TextView tagText,
      TextView title, ImageView tmp, AppBarLayout toolbarLayout, TextView tvOne, TextView tvTwo,
      WrapContentHeightViewPager viewPager, ImageView wechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.camera = camera;
    this.carousel = carousel;
    this.chat = chat;
    this.collapsingToolbar = collapsingToolbar;
    this.cursor = cursor;
    this.dotBtn = dotBtn;
    this.edit = edit;
    this.edu = edu;
    this.floatMenu = floatMenu;
    this.functionLayout = functionLayout;
    this.headTitle = headTitle;
    this.heart = heart;
    this.layout = layout;
    this.line = line;
    this.location = location;
    this.nav = nav;
    this.nestedScroll = nestedScroll;
    this.report = report;
    this.root = root;
    this.shield = shield;
    this.showPeopleHeader = showPeopleHeader;
    this.showStatus = showStatus;
    this.star = star;
    this.superHeart = superHeart;
    this.tagBg = tagBg;
    this.tagImg = tagImg;
    this.tagText = tagText;
    this.title = title;
    this.tmp = tmp;
    this.toolbarLayout = toolbarLayout;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.viewPager = viewPager;
    this.wechat = wechat;
  }

  /**
   * The subclass implements this and decides whether setting the model also schedules a rebind.
   */
  public abstract void setModel(@Nullable PersonalInformationModelView model);

  @Nullable
  public PersonalInformationModelView getModel() {
    return mModel;
  }

  /**
   * With a parent and attachToRoot true, the inflated layout is added to that parent; with false,
   * the parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityPersonalInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the layout inflates to this binding type; any other type throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityPersonalInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPersonalInfomationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_personal_infomation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPersonalInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned views are detached and the caller
   * must attach them.
   */
  @NonNull
  public static ActivityPersonalInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPersonalInfomationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_personal_infomation, null, false, bindingComponent);
  }

  /**
   * Binds views already inflated from this layout instead of inflating new ones.
   */
  public static ActivityPersonalInfomationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the given view by layout id; the cast has the same precondition as
   * inflate.
   */
  public static ActivityPersonalInfomationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityPersonalInfomationBinding)bind(bindingComponent, view, R.layout.activity_personal_infomation);
  }
}
