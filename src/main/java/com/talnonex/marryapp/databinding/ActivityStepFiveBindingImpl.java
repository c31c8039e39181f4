/*
 * Binds the step-five layout to an observable StepFiveModelView. The model's value string is shown
 * in the private text view at slot 1, and its clickEvent becomes the nextStep click handler.
 * setModel registers a property-change listener on the model in slot 0, so later changes arrive
 * through onFieldChange and onChangeModel, which turn them into dirty bits. executeBindings then
 * refreshes only what those bits require, after a lock-guarded copy and reset of mDirtyFlags.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.StepFiveModelView;

public class ActivityStepFiveBindingImpl extends ActivityStepFiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids cover slots 4 to 6. Slots 0 to 3 hold the root, the value text, a relative layout
        // and nextStep, all found by tag, which gives seven slots in total.
        sViewsWithIds.put(R.id.seek_bar, 4);
        sViewsWithIds.put(R.id.your_height, 5);
        sViewsWithIds.put(R.id.mid, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public ActivityStepFiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStepFiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, index 0, holds the model's property listener.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            , (Button) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the mapping tags left on the four views found by tag.
        this.nextStep.setTag(null);
        setRootTag(root);
        // The first pass runs with a null model, so null is passed to both the text and the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit here, outside both model bits, and it satisfies both
                // masks used in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Id 2 selects the model and matches the id notified in setModel; other ids return false
        // and change nothing.
        if (2 == variableId) {
            setModel((StepFiveModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable StepFiveModelView Model) {
        // Moves the change listener from the old model to the new one before storing it, so events
        // from a replaced model stop dirtying this binding.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 makes the next pass refresh both the text and the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot, registered in setModel.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((StepFiveModelView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(StepFiveModelView Model, int fieldId) {
        // Field id 0 signals that every property may have changed, so it is handled like a new
        // model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelValue = null;
        com.talnonex.marryapp.activity.identification.StepFiveModelView model = mModel;
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

        // For example, a value change sets only 0x2: 0x2 & 0x7 is nonzero, so the text is
        // refreshed, while 0x2 & 0x5 is zero, so the click listener is left as it was.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
            }

                // Read whenever any bit is set, because all three bits can change the shown value.
                if (model != null) {
                    // read model.value
                    modelValue = model.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model gives a null value, which empties the text view.
            TextViewBindingAdapter.setText(this.mboundView1, modelValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null model means a null listener, which removes any earlier click handler from
            // nextStep.
            this.nextStep.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.value
        flag 2 (0x4L): null
    flag mapping end*/
}
