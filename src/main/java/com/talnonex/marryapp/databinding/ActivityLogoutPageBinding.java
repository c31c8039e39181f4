/*
 * Abstract binding for activity_logout_page that exposes three views as final fields and offers
 * the standard static entry points. Every inflate overload ends in DataBindingUtil.inflate with
 * this layout id, and those without a component pass DataBindingUtil's default one. The bind
 * overloads attach a binding to a view tree that is already inflated.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talnonex.marryapp.R;

/**
 * Binding for activity_logout_page. The layout has no variable; the activity sets the listeners
 * of btnLeave and btnOpen itself.
 */
public abstract class ActivityLogoutPageBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLeave;
    @NonNull
    public final Button btnOpen;
    @NonNull
    public final TextView nickName;

    /**
     * The subclass locates the views first and passes them up, so these fields are set once and
     * never change; _localFieldCount is the number of observables the subclass watches.
     */
    protected ActivityLogoutPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnLeave
        , Button btnOpen
        , TextView nickName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLeave = btnLeave;
        this.btnOpen = btnOpen;
        this.nickName = nickName;
    }

    @NonNull
    public static ActivityLogoutPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogoutPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLogoutPageBinding>inflate(inflater, R.layout.activity_logout_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLogoutPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogoutPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // and its layout params come from the XML defaults.
        return DataBindingUtil.<ActivityLogoutPageBinding>inflate(inflater, R.layout.activity_logout_page, null, false, bindingComponent);
    }
    public static ActivityLogoutPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the activity_logout_page layout.
     */
    public static ActivityLogoutPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id is what tells DataBindingUtil which binding class to build for this view.
        return (ActivityLogoutPageBinding)bind(bindingComponent, view, R.layout.activity_logout_page);
    }
}
