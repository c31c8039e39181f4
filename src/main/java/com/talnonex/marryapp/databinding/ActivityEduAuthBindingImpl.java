/*
 * Connects the activity_edu_auth views to an EduAuthModelView by giving seven views the model's
 * clickEvent listener. The constructor maps the root into 18 slots. It keeps the ScrollView at 0
 * and the LinearLayout at 1 in private fields, passes the other slots to the parent constructor,
 * clears the tags on slots 0 to 8 and queues a first pass. mDirtyFlags links setModel and
 * invalidateAll to executeBindings, which takes and clears the flags under a lock and rebinds when
 * either of the two low bits is set.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.talnonex.marryapp.R;

public class ActivityEduAuthBindingImpl extends ActivityEduAuthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 17 are found by id; these views get no listener from this class and are only
        // exposed as fields.
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.arrow_1, 10);
        sViewsWithIds.put(R.id.tv2, 11);
        sViewsWithIds.put(R.id.arrow_2, 12);
        sViewsWithIds.put(R.id.tv3, 13);
        sViewsWithIds.put(R.id.arrow_3, 14);
        sViewsWithIds.put(R.id.tv4, 15);
        sViewsWithIds.put(R.id.arrow_4, 16);
        sViewsWithIds.put(R.id.identification_positive, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Holds slot 1, and mboundView0 above holds slot 0. Neither gets a listener; both are used
     * here only so their tags can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityEduAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover indices 0 to 17, the highest being identification_positive at 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityEduAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields, hence onFieldChange returns false.
        // Arguments are matched by position; for example bindings[8] is the review Button and
        // bindings[4] is education.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        this.education.setTag(null);
        this.educationImage.setTag(null);
        this.educationLayout.setTag(null);
        this.isGraduate.setTag(null);
        this.major.setTag(null);
        // Assigned here because the parent declares no fields for these two containers.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.review.setTag(null);
        this.school.setTag(null);
        // Registers the binding on the root after all tags are cleared, then invalidateAll queues
        // the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bit with 0x2; both bits fall inside the 0x3 mask, so the
                // next pass still rebinds.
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
        // Only id 2, the model, is accepted; it is the id setModel passes to
        // notifyPropertyChanged. Other ids return false without touching state.
        if (2 == variableId) {
            setModel((com.talnonex.marryapp.activity.identification.EduAuthModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.talnonex.marryapp.activity.identification.EduAuthModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting 0x1 without clearing other bits keeps an earlier invalidate pending.
            mDirtyFlags |= 0x1L;
        }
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
        // Taking and clearing the flags in one locked step lets a concurrent setModel schedule
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talnonex.marryapp.activity.identification.EduAuthModelView Model = mModel;
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

        // For example, after setModel the flags are 0x1, and 0x1 & 0x3 = 1, so clickEvent is read;
        // a null model leaves the listener null, and the calls below then clear each view's
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Model != null) {
                    // read Model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = Model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // One listener is shared by all seven views, including educationImage and the
                // review Button, so telling them apart is left to clickEvent.
                this.education.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.educationImage.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.educationLayout.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.isGraduate.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.major.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.review.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
                this.school.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
