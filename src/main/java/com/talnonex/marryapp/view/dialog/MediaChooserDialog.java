/*
 * Bottom-anchored chooser sheet whose buttons pass taps, together with the dialog window, to one
 * caller-supplied listener. The mode set before the first show picks the layout in onCreate.
 * Default mode shows camera, album and cancel, album mode uses that layout but hides the camera
 * button and its divider line, and portrait mode inflates a layout with only album and cancel. The
 * window then gets the dialog_anim animation and is sized to 90% of the screen width.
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
import android.widget.Button;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.ToolUtils;

public class MediaChooserDialog extends Dialog implements View.OnClickListener {
    public static final int UPLOAD_ALBUM_STYLE = 2;

    public static final int UPLOAD_DEFAULT_STYLE = 0;

    public static final int UPLOAD_PORTRAIT_STYLE = 1;

    private Button mCamera;

    private Button mAlbum;

    private Button mCancel;

    private OnClickListener listener;
    /**
     * Read only in onCreate, which Dialog runs once before the first display, so setMode has no
     * effect once the dialog has been shown.
     */
    private int mode = UPLOAD_DEFAULT_STYLE;
    private Context context;

    public MediaChooserDialog(Context context) {
        super(context, R.style.dialogTransparent);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mode == UPLOAD_DEFAULT_STYLE || mode == UPLOAD_ALBUM_STYLE) {
            setContentView(R.layout.dialog_media_chooser);
            mCamera = getWindow().findViewById(R.id.camera);
            mAlbum = getWindow().findViewById(R.id.album);
            mCancel = getWindow().findViewById(R.id.cancel);
            mCamera.setOnClickListener(this);
            mAlbum.setOnClickListener(this);
            mCancel.setOnClickListener(this);
        } else if (mode == UPLOAD_PORTRAIT_STYLE) {
            setContentView(R.layout.dialog_portrait_chooser);
            mAlbum = getWindow().findViewById(R.id.album);
            mCancel = getWindow().findViewById(R.id.cancel);
            mAlbum.setOnClickListener(this);
            mCancel.setOnClickListener(this);
        }
        // This runs after the first branch has found mCamera, so hiding it is valid in album mode;
        // the album button takes the cancel button's background selector.
        if (mode == UPLOAD_ALBUM_STYLE) {
            mCamera.setVisibility(View.GONE);
            getWindow().findViewById(R.id.line).setVisibility(View.GONE);
            mAlbum.setBackgroundResource(R.drawable.selector_media_dialog_chooser_cancel);
        }
        getWindow().setWindowAnimations(R.style.dialog_anim);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = ToolUtils.getMetrics();
        // For example, a 1080-pixel-wide screen gives 972; the int cast drops any fraction.
        lp.width = (int) (metrics.widthPixels * 0.9);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setOnClickListener supplies a listener; each callback receives
        // the dialog window.
        if (listener != null) {
            Window window = getWindow();
            switch (v.getId()) {
                case R.id.camera:
                    listener.onClickOne(window);
                    break;
                case R.id.album:
                    listener.onClickTwo(window);
                    break;
                case R.id.cancel:
                    listener.onClickBottom(window);
                    break;
            }

        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Declared inside this class, it hides DialogInterface.OnClickListener inherited through
     * Dialog, so the plain name here means this interface: onClickOne is camera, onClickTwo album,
     * onClickBottom cancel.
     */
    public interface OnClickListener {
        void onClickOne(Window window);

        void onClickTwo(Window window);

        void onClickBottom(Window window);
    }
}
