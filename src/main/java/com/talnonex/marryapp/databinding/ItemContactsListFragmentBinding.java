/*
 * Abstract binding exposing the four views of one list row (date, lastMsg, nickName, picture),
 * with factories that inflate or bind item_contacts_list_fragment. Overloads without a component
 * fall back to DataBindingUtil's default component. With no variable, the four public final fields
 * are the only access this class gives to the row's views.
 */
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

/**
 * Binding for item_contacts_list_fragment, one row of the messages list. No variable is bound.
 */
public abstract class ItemContactsListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView lastMsg;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final ImageView picture;

    /**
     * Parameters run in alphabetical order of the field names. A subclass must keep that order,
     * since the three TextViews would swap without any compile error.
     */
    protected ItemContactsListFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView date
        , TextView lastMsg
        , TextView nickName
        , ImageView picture
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.lastMsg = lastMsg;
        this.nickName = nickName;
        this.picture = picture;
    }

    /**
     * With attachToRoot false, root only supplies layout params, and the caller adds the row
     * itself.
     */
    @NonNull
    public static ItemContactsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemContactsListFragmentBinding>inflate(inflater, R.layout.item_contacts_list_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent, the row root's layout attributes have no container to build LayoutParams
     * from during inflation.
     */
    @NonNull
    public static ItemContactsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemContactsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemContactsListFragmentBinding>inflate(inflater, R.layout.item_contacts_list_fragment, null, false, bindingComponent);
    }
    /**
     * Uses the default DataBindingComponent.
     */
    public static ItemContactsListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the item_contacts_list_fragment layout.
     */
    public static ItemContactsListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the base-class bind, keyed by the layout id, and casts the result to this
        // type.
        return (ItemContactsListFragmentBinding)bind(bindingComponent, view, R.layout.item_contacts_list_fragment);
    }
}
