/*
 * Data-binding implementation for activity_logout: it gathers the layout's views into six slots
 * and copies model.clickEvent onto the logout button whenever the model is set or everything is
 * invalidated. Dirty flags record what changed, with setModel setting bit 0 and invalidateAll bit
 * 1, and executeBindings takes and clears them under the object's lock before touching any view.
 * The four layoutN views are only handed to the superclass, never bound.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.LogoutModelView;

public class ActivityLogoutBindingImpl extends ActivityLogoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view found only by id to its slot in the bindings array: layout1 to layout4
        // fill slots 2 to 5.
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are found by their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.layout1, 2);
        sViewsWithIds.put(R.id.layout2, 3);
        sViewsWithIds.put(R.id.layout3, 4);
        sViewsWithIds.put(R.id.layout4, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLogoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLogoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor: the four layout views, then the
        // button from slot 1; the 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (Button) bindings[1]
        );
        this.logout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass at once, so the listener is applied even if setModel is never
        // called, in which case it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any model bit; bit 1 alone still passes the
                // 0x3 masks in executeBindings, so a full pass reapplies the listener anyway.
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
        // 2 is the model variable's id, the same id setModel notifies; any other id leaves the
        // binding untouched and returns false.
        if (2 == variableId) {
            setModel((LogoutModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LogoutModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORed in so a pending invalidation bit survives; the lock guards against
            // executeBindings reading the flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and zeroing the flags together means a setModel that lands mid-pass sets a
            // fresh bit and schedules its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.common.LogoutModelView model = mModel;

        // A null model yields a null listener, which removes the click handlers.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        // Same 0x3 mask as above: either a new model or a full invalidation reapplies the
        // listener. Example: setModel(m) sets 0x1, 0x1 & 0x3 is nonzero, so m.clickEvent goes onto
        // logout.
        if ((dirtyFlags & 0x3L) != 0) {

            this.logout.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
