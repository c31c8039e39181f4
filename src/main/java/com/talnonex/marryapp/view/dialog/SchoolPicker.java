/*
 * Full-width bottom sheet for picking a school, with a title, a finish button and a "not found"
 * row whose visibility the caller controls. A SchoolPickerHelper exposed through getHelper
 * receives the window and handles the finish tap through sendValue. onCreate does the layout,
 * helper, animation, size and listener steps in that order, and then applies the title and the row
 * visibility. Both values are read only then, so they must be set before the first show.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.helper.picker.SchoolPickerHelper;
import com.talnonex.marryapp.util.ToolUtils;

public class SchoolPicker extends Dialog {
    private TextView mTitle;

    private TextView mFinish;

    private String title;

    /**
     * Holds a View visibility constant applied to the not_found_school row; it starts as GONE, so
     * the row stays hidden unless setNotFoundVisibility changes it before the dialog is first
     * shown.
     */
    private int notFoundVisibility = View.GONE;

    private SchoolPickerHelper helper = new SchoolPickerHelper();

    public SchoolPicker(Context context) {
        super(context, R.style.dialogTransparent);
    }

    public SchoolPicker(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_school_picker);
        mTitle = getWindow().findViewById(R.id.title);
        mFinish = getWindow().findViewById(R.id.finish);
        // The helper gets the window only after setContentView, so the layout it belongs to is
        // already inflated.
        helper.initView(getWindow());
        getWindow().setWindowAnimations(R.style.dialog_anim);
        initView();
        initListener();
        dataBind();
    }

    private void dataBind() {
        if (title != null) mTitle.setText(title);
        // The row is looked up on each dataBind rather than kept in a field; dataBind runs only
        // from onCreate.
        LinearLayout ll = getWindow().findViewById(R.id.not_found_school);
        ll.setVisibility(notFoundVisibility);
    }

    private void initListener() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes only to the helper; nothing here dismisses the dialog.
                helper.sendValue();
            }
        });
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = ToolUtils.getMetrics();
        // Full screen width taken from ToolUtils.getMetrics.
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SchoolPickerHelper getHelper() {
        return helper;
    }

    public int getNotFoundVisibility() {
        return notFoundVisibility;
    }

    public void setNotFoundVisibility(int notFoundVisibility) {
        this.notFoundVisibility = notFoundVisibility;
    }
}
