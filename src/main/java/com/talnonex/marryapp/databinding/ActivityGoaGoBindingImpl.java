/*
 * Binds a GoaGoModelView to the activity_goa_go views so that its clickEvent listener handles taps
 * on the boy and girl containers. The constructor maps six views, passes five to the superclass,
 * keeps the root LinearLayout itself and starts with a full invalidation. setModel raises the
 * model bit and asks for a rebind. executeBindings consumes the bits under the lock on this
 * binding and installs the listener on both containers.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.GoaGoModelView;

public class ActivityGoaGoBindingImpl extends ActivityGoaGoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 3 to 5; slots 0 to 2 are the root and the two tagged
        // containers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sex, 3);
        sViewsWithIds.put(R.id.ic_girl, 4);
        sViewsWithIds.put(R.id.ic_boy, 5);
    }
    /**
     * Root view from slot 0, held here because the superclass has no field for it; it is used only
     * to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGoaGoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: three tagged views plus the three listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGoaGoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.boy.setTag(null);
        this.girl.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass binds both listeners.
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
        // Id 2 is the only variable handled; other ids return false.
        if (2 == variableId) {
            setModel((GoaGoModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable GoaGoModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoaGoModelView model = mModel;
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll alone dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the block
        // runs even with no model and installs a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.boy.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.girl.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
