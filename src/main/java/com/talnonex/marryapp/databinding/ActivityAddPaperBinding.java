/*
 * Gives typed access to the add-paper form and holds its model variable. The constructor receives
 * eleven resolved views, four EditTexts, six TextViews and one Button, and stores them as final
 * fields. The model sits in the @Bindable field mModel, written by the subclass's setModel and
 * read by getModel. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_add_paper, and both bind overloads cast the result of ViewDataBinding.bind.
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
import android.widget.EditText;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.paper.AddPaperModelView;

public abstract class ActivityAddPaperBinding extends ViewDataBinding {
    @NonNull
    public final EditText paperAuthorLevel;
    @NonNull
    public final TextView paperAuthorLevelTitle;
    @NonNull
    public final EditText paperInfluence;
    @NonNull
    public final TextView paperInfluenceTitle;
    @NonNull
    public final EditText paperLevel;
    @NonNull
    public final TextView paperLevelTitle;
    @NonNull
    public final EditText paperName;
    @NonNull
    public final TextView paperNameTitle;
    /**
     * paperType is a plain TextView rather than an EditText, and the implementation attaches the
     * model's click listener to it.
     */
    @NonNull
    public final TextView paperType;
    @NonNull
    public final TextView paperTypeTitle;
    /**
     * Receives the same listener instance as paperType, so any difference in how the two are
     * handled has to come from the clicked view that the listener is given.
     */
    @NonNull
    public final Button savePaper;
    @Bindable
    protected AddPaperModelView mModel;

    /**
     * The eleven views are stored in parameter order, so swapping two arguments of the same type
     * would bind the wrong widget without any compile error.
     */
    protected ActivityAddPaperBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText paperAuthorLevel
        , TextView paperAuthorLevelTitle
        , EditText paperInfluence
        , TextView paperInfluenceTitle
        , EditText paperLevel
        , TextView paperLevelTitle
        , EditText paperName
        , TextView paperNameTitle
        , TextView paperType
        , TextView paperTypeTitle
        , Button savePaper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.paperAuthorLevel = paperAuthorLevel;
        this.paperAuthorLevelTitle = paperAuthorLevelTitle;
        this.paperInfluence = paperInfluence;
        this.paperInfluenceTitle = paperInfluenceTitle;
        this.paperLevel = paperLevel;
        this.paperLevelTitle = paperLevelTitle;
        this.paperName = paperName;
        this.paperNameTitle = paperNameTitle;
        this.paperType = paperType;
        this.paperTypeTitle = paperTypeTitle;
        this.savePaper = savePaper;
    }
    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind, and that
     * rebind is what pushes the new click listener onto the views.
     */
    public abstract void setModel(@Nullable AddPaperModelView model);
    @Nullable
    public AddPaperModelView getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityAddPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddPaperBinding>inflate(inflater, R.layout.activity_add_paper, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddPaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with a null root and attachToRoot set to false.
     */
    @NonNull
    public static ActivityAddPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddPaperBinding>inflate(inflater, R.layout.activity_add_paper
            , null, false, bindingComponent);
    }
    public static ActivityAddPaperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAddPaperBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddPaperBinding)bind(bindingComponent, view, R.layout.activity_add_paper);
    }
}
