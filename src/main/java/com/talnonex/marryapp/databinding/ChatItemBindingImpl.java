/*
 * Holds the views of one chat row and its Message variable, on top of ChatItemBinding. The static
 * sViewsWithIds table gives each view id a slot. The public constructor hands that table to
 * mapBindings to fill a 35-slot array, and the private constructor casts those slots into the
 * superclass constructor. setVariable routes variable id 1 to setMsg, which only stores the
 * message, and executeBindings only clears mDirtyFlags, so this class writes no view from the
 * message. invalidateAll, hasPendingBindings and executeBindings each read or write mDirtyFlags
 * under synchronized(this).
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.room.entity.Message;

public class ChatItemBindingImpl extends ChatItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.talnonex.marryapp.R.id.date, 1);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.delete_layout, 2);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.date2, 3);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.text2, 4);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left, 5);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_portrait, 6);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_content, 7);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_image, 8);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_bubble, 9);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_text, 10);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_audio, 11);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.voice_left_1, 12);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.voice_left_2, 13);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.voice_left_3, 14);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_duration, 15);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_we_chat_layout, 16);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_we_chat_title, 17);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_we_chat_content, 18);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_btn_layout, 19);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_cancel, 20);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_confirm, 21);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_option, 22);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.left_look_we_chat, 23);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.right, 24);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.right_content, 25);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.right_image, 26);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.right_bubble, 27);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.right_text, 28);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.right_audio, 29);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.right_duration, 30);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.voice_right_3, 31);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.voice_right_2, 32);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.voice_right_1, 33);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.right_portrait, 34);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChatItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the view tree under root and returns an array of 35 views indexed
        // by the slots in sViewsWithIds. sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ChatItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are tracked. Arguments follow
        // the superclass constructor's parameter order, not slot order, so bindings[3] comes
        // second. Each cast must match the view actually inflated in that slot, for example slot 8
        // must be a RippleImage, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (com.talnonex.rippleimage.RippleImage) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (io.github.rockerhieu.emojicon.EmojiconTextView) bindings[10]
            , (me.codeboy.android.aligntextview.AlignTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (com.talnonex.rippleimage.RippleImage) bindings[26]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[34]
            , (io.github.rockerhieu.emojicon.EmojiconTextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout's tag is cleared, and then setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops any other bits, so hasPendingBindings reports true
                // until executeBindings clears the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setMsg((Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsg(@Nullable Message Msg) {
        // Stores the reference only: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from mMsg.
        this.mMsg = Msg;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is no field change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags as one step under the lock. No views are written
            // afterwards, so the only effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
