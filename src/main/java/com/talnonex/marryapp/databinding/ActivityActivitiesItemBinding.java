/*
 * Gives typed access to the four views of the activities item layout and creates bindings for it.
 * The views arrive already resolved through the protected constructor and are exposed as final
 * fields, so callers never look them up by id. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_activities_item, and both bind overloads end in
 * ViewDataBinding.bind; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.view.RoundImageView;

public abstract class ActivityActivitiesItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView img;
    @NonNull
    public final FrameLayout itemLayout;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView time;

    /**
     * Callers pass localFieldCount and the views they have already found; the views are stored as
     * given, so the argument order must match the parameter list exactly.
     */
    protected ActivityActivitiesItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundImageView img
        , FrameLayout itemLayout
        , TextView text
        , TextView time
    ) {
        super(bindingComponent, root, localFieldCount);
        this.img = img;
        this.itemLayout = itemLayout;
        this.text = text;
        this.time = time;
    }

    @NonNull
    public static ActivityActivitiesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityActivitiesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityActivitiesItemBinding>inflate(inflater, R.layout.activity_activities_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityActivitiesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent: root is null and attachToRoot is false, so the returned root view
     * has no layout parent until the caller adds it.
     */
    @NonNull
    public static ActivityActivitiesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityActivitiesItemBinding>inflate(inflater, R.layout.activity_activities_item
            , null, false, bindingComponent);
    }
    public static ActivityActivitiesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view; the cast to this type relies on that view having been inflated from
     * activity_activities_item.
     */
    public static ActivityActivitiesItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityActivitiesItemBinding)bind(bindingComponent, view, R.layout.activity_activities_item);
    }
}
