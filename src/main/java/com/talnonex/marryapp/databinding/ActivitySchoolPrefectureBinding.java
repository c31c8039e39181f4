/*
 * Declares the typed view handles and the model slot for the school prefecture layout, plus static
 * factories that inflate that layout or wrap an existing view of it and return a concrete binding.
 * The constructor only stores the views it is given. A subclass looks them up and must pass them
 * in this alphabetical parameter order, because a shift between two views of the same type would
 * not be caught by any cast. setModel is left to the subclass, while getModel returns whatever was
 * last stored in mModel.
 */
package com.talnonex.marryapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.prefecture.SchoolPrefectureModeView;

import me.codeboy.android.aligntextview.AlignTextView;

public abstract class ActivitySchoolPrefectureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow1;

    @NonNull
    public final ImageView arrow2;

    /**
     * btnCard, btnVip and buy are the three views the implementing class gives the model's
     * clickEvent listener; the other handles here only give access to views by id.
     */
    @NonNull
    public final ImageView btnCard;

    @NonNull
    public final ImageView btnVip;

    @NonNull
    public final RelativeLayout buy;

    @NonNull
    public final TextView cardDesc;

    @NonNull
    public final TextView giveVipDay;

    @NonNull
    public final RelativeLayout giveVipDayLayout;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final TextView nowPrice;

    @NonNull
    public final TextView permanentPlatinumPrice;

    @NonNull
    public final TextView previousPrice;

    /**
     * privilege1 to privilege3 are typed as plain View, so any widget-specific call on them needs
     * a cast.
     */
    @NonNull
    public final View privilege1;

    @NonNull
    public final View privilege2;

    @NonNull
    public final View privilege3;

    /**
     * root is a LinearLayout inside the layout, not the View passed as _root; the implementation
     * takes it from slot 1, under a ScrollView in slot 0.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * tip is an AlignTextView from an outside library rather than a platform TextView.
     */
    @NonNull
    public final AlignTextView tip;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvHead1;

    @NonNull
    public final TextView tvValid1;

    @NonNull
    public final TextView tvValid2;

    @NonNull
    public final FrameLayout vipLayout;

    @Bindable
    protected SchoolPrefectureModeView mModel;

    protected ActivitySchoolPrefectureBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView arrow1, ImageView arrow2, ImageView btnCard, ImageView btnVip, RelativeLayout buy,
            TextView cardDesc, TextView giveVipDay, RelativeLayout giveVipDayLayout, TextView mainTitle,
            TextView nowPrice, TextView permanentPlatinumPrice, TextView previousPrice, View privilege1,
            View privilege2, View privilege3, LinearLayout root, AlignTextView tip, TextView tv, TextView tvBuy,
            TextView tvHead1, TextView tvValid1, TextView tvValid2, FrameLayout vipLayout) {
        // _localFieldCount sizes the table of observed fields; the implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.btnCard = btnCard;
        this.btnVip = btnVip;
        this.buy = buy;
        this.cardDesc = cardDesc;
        this.giveVipDay = giveVipDay;
        this.giveVipDayLayout = giveVipDayLayout;
        this.mainTitle = mainTitle;
        this.nowPrice = nowPrice;
        this.permanentPlatinumPrice = permanentPlatinumPrice;
        this.previousPrice = previousPrice;
        this.privilege1 = privilege1;
        this.privilege2 = privilege2;
        this.privilege3 = privilege3;
        this.root = root;
        this.tip = tip;
        this.tv = tv;
        this.tvBuy = tvBuy;
        this.tvHead1 = tvHead1;
        this.tvValid1 = tvValid1;
        this.tvValid2 = tvValid2;
        this.vipLayout = vipLayout;
    }

    /**
     * ActivitySchoolPrefectureBindingImpl stores the model, flags it dirty and schedules a rebind;
     * null is allowed and clears the bound click listeners.
     */
    public abstract void setModel(@Nullable SchoolPrefectureModeView Model);

    @Nullable
    public SchoolPrefectureModeView getModel() {
        // Returns the last model given to setModel, or null before the first call.
        return mModel;
    }

    @NonNull
    public static ActivitySchoolPrefectureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySchoolPrefectureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params for the inflated view, and the
        // caller must add that view itself.
        return (ActivitySchoolPrefectureBinding) DataBindingUtil.<ActivitySchoolPrefectureBinding>inflate(inflater, R.layout.activity_school_prefecture, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySchoolPrefectureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySchoolPrefectureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent drops the layout params declared on the layout's root
        // element.
        return (ActivitySchoolPrefectureBinding) DataBindingUtil.<ActivitySchoolPrefectureBinding>inflate(inflater, R.layout.activity_school_prefecture, null, false, bindingComponent);
    }

    public static ActivitySchoolPrefectureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySchoolPrefectureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Meant for a view already inflated from activity_school_prefecture; the cast assumes the
        // binding found belongs to that layout.
        return (ActivitySchoolPrefectureBinding)bind(bindingComponent, view, R.layout.activity_school_prefecture);
    }
}
