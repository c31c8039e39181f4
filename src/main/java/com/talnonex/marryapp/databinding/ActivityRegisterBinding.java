/*
 * Gives typed access to the eleven views of the activity_register layout and a RegisterModelView
 * model slot. Static inflate and bind factories hand the layout id to the data binding library and
 * cast the result to this type. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The constructor fixes every view reference, while
 * setModel and the binding of views to the model are left to the subclass.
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
import com.talnonex.marryapp.activity.account.RegisterModelView;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText account;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final Button enter;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final EditText inviteCode;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView secret;

  @NonNull
  public final EditText verifyCode;

  @NonNull
  public final TextView verifyCodeBtn;

  /**
   * Set only through the subclass's setModel; may be null.
   */
  @Bindable
  protected RegisterModelView mModel;

  /**
   * The eleven view references arrive already located, in a fixed parameter order that the
   * subclass must match.
   */
  protected ActivityRegisterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText account, ImageView delete, Button enter, ImageView expand,
      EditText inviteCode, EditText password, TextView protocol, LinearLayout root, TextView secret,
      EditText verifyCode, TextView verifyCodeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.delete = delete;
    this.enter = enter;
    this.expand = expand;
    this.inviteCode = inviteCode;
    this.password = password;
    this.protocol = protocol;
    this.root = root;
    this.secret = secret;
    this.verifyCode = verifyCode;
    this.verifyCodeBtn = verifyCodeBtn;
  }

  public abstract void setModel(@Nullable RegisterModelView model);

  @Nullable
  public RegisterModelView getModel() {
    // Returns the stored reference as is.
    return mModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return (ActivityRegisterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which is null when none is registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root view is detached and gets no container layout
    // parameters.
    return (ActivityRegisterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_register, null, false, bindingComponent);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegisterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for a view inflated from activity_register; the cast depends on the view
    // coming from that layout.
    return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
  }
}
