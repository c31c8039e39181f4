/*
 * Gives typed access to four views of the auth center layout, edu, houseProperty, id and vehicle,
 * each typed only as View. They arrive resolved through the protected constructor and are kept as
 * final fields; this class declares no variable, so it has no model accessor. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.activity_auth_center, and both bind
 * overloads cast the result of ViewDataBinding.bind.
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

import com.talnonex.marryapp.R;

public abstract class ActivityAuthCenterBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers that need a specific widget API must cast it themselves.
     */
    @NonNull
    public final View edu;
    @NonNull
    public final View houseProperty;
    /**
     * The field name matches the resource name R.id.id and is unrelated to View.getId apart from
     * spelling.
     */
    @NonNull
    public final View id;
    @NonNull
    public final View vehicle;

    protected ActivityAuthCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View edu
        , View houseProperty
        , View id
        , View vehicle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.edu = edu;
        this.houseProperty = houseProperty;
        this.id = id;
        this.vehicle = vehicle;
    }

    @NonNull
    public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAuthCenterBinding>inflate(inflater, R.layout.activity_auth_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with a null root and attachToRoot set to false.
     */
    @NonNull
    public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAuthCenterBinding>inflate(inflater, R.layout.activity_auth_center
            , null, false, bindingComponent);
    }
    public static ActivityAuthCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view came from activity_auth_center.
     */
    public static ActivityAuthCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAuthCenterBinding)bind(bindingComponent, view, R.layout.activity_auth_center);
    }
}
