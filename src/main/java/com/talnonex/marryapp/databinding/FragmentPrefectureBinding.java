/*
 * Abstract binding that exposes the one LinearLayout of fragment_prefecture and builds bindings
 * for that layout. Inflate overloads without a component use DataBindingUtil's default component,
 * and every overload inflates R.layout.fragment_prefecture through DataBindingUtil. The bind pair
 * works on a view that was already inflated from that layout.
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
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;

/**
 * Binding for fragment_prefecture. The fragment fills layout with cards; no variable is bound.
 */
public abstract class FragmentPrefectureBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layout;

    /**
     * Stores the view a concrete subclass located; _localFieldCount goes straight to the base
     * class.
     */
    protected FragmentPrefectureBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }

    /**
     * root supplies layout params and, when attachToRoot is true, also becomes the parent of the
     * inflated tree.
     */
    @NonNull
    public static FragmentPrefectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrefectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPrefectureBinding>inflate(inflater, R.layout.fragment_prefecture, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root is detached and the caller must add it.
     */
    @NonNull
    public static FragmentPrefectureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrefectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPrefectureBinding>inflate(inflater, R.layout.fragment_prefecture, null, false, bindingComponent);
    }
    public static FragmentPrefectureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the fragment_prefecture layout.
     */
    public static FragmentPrefectureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the base-class result; this relies on the layout id resolving to this binding
        // type.
        return (FragmentPrefectureBinding)bind(bindingComponent, view, R.layout.fragment_prefecture);
    }
}
