/*
 * Implements the search-key binding by locating the layout's views once and then keeping a single
 * listener, the cancel view's click handler, in step with the model. setModel and invalidateAll
 * record what changed as bits in mDirtyFlags and request a rebind. The library later calls
 * executeBindings, which copies and clears those bits under the instance lock and applies the
 * model's clickEvent to cancel. The model is not observed, so a new clickEvent on the same object
 * shows up only after a rebind is requested.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.SearchKeyModelView;

public class ActivitySearchKeyBindingImpl extends ActivitySearchKeyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array. Slots 0 and 1, the root and cancel, are
        // found by tag instead, and the 8 passed to mapBindings is the array length covering slots
        // 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.add, 6);
        sViewsWithIds.put(R.id.recycler, 7);
    }

    public ActivitySearchKeyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchKeyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the view named in sViewsWithIds; for example, slot 6 from
        // R.id.add becomes add.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (EditText) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
        );
        // Clears the tags used to find these two views during mapping.
        this.cancel.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Forces a first pass so cancel gets its listener even if setModel is never called; with a
        // null model that listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value from the field initializer; bit 0x2 alone
                // already satisfies the 0x3 mask in executeBindings.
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
        // Id 2 is the model variable, the same id setModel notifies; a value of another type
        // throws ClassCastException at the cast.
        if (2 == variableId) {
            setModel((SearchKeyModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SearchKeyModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings rather than running it, so several setModel calls before the
        // next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock keeps a concurrent setModel's bit for the next
            // pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.activity.identification.SearchKeyModelView model = mModel;

        // A model change or a full invalidation refreshes the listener; a null model yields a null
        // listener, which removes any earlier click handler from cancel.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cancel.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slot is registered, so no field change can dirty this binding.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
