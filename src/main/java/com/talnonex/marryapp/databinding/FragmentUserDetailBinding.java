/*
 * Abstract binding for fragment_user_detail. It holds eighteen view references, typed from plain
 * View up to TagLayout, plus the nullable model slot, and it offers static factories. Inflate
 * overloads that take no component use DataBindingUtil's default component, and all of them end in
 * DataBindingUtil.inflate with R.layout.fragment_user_detail. The bind pair works on a view
 * already inflated from that layout. The constructor only copies references, and a subclass
 * supplies setModel.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.fragment.UserDetailModelView;
import com.talnonex.marryapp.view.TagLayout;

/**
 * Binding for fragment_user_detail. id, edu, property and vehicle are included rows; the
 * fragment fills the views itself. The five "more" links take the model's clickEvent.
 */
public abstract class FragmentUserDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    /**
     * Typed only as View, so reaching its contents takes a cast or a child lookup. The same holds
     * for id, property, vehicle, item and noItem.
     */
    @NonNull
    public final View edu;
    @NonNull
    public final View id;
    @NonNull
    public final ImageView imgEdu;
    @NonNull
    public final ImageView imgId;
    @NonNull
    public final ImageView imgProperty;
    @NonNull
    public final ImageView imgVehicle;
    @NonNull
    public final TextView introduce;
    @NonNull
    public final View item;
    @NonNull
    public final TextView msg;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final View noItem;
    @NonNull
    public final LinearLayout paperLayout;
    @NonNull
    public final ImageView picture;
    @NonNull
    public final View property;
    /**
     * tagsExpect and tagsInfo share the type TagLayout, so only the position a subclass passes
     * decides which view each field holds.
     */
    @NonNull
    public final TagLayout tagsExpect;
    @NonNull
    public final TagLayout tagsInfo;
    @NonNull
    public final View vehicle;
    /**
     * Null until setModel runs. getModel returns it as stored.
     */
    @Bindable
    protected UserDetailModelView mModel;

    /**
     * Parameters run in alphabetical order of the field names, not in layout order. A subclass
     * must pass each view at its matching position, because views of the same type can swap
     * without any compile error.
     */
    protected FragmentUserDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView date
        , View edu
        , View id
        , ImageView imgEdu
        , ImageView imgId
        , ImageView imgProperty
        , ImageView imgVehicle
        , TextView introduce
        , View item
        , TextView msg
        , TextView nickName
        , View noItem
        , LinearLayout paperLayout
        , ImageView picture
        , View property
        , TagLayout tagsExpect
        , TagLayout tagsInfo
        , View vehicle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.edu = edu;
        this.id = id;
        this.imgEdu = imgEdu;
        this.imgId = imgId;
        this.imgProperty = imgProperty;
        this.imgVehicle = imgVehicle;
        this.introduce = introduce;
        this.item = item;
        this.msg = msg;
        this.nickName = nickName;
        this.noItem = noItem;
        this.paperLayout = paperLayout;
        this.picture = picture;
        this.property = property;
        this.tagsExpect = tagsExpect;
        this.tagsInfo = tagsInfo;
        this.vehicle = vehicle;
    }
    /**
     * Abstract: the subclass decides which views the model reaches.
     */
    public abstract void setModel(@Nullable UserDetailModelView model);
    /**
     * Null until a model is set, and null again after setModel(null).
     */
    @Nullable
    public UserDetailModelView getModel() {
        return mModel;
    }

    /**
     * With attachToRoot false, root only supplies layout params, and the caller adds the returned
     * root.
     */
    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUserDetailBinding>inflate(inflater, R.layout.fragment_user_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root view is detached.
     */
    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentUserDetailBinding>inflate(inflater, R.layout.fragment_user_detail, null, false, bindingComponent);
    }
    public static FragmentUserDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the fragment_user_detail layout.
     */
    public static FragmentUserDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the base-class bind, keyed by the layout id, and casts the result to this
        // type.
        return (FragmentUserDetailBinding)bind(bindingComponent, view, R.layout.fragment_user_detail);
    }
}
