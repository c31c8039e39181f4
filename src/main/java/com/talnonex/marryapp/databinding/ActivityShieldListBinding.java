/*
 * Gives typed access to the recycler view of the activity_shield_list layout and holds the
 * ShieldListModelView attached to it. inflate creates the views from that layout and bind wraps an
 * already inflated tree. Both return the concrete subclass, whose constructor fills recycler once.
 * The model is stored here but is assigned only through the subclass's setModel.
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
import com.talnonex.marryapp.activity.common.ShieldListModelView;

public abstract class ActivityShieldListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;
    /**
     * Null until setModel is called; getModel hands back that same reference.
     */
    @Bindable
    protected ShieldListModelView mModel;

    protected ActivityShieldListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }
    public abstract void setModel(@Nullable ShieldListModelView model);
    @Nullable
    public ShieldListModelView getModel() {
        return mModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller still has to
     * add the returned view.
     */
    @NonNull
    public static ActivityShieldListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShieldListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShieldListBinding>inflate(inflater, R.layout.activity_shield_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShieldListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the caller must place the returned root view in a hierarchy.
     */
    @NonNull
    public static ActivityShieldListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShieldListBinding>inflate(inflater, R.layout.activity_shield_list, null, false, bindingComponent);
    }
    public static ActivityShieldListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from activity_shield_list, because the result is cast to
     * this type.
     */
    public static ActivityShieldListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityShieldListBinding)bind(bindingComponent, view, R.layout.activity_shield_list);
    }
}
