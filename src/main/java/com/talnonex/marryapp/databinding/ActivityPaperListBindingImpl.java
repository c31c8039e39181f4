/*
 * Binds the paper-list layout to a PaperListModelView. The constructor maps the layout's four
 * views into an array, keeps them in typed fields and marks everything dirty. Each later rebind
 * copies the model's clickEvent listener onto the add and edit buttons. setModel and invalidateAll
 * only set bits in mDirtyFlags and ask for a rebind; executeBindings reads and clears those bits
 * under the same lock, so the listener is applied once per batch of changes.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.paper.PaperListModelView;

public class ActivityPaperListBindingImpl extends ActivityPaperListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the paper layout is looked up by id, into slot 3; slot 0 (the root) and slots 1 and
        // 2 (the two buttons) are not listed here.
        sViewsWithIds.put(R.id.paper_layout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaperListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 has to cover the highest slot used in the constructor, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPaperListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tags on the views that were reached without an id, now that they are held in
        // fields.
        this.addMyPaper.setTag(null);
        this.editMyPaper.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Bit 0x2 means a full refresh, so the first
                // executeBindings sees 0x2, passes the 0x3 test and installs the listener even
                // when no model is set; in that case the listener is null.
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
        // Any variable id other than 2 returns false and leaves the binding untouched; a wrong
        // object type for id 2 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((PaperListModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PaperListModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 records a model change; alone or together with a pending 0x2, it passes the
            // 0x3 mask in executeBindings.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEvent = null;
        PaperListModelView model = mModel;

        // With a null model, modelClickEvent stays null, so both buttons lose any listener set
        // earlier.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.clickEvent
                modelClickEvent = model.clickEvent;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.addMyPaper.setOnClickListener(modelClickEvent);
            this.editMyPaper.setOnClickListener(modelClickEvent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
