/*
 * Builds the concrete binding for fragment_expect_ta and keeps the model's clickEvent listener
 * attached to the edit view. The inflated tree is mapped into a 14-slot array, and the slots are
 * handed to the parent's view fields. mDirtyFlags uses bit 0x1 for a new model and bit 0x2 for
 * invalidate-all. setModel and invalidateAll set bits and request a rebind; executeBindings later
 * takes and clears the bits under the same lock and applies the listener. The constructor ends
 * with invalidateAll, so a first pass runs even if no model is ever set.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.fragment.info.ExpectTaFragmentModelView;

public class FragmentExpectTaBindingImpl extends FragmentExpectTaBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view resource ids to slots in the bindings array. Slots 0 to 2 are not listed here;
    // they are filled from the views' binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.age, 3);
    sViewsWithIds.put(R.id.height, 4);
    sViewsWithIds.put(R.id.edu, 5);
    sViewsWithIds.put(R.id.year_income, 6);
    sViewsWithIds.put(R.id.location, 7);
    sViewsWithIds.put(R.id.hometown, 8);
    sViewsWithIds.put(R.id.smoke, 9);
    sViewsWithIds.put(R.id.drink_wine, 10);
    sViewsWithIds.put(R.id.left_icon, 11);
    sViewsWithIds.put(R.id.title, 12);
    sViewsWithIds.put(R.id.edit_content, 13);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentExpectTaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the slot count: indices 0 to 13 cover the ScrollView, the LinearLayout, edit, and the
    // eleven views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentExpectTaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the parent constructor: for example, slot 2 becomes edit and
    // slot 13 becomes editContent.
    super(bindingComponent, root, 0, (android.view.View) bindings[3], (android.view.View) bindings[10], (android.widget.TextView) bindings[2], (io.github.rockerhieu.emojicon.EmojiconTextView) bindings[13], (android.view.View) bindings[5], (android.view.View) bindings[4], (android.view.View) bindings[8], (android.widget.ImageView) bindings[11], (android.view.View) bindings[7], (android.view.View) bindings[9], (android.widget.TextView) bindings[12], (android.view.View) bindings[6]);
    // Clears the binding tags that mapBindings relied on, once the views are held in fields.
    this.edit.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, so any pending 0x1 bit is replaced; executeBindings reacts to either
        // bit the same way.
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
        // Variable id 2 is the model, the same id sent to notifyPropertyChanged in setModel. Any
        // other id returns false to show it was not taken.
        if (2 == variableId) {
            setModel((ExpectTaFragmentModelView) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable ExpectTaFragmentModelView Model) {
    this.mModel = Model;
    synchronized(this) {
        // Marks the model as changed. If the constructor's 0x2 is still pending, the word becomes
        // 0x3.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given a local field count of 0, so no observed field can trigger a rebind
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags together under the lock means a setModel that races with this
    // pass keeps its bit for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ExpectTaFragmentModelView model = mModel;
    android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;

    // The 0x3 mask fires for 0x1, 0x2 or 0x3. A null model yields a null listener, which removes
    // any earlier one from edit.
    if ((dirtyFlags & 0x3L) != 0) {
            {
            //read model.clickEvent
            modelClickEventAndroidViewViewOnClickListener = (model != null) ? model.clickEvent: null;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.edit.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
    }
  }


  /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
