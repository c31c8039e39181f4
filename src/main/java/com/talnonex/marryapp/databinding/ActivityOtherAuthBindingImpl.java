/*
 * Connects the activity_other_auth views to an OtherAuthModeView. The constructor maps eleven
 * views, stores this binding on the root and schedules a first pass. setModel stores the model,
 * sets dirty bit 0 and asks for a rebind; executeBindings then reads model.clickEvent and installs
 * it as the click listener on five views. setModel and invalidateAll write the dirty flags under
 * the object lock, and executeBindings takes and clears them under the same lock before touching
 * views.
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.OtherAuthModeView;

public class ActivityOtherAuthBindingImpl extends ActivityOtherAuthBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only views without a binding tag are listed here. Slots 1 to 5 belong to the tagged
        // views that later get click listeners, so the ID-only views start at 6 and the array
        // needs 11 entries.
        sViewsWithIds.put(R.id.brand, 6);
        sViewsWithIds.put(R.id.brand_name, 7);
        sViewsWithIds.put(R.id.arrow, 8);
        sViewsWithIds.put(R.id.plus, 9);
        sViewsWithIds.put(R.id.extra, 10);
    }

    public ActivityOtherAuthBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityOtherAuthBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot order; for example
        // arrow is slot 8 and brandLayout is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[5]
            , (com.talnonex.marryapp.view.RoundImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.talnonex.marryapp.view.RoundImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Slots 0 to 5 carried binding tags that mapBindings used to find them; clearing them
        // leaves the tags free, and slots 1 to 5 are the views that executeBindings gives
        // listeners.
        this.brandLayout.setTag(null);
        this.enter.setTag(null);
        this.example.setTag(null);
        this.img.setTag(null);
        this.imgLayout.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone stands for a full rebind. Any pending bit 0 is dropped, which
                // changes nothing because the 0x3 mask in executeBindings treats either bit the
                // same.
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
        if (2 == variableId) {
            setModel((OtherAuthModeView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable OtherAuthModeView model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0 records a model change. OR keeps a pending bit 1, so a set right after
            // construction leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the same variable id that setVariable accepts, so property listeners see the
        // model change before the rebind runs.
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings rather than running it, so several setModel
        // calls before the next frame end in one pass.
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setModel arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.identification.OtherAuthModeView model = mModel;

        // Mask 0x3 tests both the model bit and the full-rebind bit; 0x2 after construction and
        // 0x1 after setModel both pass.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the listener null, so the views below get their click
                // listeners removed.
                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views get the same listener, so its handler must tell them apart, for
            // example by View.getId().
            this.brandLayout.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.enter.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.example.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.img.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.imgLayout.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
