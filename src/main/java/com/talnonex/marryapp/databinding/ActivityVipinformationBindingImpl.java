/*
 * Binds the activity_vipinformation views to a VIPInformationModelView by wiring the model's
 * single clickEvent listener to three views: back, btn and vipTime. The constructor maps 16 views
 * once, hands them to the parent in its parameter order, keeps the root ScrollView itself and
 * schedules the first pass. setModel and invalidateAll set bits in mDirtyFlags under the object
 * lock. executeBindings takes and clears those bits, then reassigns the listeners. Changes made
 * inside the model are not observed; only a new setModel call refreshes the listeners.
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;

public class ActivityVipinformationBindingImpl extends ActivityVipinformationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.immg, 4);
        sViewsWithIds.put(R.id.show_people_header, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.info, 7);
        sViewsWithIds.put(R.id.portrait, 8);
        sViewsWithIds.put(R.id.nick_name, 9);
        sViewsWithIds.put(R.id.id_number, 10);
        sViewsWithIds.put(R.id.vip_card, 11);
        sViewsWithIds.put(R.id.vip_title, 12);
        sViewsWithIds.put(R.id.mid, 13);
        sViewsWithIds.put(R.id.first_line, 14);
        sViewsWithIds.put(R.id.second_line, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public ActivityVipinformationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, the three clickable views and the twelve id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVipinformationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, not slot order. For example, btn
        // comes from slot 3 while vipTime comes from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            );
        this.back.setTag(null);
        this.btn.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.vipTime.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the first pass assigns the listeners, or null ones
        // if no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of adding to them, so a pending model bit is
                // dropped. This loses nothing, because 0x2 alone still passes the 0x3 test in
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
        if (2 == variableId) {
            setModel((com.talnonex.marryapp.activity.info.VIPInformationModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.talnonex.marryapp.activity.info.VIPInformationModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags. A model set after that clear therefore stays flagged for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told about the new model before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps any bits set while the views are being
            // updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talnonex.marryapp.activity.info.VIPInformationModelView model = mModel;
        // Either bit runs this block. A null model clears all three listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.back.setOnClickListener(model != null ? model.clickEvent : (android.view.View.OnClickListener)null);
            this.btn.setOnClickListener(model != null ? model.clickEvent : (android.view.View.OnClickListener)null);
            this.vipTime.setOnClickListener(model != null ? model.clickEvent : (android.view.View.OnClickListener)null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever calls for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
