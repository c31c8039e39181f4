/*
 * Builds the concrete binding for fragment_main and attaches the model's clickEvent listener to
 * tvOne, tvTwo and tvThree. The inflated tree is mapped into an 8-slot array, and the slots go to
 * the parent's fields. In mDirtyFlags, bit 0x1 means a new model and 0x2 means invalidate-all.
 * setModel and invalidateAll set bits and request a rebind; executeBindings takes and clears the
 * bits under the lock before updating the listeners. The constructor calls invalidateAll, so a
 * first pass always runs.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.fragment.MainFragmentModelView;

public class FragmentMainBindingImpl extends FragmentMainBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only four views are found by id. Slots 0 to 3, the LinearLayout and the three TextViews,
    // come from their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cursor, 4);
    sViewsWithIds.put(R.id.double_heart, 5);
    sViewsWithIds.put(R.id.selection, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
  }
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 covers slots 0 to 7: four tagged views and the four listed by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order matters: slot 3 becomes tvThree and slot 2 becomes tvTwo, so the TextViews are
    // not in name order.
    super(bindingComponent, root, 0, (android.view.View) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.LinearLayout) bindings[0], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.support.v4.view.ViewPager) bindings[7]);
    // Removes the binding tags once the views are held in fields.
    this.root.setTag(null);
    this.tvOne.setTag(null);
    this.tvThree.setTag(null);
    this.tvTwo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate-all bit and drops any pending 0x1; executeBindings treats both
        // bits alike.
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
        // Id 2 is the model variable; other ids are refused with false.
        if (2 == variableId) {
            setModel((MainFragmentModelView) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable MainFragmentModelView Model) {
    this.mModel = Model;
    synchronized(this) {
        // Bit 0x1 marks a new model. notifyPropertyChanged(2) then informs property listeners
        // before the rebind is scheduled.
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
        // Swapping the flags out under the lock keeps a concurrent setModel's bit for the next
        // pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MainFragmentModelView model = mModel;
    android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

    // The 0x3 mask fires on either bit. All three TextViews get the same listener object, so one
    // handler serves every one of them, and a null model clears all three.
    if ((dirtyFlags & 0x3L) != 0) {
            {
            //read model.clickEvent
            modelClickEventAndroidViewViewOnClickListener = (model != null) ? model.clickEvent: null;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.tvOne.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        this.tvThree.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        this.tvTwo.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
    }
  }


  /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
