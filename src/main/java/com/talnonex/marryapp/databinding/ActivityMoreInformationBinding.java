/*
 * Declares the typed view handles and the model slot for the activity_more_information layout,
 * plus static calls that create a binding for it or attach one to an existing tree. The inflate
 * overloads without a component argument fill in DataBindingUtil's default component and delegate.
 * The others pass the layout id to DataBindingUtil.inflate, and both bind overloads go through
 * ViewDataBinding.bind, so callers get the concrete subclass typed as this class. The constructor
 * only stores the views it is handed, and setModel is left abstract for that subclass.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.MoreInformationModelView;

/**
 * Binding for activity_more_information. The two tabs, the back button and save take the
 * model's clickEvent; cursor is the tab underline and viewPager holds the two pages.
 */
public abstract class ActivityMoreInformationBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and is final, so it stays tied to the
     * one inflated tree.
     */
    @NonNull
    public final View cursor;
    @NonNull
    public final TextView expectTa;
    @NonNull
    public final TextView personalInfo;
    @NonNull
    public final TextView save;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Null until setModel runs. getModel returns it as stored.
     */
    @Bindable
    protected MoreInformationModelView mModel;

    /**
     * _localFieldCount tells the base how many observable objects the subclass will watch. The
     * views arrive already found in the tree and are only stored.
     */
    protected ActivityMoreInformationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View cursor
        , TextView expectTa
        , TextView personalInfo
        , TextView save
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cursor = cursor;
        this.expectTa = expectTa;
        this.personalInfo = personalInfo;
        this.save = save;
        this.viewPager = viewPager;
    }
    /**
     * Abstract so the subclass can raise its own dirty bit and schedule a rebind along with
     * storing mModel.
     */
    public abstract void setModel(@Nullable MoreInformationModelView model);
    @Nullable
    public MoreInformationModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityMoreInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last set, or
        // null if nothing was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the new tree is added to root. With false, root only supplies
        // layout parameters and the caller attaches the result.
        return DataBindingUtil.<ActivityMoreInformationBinding>inflate(inflater, R.layout.activity_more_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMoreInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the layout's root element gets no parent LayoutParams until the
        // caller adds the returned root to a ViewGroup.
        return DataBindingUtil.<ActivityMoreInformationBinding>inflate(inflater, R.layout.activity_more_information, null, false, bindingComponent);
    }
    public static ActivityMoreInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the activity_more_information layout.
     */
    public static ActivityMoreInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMoreInformationBinding)bind(bindingComponent, view, R.layout.activity_more_information);
    }
}
