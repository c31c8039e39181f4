/*
 * Full-width bottom sheet with a title and a finish button on the same dialog_range_seeker layout
 * as RangeIntervalSeeker, driven instead by a RangeSeekerHelper exposed through getHelper.
 * onCreate inflates the layout, passes the window to the helper, sets the animation, sizes the
 * window and wires finish to sendLR. It sets the title last. Because Dialog runs onCreate once, a
 * title set after the first show is never displayed.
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
import com.talnonex.marryapp.helper.seeker.RangeSeekerHelper;
import com.talnonex.marryapp.util.ToolUtils;

//花里胡哨的双重滑块

public class RangeSeeker extends Dialog {

    private TextView mTitle;

    private TextView mFinish;

    private String title;

    /**
     * One helper per dialog, reachable through getHelper, so it can be set up before the window
     * exists.
     */
    private RangeSeekerHelper helper = new RangeSeekerHelper();

    public RangeSeeker(Context context) {
        super(context, R.style.dialogTransparent);
    }

    public RangeSeeker(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_range_seeker);
        mTitle = getWindow().findViewById(R.id.title);
        mFinish = getWindow().findViewById(R.id.finish);
        // The window is passed only after setContentView, so the layout's views are already in it.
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
                // Finishing hands off to the helper and does not dismiss the dialog here.
                helper.sendLR();
            }
        });
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = ToolUtils.getMetrics();
        // Spans the full screen width from ToolUtils.getMetrics, with the sheet pinned to the
        // bottom edge.
        lp.width = metrics.widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }


    public RangeSeekerHelper getHelper() {
        return helper;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
