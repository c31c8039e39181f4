/*
 * Holds one typed view reference, verticalRecyclerView of type XieHouRecyclerView, for the
 * fragment_meet layout, plus a nullable MeetFragmentModelView slot. Instances are made only by the
 * static inflate and bind factories, which inflate or wrap the layout through DataBindingUtil and
 * cast the result. The subclass supplies setModel.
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

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.fragment.MeetFragmentModelView;
import com.talnonex.marryapp.view.XieHouRecyclerView;

public abstract class FragmentMeetBinding extends ViewDataBinding {
  @NonNull
  public final XieHouRecyclerView verticalRecyclerView;

  @Bindable
  protected MeetFragmentModelView mModel;

  /**
   * localFieldCount is passed on to ViewDataBinding; the single view is stored once and cannot
   * change.
   */
  protected FragmentMeetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      XieHouRecyclerView verticalRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.verticalRecyclerView = verticalRecyclerView;
  }

  public abstract void setModel(@Nullable MeetFragmentModelView model);

  /**
   * Returns whatever setModel stored last, or null if it was never called.
   */
  @Nullable
  public MeetFragmentModelView getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component-taking form; the shorter overloads pass DataBindingUtil.getDefaultComponent()
   * here.
   */
  @NonNull
  public static FragmentMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMeetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_meet, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving attachment to the caller.
   */
  @NonNull
  public static FragmentMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMeetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_meet, null, false, bindingComponent);
  }

  public static FragmentMeetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Turns an already-inflated fragment_meet view into this binding through ViewDataBinding's
   * static bind.
   */
  public static FragmentMeetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMeetBinding)bind(bindingComponent, view, R.layout.fragment_meet);
  }
}
