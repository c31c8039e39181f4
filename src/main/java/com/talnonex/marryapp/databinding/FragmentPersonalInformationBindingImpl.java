/*
 * Concrete binding for fragment_personal_information. It locates its 27 views once, hands most of
 * them to the abstract parent, and keeps the click listener on edit in step with the model.
 * setModel stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings later takes and clears the bits under the object lock; if either bit is
 * set, it reads model.clickEvent and applies it. hasPendingBindings reports whether any bit is
 * still waiting.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.fragment.info.PersonalInformationModelView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Concrete binding for fragment_personal_information. The only model value it applies is
 * clickEvent, set as the click listener of edit.
 */
public class FragmentPersonalInformationBindingImpl extends FragmentPersonalInformationBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. These slot numbers
        // must match the indexes the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are found by their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.nick_name, 3);
        sViewsWithIds.put(R.id.sex, 4);
        sViewsWithIds.put(R.id.age, 5);
        sViewsWithIds.put(R.id.height, 6);
        sViewsWithIds.put(R.id.location, 7);
        sViewsWithIds.put(R.id.hometown, 8);
        sViewsWithIds.put(R.id.edu, 9);
        sViewsWithIds.put(R.id.school, 10);
        sViewsWithIds.put(R.id.year_income, 11);
        sViewsWithIds.put(R.id.we_chat, 12);
        sViewsWithIds.put(R.id.emotion_state, 13);
        sViewsWithIds.put(R.id.weight, 14);
        sViewsWithIds.put(R.id.marry_state, 15);
        sViewsWithIds.put(R.id.expect_marry, 16);
        sViewsWithIds.put(R.id.constellation, 17);
        sViewsWithIds.put(R.id.blood, 18);
        sViewsWithIds.put(R.id.nationality, 19);
        sViewsWithIds.put(R.id.religion, 20);
        sViewsWithIds.put(R.id.home_rank, 21);
        sViewsWithIds.put(R.id.smoke, 22);
        sViewsWithIds.put(R.id.drink_wine, 23);
        sViewsWithIds.put(R.id.left_icon, 24);
        sViewsWithIds.put(R.id.title, 25);
        sViewsWithIds.put(R.id.edit_content, 26);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentPersonalInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots, indexes 0 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slots by position. Slot 5 (age) becomes the first argument, slot 2 is cast to
     * TextView as the fifth, and slot 26 (edit_content) is cast to EmojiconTextView as the sixth.
     * The 0 passed on is the count of observed local fields, which is why onFieldChange has
     * nothing to handle.
     */
    private FragmentPersonalInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[18]
            , (View) bindings[17]
            , (View) bindings[23]
            , (TextView) bindings[2]
            , (EmojiconTextView) bindings[26]
            , (View) bindings[9]
            , (View) bindings[13]
            , (View) bindings[16]
            , (View) bindings[6]
            , (View) bindings[21]
            , (View) bindings[8]
            , (ImageView) bindings[24]
            , (View) bindings[7]
            , (View) bindings[15]
            , (View) bindings[19]
            , (View) bindings[3]
            , (View) bindings[20]
            , (View) bindings[10]
            , (View) bindings[4]
            , (View) bindings[22]
            , (TextView) bindings[25]
            , (View) bindings[12]
            , (View) bindings[14]
            , (View) bindings[11]
        );
        this.edit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view through the root's tag.
        setRootTag(root);
        // Marks the binding dirty so the first pass runs even if setModel is never called. In that
        // case edit gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bit 0x1 is dropped. Bit 0x2
                // alone still passes the 0x3 mask in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags, and true again
     * after each setModel or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 2 is accepted, the same id setModel passes to notifyPropertyChanged. Any other id
     * returns false and changes nothing. The cast throws ClassCastException for an object of
     * another type, while null passes through to setModel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((PersonalInformationModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PersonalInformationModelView Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. A setModel that lands during a pass therefore leaves bit 0x1 for the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Reports property 2 as changed to listeners on this binding. requestRebind then schedules
        // the pass that applies the new listener.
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
            // Snapshot, then clear: updates made after this point count toward a new pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        com.talnonex.marryapp.fragment.info.PersonalInformationModelView model = mModel;

        // A null model yields a null listener, which removes the click handlers.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        // Example: after a single setModel the flags are 0x1, and 0x1 & 0x3 is nonzero. The
        // listener on edit is therefore replaced, even when the new model carries the same
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.edit.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
