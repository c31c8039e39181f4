/*
 * Declares typed view handles and the model slot for the activity_my_prefecture layout. It also
 * offers static factories that inflate that layout or attach to an inflated view. Each factory
 * without a DataBindingComponent fills in DataBindingUtil.getDefaultComponent() and forwards to
 * its sibling, so only the fuller overloads call into DataBindingUtil or ViewDataBinding. A
 * subclass supplies the views through the constructor and decides in setModel what a new model
 * triggers.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.prefecture.MyPrefectureModeView;

public abstract class ActivityMyPrefectureBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout prefecture1;
    @NonNull
    public final FrameLayout prefecture2;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;

    /**
     * localFieldCount goes unchanged to ViewDataBinding as the number of observed-field slots the
     * subclass uses.
     */
    protected ActivityMyPrefectureBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        FrameLayout prefecture1, FrameLayout prefecture2, LinearLayout root1, TextView tv1,
        TextView tv2) {
        super(bindingComponent, root, localFieldCount);
        this.prefecture1 = prefecture1;
        this.prefecture2 = prefecture2;
        // The root parameter goes to super as the binding's root view, while the field named root
        // receives the LinearLayout passed as root1; the subclass fills root1 from slot 0 of its
        // mapped views.
        this.root = root1;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }
    public abstract void setModel(@Nullable MyPrefectureModeView model);

    @Nullable
    public MyPrefectureModeView getModel() {
        return mModel;
    }

    @Bindable
    protected MyPrefectureModeView mModel;

    @NonNull
    public static ActivityMyPrefectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component, which may be null, and keeps the caller's parent and
        // attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyPrefectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent supplies layout params for the inflated root; with attachToRoot true the
        // inflated tree is also added to it.
        return (ActivityMyPrefectureBinding)DataBindingUtil.<ActivityMyPrefectureBinding>inflate(inflater, R.layout.activity_my_prefecture, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyPrefectureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyPrefectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return (ActivityMyPrefectureBinding)DataBindingUtil.<ActivityMyPrefectureBinding>inflate(inflater, R.layout.activity_my_prefecture, null, false, bindingComponent);
    }
    public static ActivityMyPrefectureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyPrefectureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the library picks this layout's binding class for the view; the
        // cast assumes the view was inflated from activity_my_prefecture.
        return (ActivityMyPrefectureBinding)bind(bindingComponent, view, R.layout.activity_my_prefecture);
    }
}
