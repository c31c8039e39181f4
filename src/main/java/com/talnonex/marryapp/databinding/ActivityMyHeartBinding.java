/*
 * Holds the typed views and the model slot for the activity_my_heart layout, plus static calls
 * that inflate it or attach to an already inflated tree. The inflate overloads without a component
 * fill in DataBindingUtil's default component and pass it on. The other inflate overloads hand the
 * layout id to DataBindingUtil.inflate, and both bind overloads go through ViewDataBinding.bind,
 * so the concrete subclass the library creates comes back typed as this class. The constructor
 * only stores the five views it is given, and setModel is left to that subclass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.MyHeartModelView;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binding for activity_my_heart: the list of people the user likes, with pull-to-refresh and
 * a loading footer.
 */
public abstract class ActivityMyHeartBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from a view already found in the tree
     * and is final after that.
     */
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
    /**
     * Null until setModel runs. getModel returns it as stored.
     */
    @Bindable
    protected MyHeartModelView mModel;

    /**
     * _localFieldCount tells the base how many observable objects the subclass watches. The five
     * views are stored exactly as passed in.
     */
    protected ActivityMyHeartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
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
    /**
     * Abstract so the subclass can mark its bindings dirty and request a rebind when the model is
     * replaced.
     */
    public abstract void setModel(@Nullable MyHeartModelView model);
    @Nullable
    public MyHeartModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityMyHeartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent may return null when no default component was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyHeartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new tree is added to root or root only supplies layout
        // parameters.
        return DataBindingUtil.<ActivityMyHeartBinding>inflate(inflater, R.layout.activity_my_heart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyHeartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyHeartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout's root gets no parent LayoutParams until the caller adds it
        // to a ViewGroup.
        return DataBindingUtil.<ActivityMyHeartBinding>inflate(inflater, R.layout.activity_my_heart, null, false, bindingComponent);
    }
    public static ActivityMyHeartBinding bind(@NonNull View view) {
        // Leaves the component to DataBindingUtil's default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the activity_my_heart layout.
     */
    public static ActivityMyHeartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyHeartBinding)bind(bindingComponent, view, R.layout.activity_my_heart);
    }
}
