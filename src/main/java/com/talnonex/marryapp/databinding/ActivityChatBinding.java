/*
 * Exposes the views of the activity_chat layout as typed final fields and keeps the ChatModelView
 * the screen is bound to. Every inflate and bind overload ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with activity_chat, uses the default binding component when none is given,
 * and narrows the result to this type. The subclass passes the view references through the
 * constructor and implements setModel, which stores mModel; getModel returns whatever was last
 * stored.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.chat.ChatModelView;
import com.talnonex.marryapp.view.BackEditText;
import com.talnonex.marryapp.view.button.AudioRelativeLayout;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class ActivityChatBinding extends ViewDataBinding {

    @NonNull
    public final AudioRelativeLayout audio;
    @NonNull
    public final AVLoadingIndicatorView avi;
    @NonNull
    public final RelativeLayout back;
    @NonNull
    public final ImageView emojiIcon;
    @NonNull
    public final FrameLayout emojicons;
    @NonNull
    public final FrameLayout floatMenu;
    @NonNull
    public final FrameLayout header;
    @NonNull
    public final RefreshLoadLayout loadLayout;
    @NonNull
    public final RelativeLayout menu;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView report;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView send;
    @NonNull
    public final TextView shield;
    @NonNull
    public final FrameLayout showPeopleHeader;
    @NonNull
    public final BackEditText text;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView type;
    @NonNull
    public final ImageView type2;
    @NonNull
    public final ImageView voice;
    @NonNull
    public final TextView watch;
    @Bindable
    protected ChatModelView mModel;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the parameter is named root1 because root
     * already names the inflated root View, and the root field takes this RelativeLayout instead.
     */
    protected ActivityChatBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AudioRelativeLayout audio
            , AVLoadingIndicatorView avi
            , RelativeLayout back
            , ImageView emojiIcon
            , FrameLayout emojicons
            , FrameLayout floatMenu
            , FrameLayout header
            , RefreshLoadLayout loadLayout
            , RelativeLayout menu
            , ImageView photo
            , RecyclerView recycler
            , TextView report
            , RelativeLayout root1
            , ImageView send
            , TextView shield
            , FrameLayout showPeopleHeader
            , BackEditText text
            , TextView title
            , ImageView type
            , ImageView type2
            , ImageView voice
            , TextView watch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.audio = audio;
        this.avi = avi;
        this.back = back;
        this.emojiIcon = emojiIcon;
        this.emojicons = emojicons;
        this.floatMenu = floatMenu;
        this.header = header;
        this.loadLayout = loadLayout;
        this.menu = menu;
        this.photo = photo;
        this.recycler = recycler;
        this.report = report;
        this.root = root1;
        this.send = send;
        this.shield = shield;
        this.showPeopleHeader = showPeopleHeader;
        this.text = text;
        this.title = title;
        this.type = type;
        this.type2 = type2;
        this.voice = voice;
        this.watch = watch;
    }

    /**
     * Abstract so the subclass can both store the model and mark its bindings dirty; assigning
     * mModel directly would skip the rebind that reinstalls click listeners.
     */
    public abstract void setModel(@Nullable ChatModelView model);

    @Nullable
    public ChatModelView getModel() {
        return mModel;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * parameters to the inflated view.
     */
    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the general ViewDataBinding type, and the cast narrows it to the
        // binding for activity_chat.
        return (ActivityChatBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_chat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Same as the four-argument form with no parent and attachToRoot false, so the caller must
        // add the returned root view to a hierarchy itself.
        return (ActivityChatBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_chat, null, false, bindingComponent);
    }

    /**
     * Wraps an already-inflated activity_chat view tree instead of inflating a new one, using the
     * default binding component.
     */
    public static ActivityChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls the inherited ViewDataBinding.bind, which takes the component first and the layout
        // id last, then narrows the result.
        return (ActivityChatBinding) bind(bindingComponent, view, R.layout.activity_chat);
    }
}
