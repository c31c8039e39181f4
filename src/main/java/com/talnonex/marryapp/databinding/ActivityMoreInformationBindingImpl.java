/*
 * Finds the views of activity_more_information and keeps the click handlers of four of them in
 * step with the current model. The constructor maps views into a seven-slot array, hands them to
 * the base, clears their binding tags and marks everything dirty. setModel, setVariable and
 * invalidateAll only raise bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock; if either bit is set, it reads model.clickEvent once and
 * gives it to expectTa, personalInfo, save and the RelativeLayout in slot 1. No observable is
 * watched, so a later change to clickEvent is not seen until the model is set again or everything
 * is invalidated.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.MoreInformationModelView;

public class ActivityMoreInformationBindingImpl extends ActivityMoreInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, because the layout has no included layouts for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 4 are found by their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.cursor, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    /**
     * Slot 0, the root LinearLayout, is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The RelativeLayout in slot 1 is one of the four click targets.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityMoreInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * super takes the views in the base constructor's parameter order, not slot order: cursor is
     * slot 5, expectTa 3, personalInfo 2, save 4 and viewPager 6.
     */
    private ActivityMoreInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ViewPager) bindings[6]
        );
        // Views found by tag have that tag cleared. cursor and viewPager were found by id and are
        // left as they are.
        this.expectTa.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.personalInfo.setTag(null);
        this.save.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Schedules the first pass even if setModel is never called. With no model, that pass
        // gives the four views a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR. Both bits lead to the same work, so dropping a
                // pending 0x1 loses nothing.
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
        // Only id 2 is accepted, the same id setModel passes to notifyPropertyChanged. Any other
        // id returns false and changes nothing.
        if (2 == variableId) {
            setModel((MoreInformationModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MoreInformationModelView Model) {
        // mModel is stored before the bit is raised and the rebind requested, so the pass that
        // follows reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is ever registered and no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the same lock setModel takes. A setModel that runs
        // during this pass therefore leaves its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.info.MoreInformationModelView model = mModel;

        // A null model yields a null listener, which removes the click handlers.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        // Example: after setModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so all four
        // listeners are reset. After invalidateAll, 0x2 & 0x3 = 2 has the same effect.
        if ((dirtyFlags & 0x3L) != 0) {

            this.expectTa.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.personalInfo.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.save.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
