/*
 * Full-width bottom sheet offering a single-choice picker, with a title and a finish button. The
 * picker views and the result are left to a SinglePickerHelper exposed through getHelper. onCreate
 * inflates dialog_single_picker, passes the window to the helper, sets the animation and
 * full-width bottom placement, wires finish to sendValue, and then applies the title. Because
 * onCreate runs once, the title must be set before the first show.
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
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.helper.picker.SinglePickerHelper;
import com.talnonex.marryapp.util.ToolUtils;

public class SinglePicker extends Dialog {
    private TextView mTitle;

    private TextView mFinish;

    private String title;

    /**
     * Created with the dialog, so getHelper works before the dialog is shown and its window
     * exists.
     */
    private SinglePickerHelper helper = new SinglePickerHelper();

    public SinglePicker(Context context) {
        super(context, R.style.dialogTransparent);
    }

    public SinglePicker(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_picker);
        mTitle = getWindow().findViewById(R.id.title);
        mFinish = getWindow().findViewById(R.id.finish);
        // setContentView has already run, so the window handed over contains the picker layout.
        helper.initView(getWindow());
        getWindow().setWindowAnimations(R.style.dialog_anim);
        initView();
        initListener();
        dataBind();
    }

    private void dataBind() {
        if (title != null) mTitle.setText(title);
    }

    private void initListener() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish only forwards to the helper and does not dismiss the dialog itself.
                helper.sendValue();
            }
        });
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = ToolUtils.getMetrics();
        // The full width reported by ToolUtils.getMetrics, anchored to the bottom.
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

    public SinglePickerHelper getHelper() {
        return helper;
    }

}
