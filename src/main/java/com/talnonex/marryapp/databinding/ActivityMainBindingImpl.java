/*
 * Concrete binding for activity_main: the root and its three clickable children are all tagged in
 * the layout, so mapBindings fills slots 0 to 3 without an id table. One dirty bit per cause (bit
 * 0 for a new model, bit 1 for a full invalidation) drives executeBindings, which reads
 * model.clickEvent and installs that same listener on all three children.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.talnonex.marryapp.activity.main.MainModelView;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its layout tag, so no id lookup is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable is registered and onFieldChange always returns
        // false; only setModel or invalidateAll starts a pass.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is held in a field, since the tags were needed only to
        // place views into slots.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 alone is enough: the 0x3 masks below treat it like a model change,
                // so all three listeners are reapplied.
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
        // 2 is the model's id, matching notifyPropertyChanged(2) in setModel; unknown ids return
        // false so callers can tell no such variable exists.
        if (2 == variableId) {
            setModel((MainModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MainModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORed rather than assigned so a pending invalidation bit is kept; the lock pairs with
            // the one in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 2 changed, then schedules the pass that
        // actually updates the views.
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
            // Flags are read and zeroed together under the lock; a change landing during the pass
            // sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.main.MainModelView model = mModel;

        // A null model yields a null listener, which removes the click handlers.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setModel(m) sets 0x1, which passes the 0x3 mask, so m.clickEvent goes on
            // all three views; setModel(null) installs a null listener on each instead.
            this.mboundView1.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
