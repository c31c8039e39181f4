/*
 * Gives typed access to the views of a layout with account, password and verification code fields,
 * a code request control, clear and expand icons and an enter button. It also holds a slot for the
 * model. Static factories inflate R.layout.activity_forget, or wrap a view already inflated, and
 * cast the result to this type. A subclass must supply setModel.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.ForgetModelView;

public abstract class ActivityForgetBinding extends ViewDataBinding {
  @NonNull
  public final EditText account;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final Button enter;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText verifyCode;

  @NonNull
  public final TextView verifyCodeBtn;

  /**
   * Filled only by a subclass's setModel and returned unchanged by getModel.
   */
  @Bindable
  protected ForgetModelView mModel;

  /**
   * Stores each located view once in a final field, so the eight view references never change
   * after construction.
   */
  protected ActivityForgetBinding(DataBindingComponent bindingComponent, View rootView,
      int localFieldId, EditText account, ImageView clear, Button enter, ImageView expand,
      EditText password, LinearLayout root, EditText verifyCode, TextView verifyCodeBtn) {
    super(bindingComponent, rootView, localFieldId);
    this.account = account;
    this.clear = clear;
    this.enter = enter;
    this.expand = expand;
    this.password = password;
    this.root = root;
    this.verifyCode = verifyCode;
    this.verifyCodeBtn = verifyCodeBtn;
  }

  /**
   * Left abstract so the concrete binding decides how a new model is stored and pushed to the
   * views.
   */
  public abstract void setModel(@Nullable ForgetModelView model);

  @Nullable
  public ForgetModelView getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view stays
   * unattached.
   */
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityForgetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_forget, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving the caller to insert the returned root view.
   */
  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityForgetBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_forget, null, false, bindingComponent);
  }

  public static ActivityForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_forget instead of inflating a new one.
   */
  public static ActivityForgetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityForgetBinding)bind(bindingComponent, view, R.layout.activity_forget);
  }
}
