/*
 * Exposes the views of the activity_edu_auth layout as typed final fields and keeps the
 * EduAuthModelView they are bound to. Every inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with activity_edu_auth, substitutes the default
 * binding component when none is passed, and narrows the result to this type. The model is
 * assigned through the abstract setModel, which ActivityEduAuthBindingImpl implements, and
 * getModel returns the last value stored.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.EduAuthModelView;

public abstract class ActivityEduAuthBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; the arrow and tv views get no listener from the binding and are
     * exposed only for direct access.
     */
    @NonNull
    public final ImageView arrow1;
    @NonNull
    public final ImageView arrow2;
    @NonNull
    public final ImageView arrow3;
    @NonNull
    public final ImageView arrow4;
    @NonNull
    public final RelativeLayout education;
    @NonNull
    public final ImageView educationImage;
    @NonNull
    public final RelativeLayout educationLayout;
    @NonNull
    public final ImageView identificationPositive;
    @NonNull
    public final RelativeLayout isGraduate;
    @NonNull
    public final RelativeLayout major;
    @NonNull
    public final Button review;
    @NonNull
    public final RelativeLayout school;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    /**
     * Null until setModel is called; getModel reads it back.
     */
    @Bindable
    protected EduAuthModelView mModel;

    /**
     * Parameter order must match the positional arguments the subclass supplies: many parameters
     * share a type, so swapping two of them would still compile but bind the wrong view.
     */
    protected ActivityEduAuthBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView arrow1
            , ImageView arrow2
            , ImageView arrow3
            , ImageView arrow4
            , RelativeLayout education
            , ImageView educationImage
            , RelativeLayout educationLayout
            , ImageView identificationPositive
            , RelativeLayout isGraduate
            , RelativeLayout major
            , Button review
            , RelativeLayout school
            , TextView tv1
            , TextView tv2
            , TextView tv3
            , TextView tv4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.arrow3 = arrow3;
        this.arrow4 = arrow4;
        this.education = education;
        this.educationImage = educationImage;
        this.educationLayout = educationLayout;
        this.identificationPositive = identificationPositive;
        this.isGraduate = isGraduate;
        this.major = major;
        this.review = review;
        this.school = school;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
    }

    /**
     * Implemented by the subclass to store the model and mark the bindings dirty, so the click
     * listeners are reapplied on the next pass.
     */
    public abstract void setModel(@Nullable EduAuthModelView model);

    @Nullable
    public EduAuthModelView getModel() {
        return mModel;
    }

    /**
     * Uses the default component; with attachToRoot false, root still supplies layout parameters.
     */
    @NonNull
    public static ActivityEduAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEduAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Narrows the general ViewDataBinding to this type, which matches because
        // activity_edu_auth is the layout id passed.
        return (ActivityEduAuthBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_edu_auth, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEduAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEduAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment, so the caller must place the returned root view in a
        // hierarchy itself.
        return (ActivityEduAuthBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_edu_auth, null, false, bindingComponent);
    }

    /**
     * Binds an existing activity_edu_auth view tree instead of inflating a new one.
     */
    public static ActivityEduAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEduAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEduAuthBinding) bind(bindingComponent, view, R.layout.activity_edu_auth);
    }
}
