/*
 * Abstract binding for the step-two layout. It holds the six views taken from an inflated
 * activity_step_two layout and the model slot, and it offers static inflate and bind factories.
 * Each inflate overload that takes no component falls back to DataBindingUtil's default component,
 * and every overload ends in DataBindingUtil.inflate with R.layout.activity_step_two. Subclasses
 * supply setModel.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.StepTwoModelView;

/**
 * Binding for activity_step_two. boy and girl take the model's clickEvent; the activity marks
 * the chosen one with icBoy or icGirl.
 */
public abstract class ActivityStepTwoBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout boy;
    @NonNull
    public final RelativeLayout girl;
    @NonNull
    public final ImageView icBoy;
    @NonNull
    public final ImageView icGirl;
    @NonNull
    public final TextView sex;
    @NonNull
    public final TextView sexSub;
    /**
     * Null until setModel runs. getModel returns it as stored.
     */
    @Bindable
    protected StepTwoModelView mModel;

    /**
     * Only stores the views it is given. The parameters run in alphabetical order of the field
     * names, so a subclass must pass each view at its matching position. Several parameters share
     * a type, so a swapped argument would still compile.
     */
    protected ActivityStepTwoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout boy
        , RelativeLayout girl
        , ImageView icBoy
        , ImageView icGirl
        , TextView sex
        , TextView sexSub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boy = boy;
        this.girl = girl;
        this.icBoy = icBoy;
        this.icGirl = icGirl;
        this.sex = sex;
        this.sexSub = sexSub;
    }
    /**
     * Abstract: the concrete binding decides which views the model reaches and when.
     */
    public abstract void setModel(@Nullable StepTwoModelView model);
    @Nullable
    public StepTwoModelView getModel() {
        return mModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller adds the
     * returned root view itself.
     */
    @NonNull
    public static ActivityStepTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStepTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStepTwoBinding>inflate(inflater, R.layout.activity_step_two, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent view, so nothing is attached and the caller places the returned
     * root.
     */
    @NonNull
    public static ActivityStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStepTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStepTwoBinding>inflate(inflater, R.layout.activity_step_two, null, false, bindingComponent);
    }
    public static ActivityStepTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the activity_step_two layout.
     */
    public static ActivityStepTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the base-class bind, keyed by the layout id, and casts the result to this
        // type.
        return (ActivityStepTwoBinding)bind(bindingComponent, view, R.layout.activity_step_two);
    }
}
