/*
 * Declares typed handles for the views of the activity_vipinformation layout and a slot for its
 * VIPInformationModelView, plus static factories that inflate that layout or bind an existing view
 * through DataBindingUtil. Each public view field is final and filled once by the constructor,
 * from arguments that a concrete subclass supplies after it maps the view tree. The model is kept
 * in mModel and read through getModel. Writing the model is left to the subclass's setModel, so
 * that it can also mark itself dirty and schedule a rebind. Every factory overload that takes no
 * DataBindingComponent passes DataBindingUtil's default component.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.VIPInformationModelView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is protected, so outside code gets an instance through inflate or bind, which
 * build the concrete subclass.
 */
public abstract class ActivityVipinformationBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout back;
    @NonNull
    public final Button btn;
    @NonNull
    public final LinearLayout firstLine;
    @NonNull
    public final TextView idNumber;
    @NonNull
    public final ImageView immg;
    @NonNull
    public final RelativeLayout info;
    @NonNull
    public final TextView mid;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final CircleImageView portrait;
    @NonNull
    public final LinearLayout secondLine;
    @NonNull
    public final FrameLayout showPeopleHeader;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout vipCard;
    @NonNull
    public final TextView vipTime;
    @NonNull
    public final RelativeLayout vipTitle;
    @Bindable
    protected VIPInformationModelView mModel;

    /**
     * localFieldCount tells the base class how many observable fields to track. The fifteen view
     * arguments are positional, so swapping two of the same type, such as two TextViews, would
     * still compile but would put each view in the other's field.
     */
    protected ActivityVipinformationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout back
        , Button btn
        , LinearLayout firstLine
        , TextView idNumber
        , ImageView immg
        , RelativeLayout info
        , TextView mid
        , TextView nickName
        , CircleImageView portrait
        , LinearLayout secondLine
        , FrameLayout showPeopleHeader
        , TextView title
        , FrameLayout vipCard
        , TextView vipTime
        , RelativeLayout vipTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.btn = btn;
        this.firstLine = firstLine;
        this.idNumber = idNumber;
        this.immg = immg;
        this.info = info;
        this.mid = mid;
        this.nickName = nickName;
        this.portrait = portrait;
        this.secondLine = secondLine;
        this.showPeopleHeader = showPeopleHeader;
        this.title = title;
        this.vipCard = vipCard;
        this.vipTime = vipTime;
        this.vipTitle = vipTitle;
    }
    /**
     * Abstract so that the implementing class can store the model and also flag the change and
     * request a rebind, which a plain field write would not do.
     */
    public abstract void setModel(@Nullable VIPInformationModelView Model);
    @Nullable
    public VIPInformationModelView getModel() {
        return mModel;
    }
    @NonNull
    public static ActivityVipinformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipinformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVipinformationBinding)DataBindingUtil.<ActivityVipinformationBinding>inflate(inflater, R.layout.activity_vipinformation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVipinformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVipinformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so layout params set on the root in XML
        // are not resolved until the view is added to a parent.
        return (ActivityVipinformationBinding)DataBindingUtil.<ActivityVipinformationBinding>inflate(inflater, R.layout.activity_vipinformation, null, false, bindingComponent);
    }
    /**
     * Wraps a view that already holds the inflated activity_vipinformation layout instead of
     * inflating a new copy.
     */
    public static ActivityVipinformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVipinformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets DataBindingUtil pick the binding class to build for this view.
        return (ActivityVipinformationBinding)bind(bindingComponent, view, R.layout.activity_vipinformation);
    }
}
