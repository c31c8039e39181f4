/*
 * Declares typed handles for the addMyPaper button, the editMyPaper text and the paperLayout
 * container of activity_paper_list, plus the PaperListModelView model slot. It also provides
 * static factories that inflate or bind that layout. Overloads that omit a DataBindingComponent
 * substitute DataBindingUtil.getDefaultComponent() and forward to the full form. The views are
 * final and set once by the subclass through the constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.paper.PaperListModelView;

public abstract class ActivityPaperListBinding extends ViewDataBinding {

    @NonNull
    public final Button addMyPaper;
    @NonNull
    public final TextView editMyPaper;
    @NonNull
    public final LinearLayout paperLayout;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged; the view arguments fill the public
     * final fields in order.
     */
    protected ActivityPaperListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        Button addMyPaper, TextView editMyPaper, LinearLayout paperLayout) {
        super(bindingComponent, root, localFieldCount);
        this.addMyPaper = addMyPaper;
        this.editMyPaper = editMyPaper;
        this.paperLayout = paperLayout;
    }
    public abstract void setModel(@Nullable PaperListModelView model);

    @Nullable
    public PaperListModelView getModel() {
        return mModel;
    }

    @Bindable
    protected PaperListModelView mModel;

    @NonNull
    public static ActivityPaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the caller's parent and attach flag together with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPaperListBinding)DataBindingUtil.<ActivityPaperListBinding>inflate(inflater, R.layout.activity_paper_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPaperListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the root is not added anywhere and the caller must place
        // getRoot() itself.
        return (ActivityPaperListBinding)DataBindingUtil.<ActivityPaperListBinding>inflate(inflater, R.layout.activity_paper_list, null, false, bindingComponent);
    }
    public static ActivityPaperListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPaperListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses the layout id so the library picks this layout's binding for the view; the cast
        // assumes the view was inflated from activity_paper_list.
        return (ActivityPaperListBinding)bind(bindingComponent, view, R.layout.activity_paper_list);
    }
}
