/*
 * Declares the typed handle for the activity_login layout. It holds the account and password
 * EditTexts, the clear and expand ImageViews, the enter Button, the forget TextView, the root
 * LinearLayout and the bindable LoginModelView. Inflate overloads route to DataBindingUtil.inflate
 * with activity_login, taking DataBindingUtil's default component when none is given. Bind
 * overloads wrap a view already inflated from that layout. A subclass finds the views, passes them
 * to the protected constructor and implements setModel.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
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
import com.talnonex.marryapp.activity.account.LoginModelView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final EditText account;
    @NonNull
    public final ImageView clear;
    @NonNull
    public final Button enter;
    @NonNull
    public final ImageView expand;
    @NonNull
    public final TextView forget;
    @NonNull
    public final EditText password;
    @NonNull
    public final LinearLayout root;
    @Bindable
    protected LoginModelView mModel;

    /**
     * Seven views are bound by position. account and password share a type, as do clear and
     * expand, so swapped arguments would compile unnoticed.
     */
    protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText account
        , ImageView clear
        , Button enter
        , ImageView expand
        , TextView forget
        , EditText password
        , LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.clear = clear;
        this.enter = enter;
        this.expand = expand;
        this.forget = forget;
        this.password = password;
        this.root = root;
    }
    public abstract void setModel(@Nullable LoginModelView Model);
    @Nullable
    public LoginModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attachment; the caller adds the returned root view itself.
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of an activity_login tree.
        return (ActivityLoginBinding) bind(bindingComponent, view, R.layout.activity_login);
    }

}
