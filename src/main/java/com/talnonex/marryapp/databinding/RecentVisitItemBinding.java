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
 * Binding for recent_visit_item, one row of the visit records. No variable is bound.
 */
public abstract class RecentVisitItemBinding extends ViewDataBinding {
    @NonNull
    public final View contactItem;
    @NonNull
    public final TextView date;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final View superStar;
    @NonNull
    public final TextView tag;

    protected RecentVisitItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View contactItem
        , TextView date
        , ImageView headImage
        , TextView nickName
        , View superStar
        , TextView tag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactItem = contactItem;
        this.date = date;
        this.headImage = headImage;
        this.nickName = nickName;
        this.superStar = superStar;
        this.tag = tag;
    }

    @NonNull
    public static RecentVisitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecentVisitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecentVisitItemBinding>inflate(inflater, R.layout.recent_visit_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecentVisitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecentVisitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecentVisitItemBinding>inflate(inflater, R.layout.recent_visit_item, null, false, bindingComponent);
    }
    public static RecentVisitItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of the recent_visit_item layout.
     */
    public static RecentVisitItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RecentVisitItemBinding)bind(bindingComponent, view, R.layout.recent_visit_item);
    }
}
