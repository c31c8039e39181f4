/*
 * Full-width bottom sheet that shows the range-seeker layout with a title and a finish button. The
 * slider logic is left to a RangeIntervalSeekerHelper that the dialog creates and exposes through
 * getHelper. onCreate inflates the layout, hands the window to the helper, sets the animation and
 * size, wires finish to sendValue, and then applies the title. The title is read only there, so it
 * must be set before the first show.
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
import com.talnonex.marryapp.helper.seeker.RangeIntervalSeekerHelper;
import com.talnonex.marryapp.util.ToolUtils;

public class RangeIntervalSeeker extends Dialog {

    private TextView mTitle;

    private TextView mFinish;

    private String title;

    /**
     * Created with the dialog, so callers can set it up through getHelper before the dialog is
     * shown.
     */
    private RangeIntervalSeekerHelper helper = new RangeIntervalSeekerHelper();

    public RangeIntervalSeeker(Context context) {
        super(context, R.style.dialogTransparent);
    }

    public RangeIntervalSeeker(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_range_seeker);
        mTitle = getWindow().findViewById(R.id.title);
        mFinish = getWindow().findViewById(R.id.finish);
        // This is called only after setContentView, so the window already holds the inflated
        // layout when the helper receives it.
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
                // The click handler itself does not dismiss the dialog.
                helper.sendValue();
            }
        });
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = ToolUtils.getMetrics();
        // The whole screen width reported by ToolUtils.getMetrics; a later title change does not
        // reach mTitle once onCreate has run.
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

    public RangeIntervalSeekerHelper getHelper() {
        return helper;
    }
}
