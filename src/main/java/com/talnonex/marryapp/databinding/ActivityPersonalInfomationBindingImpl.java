/*
 * Wires a PersonalInformationModelView into the personal-information layout. The constructor maps
 * 36 views: twelve reached without an id and 24 by id. The model's clickEvent listener is later
 * pushed onto eleven clickable views. setModel also registers the model as observed field 0, so a
 * change notification with field id 0 flows through onFieldChange and onChangeModel into dirty bit
 * 0x1, the same bit setModel sets. executeBindings takes and clears mDirtyFlags under the object
 * lock and reapplies the listener whenever bit 0x1 or 0x2 was set.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.PersonalInformationModelView;

public class ActivityPersonalInfomationBindingImpl extends ActivityPersonalInfomationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 12 to 35 are filled by id. Slots 0 to 11 are absent from this map; they hold the
        // root and the eleven click targets, whose tags the constructor clears.
        sViewsWithIds.put(R.id.toolbar_layout, 12);
        sViewsWithIds.put(R.id.collapsing_toolbar, 13);
        sViewsWithIds.put(R.id.carousel, 14);
        sViewsWithIds.put(R.id.nav, 15);
        sViewsWithIds.put(R.id.nested_scroll, 16);
        sViewsWithIds.put(R.id.head_title, 17);
        sViewsWithIds.put(R.id.tag_bg, 18);
        sViewsWithIds.put(R.id.tag_img, 19);
        sViewsWithIds.put(R.id.tag_text, 20);
        sViewsWithIds.put(R.id.edu, 21);
        sViewsWithIds.put(R.id.showStatus, 22);
        sViewsWithIds.put(R.id.location, 23);
        sViewsWithIds.put(R.id.function_layout, 24);
        sViewsWithIds.put(R.id.line, 25);
        sViewsWithIds.put(R.id.layout, 26);
        sViewsWithIds.put(R.id.cursor, 27);
        sViewsWithIds.put(R.id.view_pager, 28);
        sViewsWithIds.put(R.id.show_people_header, 29);
        sViewsWithIds.put(R.id.back_btn, 30);
        sViewsWithIds.put(R.id.title, 31);
        sViewsWithIds.put(R.id.float_menu, 32);
        sViewsWithIds.put(R.id.bottom_layout, 33);
        sViewsWithIds.put(R.id.heart, 34);
        sViewsWithIds.put(R.id.tmp, 35);
    }

    public ActivityPersonalInfomationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 36 is one more than the highest slot used, 35.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass's alphabetical parameter order, not slot order. For example,
     * the third argument, camera, is slot 1, while the fifth, chat, is slot 11. Moving a view
     * therefore means changing both the map and this list.
     */
    private ActivityPersonalInfomationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the model, which
        // updateRegistration and onFieldChange both use.
        super(bindingComponent, root, 1
            , (com.talnonex.marryapp.view.draw.DrawView) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[1]
            , (com.talnonex.marryapp.view.layout.CarouselLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[13]
            , (android.view.View) bindings[27]
            , (com.talnonex.marryapp.view.draw.DrawView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (com.talnonex.marryapp.view.draw.NavDotView) bindings[15]
            , (android.support.v4.widget.NestedScrollView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[35]
            , (android.support.design.widget.AppBarLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.talnonex.marryapp.view.WrapContentHeightViewPager) bindings[28]
            , (android.widget.ImageView) bindings[2]
            );
        // These twelve views are exactly the slots 0 to 11 that sViewsWithIds leaves out.
        this.camera.setTag(null);
        this.chat.setTag(null);
        this.dotBtn.setTag(null);
        this.edit.setTag(null);
        this.report.setTag(null);
        this.root.setTag(null);
        this.shield.setTag(null);
        this.star.setTag(null);
        this.superHeart.setTag(null);
        this.tvOne.setTag(null);
        this.tvTwo.setTag(null);
        this.wechat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 alone and drops a pending 0x1; executeBindings still passes the 0x3
                // test, so no update is lost.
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
        // Any id other than 2 returns false; a wrong object type for id 2 fails the cast.
        boolean variableSet = true;
        // 2 is the id of the "model" variable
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
        // Runs before the field is assigned and puts the new model in observed field 0 in place of
        // any previous one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only one observed, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PersonalInformationModelView) object, fieldId);
        }
        return false;
    }


    private boolean onChangeModel(PersonalInformationModelView Model, int fieldId) {
        // Only field id 0 marks the bindings dirty; any other field id returns false and sets no
        // bit.
        switch (fieldId) {
            // 0 means every property of the model changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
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
        PersonalInformationModelView model = mModel;

        // A null model leaves modelClickEvent null, which clears the listener on all eleven views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.clickEvent
                modelClickEvent = model.clickEvent;
            }
        }

        // One listener instance goes to every clickable view, so any difference between these
        // clicks has to be handled inside that listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.camera.setOnClickListener(modelClickEvent);
            this.chat.setOnClickListener(modelClickEvent);
            this.dotBtn.setOnClickListener(modelClickEvent);
            this.edit.setOnClickListener(modelClickEvent);
            this.report.setOnClickListener(modelClickEvent);
            this.shield.setOnClickListener(modelClickEvent);
            this.star.setOnClickListener(modelClickEvent);
            this.superHeart.setOnClickListener(modelClickEvent);
            this.tvOne.setOnClickListener(modelClickEvent);
            this.tvTwo.setOnClickListener(modelClickEvent);
            this.wechat.setOnClickListener(modelClickEvent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
