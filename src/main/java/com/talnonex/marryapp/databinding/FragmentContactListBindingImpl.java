/*
 * Supplies the concrete binding for fragment_contact_list. It maps the root and swipe_target views
 * into FragmentContactListBinding's fields and stores the ContactsListModelView passed to setModel
 * or setVariable. No view is written from the model, so executeBindings only clears mDirtyFlags.
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.fragment.ContactsListModelView;

public class FragmentContactListBindingImpl extends FragmentContactListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the recycler view needs an id entry (slot 1); slot 0 is the root, so mapBindings is
        // given 2 slots.
        sViewsWithIds.put(com.talnonex.marryapp.R.id.swipe_target, 1);
    }

    public FragmentContactListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentContactListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.talnonex.marryapp.view.LeftSlideRecyclerView) bindings[1]
            );
        // this.root is the LinearLayout field from slot 0, not the constructor's View parameter;
        // setRootTag receives that parameter.
        this.root.setTag(null);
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
        // Variable id 2 is the model; other ids return false.
        if (2 == variableId) {
            setModel((ContactsListModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ContactsListModelView Model) {
        // Only stores the model: nothing is marked dirty and no rebind is requested.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole effect; it makes hasPendingBindings return false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
