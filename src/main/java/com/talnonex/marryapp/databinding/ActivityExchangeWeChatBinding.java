/*
 * Exposes the three views of activity_exchange_we_chat, an EditText, the root LinearLayout and a
 * Button, and keeps the ExchangeWeChatModelView bound to them. Its inflate and bind overloads pass
 * that layout id to DataBindingUtil or ViewDataBinding.bind, use the default binding component
 * when none is given, and cast the result to this type. setModel is left abstract for
 * ActivityExchangeWeChatBindingImpl to implement.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.ExchangeWeChatModelView;

public abstract class ActivityExchangeWeChatBinding extends ViewDataBinding {

    @NonNull
    public final EditText number;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button save;
    /**
     * Holds the last model given to setModel and is null before that.
     */
    @Bindable
    protected ExchangeWeChatModelView mModel;

    /**
     * root1 avoids a clash with the View root parameter; the root field receives this
     * LinearLayout, which the subclass takes from slot 0 of the mapped views.
     */
    protected ActivityExchangeWeChatBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText number
            , LinearLayout root1
            , Button save
    ) {
        super(bindingComponent, root, localFieldCount);
        this.number = number;
        this.root = root1;
        this.save = save;
    }

    public abstract void setModel(@Nullable ExchangeWeChatModelView model);

    @Nullable
    public ExchangeWeChatModelView getModel() {
        return mModel;
    }

    /**
     * Uses the default component; with attachToRoot false, the parent only provides layout
     * parameters.
     */
    @NonNull
    public static ActivityExchangeWeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExchangeWeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityExchangeWeChatBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_exchange_we_chat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExchangeWeChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root itself.
     */
    @NonNull
    public static ActivityExchangeWeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityExchangeWeChatBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_exchange_we_chat, null, false, bindingComponent);
    }

    public static ActivityExchangeWeChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already-inflated activity_exchange_we_chat tree instead of creating one.
     */
    public static ActivityExchangeWeChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityExchangeWeChatBinding) bind(bindingComponent, view, R.layout.activity_exchange_we_chat);
    }
}
