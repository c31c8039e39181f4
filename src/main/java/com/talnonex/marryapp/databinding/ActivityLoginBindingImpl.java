/*
 * Binds a LoginModelView to the activity_login views so that the model's clickEvent listener
 * serves clear, enter, expand and forget. The constructor maps seven slots, hands them to the
 * superclass, clears the tags of the five tagged views and calls invalidateAll. setModel and
 * invalidateAll raise bits in mDirtyFlags and ask for a rebind. executeBindings takes and zeroes
 * the bits under the lock on this binding and installs the listener if either bit was set.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.LoginModelView;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only account and password are found by id, in slots 5 and 6; slots 0 to 4 are the tagged
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account, 5);
        sViewsWithIds.put(R.id.password, 6);
    }

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.clear.setTag(null);
        this.enter.setTag(null);
        this.expand.setTag(null);
        this.forget.setTag(null);
        // root gets its tag cleared but receives no listener in executeBindings.
        this.root.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x2 and schedules the first pass.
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
        // Id 2 maps to setModel; any other id returns false with nothing changed.
        if (2 == variableId) {
            setModel((LoginModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LoginModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit alongside the model bit.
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
            // Snapshot and clear in one locked step; bits raised during the pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginModelView model = mModel;
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

        // Example: setModel then invalidateAll leaves 0x2, which passes the 0x3 test, so
        // clickEvent of the current model is read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // account and password get no listener; a null model removes the listener from all
            // four views.
            this.clear.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.enter.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.expand.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.forget.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
