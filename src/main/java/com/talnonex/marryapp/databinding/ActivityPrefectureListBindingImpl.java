/*
 * Wires the model's click listener onto the back button and the spark button of
 * activity_prefecture_list. The constructor collects views into a seven-slot array, clears their
 * binding tags, registers itself on the root and marks the binding dirty. setModel sets the model
 * bit and requests a rebind, and executeBindings later applies the current clickEvent. mDirtyFlags
 * is the shared state and is touched only under the instance lock: 0x1 means a new model and 0x2
 * means a full invalidation.
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;

public class ActivityPrefectureListBindingImpl extends ActivityPrefectureListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for views found by id: slots 3 to 6. Slots 0 to 2 hold the
        // tagged root, back button and spark button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_layout, 3);
        sViewsWithIds.put(R.id.xie_hou_recycler_view, 4);
        sViewsWithIds.put(R.id.star_layout, 5);
        sViewsWithIds.put(R.id.star_number, 6);
    }

    public ActivityPrefectureListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPrefectureListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talnonex.marryapp.view.draw.DrawView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.varunest.sparkbutton.SparkButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.talnonex.marryapp.view.XieHouRecyclerView) bindings[4]
            );
        // Clears the binding markers from the tags of the three tagged views, which frees their
        // view tags.
        this.backBtn.setTag(null);
        this.root.setTag(null);
        this.sparkButton.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and narrows it to 0x2.
        // The first executeBindings pass then sets the listeners, which stay null until a model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them, so a pending model bit is dropped; 0x2
                // alone still passes the 0x3 mask.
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
        // Only id 2 is accepted; any other id changes nothing and returns false.
        if (2 == variableId) {
            setModel((com.talnonex.marryapp.activity.prefecture.PrefectureListModeView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.talnonex.marryapp.activity.prefecture.PrefectureListModeView Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock, so a bit set by setModel during a pass
        // survives for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talnonex.marryapp.activity.prefecture.PrefectureListModeView model = mModel;
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

        // Example: after setModel(m) the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so
        // m.clickEvent is read. With a null model the listener stays null and both views lose
        // their handler.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener, which must tell them apart by the View it receives.
            // The field is read once per pass, so a later change to clickEvent is not seen until
            // another rebind.
            this.backBtn.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.sparkButton.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field exists and this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
