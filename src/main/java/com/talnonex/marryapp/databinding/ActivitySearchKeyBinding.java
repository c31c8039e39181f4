/*
 * Gives typed access to the views of the activity_search_key layout and holds the
 * SearchKeyModelView that its bindings read. Callers get an instance from inflate, which creates
 * the views from that layout, or from bind, which wraps a view tree already inflated from it. Both
 * paths end in a concrete subclass constructor that fills the final view fields once. Setting the
 * model is left to the subclass so that it can mark its views for refresh.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.SearchKeyModelView;

public abstract class ActivitySearchKeyBinding extends ViewDataBinding {
    @NonNull
    public final TextView add;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final ImageView delete;
    @NonNull
    public final EditText edit;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView text;
    /**
     * Starts null and is written only by the subclass's setModel; getModel returns whatever was
     * last set, including null.
     */
    @Bindable
    protected SearchKeyModelView mModel;

    /**
     * The subclass hands in views it has already located, each matching the layout element of the
     * same name. _localFieldCount is the number of observer slots the base class reserves for
     * watched objects.
     */
    protected ActivitySearchKeyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView add
        , TextView cancel
        , ImageView delete
        , EditText edit
        , LinearLayout layout
        , RecyclerView recycler
        , LinearLayout root
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.cancel = cancel;
        this.delete = delete;
        this.edit = edit;
        this.layout = layout;
        this.recycler = recycler;
        this.root = root;
        this.text = text;
    }
    public abstract void setModel(@Nullable SearchKeyModelView model);
    @Nullable
    public SearchKeyModelView getModel() {
        return mModel;
    }

    /**
     * Uses the library's default component, so a custom component can only be supplied through the
     * four-argument overload.
     */
    @NonNull
    public static ActivitySearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchKeyBinding>inflate(inflater, R.layout.activity_search_key, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * hierarchy itself.
     */
    @NonNull
    public static ActivitySearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchKeyBinding>inflate(inflater, R.layout.activity_search_key, null, false, bindingComponent);
    }
    public static ActivitySearchKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from activity_search_key, because the result is cast to this type.
     */
    public static ActivitySearchKeyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySearchKeyBinding)bind(bindingComponent, view, R.layout.activity_search_key);
    }
}
