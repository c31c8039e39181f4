/*
 * Connects the school prefecture layout to a SchoolPrefectureModeView. The constructor maps 24
 * views, keeps the top ScrollView privately, clears the tags of the five bound views and marks
 * everything dirty. setModel stores a model and raises bit 0x1, and executeBindings later gives
 * btnCard, btnVip and buy the model's clickEvent. Bit 0x2 in mDirtyFlags stands for a full rebind,
 * and each method changes the flags under the instance lock.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.prefecture.SchoolPrefectureModeView;

import me.codeboy.android.aligntextview.AlignTextView;

public class ActivitySchoolPrefectureBindingImpl extends ActivitySchoolPrefectureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no binding expression take slots 5 to 23; slots 0 to 4 are the
        // bound views whose tags the constructor clears.
        sViewsWithIds.put(R.id.privilege1, 5);
        sViewsWithIds.put(R.id.privilege2, 6);
        sViewsWithIds.put(R.id.privilege3, 7);
        sViewsWithIds.put(R.id.card_desc, 8);
        sViewsWithIds.put(R.id.tv_buy, 9);
        sViewsWithIds.put(R.id.main_title, 10);
        sViewsWithIds.put(R.id.vip_layout, 11);
        sViewsWithIds.put(R.id.permanent_platinum_price, 12);
        sViewsWithIds.put(R.id.tv_head1, 13);
        sViewsWithIds.put(R.id.tv_valid1, 14);
        sViewsWithIds.put(R.id.arrow1, 15);
        sViewsWithIds.put(R.id.give_vip_day_layout, 16);
        sViewsWithIds.put(R.id.give_vip_day, 17);
        sViewsWithIds.put(R.id.tv, 18);
        sViewsWithIds.put(R.id.now_price, 19);
        sViewsWithIds.put(R.id.previous_price, 20);
        sViewsWithIds.put(R.id.tv_valid2, 21);
        sViewsWithIds.put(R.id.arrow2, 22);
        sViewsWithIds.put(R.id.tip, 23);
    }
    /**
     * The ScrollView from slot 0 has no public handle in the base class; it is held here and its
     * tag is cleared.
     */
    @NonNull
    private final ScrollView mboundView0;

    public ActivitySchoolPrefectureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the highest slot, 23, that the casts below and the id map use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivitySchoolPrefectureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type stored at that slot. A wrong slot fails with
        // ClassCastException unless both views share a type, as two TextViews do, in which case
        // they would swap without any error.
        super(bindingComponent, root, 0
                , (ImageView) bindings[15]
                , (ImageView) bindings[22]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[17]
                , (RelativeLayout) bindings[16]
                , (TextView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[12]
                , (TextView) bindings[20]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[7]
                , (LinearLayout) bindings[1]
                , (AlignTextView) bindings[23]
                , (TextView) bindings[18]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[21]
                , (FrameLayout) bindings[11]
        );
        this.btnCard.setTag(null);
        this.btnVip.setTag(null);
        this.buy.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.root.setTag(null);
        // setRootTag gets the constructor's View parameter, not the LinearLayout field this.root
        // from slot 1.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; it alone passes the 0x3 test, so the first pass runs
            // even before any model is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is also the id setModel passes to notifyPropertyChanged; other ids return false and
        // leave the model unchanged.
        if (2 == variableId) {
            setModel((SchoolPrefectureModeView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SchoolPrefectureModeView Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change inside the model can trigger a rebind; the views are
        // refreshed only through setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock lets a setModel that arrives mid-pass
            // raise a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.prefecture.SchoolPrefectureModeView model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                // read model.clickEvent
                modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views get the same listener object; with a null model each is given null.
            this.btnCard.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.btnVip.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.buy.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
