/*
 * Binds the shield-list layout by locating its root and recycler views once. No view reads the
 * model, so the dirty-flag cycle runs but changes nothing on screen. setModel only stores the
 * reference and marks nothing dirty. invalidateAll sets the full-refresh bit and requests a pass
 * in which executeBindings only clears the flags.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.ShieldListModelView;

public class ActivityShieldListBindingImpl extends ActivityShieldListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recycler takes slot 1. Slot 0 is the root, found by its tag, which is why mapBindings is
        // asked for two slots.
        sViewsWithIds.put(R.id.recycler, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShieldListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityShieldListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observer slots because nothing in the layout watches the model.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root layout that was read during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs one pass, after which hasPendingBindings turns false; the pass sets no view state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next pass, because setModel sets no bit.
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
            setModel((ShieldListModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ShieldListModelView Model) {
        // Requests no rebind and notifies no listener, since no view here reads the model.
        this.mModel = Model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only the reset has an effect; the copied flags are not read afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
