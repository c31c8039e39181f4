/*
 * Recording overlay that switches between a recording panel and a cancel panel and shows a volume
 * level. The panels and the volume view are looked up in onCreate, which runs when the dialog is
 * first shown. For that reason each method here either shows the dialog first or does nothing
 * while it is hidden.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.view.draw.VolumeView;

/**
 * 录音时显示的弹窗
 */

public class AudioDialog extends Dialog {

    private LinearLayout start;
    private LinearLayout cancel;
    private VolumeView volumeView;

    public static final int START=0;
    public static final int CANCEL=1;

    public AudioDialog(Context context) {
        super(context, R.style.dialogAudio);
    }

    public AudioDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audio);
        start= (LinearLayout) getWindow().findViewById(R.id.start);
        cancel= (LinearLayout) getWindow().findViewById(R.id.cancel);
        volumeView= (VolumeView) getWindow().findViewById(R.id.volume);
    }

    /**
     * 更换状态的显示
     */
    public void show(int flag){
        // Showing first makes sure onCreate has run, so the panel fields are set before they are
        // used.
        if (!isShowing())
            show();
        if (flag==START) {
            start.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
        }else if (flag==CANCEL){
            start.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 仅在显示时关闭
     */
    @Override
    public void dismiss() {
        // This lets the touch handler and the 30-second timeout both call dismiss without harm.
        if (isShowing())
            super.dismiss();
    }

    /**
     * 仅显示时设置显示内容
     */
    public void setCurrentAndToTal(int current,int total){
        // Skipping the update while hidden also avoids touching volumeView before onCreate has
        // assigned it.
        if (isShowing())
            volumeView.setCurrentAndToTal(current, total);

    }
}
