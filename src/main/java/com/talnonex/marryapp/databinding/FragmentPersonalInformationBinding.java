/*
 * Provides typed, final references to the twenty-five views of the fragment_personal_information
 * layout and a nullable model slot of type PersonalInformationModelView. Instances come only
 * through the static inflate and bind factories, which go through DataBindingUtil and cast the
 * result. A concrete subclass supplies setModel. The constructor takes the views in name order and
 * stores each in its matching field, so a subclass must pass them in exactly that order.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.fragment.info.PersonalInformationModelView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public abstract class FragmentPersonalInformationBinding extends ViewDataBinding {
  /**
   * Most rows are typed only as View, so code that needs a subclass method must cast. edit,
   * editContent, leftIcon and title are the only fields with narrower types.
   */
  @NonNull
  public final View age;

  @NonNull
  public final View blood;

  @NonNull
  public final View constellation;

  @NonNull
  public final View drinkWine;

  @NonNull
  public final TextView edit;

  @NonNull
  public final EmojiconTextView editContent;

  @NonNull
  public final View edu;

  @NonNull
  public final View emotionState;

  @NonNull
  public final View expectMarry;

  @NonNull
  public final View height;

  @NonNull
  public final View homeRank;

  @NonNull
  public final View hometown;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View location;

  @NonNull
  public final View marryState;

  @NonNull
  public final View nationality;

  @NonNull
  public final View nickName;

  @NonNull
  public final View religion;

  @NonNull
  public final View school;

  @NonNull
  public final View sex;

  @NonNull
  public final View smoke;

  @NonNull
  public final TextView title;

  @NonNull
  public final View weChat;

  @NonNull
  public final View weight;

  @NonNull
  public final View yearIncome;

  @Bindable
  protected PersonalInformationModelView mModel;

  /**
   * The twenty-five view parameters fill twenty-five fields. Swapping two View parameters would
   * still compile but would put the wrong view in a field.
   */
  protected FragmentPersonalInformationBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View age, View blood, View constellation, View drinkWine, TextView edit,
      EmojiconTextView editContent, View edu, View emotionState, View expectMarry, View height,
      View homeRank, View hometown, ImageView leftIcon, View location, View marryState,
      View nationality, View nickName, View religion, View school, View sex, View smoke,
      TextView title, View weChat, View weight, View yearIncome) {
    super(bindingComponent, root, localFieldCount);
    this.age = age;
    this.blood = blood;
    this.constellation = constellation;
    this.drinkWine = drinkWine;
    this.edit = edit;
    this.editContent = editContent;
    this.edu = edu;
    this.emotionState = emotionState;
    this.expectMarry = expectMarry;
    this.height = height;
    this.homeRank = homeRank;
    this.hometown = hometown;
    this.leftIcon = leftIcon;
    this.location = location;
    this.marryState = marryState;
    this.nationality = nationality;
    this.nickName = nickName;
    this.religion = religion;
    this.school = school;
    this.sex = sex;
    this.smoke = smoke;
    this.title = title;
    this.weChat = weChat;
    this.weight = weight;
    this.yearIncome = yearIncome;
  }

  /**
   * Implemented by the subclass, which decides whether a rebind follows.
   */
  public abstract void setModel(@Nullable PersonalInformationModelView model);

  @Nullable
  public PersonalInformationModelView getModel() {
    // Null before any model is set.
    return mModel;
  }

  /**
   * Inflates into root with the default component. With attachToRoot false, the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id chosen here decides the binding class, so the cast matches.
    return (FragmentPersonalInformationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_personal_information, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes null and false, so the new tree is neither attached nor given a parent's layout
    // parameters.
    return (FragmentPersonalInformationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_personal_information, null, false, bindingComponent);
  }

  public static FragmentPersonalInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_personal_information, via ViewDataBinding's static
   * bind with this layout id.
   */
  public static FragmentPersonalInformationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentPersonalInformationBinding)bind(bindingComponent, view, R.layout.fragment_personal_information);
  }
}
