/*
 * Full-width bottom sheet holding a single slider, with a title and a finish button. A
 * SingleSeekerHelper exposed through getHelper owns the slider side and receives the finish tap
 * through sendValue. onCreate inflates dialog_single_seeker, passes the window to the helper, sets
 * the animation, size and gravity, wires the listener, and then binds the title. The title is read
 * only once there, so it must be set before the first show.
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
import com.talnonex.marryapp.helper.seeker.SingleSeekerHelper;
import com.talnonex.marryapp.util.ToolUtils;

public class SingleSeeker extends Dialog {
    private TextView mTitle;

    private TextView mFinish;

    private String title;

    /**
     * One helper per dialog instance, created at construction so it can be set up before the
     * window exists.
     */
    private SingleSeekerHelper helper = new SingleSeekerHelper();

    public SingleSeeker(Context context) {
        super(context, R.style.dialogTransparent);
    }

    public SingleSeeker(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_seeker);
        mTitle = getWindow().findViewById(R.id.title);
        mFinish = getWindow().findViewById(R.id.finish);
        // The window goes to the helper only after setContentView, so the seeker layout is already
        // inflated.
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
                // The handler does not dismiss the dialog; it only calls into the helper.
                helper.sendValue();
            }
        });
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = ToolUtils.getMetrics();
        // Spans the screen width from ToolUtils.getMetrics, pinned to the bottom.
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

    public SingleSeekerHelper getHelper() {
        return helper;
    }

}
