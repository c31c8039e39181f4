/*
 * Declares typed handles for every view of the chat_item layout and for the Message it binds, plus
 * static factories that inflate chat_item or bind an existing view through DataBindingUtil. The
 * views form two mirrored sets, left and right. Each set has a portrait, a bubble, a content
 * frame, an emoji text view, a RippleImage, an audio row with a duration and three voice images.
 * The left set adds a confirm and cancel button row, an option text and a WeChat block. The
 * message is kept in mMsg and read through getMsg, while setMsg is left to the implementing
 * subclass.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.rippleimage.RippleImage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import me.codeboy.android.aligntextview.AlignTextView;

public abstract class ChatItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView date2;
    @NonNull
    public final LinearLayout deleteLayout;
    @NonNull
    public final RelativeLayout left;
    @NonNull
    public final LinearLayout leftAudio;
    @NonNull
    public final LinearLayout leftBtnLayout;
    @NonNull
    public final FrameLayout leftBubble;
    @NonNull
    public final Button leftCancel;
    @NonNull
    public final Button leftConfirm;
    @NonNull
    public final FrameLayout leftContent;
    @NonNull
    public final TextView leftDuration;
    /**
     * Declared with the library view type, so callers can use the RippleImage API on this field
     * without casting.
     */
    @NonNull
    public final RippleImage leftImage;
    @NonNull
    public final TextView leftLookWeChat;
    @NonNull
    public final TextView leftOption;
    @NonNull
    public final CircleImageView leftPortrait;
    /**
     * Message text on both sides uses EmojiconTextView rather than a plain TextView.
     */
    @NonNull
    public final EmojiconTextView leftText;
    /**
     * The only AlignTextView in the layout. It belongs to the left side's WeChat block together
     * with its title and layout fields.
     */
    @NonNull
    public final AlignTextView leftWeChatContent;
    @NonNull
    public final LinearLayout leftWeChatLayout;
    @NonNull
    public final TextView leftWeChatTitle;
    @NonNull
    public final RelativeLayout right;
    @NonNull
    public final LinearLayout rightAudio;
    @NonNull
    public final FrameLayout rightBubble;
    @NonNull
    public final FrameLayout rightContent;
    @NonNull
    public final TextView rightDuration;
    @NonNull
    public final RippleImage rightImage;
    @NonNull
    public final CircleImageView rightPortrait;
    @NonNull
    public final EmojiconTextView rightText;
    @NonNull
    public final TextView text2;
    /**
     * Three ImageView fields per side, kept as separate named fields rather than an array.
     */
    @NonNull
    public final ImageView voiceLeft1;
    @NonNull
    public final ImageView voiceLeft2;
    @NonNull
    public final ImageView voiceLeft3;
    @NonNull
    public final ImageView voiceRight1;
    @NonNull
    public final ImageView voiceRight2;
    @NonNull
    public final ImageView voiceRight3;
    @Bindable
    protected Message mMsg;

    /**
     * localFieldCount goes to the base class for observable-field tracking. The 34 view arguments
     * are positional, so swapping two of the same type would still compile but would put each view
     * in the other's field.
     */
    protected ChatItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView date
        , TextView date2
        , LinearLayout deleteLayout
        , RelativeLayout left
        , LinearLayout leftAudio
        , LinearLayout leftBtnLayout
        , FrameLayout leftBubble
        , Button leftCancel
        , Button leftConfirm
        , FrameLayout leftContent
        , TextView leftDuration
        , RippleImage leftImage
        , TextView leftLookWeChat
        , TextView leftOption
        , CircleImageView leftPortrait
        , EmojiconTextView leftText
        , AlignTextView leftWeChatContent
        , LinearLayout leftWeChatLayout
        , TextView leftWeChatTitle
        , RelativeLayout right
        , LinearLayout rightAudio
        , FrameLayout rightBubble
        , FrameLayout rightContent
        , TextView rightDuration
        , RippleImage rightImage
        , CircleImageView rightPortrait
        , EmojiconTextView rightText
        , TextView text2
        , ImageView voiceLeft1
        , ImageView voiceLeft2
        , ImageView voiceLeft3
        , ImageView voiceRight1
        , ImageView voiceRight2
        , ImageView voiceRight3
    ) {
        super(bindingComponent, root, localFieldCount);
        this.date = date;
        this.date2 = date2;
        this.deleteLayout = deleteLayout;
        this.left = left;
        this.leftAudio = leftAudio;
        this.leftBtnLayout = leftBtnLayout;
        this.leftBubble = leftBubble;
        this.leftCancel = leftCancel;
        this.leftConfirm = leftConfirm;
        this.leftContent = leftContent;
        this.leftDuration = leftDuration;
        this.leftImage = leftImage;
        this.leftLookWeChat = leftLookWeChat;
        this.leftOption = leftOption;
        this.leftPortrait = leftPortrait;
        this.leftText = leftText;
        this.leftWeChatContent = leftWeChatContent;
        this.leftWeChatLayout = leftWeChatLayout;
        this.leftWeChatTitle = leftWeChatTitle;
        this.right = right;
        this.rightAudio = rightAudio;
        this.rightBubble = rightBubble;
        this.rightContent = rightContent;
        this.rightDuration = rightDuration;
        this.rightImage = rightImage;
        this.rightPortrait = rightPortrait;
        this.rightText = rightText;
        this.text2 = text2;
        this.voiceLeft1 = voiceLeft1;
        this.voiceLeft2 = voiceLeft2;
        this.voiceLeft3 = voiceLeft3;
        this.voiceRight1 = voiceRight1;
        this.voiceRight2 = voiceRight2;
        this.voiceRight3 = voiceRight3;
    }
    /**
     * Abstract so that the implementing class can store the message and also flag it and schedule
     * a rebind.
     */
    public abstract void setMsg(@Nullable Message msg);
    @Nullable
    public Message getMsg() {
        return mMsg;
    }
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root supplies layout params for the new view, and attachToRoot decides
        // whether the view is also added. Passing a parent with false sizes the view without
        // adding it.
        return (ChatItemBinding)DataBindingUtil.<ChatItemBinding>inflate(inflater, R.layout.chat_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so layout params set on the root in XML are not resolved until the
        // view is added somewhere.
        return (ChatItemBinding)DataBindingUtil.<ChatItemBinding>inflate(inflater, R.layout.chat_item, null, false, bindingComponent);
    }
    public static ChatItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from chat_item instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets DataBindingUtil choose the binding class to build for this view.
        return (ChatItemBinding)bind(bindingComponent, view, R.layout.chat_item);
    }
}
