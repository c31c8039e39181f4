/*
 * Finds the five views of activity_step_one and keeps the click handlers of the two
 * RelativeLayouts in slots 1 and 2 in step with the current model. The constructor maps views into
 * a five-slot array, passes the two image views to the base, clears the tags of the views found by
 * tag and marks everything dirty. setModel, setVariable and invalidateAll raise bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and gives model.clickEvent, or null, to both targets. Nothing observable is watched, so a
 * later change to clickEvent is not seen until the model is set again.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.StepOneModelView;

public class ActivityStepOneBindingImpl extends ActivityStepOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, because the layout has no included layouts for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are found by their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.graduate_choose, 3);
        sViewsWithIds.put(R.id.undergraduate_choose, 4);
    }
    /**
     * Slot 0, the root LinearLayout, is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The RelativeLayouts in slots 1 and 2 are the two click targets. The image views in slots 3
     * and 4 get no listener here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivityStepOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * graduateChoose comes from slot 3 and undergraduateChoose from slot 4. Both were found by id,
     * so their tags are not cleared below.
     */
    private ActivityStepOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Schedules the first pass even without a model. That pass then gives both targets a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: both bits lead to the same work, so replacing a pending 0x1
                // with 0x2 loses nothing.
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
        // Only id 2 is accepted, the same id setModel reports through notifyPropertyChanged. Any
        // other id returns false with no effect.
        if (2 == variableId) {
            setModel((StepOneModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable StepOneModelView Model) {
        // The model is stored before the bit is raised and the rebind requested, so the scheduled
        // pass reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is registered and no change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock setModel uses means a concurrent setModel leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.identification.StepOneModelView model = mModel;

        // A null model yields a null listener, which removes the click handlers.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        // Example: after setModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so both listeners
        // are reset. After invalidateAll, 0x2 & 0x3 = 2 does the same.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
