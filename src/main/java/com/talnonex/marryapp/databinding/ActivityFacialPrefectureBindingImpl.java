/*
 * Finds the layout's views once and keeps pending changes in a bit word, guarded by this object's
 * lock. On each binding pass it gives the model's clickEvent listener to the card button, the VIP
 * button and the buy area. setModel sets bit 0x1 and invalidateAll sets bit 0x2, and
 * executeBindings reattaches the listeners when either bit is present.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.prefecture.FacialPrefectureModeView;

public class ActivityFacialPrefectureBindingImpl extends ActivityFacialPrefectureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 21 of the bindings array; slots 0 to 4 are missing here because
     * those views carry binding tags and are found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privilege1, 5);
        sViewsWithIds.put(R.id.privilege2, 6);
        sViewsWithIds.put(R.id.privilege3, 7);
        sViewsWithIds.put(R.id.card_desc, 8);
        sViewsWithIds.put(R.id.tv_buy, 9);
        sViewsWithIds.put(R.id.main_title, 10);
        sViewsWithIds.put(R.id.vip_layout, 11);
        sViewsWithIds.put(R.id.permanent_platinum_price, 12);
        sViewsWithIds.put(R.id.tv_valid1, 13);
        sViewsWithIds.put(R.id.arrow1, 14);
        sViewsWithIds.put(R.id.give_vip_day_layout, 15);
        sViewsWithIds.put(R.id.give_vip_day, 16);
        sViewsWithIds.put(R.id.tv, 17);
        sViewsWithIds.put(R.id.now_price, 18);
        sViewsWithIds.put(R.id.previous_price, 19);
        sViewsWithIds.put(R.id.tv_valid2, 20);
        sViewsWithIds.put(R.id.arrow2, 21);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // all bits set: every binding is dirty until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFacialPrefectureBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 22 slots, one per view the binding tracks, then hands the filled array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityFacialPrefectureBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[11]
            );
        // Clears the binding tags on the views found by tag once they are mapped, then ties this
        // binding to the root view and schedules the first pass.
        this.btnCard.setTag(null);
        this.btnVip.setTag(null);
        this.buy.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone is enough because executeBindings treats
                // either low bit the same.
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
        // Only variable id 2 is recognised; any other id leaves the binding unchanged and returns
        // false so callers can tell it was ignored.
        if (2 == variableId) {
            setModel((FacialPrefectureModeView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable FacialPrefectureModeView Model) {
        this.mModel = Model;
        // Example: flags at 0 become 0x1, observers hear that property 2 changed, and the
        // scheduled pass sees 0x1 & 0x3 as nonzero.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the model is observed, so a new clickEvent in the same model reaches the
        // views only after setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setModel that arrives during this
        // pass sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        // Read once so that all three views receive the listener from the same model instance.
        com.talnonex.marryapp.activity.prefecture.FacialPrefectureModeView model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When the model is null the listener stays null, which removes any click handler left
            // from an earlier model.
            this.btnCard.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.btnVip.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.buy.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
}
