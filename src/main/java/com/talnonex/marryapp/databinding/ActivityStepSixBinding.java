/*
 * Holds the four typed views and the model slot for the activity_step_six layout, plus static
 * calls that inflate it or attach to an existing tree. The inflate overloads without a component
 * use DataBindingUtil's default and delegate. The others pass the layout id to
 * DataBindingUtil.inflate, and the bind overloads go through ViewDataBinding.bind, so the concrete
 * subclass comes back typed as this class. The constructor only stores views, and setModel is left
 * to the subclass, which also registers the model for change notices.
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
import android.widget.EditText;
import android.widget.ImageView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.StepSixModelView;

/**
 * Binding for activity_step_six. photoImage, image and finish take the model's clickEvent.
 * The model is observable, so the Impl watches it.
 */
public abstract class ActivityStepSixBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so it refers to the same view for
     * the binding's life.
     */
    @NonNull
    public final Button finish;
    @NonNull
    public final ImageView image;
    @NonNull
    public final EditText nickName;
    @NonNull
    public final ImageView photoImage;
    /**
     * Null until setModel runs. getModel returns it as stored.
     */
    @Bindable
    protected StepSixModelView mModel;

    /**
     * _localFieldCount is how many observable objects the base keeps registration slots for. The
     * views are stored as given.
     */
    protected ActivityStepSixBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button finish
        , ImageView image
        , EditText nickName
        , ImageView photoImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.finish = finish;
        this.image = image;
        this.nickName = nickName;
        this.photoImage = photoImage;
    }
    /**
     * Abstract so the subclass can register the model, raise its dirty bit and request a rebind.
     */
    public abstract void setModel(@Nullable StepSixModelView model);
    @Nullable
    public StepSixModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityStepSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStepSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller attaches
        // the tree.
        return DataBindingUtil.<ActivityStepSixBinding>inflate(inflater, R.layout.activity_step_six, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityStepSixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityStepSixBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the root element gets no parent LayoutParams until it is added
        // to a ViewGroup.
        return DataBindingUtil.<ActivityStepSixBinding>inflate(inflater, R.layout.activity_step_six, null, false, bindingComponent);
    }
    public static ActivityStepSixBinding bind(@NonNull View view) {
        // The component falls back to DataBindingUtil's default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the activity_step_six layout.
     */
    public static ActivityStepSixBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStepSixBinding)bind(bindingComponent, view, R.layout.activity_step_six);
    }
}
