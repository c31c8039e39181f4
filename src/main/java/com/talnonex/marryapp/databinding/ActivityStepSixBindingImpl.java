/*
 * Finds the views of activity_step_six and keeps the click handlers of finish, image and
 * photoImage in step with the current model, which unlike the other step bindings is also watched
 * for change notices. setModel moves the registration to the new model, stores it, raises bit 0x1
 * and requests a rebind. A later whole-object notice from the model reaches onFieldChange, then
 * onChangeModel, which raises the same bit and returns true so the base schedules another pass.
 * executeBindings takes and clears the bits under the lock and hands model.clickEvent, or null, to
 * the three views.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.StepSixModelView;

public class ActivityStepSixBindingImpl extends ActivityStepSixBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, because the layout has no included layouts for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 are found by their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.nick_name, 4);
    }
    /**
     * Slot 0, the root LinearLayout, is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStepSixBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * super takes views in the base constructor's parameter order: finish is slot 3, image 2,
     * nickName 4 and photoImage 1.
     */
    private ActivityStepSixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the model, as updateRegistration(0, ...) in setModel.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (ImageView) bindings[2]
            , (EditText) bindings[4]
            , (ImageView) bindings[1]
        );
        // Tags are cleared only for views found by tag. nickName was found by id and is left
        // alone.
        this.finish.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photoImage.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // Schedules the first pass even without a model. That pass then gives the three views a
        // null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: both bits lead to the same work, so replacing a pending 0x1
                // loses nothing.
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
            setModel((StepSixModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable StepSixModelView Model) {
        // Moves the change listener from the previous model to this one.
        updateRegistration(0, Model);
        // Stored after the registration moves and before the bit is raised, so the scheduled pass
        // reads this model. Passing null drops the registration and later clears the listeners.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object, so any other localFieldId returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((StepSixModelView) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base request a rebind, and bit 0x1 makes that pass reset the three
     * listeners from model.clickEvent. Any other fieldId returns false, so a notice about one
     * named property causes no rebind.
     */
    private boolean onChangeModel(StepSixModelView Model, int fieldId) {
        // Field id 0 is the whole-object change. No single property of the model is bound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock that setModel and onChangeModel take keeps a
        // bit raised during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.identification.StepSixModelView model = mModel;

        // A null model yields a null listener, which removes the click handlers.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        // Example: a whole-object notice sets 0x1, and 0x1 & 0x3 = 1, so finish, image and
        // photoImage all get the current clickEvent again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.finish.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.image.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.photoImage.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
