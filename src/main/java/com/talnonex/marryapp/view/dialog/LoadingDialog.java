/*
 * Shows a cancel-proof loading overlay with an animated indicator and an optional caption. The
 * caption is read once in onCreate, so it must be set before the first show. show and dismiss
 * start and stop the indicator's smooth fade.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
    private TextView tv;
    private String text;

    private AVLoadingIndicatorView loading;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tv = getWindow().findViewById(R.id.text);
        loading = findViewById(R.id.avi);
        // Neither outside taps nor the back key close it, so only code that calls dismiss ends the
        // loading state.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (text != null) tv.setText(text);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so loading has been found before
        // smoothToShow is called.
        super.show();
        loading.smoothToShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers dismiss being called before the dialog was ever shown, while
        // onCreate has not yet assigned loading.
        if (loading != null) loading.smoothToHide();
    }

    public void setText(String text) {
        this.text = text;
    }
}
