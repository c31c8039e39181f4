/*
 * Supplies the concrete binding for fragment_detail and routes one click handler to thirteen
 * views. The constructor fills a 34-slot array through mapBindings, casts the slots into
 * FragmentDetailBinding's fields and schedules a first rebind. setModel stores the
 * DetailFragmentModelView, sets dirty bit 0x1 and requests a rebind. executeBindings then reads
 * model.clickEvent and sets it as the OnClickListener of those views, or null when no model is
 * set. mDirtyFlags is read and written under synchronized(this) in each of these methods.
 */
package com.talnonex.marryapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnonex.marryapp.fragment.DetailFragmentModelView;

public class FragmentDetailBindingImpl extends FragmentDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.talnonex.marryapp.R.id.nick_name, 14);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.vip_time, 15);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.my_heart_num, 16);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.my_heart_count, 17);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.heart_to_me_num, 18);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.heart_to_me_count, 19);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.recent_visit_num, 20);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.recent_visit_count, 21);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.auth, 22);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.img_id, 23);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.img_edu, 24);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.arrow, 25);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.photo_img, 26);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.prefecture_img, 27);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.impression_img, 28);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.tag, 29);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.first_impression_number, 30);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.activity_img, 31);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.news, 32);
        sViewsWithIds.put(com.talnonex.marryapp.R.id.setting, 33);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots cover indices 0 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. The first field,
        // activity, comes from slot 12, and layout comes from slot 1. A mismatch between a cast
        // and the inflated view throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.talnonex.marryapp.view.CirCleImageView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tag on each view from slots 0 to 13 before setRootTag stores this binding on
        // the root.
        this.activity.setTag(null);
        this.album.setTag(null);
        this.config.setTag(null);
        this.heartToMe.setTag(null);
        this.identify.setTag(null);
        this.image.setTag(null);
        this.impression.setTag(null);
        this.layout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.myHeart.setTag(null);
        this.prefecture.setTag(null);
        this.recentVisit.setTag(null);
        this.text.setTag(null);
        this.vipCard.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and requests a rebind. The first executeBindings therefore enters
        // the 0x3 branch even before any model is set and installs a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit from the flag mapping below; assigning it drops
                // any pending 0x1.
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
        // Variable id 2 is the model; setModel passes the same id to notifyPropertyChanged.
        if (2 == variableId) {
            setModel((DetailFragmentModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DetailFragmentModelView Model) {
        // This setter marks bit 0x1 dirty, notifies observers of property 2 and requests a rebind,
        // so a new model reaches the views on the next executeBindings. Passing null is allowed
        // and leads to a null listener on all thirteen views.
        this.mModel = Model;
        synchronized(this) {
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
            // Reads and zeroes the flags in one locked step, so a setModel during the pass sets a
            // fresh bit and its own requestRebind schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modelClickEventAndroidViewViewOnClickListener = null;
        // The model is read once into a local, so every view in this pass gets the same listener.
        com.talnonex.marryapp.fragment.DetailFragmentModelView model = mModel;

        // 0x3 matches either the model bit or the invalidate-all bit. For example, the flags are
        // 0x2 after the constructor and 0x1 after setModel, and both enter this block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, the listener stays null.
                if (model != null) {
                    // read model.clickEvent
                    modelClickEventAndroidViewViewOnClickListener = model.clickEvent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener is set on thirteen views, so one handler receives clicks from all
            // of them and gets the clicked View as its argument.
            this.activity.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.album.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.config.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.heartToMe.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.identify.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.image.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.impression.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.layout.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.myHeart.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.prefecture.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.recentVisit.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.text.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
            this.vipCard.setOnClickListener(modelClickEventAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
