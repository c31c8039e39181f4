/*
 * Declares the typed handle for the activity_logout layout. It holds four views exposed only as
 * plain View (layout1 to layout4), the logout Button and the bindable LogoutModelView. The inflate
 * overloads all end in DataBindingUtil.inflate with activity_logout and use DataBindingUtil's
 * default component when none is given. The bind overloads wrap a view already inflated from that
 * layout. A subclass supplies the views and implements setModel.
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

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.LogoutModelView;

public abstract class ActivityLogoutBinding extends ViewDataBinding {
    /**
     * Typed as View, so callers must cast before using any subclass-specific method.
     */
    @NonNull
    public final View layout1;
    @NonNull
    public final View layout2;
    @NonNull
    public final View layout3;
    @NonNull
    public final View layout4;
    @NonNull
    public final Button logout;
    @Bindable
    protected LogoutModelView mModel;

    /**
     * layout1 to layout4 share the View type, so only their position decides which argument lands
     * in which field.
     */
    protected ActivityLogoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View layout1
        , View layout2
        , View layout3
        , View layout4
        , Button logout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.logout = logout;
    }
    public abstract void setModel(@Nullable LogoutModelView Model);
    @Nullable
    public LogoutModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return android.databinding.DataBindingUtil.<ActivityLogoutBinding>inflate(inflater, R.layout.activity_logout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the caller attaches the returned root view.
        return android.databinding.DataBindingUtil.<ActivityLogoutBinding>inflate(inflater, R.layout.activity_logout, null, false, bindingComponent);
    }
    public static ActivityLogoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLogoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of an activity_logout tree.
        return (ActivityLogoutBinding) bind(bindingComponent, view, R.layout.activity_logout);
    }

}
