/*
 * Two-button prompt on the dialog_super_star layout whose button actions come from caller-set View
 * listeners. Cancel falls back to dismissing when no listener is given, and confirm does nothing
 * without one. The listeners are attached once in onCreate, so they must be set before the first
 * show.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talnonex.marryapp.R;

public class SuperStarDialog extends Dialog {
    private Activity activity;

    private Button cancel;

    private Button confirm;


    private View.OnClickListener confirmListener;

    private View.OnClickListener cancelListener;

    public SuperStarDialog(Activity activity) {
        super(activity, R.style.dialogTransparent);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_super_star);
        initView();
        initListener();
    }

    private void initListener() {
        // A caller-supplied cancel listener replaces the default entirely, so it must dismiss the
        // dialog itself if that is wanted.
        if (cancelListener != null) cancel.setOnClickListener(cancelListener);
        else cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With no confirm listener, the confirm button gets no click handler.
        if (confirmListener != null) confirm.setOnClickListener(confirmListener);
    }

    private void initView() {
        cancel = getWindow().findViewById(R.id.btn_leave);
        confirm = getWindow().findViewById(R.id.confirm);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
