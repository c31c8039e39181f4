/*
 * Declares the typed handle for the activity_heart_to_me layout. It exposes the RefreshLoadLayout,
 * RecyclerView, footer RelativeLayout, TextView and AVLoadingIndicatorView from that layout, plus
 * the bindable HeartToMeModelView. Every inflate overload ends in DataBindingUtil.inflate with
 * that layout id, and each bind overload wraps an already inflated view. Overloads without a
 * component pass DataBindingUtil's default. A subclass locates the views, hands them to the
 * protected constructor and implements setModel.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.HeartToMeModelView;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivityHeartToMeBinding extends ViewDataBinding {
    @NonNull
    public final AVLoadingIndicatorView avl;
    @NonNull
    public final RelativeLayout footer;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RefreshLoadLayout refreshLayout;
    @NonNull
    public final TextView text;
    @Bindable
    protected HeartToMeModelView mModel;

    /**
     * Stores the five views in final fields and passes _localFieldCount to ViewDataBinding
     * unchanged.
     */
    protected ActivityHeartToMeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AVLoadingIndicatorView avl
        , RelativeLayout footer
        , RecyclerView recycler
        , RefreshLoadLayout refreshLayout
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avl = avl;
        this.footer = footer;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.text = text;
    }
    public abstract void setModel(@Nullable HeartToMeModelView Model);
    @Nullable
    public HeartToMeModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityHeartToMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHeartToMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return android.databinding.DataBindingUtil.<ActivityHeartToMeBinding>inflate(inflater, R.layout.activity_heart_to_me, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHeartToMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHeartToMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller attaches the returned root view.
        return android.databinding.DataBindingUtil.<ActivityHeartToMeBinding>inflate(inflater, R.layout.activity_heart_to_me, null, false, bindingComponent);
    }
    public static ActivityHeartToMeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHeartToMeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of an activity_heart_to_me tree.
        return (ActivityHeartToMeBinding) bind(bindingComponent, view, R.layout.activity_heart_to_me);
    }

}
