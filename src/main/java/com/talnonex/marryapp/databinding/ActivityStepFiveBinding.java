/*
 * Gives typed access to the activity_step_five views that callers use directly and holds the
 * StepFiveModelView whose value and click handler the subclass shows. inflate creates the views
 * from that layout and bind attaches to an existing tree. Both lead to the subclass constructor,
 * which fills these final fields once. seekBar is held as a plain View, so code that needs a more
 * specific widget has to cast it.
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
import com.talnonex.marryapp.activity.identification.StepFiveModelView;

public abstract class ActivityStepFiveBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mid;
    @NonNull
    public final Button nextStep;
    @NonNull
    public final View seekBar;
    @NonNull
    public final TextView yourHeight;
    /**
     * Null until setModel runs. The subclass also listens to this object for property changes, so
     * replacing it moves that listener to the new object.
     */
    @Bindable
    protected StepFiveModelView mModel;

    /**
     * The subclass passes 1 for _localFieldCount, which gives one observer slot for the model.
     */
    protected ActivityStepFiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout mid
        , Button nextStep
        , View seekBar
        , TextView yourHeight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mid = mid;
        this.nextStep = nextStep;
        this.seekBar = seekBar;
        this.yourHeight = yourHeight;
    }
    public abstract void setModel(@Nullable StepFiveModelView model);
    @Nullable
    public StepFiveModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityStepFiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bindingComponent may be null and is handed to DataBindingUtil unchanged.
     */
    @NonNull
    public static ActivityStepFiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStepFiveBinding>inflate(inflater, R.layout.activity_step_five, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStepFiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller attaches the returned root itself.
     */
    @NonNull
    public static ActivityStepFiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityStepFiveBinding>inflate(inflater, R.layout.activity_step_five, null, false, bindingComponent);
    }
    public static ActivityStepFiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from activity_step_five, because the result is cast to this type.
     */
    public static ActivityStepFiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStepFiveBinding)bind(bindingComponent, view, R.layout.activity_step_five);
    }
}
