/*
 * Wires an OtherAuthCenterModeView's click handler onto the addOtherAuth button. The constructor
 * maps three views (the root at slot 0, the tagged button at 1 and the ID-only layout at 2),
 * stores this binding on the root and schedules a first pass. setModel then marks bit 0 dirty and
 * requests a rebind, and executeBindings reads model.clickEvent and sets it on the button. The
 * dirty flags, guarded by the object lock, are the state shared between the setters and the
 * binding pass.
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.OtherAuthCenterModeView;

public class ActivityOtherAuthCenterBindingImpl extends ActivityOtherAuthCenterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the ID-only view is listed. Slot 1 is the button, found through its binding tag, so
        // the array needs 3 entries.
        sViewsWithIds.put(R.id.layout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOtherAuthCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityOtherAuthCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the binding tags on the button and the root, which mapBindings used to find them;
        // setRootTag then stores this binding on the root.
        this.addOtherAuth.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone. Any pending bit 0 is dropped, which changes nothing because
                // executeBindings tests both bits with 0x3.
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
            setModel((OtherAuthCenterModeView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable OtherAuthCenterModeView model) {
        this.mModel = model;
        synchronized(this) {
            // OR keeps a pending invalidate bit, so a set right after construction yields 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for variable id 2 before scheduling the pass that applies the model.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a setModel during this pass mark a new bit and cause
            // another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.identification.OtherAuthCenterModeView model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model means a null listener, which removes the button's click handler.
                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.addOtherAuth.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
