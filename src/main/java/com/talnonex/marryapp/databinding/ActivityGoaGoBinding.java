/*
 * Declares the typed handle for the activity_goa_go layout: five view fields, the bindable
 * GoaGoModelView and static factories. The inflate overloads end in DataBindingUtil.inflate with
 * that layout and substitute the default component when none is given. The bind overloads wrap a
 * view already inflated from it. A subclass supplies the views through the protected constructor
 * and implements setModel.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.GoaGoModelView;

public abstract class ActivityGoaGoBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout boy;
    @NonNull
    public final RelativeLayout girl;
    @NonNull
    public final ImageView icBoy;
    @NonNull
    public final ImageView icGirl;
    @NonNull
    public final TextView sex;
    @Bindable
    protected GoaGoModelView mModel;

    /**
     * The views arrive already located and are stored once in final fields.
     */
    protected ActivityGoaGoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout boy
        , RelativeLayout girl
        , ImageView icBoy
        , ImageView icGirl
        , TextView sex
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boy = boy;
        this.girl = girl;
        this.icBoy = icBoy;
        this.icGirl = icGirl;
        this.sex = sex;
    }
    public abstract void setModel(@Nullable GoaGoModelView Model);
    @Nullable
    public GoaGoModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityGoaGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoaGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters, as with LayoutInflater.
        return android.databinding.DataBindingUtil.<ActivityGoaGoBinding>inflate(inflater, R.layout.activity_goa_go, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGoaGoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGoaGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attachment, so the caller must add the returned root view to a
        // hierarchy itself.
        return android.databinding.DataBindingUtil.<ActivityGoaGoBinding>inflate(inflater, R.layout.activity_goa_go, null, false, bindingComponent);
    }
    public static ActivityGoaGoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGoaGoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of an activity_goa_go tree.
        return (ActivityGoaGoBinding) bind(bindingComponent, view, R.layout.activity_goa_go);
    }

}
