/*
 * Connects a report layout to a ReportModelView: the constructor collects six views and marks
 * everything dirty, setModel stores a model and raises a dirty bit, and executeBindings later
 * hands the model's clickEvent listener to imgLayout and submit. In mDirtyFlags, bit 0x1 means a
 * new model and 0x2 a full rebind; the methods read and change these bits under the instance lock.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.ReportModelView;

public class ActivityReportBindingImpl extends ActivityReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no binding expression take slots after the bound ones, so
        // slots 3 to 5 come from this map while 0 to 2 hold root, imgLayout and submit.
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.img, 5);
    }

    public ActivityReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 6 slots, one for each index the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[4]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[0]
                , (Button) bindings[2]
        );
        // this.root is the LinearLayout field from slot 0, not the root View parameter that
        // setRootTag receives.
        this.imgLayout.setTag(null);
        this.root.setTag(null);
        this.submit.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so the first pass sets the
        // listeners even if no model is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Only id 2 is accepted; a value of another type throws ClassCastException here, and
            // any other id returns false with nothing changed.
            setModel((ReportModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ReportModelView Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 local fields passed to the super constructor mean changes inside the model never
        // trigger a rebind; only setModel or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setModel that arrives
            // during this pass raises a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.common.ReportModelView model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves the listener null, so the next block clears any earlier click
            // handler on both views.
            if (model != null) {
                // read model.clickEvent
                modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgLayout.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.submit.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
