/*
 * Declares typed handles for the search layout's thirty views and its SearchModelView slot, with
 * static factories that inflate activity_search or wrap an existing view of it. The constructor
 * stores the views in alphabetical parameter order, and ActivitySearchBindingImpl supplies them
 * from its mapped array in that same order. Model handling stays abstract here apart from
 * getModel, which reads the protected mModel that the implementation writes.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.SearchModelView;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.talnonex.marryapp.view.scroll.DrawableLinearLayout;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    /**
     * age, edu, height, hometown, income, location and school are typed as plain View, so widget
     * calls on them need a cast.
     */
    @NonNull
    public final View age;

    /**
     * avl is an AVLoadingIndicatorView from an outside library, not a platform widget.
     */
    @NonNull
    public final AVLoadingIndicatorView avl;

    @NonNull
    public final ImageView back;

    /**
     * cancel, clear, confirm and search are the views that receive the model's clickEvent in the
     * implementation.
     */
    @NonNull
    public final Button cancel;

    /**
     * cityPicker, rangeSeeker, schoolPicker and singlePicker are likewise plain Views.
     */
    @NonNull
    public final View cityPicker;

    @NonNull
    public final TextView clear;

    @NonNull
    public final Button confirm;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final EditText edit;

    @NonNull
    public final View edu;

    @NonNull
    public final RelativeLayout footer;

    @NonNull
    public final View height;

    @NonNull
    public final View hometown;

    @NonNull
    public final HorizontalScrollView horizonScroll;

    @NonNull
    public final View income;

    /**
     * layout is the app's DrawableLinearLayout; the implementation fills it from slot 3.
     */
    @NonNull
    public final DrawableLinearLayout layout;

    @NonNull
    public final View location;

    @NonNull
    public final View mask;

    @NonNull
    public final View rangeSeeker;

    @NonNull
    public final RecyclerView recycler;

    /**
     * refreshLayout is the app's own RefreshLoadLayout, filled from slot 24.
     */
    @NonNull
    public final RefreshLoadLayout refreshLayout;

    /**
     * root is a LinearLayout taken from slot 0 of the mapped views, and is distinct from the _root
     * View given to the constructor.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View school;

    @NonNull
    public final View schoolPicker;

    @NonNull
    public final TextView search;

    @NonNull
    public final LinearLayout searchContent;

    @NonNull
    public final LinearLayout searchRoot;

    @NonNull
    public final LinearLayout selectionLayout;

    @NonNull
    public final View singlePicker;

    @NonNull
    public final TextView txv;

    @Bindable
    protected SearchModelView mModel;

    protected ActivitySearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            View age, AVLoadingIndicatorView avl, ImageView back, Button cancel, View cityPicker,
            TextView clear, Button confirm, ImageView delete, EditText edit, View edu, RelativeLayout footer,
            View height, View hometown, HorizontalScrollView horizonScroll, View income, DrawableLinearLayout layout,
            View location, View mask, View rangeSeeker, RecyclerView recycler, RefreshLoadLayout refreshLayout,
            LinearLayout root, View school, View schoolPicker, TextView search, LinearLayout searchContent,
            LinearLayout searchRoot, LinearLayout selectionLayout, View singlePicker, TextView txv) {
        // The implementation passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.age = age;
        this.avl = avl;
        this.back = back;
        this.cancel = cancel;
        this.cityPicker = cityPicker;
        this.clear = clear;
        this.confirm = confirm;
        this.delete = delete;
        this.edit = edit;
        this.edu = edu;
        this.footer = footer;
        this.height = height;
        this.hometown = hometown;
        this.horizonScroll = horizonScroll;
        this.income = income;
        this.layout = layout;
        this.location = location;
        this.mask = mask;
        this.rangeSeeker = rangeSeeker;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.root = root;
        this.school = school;
        this.schoolPicker = schoolPicker;
        this.search = search;
        this.searchContent = searchContent;
        this.searchRoot = searchRoot;
        this.selectionLayout = selectionLayout;
        this.singlePicker = singlePicker;
        this.txv = txv;
    }

    /**
     * The implementation stores the model, raises its dirty bit and schedules a rebind; null is
     * accepted.
     */
    public abstract void setModel(@Nullable SearchModelView Model);

    @Nullable
    public SearchModelView getModel() {
        // Null before the first setModel call.
        return mModel;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends layout params, and the caller adds the view
        // itself.
        return (ActivitySearchBinding) DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the layout params declared on activity_search's root element are
        // dropped.
        return (ActivitySearchBinding) DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, null, false, bindingComponent);
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_search; the cast assumes the binding found is for
        // that layout.
        return (ActivitySearchBinding)bind(bindingComponent, view, R.layout.activity_search);
    }
}
