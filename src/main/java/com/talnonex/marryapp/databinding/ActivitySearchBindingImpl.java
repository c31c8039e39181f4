/*
 * Connects the search layout to a SearchModelView. The constructor maps 30 views, clears the tags
 * of the seven bound ones and marks everything dirty. setModel stores a model and raises a dirty
 * bit, and executeBindings later gives cancel, clear, confirm and search the model's clickEvent.
 * In mDirtyFlags, 0x1 means a new model and 0x2 a full rebind; the methods read and change these
 * bits under the instance lock.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.SearchModelView;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.talnonex.marryapp.view.scroll.DrawableLinearLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no binding expression take slots 7 to 29; slots 0 to 6 hold
        // root, search, clear, layout, selectionLayout, cancel and confirm, the views whose tags
        // are cleared in the constructor.
        sViewsWithIds.put(R.id.age, 7);
        sViewsWithIds.put(R.id.height, 8);
        sViewsWithIds.put(R.id.location, 9);
        sViewsWithIds.put(R.id.income, 10);
        sViewsWithIds.put(R.id.edu, 11);
        sViewsWithIds.put(R.id.school, 12);
        sViewsWithIds.put(R.id.hometown, 13);
        sViewsWithIds.put(R.id.range_seeker, 14);
        sViewsWithIds.put(R.id.single_picker, 15);
        sViewsWithIds.put(R.id.school_picker, 16);
        sViewsWithIds.put(R.id.city_picker, 17);
        sViewsWithIds.put(R.id.back, 18);
        sViewsWithIds.put(R.id.edit, 19);
        sViewsWithIds.put(R.id.delete, 20);
        sViewsWithIds.put(R.id.search_root, 21);
        sViewsWithIds.put(R.id.horizonScroll, 22);
        sViewsWithIds.put(R.id.search_content, 23);
        sViewsWithIds.put(R.id.refresh_layout, 24);
        sViewsWithIds.put(R.id.recycler, 25);
        sViewsWithIds.put(R.id.footer, 26);
        sViewsWithIds.put(R.id.txv, 27);
        sViewsWithIds.put(R.id.avl, 28);
        sViewsWithIds.put(R.id.mask, 29);
    }

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots cover indices 0 to 29, the highest being mask from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, not slot order, so each cast
        // must match the view type stored at its slot.
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (AVLoadingIndicatorView) bindings[28]
                , (ImageView) bindings[18]
                , (Button) bindings[5]
                , (View) bindings[17]
                , (TextView) bindings[2]
                , (Button) bindings[6]
                , (ImageView) bindings[20]
                , (EditText) bindings[19]
                , (View) bindings[11]
                , (RelativeLayout) bindings[26]
                , (View) bindings[8]
                , (View) bindings[13]
                , (HorizontalScrollView) bindings[22]
                , (View) bindings[10]
                , (DrawableLinearLayout) bindings[3]
                , (View) bindings[9]
                , (View) bindings[29]
                , (View) bindings[14]
                , (RecyclerView) bindings[25]
                , (RefreshLoadLayout) bindings[24]
                , (LinearLayout) bindings[0]
                , (View) bindings[12]
                , (View) bindings[16]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[4]
                , (View) bindings[15]
                , (TextView) bindings[27]
        );
        this.cancel.setTag(null);
        this.clear.setTag(null);
        this.confirm.setTag(null);
        this.layout.setTag(null);
        // this.root is the LinearLayout field from slot 0, while the root View parameter is what
        // setRootTag receives.
        this.root.setTag(null);
        this.search.setTag(null);
        this.selectionLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with 0x2, so the first pass sets the listeners
        // even if no model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1 bit; 0x2 alone still passes the 0x3 test, so the model
            // is read again anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, so this returns true from construction until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Only id 2 maps to the model; a wrong type throws ClassCastException, and other ids
            // return false.
            setModel((com.talnonex.marryapp.activity.account.SearchModelView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SearchModelView Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 2 changed, then schedules a rebind rather
        // than binding at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes made inside the model do not reach the views until
        // setModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a setModel during this pass sets a new bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.account.SearchModelView model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null model keeps the listener null.
            if (model != null) {
                // read model.clickEvent
                modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each of the four views gets the same listener object, or null, which clears its
            // previous handler.
            this.cancel.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.clear.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.confirm.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.search.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
