/*
 * Binds the add-paper form to its model by wiring the model's click listener onto paperType and
 * savePaper. mapBindings fills twelve slots, the constructor passes eleven of them up in parameter
 * order and marks the full-rebind bit 0x2, and setModel sets bit 0x1 and requests a rebind.
 * executeBindings then reads model.clickEvent and sets it, or null, on both views whenever either
 * bit is dirty.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.paper.AddPaperModelView;

public class ActivityAddPaperBindingImpl extends ActivityAddPaperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only nine of the eleven views are listed here; paperType and savePaper take slots 1 and
        // 2 and are located through their view tags instead.
        sViewsWithIds.put(R.id.paper_type_title, 3);
        sViewsWithIds.put(R.id.paper_name_title, 4);
        sViewsWithIds.put(R.id.paper_name, 5);
        sViewsWithIds.put(R.id.paper_influence_title, 6);
        sViewsWithIds.put(R.id.paper_influence, 7);
        sViewsWithIds.put(R.id.paper_level_title, 8);
        sViewsWithIds.put(R.id.paper_level, 9);
        sViewsWithIds.put(R.id.paper_author_level_title, 10);
        sViewsWithIds.put(R.id.paper_author_level, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAddPaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0, paperType and savePaper at 1 and 2, and the nine listed
        // views at 3 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAddPaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order, not slot order: paperAuthorLevel comes from
        // slot 11 and paperType from slot 1.
        super(bindingComponent, root, 0
            , (EditText) bindings[11]
            , (TextView) bindings[10]
            , (EditText) bindings[7]
            , (TextView) bindings[6]
            , (EditText) bindings[9]
            , (TextView) bindings[8]
            , (EditText) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (Button) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paperType.setTag(null);
        this.savePaper.setTag(null);
        setRootTag(root);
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
        // 2 is the id of the "model" variable
        if (2 == variableId) {
            setModel((AddPaperModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AddPaperModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting 0x1 under the lock means a concurrent executeBindings either sees the bit or
            // runs after it, so the change is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the model property, the same id that setVariable checks, so observers learn the
        // model changed before the rebind is scheduled.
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
        AddPaperModelView model = mModel;
        View.OnClickListener modelPaperClickEventAndroidViewViewOnClickListener = null;

        // 0x3 covers both the model bit 0x1 and the full-rebind bit 0x2; for example, after
        // setModel the flags are 0x1, 0x1 & 0x3 is nonzero, and the listener is reloaded.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the listener stays null, so the setters below leave neither
                // view with a click handler.
                if (model != null) {
                    // read model::clickEvent
                    modelPaperClickEventAndroidViewViewOnClickListener = (model.clickEvent);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.paperType.setOnClickListener(modelPaperClickEventAndroidViewViewOnClickListener);
            this.savePaper.setOnClickListener(modelPaperClickEventAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
