/*
 * Binds a ForgetModelView to the layout's views so that the model's clickEvent listener serves
 * clear, enter, expand and verifyCodeBtn. The constructor maps the view tree into eight slots,
 * hands the views to the superclass and calls invalidateAll. setModel and invalidateAll raise bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock
 * on this binding and then installs the listener.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;

public class ActivityForgetBindingImpl extends ActivityForgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id, each with its slot in the bindings array; slots 0 to 4 hold the root
        // and the four clickable views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account, 5);
        sViewsWithIds.put(R.id.verify_code, 6);
        sViewsWithIds.put(R.id.password, 7);
    }

    public ActivityForgetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: five tagged views plus the three id-only ones, so account lands in
        // bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.clear.setTag(null);
        this.enter.setTag(null);
        this.expand.setTag(null);
        this.root.setTag(null);
        this.verifyCodeBtn.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit so the first pass sets
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x2 alone passes the 0x3 test in
                // executeBindings.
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
        // Only id 2 is accepted; other ids return false, and a value of another type fails the
        // cast.
        if (2 == variableId) {
            setModel((com.talnonex.marryapp.activity.account.ForgetModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.talnonex.marryapp.activity.account.ForgetModelView Model) {
        this.mModel = Model;
        synchronized(this) {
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
            // Snapshot and reset in one locked step, so bits raised during the pass stay set for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talnonex.marryapp.activity.account.ForgetModelView model = mModel;
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

        // Example: after setModel alone dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so
        // clickEvent is read; a null model leaves the listener null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.clear.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.enter.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.expand.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.verifyCodeBtn.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
