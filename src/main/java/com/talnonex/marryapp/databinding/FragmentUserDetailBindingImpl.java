/*
 * Concrete binding for fragment_user_detail. It maps 24 slots from the view tree and hands
 * eighteen of them to the parent. It keeps the ScrollView root and the five TextViews in slots 1
 * to 5 for itself, and gives those five one click listener taken from the model. setModel stores
 * the model, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the bits under the lock and, when either bit is set, applies model.clickEvent
 * to all five TextViews, or null when there is no model.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.fragment.UserDetailModelView;
import com.talnonex.marryapp.view.TagLayout;

public class FragmentUserDetailBindingImpl extends FragmentUserDetailBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 5 are found by their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.introduce, 6);
        sViewsWithIds.put(R.id.msg, 7);
        sViewsWithIds.put(R.id.date, 8);
        sViewsWithIds.put(R.id.nick_name, 9);
        sViewsWithIds.put(R.id.id, 10);
        sViewsWithIds.put(R.id.edu, 11);
        sViewsWithIds.put(R.id.property, 12);
        sViewsWithIds.put(R.id.vehicle, 13);
        sViewsWithIds.put(R.id.img_id, 14);
        sViewsWithIds.put(R.id.img_edu, 15);
        sViewsWithIds.put(R.id.img_property, 16);
        sViewsWithIds.put(R.id.img_vehicle, 17);
        sViewsWithIds.put(R.id.picture, 18);
        sViewsWithIds.put(R.id.paper_layout, 19);
        sViewsWithIds.put(R.id.item, 20);
        sViewsWithIds.put(R.id.no_item, 21);
        sViewsWithIds.put(R.id.tags_info, 22);
        sViewsWithIds.put(R.id.tags_expect, 23);
    }
    /**
     * Slot 0, the root; held only so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 to mboundView5 are not in sViewsWithIds and are not passed to the parent. Only
     * this class reaches them, and only executeBindings changes them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Slot count 24 must exceed the highest index used, which is 23 for tags_expect.
     */
    public FragmentUserDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots, indexes 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Example of the position mapping: slot 8 (date) is the first argument and becomes date. Slot
     * 23 (tags_expect) comes before slot 22 (tags_info) because the parent lists tagsExpect first.
     */
    private FragmentUserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (View) bindings[11]
            , (View) bindings[10]
            , (ImageView) bindings[15]
            , (ImageView) bindings[14]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (TextView) bindings[6]
            , (View) bindings[20]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (View) bindings[21]
            , (LinearLayout) bindings[19]
            , (ImageView) bindings[18]
            , (View) bindings[12]
            , (TagLayout) bindings[23]
            , (TagLayout) bindings[22]
            , (View) bindings[13]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests the first pass. With no model yet, that pass gives all five
        // TextViews a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending bit 0x1 is dropped, but bit 0x2 alone passes the
                // 0x3 mask, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and true again after each
        // setModel or invalidateAll.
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
        // Only id 2, the model, is accepted, and every other id returns false. The cast throws
        // ClassCastException for an object of another type, while null passes through to setModel.
        if (2 == variableId) {
            setModel((UserDetailModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable UserDetailModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags.
            // A setModel that arrives during a pass therefore leaves bit 0x1 for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Reports property 2 as changed, then schedules the pass that reapplies the listener.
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
            // Snapshot, then clear, so later changes start a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.fragment.UserDetailModelView model = mModel;

        // A null model yields a null listener, which removes the click handlers.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        // Either bit is enough. Example: after setModel the flags are 0x1 and 0x1 & 0x3 = 0x1, so
        // all five views are updated.
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views receive the same listener object, so its onClick can only tell them
            // apart by the View argument.
            this.mboundView1.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
