/*
 * Declares the handle for the activity_visiting layout, whose only mapped view is its root
 * LinearLayout, plus static factories that inflate that layout or bind an existing view through
 * DataBindingUtil. The model slot holds a VisitingActivity. getModel reads it, and setModel is
 * left to the implementing subclass.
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
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.VisitingActivity;

public abstract class ActivityVisitingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @Bindable
    protected VisitingActivity mModel;

    /**
     * The tree root arrives as view, because the name root is taken by the LinearLayout parameter
     * and field.
     */
    protected ActivityVisitingBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
        , LinearLayout root
    ) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
    }
    public abstract void setModel(@Nullable VisitingActivity Model);
    @Nullable
    public VisitingActivity getModel() {
        return mModel;
    }
    @NonNull
    public static ActivityVisitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVisitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVisitingBinding)DataBindingUtil.<ActivityVisitingBinding>inflate(inflater, R.layout.activity_visiting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVisitingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVisitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attach, layout params set on the root in XML are not resolved
        // until the view is added somewhere.
        return (ActivityVisitingBinding)DataBindingUtil.<ActivityVisitingBinding>inflate(inflater, R.layout.activity_visiting, null, false, bindingComponent);
    }
    public static ActivityVisitingBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_visiting instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVisitingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVisitingBinding)bind(bindingComponent, view, R.layout.activity_visiting);
    }
}
