/*
 * Fills ActivityMyPrefectureBinding from an inflated view tree. The constructor maps the root
 * LinearLayout at slot 0 and four ID-only views at slots 1 to 4, clears the root's layout tag and
 * stores this binding on the root. It then schedules a first pass. The model arrives through
 * setVariable id 2 or setModel and is only kept in mModel, because executeBindings updates no
 * view.
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.prefecture.MyPrefectureModeView;

public class ActivityMyPrefectureBindingImpl extends ActivityMyPrefectureBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers are indices that mapBindings fills, so they must stay below the array
        // size of 5 passed in the constructor.
        sViewsWithIds.put(R.id.prefecture1, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.prefecture2, 3);
        sViewsWithIds.put(R.id.tv2, 4);
    }

    public ActivityMyPrefectureBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMyPrefectureBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers, so
        // prefecture2 takes slot 3 before root takes slot 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root came from slot 0 and carried the tag mapBindings used to find it; that tag is
        // cleared before setRootTag stores this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; any other id returns false and leaves the model
        // unchanged, and a non-MyPrefectureModeView object for id 2 throws ClassCastException.
        if (2 == variableId) {
            setModel((MyPrefectureModeView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MyPrefectureModeView model) {
        // Sets no dirty bit and requests no rebind, so a pass runs only when something else calls
        // requestRebind.
        this.mModel = model;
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
            // Zeroing under the lock keeps hasPendingBindings false until invalidateAll sets bit 1
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
