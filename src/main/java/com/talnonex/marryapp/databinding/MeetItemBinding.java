package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.view.layout.HeartRelativeLayout;
import com.varunest.sparkbutton.SparkButton;

/**
 * Binding for meet_item, one card of the meet list. No variable is bound; the adapter fills
 * the views and sets the listeners.
 */
public abstract class MeetItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView edu;
    @NonNull
    public final View eduLayout;
    @NonNull
    public final TextView introduce;
    @NonNull
    public final HeartRelativeLayout likeLayout;
    @NonNull
    public final TextView likeNumber;
    @NonNull
    public final TextView loc;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final TextView pictureNum;
    @NonNull
    public final View pictureNumLayout;
    @NonNull
    public final SparkButton sparkButton;
    @NonNull
    public final View vipIcon;

    protected MeetItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView edu
        , View eduLayout
        , TextView introduce
        , HeartRelativeLayout likeLayout
        , TextView likeNumber
        , TextView loc
        , TextView nickName
        , ImageView photo
        , TextView pictureNum
        , View pictureNumLayout
        , SparkButton sparkButton
        , View vipIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edu = edu;
        this.eduLayout = eduLayout;
        this.introduce = introduce;
        this.likeLayout = likeLayout;
        this.likeNumber = likeNumber;
        this.loc = loc;
        this.nickName = nickName;
        this.photo = photo;
        this.pictureNum = pictureNum;
        this.pictureNumLayout = pictureNumLayout;
        this.sparkButton = sparkButton;
        this.vipIcon = vipIcon;
    }

    @NonNull
    public static MeetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MeetItemBinding>inflate(inflater, R.layout.meet_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MeetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MeetItemBinding>inflate(inflater, R.layout.meet_item, null, false, bindingComponent);
    }
    public static MeetItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the meet_item layout.
     */
    public static MeetItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MeetItemBinding)bind(bindingComponent, view, R.layout.meet_item);
    }
}
