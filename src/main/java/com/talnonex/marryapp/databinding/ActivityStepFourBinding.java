/*
 * Gives typed access to the activity_step_four views: a container layout, the nextStep button and
 * the placeOfResidence text. It also holds the StepFourModelView whose click handler the subclass
 * wires up. Instances come from inflate, which creates the views from that layout, or from bind,
 * which attaches to an existing tree. Both end in the subclass constructor, which fills these
 * final fields once.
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
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.StepFourModelView;

public abstract class ActivityStepFourBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final Button nextStep;
    @NonNull
    public final TextView placeOfResidence;
    /**
     * Null until the subclass's setModel assigns it; getModel returns that reference.
     */
    @Bindable
    protected StepFourModelView mModel;

    /**
     * Each view argument lands in the matching final field and cannot be replaced afterwards.
     */
    protected ActivityStepFourBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
        , Button nextStep
        , TextView placeOfResidence
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.nextStep = nextStep;
        this.placeOfResidence = placeOfResidence;
    }
    public abstract void setModel(@Nullable StepFourModelView model);
    @Nullable
    public StepFourModelView getModel() {
        return mModel;
    }

    /**
     * Uses the library's default component, so only the overload that takes a component can supply
     * another.
     */
    @NonNull
    public static ActivityStepFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStepFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStepFourBinding>inflate(inflater, R.layout.activity_step_four, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStepFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attaching, so the caller places the returned root.
     */
    @NonNull
    public static ActivityStepFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStepFourBinding>inflate(inflater, R.layout.activity_step_four, null, false, bindingComponent);
    }
    public static ActivityStepFourBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from activity_step_four, because the result is cast to this type.
     */
    public static ActivityStepFourBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStepFourBinding)bind(bindingComponent, view, R.layout.activity_step_four);
    }
}
