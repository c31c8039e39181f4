/*
 * Declares typed access to the fragment_contact_list layout: the root LinearLayout, the
 * LeftSlideRecyclerView with id swipe_target, and a bindable ContactsListModelView. The static
 * inflate overloads inflate that layout through DataBindingUtil. The bind overloads attach to a
 * view already inflated from it. Both return an instance whose concrete class implements setModel.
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
import android.widget.LinearLayout;

import com.talnonex.marryapp.fragment.ContactsListModelView;
import com.talnonex.marryapp.view.LeftSlideRecyclerView;

public abstract class FragmentContactListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LeftSlideRecyclerView swipeTarget;
    /**
     * Set only through setModel in the subclass and read back by getModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected ContactsListModelView mModel;

    protected FragmentContactListBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, LinearLayout root, LeftSlideRecyclerView swipeTarget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.swipeTarget = swipeTarget;
    }

    public abstract void setModel(@Nullable ContactsListModelView model);
    @Nullable
    public ContactsListModelView getModel() {
        return mModel;
    }


    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<FragmentContactListBinding>inflate(inflater, com.talnonex.marryapp.R.layout.fragment_contact_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        // Passes a null parent and attachToRoot false, so the returned view is not attached to any
        // container.
        return android.databinding.DataBindingUtil.<FragmentContactListBinding>inflate(inflater, com.talnonex.marryapp.R.layout.fragment_contact_list, null, false, component);
    }

    public static FragmentContactListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentContactListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent component) {
        // The view is expected to be the root of a fragment_contact_list layout, and the result is
        // cast to this type.
        return (FragmentContactListBinding)bind(component, view, com.talnonex.marryapp.R.layout.fragment_contact_list);
    }

}
