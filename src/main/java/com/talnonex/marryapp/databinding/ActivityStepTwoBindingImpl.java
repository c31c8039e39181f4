/*
 * Connects the step-two screen's views to a StepTwoModelView by copying the model's clickEvent
 * listener onto the two RelativeLayout views held as boy and girl. The constructor finds every
 * view once. setModel and invalidateAll set bits in mDirtyFlags under the object lock and ask for
 * a rebind. executeBindings later takes and clears those bits in one locked step, and updates the
 * views only if the model bit or the full-refresh bit is set. No field inside the model is
 * observed, so a new listener reaches the views only through another setModel call.
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;

public class ActivityStepTwoBindingImpl extends ActivityStepTwoBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sex, 3);
        sViewsWithIds.put(R.id.sex_sub, 4);
        sViewsWithIds.put(R.id.ic_girl, 5);
        sViewsWithIds.put(R.id.ic_boy, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ActivityStepTwoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 7 slots: the root, the two clickable layouts and the four id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStepTwoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The tags that were used to locate these views during mapping are cleared once the views
        // are held in fields.
        this.boy.setTag(null);
        this.girl.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the first executeBindings sets the listeners even
        // before any model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setModel((com.talnonex.marryapp.activity.identification.StepTwoModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.talnonex.marryapp.activity.identification.StepTwoModelView Model) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talnonex.marryapp.activity.identification.StepTwoModelView model = mModel;
        // 0x3 covers both bits. After construction the flags are 0x2, and after setModel they
        // include 0x1, so either case runs this block. With a null model both listeners are
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.boy.setOnClickListener(model != null ? model.clickEvent : (android.view.View.OnClickListener)null);
            this.girl.setOnClickListener(model != null ? model.clickEvent : (android.view.View.OnClickListener)null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
