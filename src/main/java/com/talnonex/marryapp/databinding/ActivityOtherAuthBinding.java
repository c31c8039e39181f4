/*
 * Declares typed handles for the eleven views of the activity_other_auth layout and the
 * OtherAuthModeView model slot. It also provides static factories that inflate that layout or bind
 * to an already inflated view. The views arrive once through the constructor and are final, so
 * subclasses must pass every one into super. Overloads without a DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent() and forward. As a result, inflate ends in
 * DataBindingUtil.inflate with R.layout.activity_other_auth, and bind ends in ViewDataBinding.bind
 * with the same id.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.OtherAuthModeView;
import com.talnonex.marryapp.view.RoundImageView;

public abstract class ActivityOtherAuthBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView brand;
    @NonNull
    public final RelativeLayout brandLayout;
    @NonNull
    public final TextView brandName;
    @NonNull
    public final Button enter;
    @NonNull
    public final RoundImageView example;
    @NonNull
    public final TextView extra;
    @NonNull
    public final RoundImageView img;
    @NonNull
    public final RelativeLayout imgLayout;
    @NonNull
    public final ImageView plus;
    @NonNull
    public final LinearLayout root;

    /**
     * localFieldCount is forwarded to ViewDataBinding to size its table of observed fields. The
     * two root names differ because root is the view handed to super and root1 is the LinearLayout
     * stored in the field root.
     */
    protected ActivityOtherAuthBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        ImageView arrow, TextView brand, RelativeLayout brandLayout, TextView brandName,
        Button enter, RoundImageView example, TextView extra, RoundImageView img,
        RelativeLayout imgLayout, ImageView plus, LinearLayout root1) {
        super(bindingComponent, root, localFieldCount);
        this.arrow = arrow;
        this.brand = brand;
        this.brandLayout = brandLayout;
        this.brandName = brandName;
        this.enter = enter;
        this.example = example;
        this.extra = extra;
        this.img = img;
        this.imgLayout = imgLayout;
        this.plus = plus;
        this.root = root1;
    }
    public abstract void setModel(@Nullable OtherAuthModeView model);

    @Nullable
    public OtherAuthModeView getModel() {
        return mModel;
    }

    @Bindable
    protected OtherAuthModeView mModel;

    @NonNull
    public static ActivityOtherAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOtherAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the parent only supplies layout params for the inflated root;
        // with true the inflated tree is also added to the parent.
        return (ActivityOtherAuthBinding)DataBindingUtil.<ActivityOtherAuthBinding>inflate(inflater, R.layout.activity_other_auth, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOtherAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOtherAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so nothing is attached and the caller must add getRoot()
        // to a container itself.
        return (ActivityOtherAuthBinding)DataBindingUtil.<ActivityOtherAuthBinding>inflate(inflater, R.layout.activity_other_auth, null, false, bindingComponent);
    }
    public static ActivityOtherAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOtherAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the library matches the view to this layout's binding class; the
        // cast assumes the view was inflated from activity_other_auth.
        return (ActivityOtherAuthBinding)bind(bindingComponent, view, R.layout.activity_other_auth);
    }
}
