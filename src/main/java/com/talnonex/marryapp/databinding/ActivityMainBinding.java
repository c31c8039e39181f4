/*
 * Abstract binding for activity_main that stores the single model variable and offers the static
 * inflate and bind entry points. The subclass's setModel stores the model, marks it dirty and
 * schedules a rebind, while getModel only reads the stored field. Overloads without a component
 * pass DataBindingUtil's default one.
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
import com.talnonex.marryapp.activity.main.MainModelView;

/**
 * Binding for activity_main. No view is read by the activity; login, register and goago take
 * the model's clickEvent.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Null until setModel runs. getModel returns it as stored.
     */
    @Bindable
    protected MainModelView mModel;

    /**
     * No view fields are passed up because the activity reads none; the subclass supplies 0 for
     * _localFieldCount.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The implementation stores the model, sets dirty bit 0, notifies property 2 and requests a
     * rebind, so a later pass installs the new listener.
     */
    public abstract void setModel(@Nullable MainModelView model);
    @Nullable
    public MainModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets DataBindingUtil pick this layout's binding class; with attachToRoot
        // false the tree is returned unattached.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment: the caller adds the returned root view itself.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the activity_main layout.
     */
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
