/*
 * Holds the one typed view and the model slot for the activity_step_three layout, plus static
 * calls that inflate it or bind an existing tree. The inflate overloads that omit a component use
 * DataBindingUtil's default and delegate. The others pass the layout id to
 * DataBindingUtil.inflate, and the bind overloads go through ViewDataBinding.bind, so the caller
 * gets the concrete subclass typed as this class. The constructor only stores the view, and
 * setModel is left to the subclass.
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
import com.talnonex.marryapp.activity.identification.StepThreeModelView;

/**
 * Binding for activity_step_three. layout holds the city pickers; next_step takes the model's
 * clickEvent.
 */
public abstract class ActivityStepThreeBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so it refers to the same LinearLayout for the
     * binding's life.
     */
    @NonNull
    public final LinearLayout layout;
    /**
     * Null until setModel runs. getModel returns it as stored.
     */
    @Bindable
    protected StepThreeModelView mModel;

    /**
     * _localFieldCount is passed straight to the base, and the view is stored as given.
     */
    protected ActivityStepThreeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }
    /**
     * Abstract so the subclass can raise its dirty bit and request a rebind along with storing
     * mModel.
     */
    public abstract void setModel(@Nullable StepThreeModelView model);
    @Nullable
    public StepThreeModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityStepThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStepThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller attaches
        // the tree.
        return DataBindingUtil.<ActivityStepThreeBinding>inflate(inflater, R.layout.activity_step_three, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStepThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root element gets no parent LayoutParams until it is added
        // to a ViewGroup.
        return DataBindingUtil.<ActivityStepThreeBinding>inflate(inflater, R.layout.activity_step_three, null, false, bindingComponent);
    }
    public static ActivityStepThreeBinding bind(@NonNull View view) {
        // The component falls back to DataBindingUtil's default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the activity_step_three layout.
     */
    public static ActivityStepThreeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStepThreeBinding)bind(bindingComponent, view, R.layout.activity_step_three);
    }
}
