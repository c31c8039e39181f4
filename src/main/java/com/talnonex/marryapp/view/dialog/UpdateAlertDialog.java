/*
 * Update notice that shows a version and details with cancel and download actions, all supplied by
 * setters before the first show and bound once in onCreate. The back key cannot close it, and a
 * must-update flag hides the cancel action so that only download remains. The window is sized to
 * 90% of the screen width.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.ToolUtils;

public class UpdateAlertDialog extends Dialog {

    private TextView version_tv;
    private TextView detail_tv;
    private TextView cancel_tv;
    private TextView download_tv;

    private String version;
    private String detail;

    private View.OnClickListener cancel;
    private View.OnClickListener download;

    /**
     * When true, dataBind hides the cancel view, so an update marked as required cannot be
     * dismissed from the dialog's own controls.
     */
    private boolean isMustUpdate;

    public UpdateAlertDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_alert);
        // Turns off back-key cancel, so the dialog closes only through code, such as the caller's
        // listeners.
        this.setCancelable(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = ToolUtils.getMetrics();
        // For example, 1440 pixels wide gives 1296; the cast truncates any fraction.
        lp.width = (int) (metrics.widthPixels * 0.9);
        this.getWindow().setAttributes(lp);
        initView();
        initListener();
        dataBind();
    }

    /**
     * Each null value keeps the layout's default text; this runs after initView, so the views
     * exist.
     */
    private void dataBind() {
        if (version != null) {
            version_tv.setText(version);
        }
        if (detail != null) {
            detail_tv.setText(detail);
        }
        // Cancel is only hidden, not unwired, so a cancel listener may still be attached but
        // cannot be tapped.
        if (isMustUpdate) {
            cancel_tv.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // Without listeners the views get no click handlers, and tapping them does nothing.
        if (cancel != null) cancel_tv.setOnClickListener(cancel);
        if (download != null) download_tv.setOnClickListener(download);
    }

    private void initView() {
        version_tv = this.findViewById(R.id.version);
        detail_tv = this.findViewById(R.id.detail);
        cancel_tv = this.findViewById(R.id.cancel);
        download_tv = this.findViewById(R.id.download);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCancel(View.OnClickListener cancel) {
        this.cancel = cancel;
    }

    public void setDownload(View.OnClickListener download) {
        this.download = download;
    }

    public void setMustUpdate(boolean mustUpdate) {
        isMustUpdate = mustUpdate;
    }
}
