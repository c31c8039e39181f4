/*
 * Gives the save Button the ExchangeWeChatModelView's clickEvent listener and keeps that listener
 * current as the model changes. The constructor maps the root into three slots: the root
 * LinearLayout at 0, save at 1 and the id-found number field at 2. It then clears the two tags and
 * queues a first pass. setModel and invalidateAll set bits in mDirtyFlags, and executeBindings
 * snapshots and clears them and reinstalls the listener when either bit is set.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.talnonex.marryapp.R;

public class ActivityExchangeWeChatBindingImpl extends ActivityExchangeWeChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The EditText has no binding expression, so it is found by id alone and gets no listener;
        // the 3 slots mapped below cover indices 0 to 2.
        sViewsWithIds.put(R.id.number, 2);
    }

    public ActivityExchangeWeChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityExchangeWeChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[1]
            );
        // Slots 0 and 1 were found by tag; their tags are cleared before setRootTag attaches the
        // binding to the root.
        this.root.setTag(null);
        this.save.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which still falls within the 0x3 mask that
                // executeBindings checks.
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
        // Accepts only id 2, the model's property id; a value of any other type fails the cast.
        if (2 == variableId) {
            setModel((com.talnonex.marryapp.activity.info.ExchangeWeChatModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.talnonex.marryapp.activity.info.ExchangeWeChatModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-2 listeners, then requests a rebind so the save listener catches up
        // with the new model.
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
        com.talnonex.marryapp.activity.info.ExchangeWeChatModelView Model = mModel;
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

        // For example, the flags are 0x2 after construction, and 0x2 & 0x3 = 2, so the listener is
        // read. It stays null when no model is set, which clears save's listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Model != null) {
                    // read Model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = Model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.save.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
