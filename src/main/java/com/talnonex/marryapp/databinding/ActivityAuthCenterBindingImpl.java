/*
 * Binds the auth center layout, which has no variables and no expressions. mapBindings fills six
 * slots; the constructor passes four of them to the base class and keeps the root and an inner
 * LinearLayout privately. invalidateAll marks the single dirty bit 0x1, which executeBindings only
 * snapshots and clears.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;

public class ActivityAuthCenterBindingImpl extends ActivityAuthCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four listed views start at slot 2; slot 0 is the root and slot 1 is an inner
        // LinearLayout found through its tag.
        sViewsWithIds.put(R.id.id, 2);
        sViewsWithIds.put(R.id.edu, 3);
        sViewsWithIds.put(R.id.house_property, 4);
        sViewsWithIds.put(R.id.vehicle, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityAuthCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAuthCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order: edu from slot 3, houseProperty from 4, id
        // from 2 and vehicle from 5.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[2]
            , (View) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner layout is held but not exposed, and its tag is cleared just like the root's.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id while storing nothing; the flag mapping below lists no
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Declared after the constructor yet initialized before its body runs, so the 0x1 from
     * invalidateAll replaces this all-ones starting value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
