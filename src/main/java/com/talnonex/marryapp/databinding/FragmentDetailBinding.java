/*
 * Declares typed access to the fragment_detail layout: one public final field per view and a
 * bindable DetailFragmentModelView. The protected constructor takes the views in a fixed order and
 * assigns each to its field, so a subclass must pass them in exactly that order. The static
 * inflate overloads inflate fragment_detail through DataBindingUtil, with or without a parent and
 * a DataBindingComponent. The bind overloads wrap a view already inflated from that layout.
 * setModel is left to the concrete subclass.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.fragment.DetailFragmentModelView;
import com.talnonex.marryapp.view.CirCleImageView;

public abstract class FragmentDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout activity;
    @NonNull
    public final ImageView activityImg;
    @NonNull
    public final RelativeLayout album;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView auth;
    @NonNull
    public final RelativeLayout config;
    @NonNull
    public final TextView firstImpressionNumber;
    @NonNull
    public final LinearLayout heartToMe;
    @NonNull
    public final TextView heartToMeCount;
    @NonNull
    public final TextView heartToMeNum;
    @NonNull
    public final RelativeLayout identify;
    @NonNull
    public final CirCleImageView image;
    @NonNull
    public final ImageView imgEdu;
    @NonNull
    public final ImageView imgId;
    @NonNull
    public final RelativeLayout impression;
    @NonNull
    public final ImageView impressionImg;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final LinearLayout myHeart;
    @NonNull
    public final TextView myHeartCount;
    @NonNull
    public final TextView myHeartNum;
    @NonNull
    public final ImageView news;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final ImageView photoImg;
    @NonNull
    public final RelativeLayout prefecture;
    @NonNull
    public final ImageView prefectureImg;
    @NonNull
    public final LinearLayout recentVisit;
    @NonNull
    public final TextView recentVisitCount;
    @NonNull
    public final TextView recentVisitNum;
    @NonNull
    public final ImageView setting;
    @NonNull
    public final ImageView tag;
    @NonNull
    public final TextView text;
    @NonNull
    public final FrameLayout vipCard;
    @NonNull
    public final TextView vipTime;
    /**
     * Holds the model last given to setModel; FragmentDetailBindingImpl reads it in
     * executeBindings to install the click listener.
     */
    @Bindable
    protected DetailFragmentModelView mModel;

    /**
     * Arguments are positional, and RelativeLayout, ImageView and TextView parameters repeat.
     * Passing two of the same type in the wrong order therefore compiles but leaves fields
     * pointing at the wrong views.
     */
    protected FragmentDetailBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout activity, ImageView activityImg,
        RelativeLayout album, ImageView arrow, ImageView auth, RelativeLayout config,
        TextView firstImpressionNumber, LinearLayout heartToMe, TextView heartToMeCount,
        TextView heartToMeNum, RelativeLayout identify, CirCleImageView image, ImageView imgEdu,
        ImageView imgId, RelativeLayout impression, ImageView impressionImg,
        RelativeLayout layout, LinearLayout myHeart, TextView myHeartCount, TextView myHeartNum,
        ImageView news, TextView nickName, ImageView photoImg, RelativeLayout prefecture,
        ImageView prefectureImg, LinearLayout recentVisit, TextView recentVisitCount,
        TextView recentVisitNum, ImageView setting, ImageView tag, TextView text,
        FrameLayout vipCard, TextView vipTime) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track;
        // FragmentDetailBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.activity = activity;
        this.activityImg = activityImg;
        this.album = album;
        this.arrow = arrow;
        this.auth = auth;
        this.config = config;
        this.firstImpressionNumber = firstImpressionNumber;
        this.heartToMe = heartToMe;
        this.heartToMeCount = heartToMeCount;
        this.heartToMeNum = heartToMeNum;
        this.identify = identify;
        this.image = image;
        this.imgEdu = imgEdu;
        this.imgId = imgId;
        this.impression = impression;
        this.impressionImg = impressionImg;
        this.layout = layout;
        this.myHeart = myHeart;
        this.myHeartCount = myHeartCount;
        this.myHeartNum = myHeartNum;
        this.news = news;
        this.nickName = nickName;
        this.photoImg = photoImg;
        this.prefecture = prefecture;
        this.prefectureImg = prefectureImg;
        this.recentVisit = recentVisit;
        this.recentVisitCount = recentVisitCount;
        this.recentVisitNum = recentVisitNum;
        this.setting = setting;
        this.tag = tag;
        this.text = text;
        this.vipCard = vipCard;
        this.vipTime = vipTime;
    }

    /**
     * Abstract so the concrete binding decides what a new model triggers; in
     * FragmentDetailBindingImpl it marks the binding dirty and schedules a rebind.
     */
    public abstract void setModel(@Nullable DetailFragmentModelView model);
    @Nullable
    public DetailFragmentModelView getModel() {
        return mModel;
    }


    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        // With attachToRoot true, the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return android.databinding.DataBindingUtil.<FragmentDetailBinding>inflate(inflater, com.talnonex.marryapp.R.layout.fragment_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Inflates without a parent, so the root view gets no layout parameters from a container
        // and is not attached.
        return android.databinding.DataBindingUtil.<FragmentDetailBinding>inflate(inflater, com.talnonex.marryapp.R.layout.fragment_detail, null, false, component);
    }

    public static FragmentDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent component) {
        // Returns the binding for a view inflated from fragment_detail, cast to this type.
        return (FragmentDetailBinding)bind(component, view, com.talnonex.marryapp.R.layout.fragment_detail);
    }

}
