/*
 * Finds the layout's views once and tracks pending changes in a bit word, read and written only
 * under this object's lock. On each binding pass it gives the model's clickEvent listener to the
 * emoji icon, the keyword icon and the send button. setModel sets bit 0x1 and invalidateAll sets
 * bit 0x2, and executeBindings reattaches the listeners when either bit is present.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.FirstImpressionModelView;

public class ActivityFirstImpressionBindingImpl extends ActivityFirstImpressionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 15; slots 0 to 4 are filled by tag lookup instead, because those
     * views carry binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.footer, 7);
        sViewsWithIds.put(R.id.smile, 8);
        sViewsWithIds.put(R.id.footer_text, 9);
        sViewsWithIds.put(R.id.av2, 10);
        sViewsWithIds.put(R.id.no_body, 11);
        sViewsWithIds.put(R.id.no_image, 12);
        sViewsWithIds.put(R.id.nav, 13);
        sViewsWithIds.put(R.id.content, 14);
        sViewsWithIds.put(R.id.emojicons, 15);
    }
    // all bits set: every binding is dirty until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFirstImpressionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 16 slots, one per tracked view, and passes the filled array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityFirstImpressionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.wang.avi.AVLoadingIndicatorView) bindings[10]
            , (io.github.rockerhieu.emojicon.EmojiconEditText) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.talnonex.marryapp.view.layout.RefreshLoadLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags of the views found by tag after mapping, links this binding to the root
        // view, then schedules the first pass.
        this.emojiIcon.setTag(null);
        this.keywordIcon.setTag(null);
        this.layout.setTag(null);
        this.root.setTag(null);
        this.send.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with 0x2; the 0x3 mask in executeBindings treats this the
                // same as a model change.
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
        // Any id other than 2 is ignored and reported by returning false.
        if (2 == variableId) {
            setModel((FirstImpressionModelView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable FirstImpressionModelView Model) {
        this.mModel = Model;
        // Example: flags at 0 become 0x1, observers hear that property 2 changed, and the
        // scheduled pass sees 0x1 & 0x3 as nonzero and rewires the three icons.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the model is observed, so a new clickEvent in the same model reaches the
        // views only after setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setModel during the pass leaves
        // a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.info.FirstImpressionModelView model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the listener is null, so taps on these icons do nothing until a
            // model is set.
            this.emojiIcon.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.keywordIcon.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.send.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
}
