/*
 * Declares typed handles for the addOtherAuth button and a LinearLayout from the
 * activity_other_auth_center layout, plus the OtherAuthCenterModeView model slot. It also provides
 * static factories to inflate or bind that layout. Factories without a DataBindingComponent
 * substitute DataBindingUtil.getDefaultComponent() and delegate, so every inflate path goes
 * through DataBindingUtil.inflate with this layout id. A subclass passes both views into the
 * constructor and defines what setModel triggers.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.OtherAuthCenterModeView;

public abstract class ActivityOtherAuthCenterBinding extends ViewDataBinding {

    @NonNull
    public final Button addOtherAuth;
    @NonNull
    public final LinearLayout layout;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed-field slots the subclass
     * uses.
     */
    protected ActivityOtherAuthCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        Button addOtherAuth, LinearLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.addOtherAuth = addOtherAuth;
        this.layout = layout;
    }
    public abstract void setModel(@Nullable OtherAuthCenterModeView model);

    @Nullable
    public OtherAuthCenterModeView getModel() {
        return mModel;
    }

    @Bindable
    protected OtherAuthCenterModeView mModel;

    @NonNull
    public static ActivityOtherAuthCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component; the parent and attach choice pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOtherAuthCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOtherAuthCenterBinding)DataBindingUtil.<ActivityOtherAuthCenterBinding>inflate(inflater, R.layout.activity_other_auth_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOtherAuthCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOtherAuthCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller must add getRoot() to its container.
        return (ActivityOtherAuthCenterBinding)DataBindingUtil.<ActivityOtherAuthCenterBinding>inflate(inflater, R.layout.activity_other_auth_center, null, false, bindingComponent);
    }
    public static ActivityOtherAuthCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOtherAuthCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets the library pick this layout's binding for the view; the cast assumes
        // the view came from activity_other_auth_center.
        return (ActivityOtherAuthCenterBinding)bind(bindingComponent, view, R.layout.activity_other_auth_center);
    }
}
