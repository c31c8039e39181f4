/*
 * Simple prompt dialog whose only hook is a click listener on one framed button. The listener must
 * be set before the first show, because it is attached to the button only once, in onCreate.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.talnonex.marryapp.R;

/**
 * 提示弹出框
 */

public class EduAlertDialog extends Dialog {


    private View.OnClickListener onClickListener;

    public EduAlertDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edu_alert);
        initView();
        initListener();
    }

    private void initListener(){
        // Without a listener the button gets no click handler here.
        if (onClickListener!=null)
            button.setOnClickListener(onClickListener);
    }

    private FrameLayout button;
    private void initView(){
        button= (FrameLayout) getWindow().findViewById(R.id.button);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
