/*
 * Gives typed access to the activities page layout's RecyclerView and holds its model variable.
 * The recycler arrives resolved through the protected constructor, while the model lives in the
 * @Bindable field mModel, which subclasses fill through the abstract setModel and getModel reads
 * back. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_activities_page, and both bind overloads cast the result of
 * ViewDataBinding.bind.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.ActivitiesPageModelView;

public abstract class ActivityActivitiesPageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;
    /**
     * Protected so that only the setModel implementation writes it; it stays null until a model is
     * set.
     */
    @Bindable
    protected ActivitiesPageModelView mModel;

    protected ActivityActivitiesPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }
    /**
     * Implementations decide whether storing a model also schedules a rebind; this class only
     * declares the contract.
     */
    public abstract void setModel(@Nullable ActivitiesPageModelView model);
    @Nullable
    public ActivitiesPageModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityActivitiesPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityActivitiesPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityActivitiesPageBinding>inflate(inflater, R.layout.activity_activities_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityActivitiesPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached: root is null and attachToRoot is false, so the caller attaches the
     * returned view itself.
     */
    @NonNull
    public static ActivityActivitiesPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityActivitiesPageBinding>inflate(inflater, R.layout.activity_activities_page
            , null, false, bindingComponent);
    }
    public static ActivityActivitiesPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view came from activity_activities_page.
     */
    public static ActivityActivitiesPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityActivitiesPageBinding)bind(bindingComponent, view, R.layout.activity_activities_page);
    }
}
