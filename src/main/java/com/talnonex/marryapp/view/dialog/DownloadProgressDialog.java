/*
 * Progress dialog with an animated download arrow whose progress callers push in. setProgress and
 * reset reach the button only after onCreate has found it, so calls made before the first show are
 * dropped.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.fenjuly.library.ArrowDownloadButton;
import com.talnonex.marryapp.R;

/**
 * 下载进度对话框
 */

public class DownloadProgressDialog extends Dialog {

    public DownloadProgressDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }


    private ArrowDownloadButton downloadButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_progress);
        // Taps outside the dialog do not close it while the download runs.
        this.setCanceledOnTouchOutside(false);

        downloadButton= (ArrowDownloadButton) findViewById(R.id.arrow_download_button);
        // The arrow animation starts as soon as the dialog is first created.
        downloadButton.startAnimating();

    }

    public void setProgress(int progress){
        if (downloadButton!=null)
            downloadButton.setProgress(progress);
    }

    public void reset(){
        if (downloadButton!=null)
            downloadButton.reset();
    }
}
