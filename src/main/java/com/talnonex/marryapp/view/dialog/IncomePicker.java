/*
 * Bottom sheet dialog for choosing an expected income, driven by ExpectIncomePickerHelper. It
 * reuses the city picker layout, so the helper is set up on the same title, finish and picker
 * views. onCreate inflates that layout, hands the window to the helper, applies the slide
 * animation, pins the window full-width to the bottom and routes the finish text to
 * helper.sendValue. The title and any helper settings made through getHelper must be in place
 * before the first show, since onCreate applies them once.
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
import com.talnonex.marryapp.helper.picker.ExpectIncomePickerHelper;
import com.talnonex.marryapp.util.ToolUtils;

/**
 * 期望收入
 */

public class IncomePicker extends Dialog {

    private TextView mTitle;
    private TextView mFinish;
    private String title;
    /**
     * One helper per dialog, created with it and returned by getHelper.
     */
    private ExpectIncomePickerHelper helper=new ExpectIncomePickerHelper();

    public IncomePicker(Context context) {
        super(context, R.style.dialogTransparent);
    }

    public IncomePicker(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The city picker layout is inflated here as well, and the income helper fills that shared
        // layout.
        setContentView(R.layout.dialog_city_picker);

        mTitle=(TextView)getWindow().findViewById(R.id.title);
        mFinish=(TextView)getWindow().findViewById(R.id.finish);

        // Runs after setContentView, so the helper receives a window holding the inflated layout.
        helper.initView(getWindow());//初始化选择器

        getWindow().setWindowAnimations(R.style.dialog_anim);

        initView();
        initListener();
        dataBind();

    }

    private void dataBind(){
        if (title!=null)
            mTitle.setText(title);
    }

    private void initListener(){
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the helper handles finishing. This click does not dismiss the dialog.
                helper.sendValue();
            }
        });
    }

    private void initView(){
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        DisplayMetrics displayMetrics= ToolUtils.getMetrics();
        params.width=displayMetrics.widthPixels;
        window.setAttributes(params);
        // Screen width plus bottom gravity turns the dialog into a strip along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Only stored. It reaches the title view in onCreate, so it has to be set before the
        // dialog is first shown.
        this.title = title;
    }

    public ExpectIncomePickerHelper getHelper(){
        return helper;
    }
}
