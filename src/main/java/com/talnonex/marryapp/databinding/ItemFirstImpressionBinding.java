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
 * Binding for item_first_impression, one first-impression row. No variable is bound.
 */
public abstract class ItemFirstImpressionBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final View item;
    @NonNull
    public final TextView msg;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final ImageView picture;

    protected ItemFirstImpressionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView date
        , View item
        , TextView msg
        , TextView nickName
        , ImageView picture
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.item = item;
        this.msg = msg;
        this.nickName = nickName;
        this.picture = picture;
    }

    @NonNull
    public static ItemFirstImpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFirstImpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFirstImpressionBinding>inflate(inflater, R.layout.item_first_impression, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFirstImpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFirstImpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFirstImpressionBinding>inflate(inflater, R.layout.item_first_impression, null, false, bindingComponent);
    }
    public static ItemFirstImpressionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the item_first_impression layout.
     */
    public static ItemFirstImpressionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFirstImpressionBinding)bind(bindingComponent, view, R.layout.item_first_impression);
    }
}
