/*
 * Routes every tap on the register screen's six clickable views to the model's single click
 * listener. The constructor fills an eleven-slot array: slots 0 to 6 are views tagged in the
 * layout, and slots 7 to 10 are the four text fields found by id. setModel sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings consumes the bits under the
 * instance lock and reassigns the listener whenever either bit is set.
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the four EditText fields are found by id, at slots 7 to 10; none of them gets a
        // listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account, 7);
        sViewsWithIds.put(R.id.verify_code, 8);
        sViewsWithIds.put(R.id.password, 9);
        sViewsWithIds.put(R.id.invite_code, 10);
    }

    public ActivityRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order. For example, account comes from slot 7
        // and delete from slot 1, so any change to the layout must keep the indices and casts in
        // step.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding markers from the seven tagged views, including the root.
        this.delete.setTag(null);
        this.enter.setTag(null);
        this.expand.setTag(null);
        this.protocol.setTag(null);
        this.root.setTag(null);
        this.secret.setTag(null);
        this.verifyCodeBtn.setTag(null);
        setRootTag(root);
        // The constructor body runs after the field initializer has set mDirtyFlags to all ones.
        // This call narrows it to 0x2, so the first pass still sets the listeners to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending model bit; 0x2 alone still passes the 0x3 mask, so the
                // listeners are reassigned anyway.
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
        // Id 2 is the only variable this binding accepts; other ids return false.
        if (2 == variableId) {
            setModel((com.talnonex.marryapp.activity.account.RegisterModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.talnonex.marryapp.activity.account.RegisterModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 2 first, then schedules the rebind that copies the new listener onto
        // the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps any bit set during the
            // pass for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talnonex.marryapp.activity.account.RegisterModelView model = mModel;
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

        // Example: after setModel(m) the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so
        // m.clickEvent is read. If m is null, every view below gets a null listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views share one listener, which must tell them apart by the View passed to
            // onClick. clickEvent is read only during this pass, so reassigning it on the model
            // has no effect until another rebind.
            this.delete.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.enter.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.expand.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.protocol.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.secret.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.verifyCodeBtn.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this always returns
        // false.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
