/*
 * Holds the two image views and the model slot for the activity_step_one layout, plus static calls
 * that inflate the layout or bind an existing tree. The inflate overloads that omit a component
 * use DataBindingUtil's default and delegate. The rest pass the layout id to
 * DataBindingUtil.inflate, and the bind overloads go through ViewDataBinding.bind, so the caller
 * gets the concrete subclass typed as this class. The constructor only stores the views, and the
 * subclass implements setModel.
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

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.StepOneModelView;

/**
 * Binding for activity_step_one. graduate and undergraduate take the model's clickEvent; the
 * two tick marks are shown by the activity.
 */
public abstract class ActivityStepOneBinding extends ViewDataBinding {
    /**
     * Both fields are final and assigned once in the constructor, so they stay tied to the
     * inflated tree.
     */
    @NonNull
    public final ImageView graduateChoose;
    @NonNull
    public final ImageView undergraduateChoose;
    /**
     * Null until setModel runs. getModel returns it as stored.
     */
    @Bindable
    protected StepOneModelView mModel;

    /**
     * _localFieldCount is passed straight to the base, and the two views are stored as given.
     */
    protected ActivityStepOneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView graduateChoose
        , ImageView undergraduateChoose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.graduateChoose = graduateChoose;
        this.undergraduateChoose = undergraduateChoose;
    }
    /**
     * Abstract so the subclass can raise its dirty bit and request a rebind along with storing
     * mModel.
     */
    public abstract void setModel(@Nullable StepOneModelView model);
    @Nullable
    public StepOneModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller must attach
        // the returned tree.
        return DataBindingUtil.<ActivityStepOneBinding>inflate(inflater, R.layout.activity_step_one, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root element gets no parent LayoutParams until the caller
        // adds it to a ViewGroup.
        return DataBindingUtil.<ActivityStepOneBinding>inflate(inflater, R.layout.activity_step_one, null, false, bindingComponent);
    }
    public static ActivityStepOneBinding bind(@NonNull View view) {
        // The component falls back to DataBindingUtil's default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the activity_step_one layout.
     */
    public static ActivityStepOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStepOneBinding)bind(bindingComponent, view, R.layout.activity_step_one);
    }
}
