/*
 * Wires the chat screen's views to a ChatModelView by installing the model's clickEvent listener
 * on eleven of them. Construction runs mapBindings over the root to fill a 22-slot view array,
 * with slots 12 to 21 found through the id table and the rest, including the root at 0, through
 * the tags the constructor later clears. setModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and reapplies the
 * listener when either bit was set.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.talnonex.marryapp.R;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; these views carry no binding
        // expression, so they are only exposed as fields and never receive a listener here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_people_header, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.float_menu, 14);
        sViewsWithIds.put(R.id.load_layout, 15);
        sViewsWithIds.put(R.id.header, 16);
        sViewsWithIds.put(R.id.avi, 17);
        sViewsWithIds.put(R.id.recycler, 18);
        sViewsWithIds.put(R.id.text, 19);
        sViewsWithIds.put(R.id.audio, 20);
        sViewsWithIds.put(R.id.emojicons, 21);
    }

    public ActivityChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count, one per index from 0 to 21, the highest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields are tracked, which is why onFieldChange
        // returns false. Slots pair with parameters purely by position; for example bindings[1]
        // becomes back and bindings[0] becomes the root RelativeLayout.
        super(bindingComponent, root, 0
            , (com.talnonex.marryapp.view.button.AudioRelativeLayout) bindings[20]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (com.talnonex.marryapp.view.layout.RefreshLoadLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (com.talnonex.marryapp.view.BackEditText) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on slots 0 to 11, the views that were located by tag rather than by id.
        this.back.setTag(null);
        this.emojiIcon.setTag(null);
        this.menu.setTag(null);
        this.photo.setTag(null);
        this.report.setTag(null);
        this.root.setTag(null);
        this.send.setTag(null);
        this.shield.setTag(null);
        this.type.setTag(null);
        this.type2.setTag(null);
        this.voice.setTag(null);
        this.watch.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it there, then
        // invalidateAll queues the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing both the field's all-bits-set start value and
                // any pending 0x1; this loses nothing because executeBindings treats 0x1 and 0x2
                // alike under its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the writers use, so a bit set by setModel on another thread is
        // seen.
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
        // 2 is the model's property id, the same id setModel passes to notifyPropertyChanged;
        // other ids return false without changing state, and a value that is not a ChatModelView
        // fails the cast with ClassCastException.
        if (2 == variableId) {
            setModel((com.talnonex.marryapp.activity.chat.ChatModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.talnonex.marryapp.activity.chat.ChatModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORing 0x1 keeps a pending 0x2 bit in place rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for property 2 hear of the change here; the views themselves change
        // only when the requested rebind runs executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags in one locked step, so a setModel that arrives during
        // this pass leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talnonex.marryapp.activity.chat.ChatModelView Model = mModel;
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

        // 0x3 covers both the model bit and the invalidate bit. Right after construction the flags
        // are 0x2, and 0x2 & 0x3 = 2 is nonzero, so the listener is read and applied; with flags
        // 0, nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the listener stays null, so the calls below remove any click
                // listener the views had.
                if (Model != null) {
                    // read Model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = Model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // All eleven views share the one listener, so any per-view handling has to happen
                // inside clickEvent itself.
                this.back.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.emojiIcon.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.menu.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.photo.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.report.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.send.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.shield.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.type.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.type2.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.voice.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.watch.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
