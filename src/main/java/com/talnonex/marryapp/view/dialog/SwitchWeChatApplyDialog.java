/*
 * Prompt for a short message, with cancel and confirm buttons. Confirm passes the trimmed text of
 * the content field to a caller listener, and substitutes a fixed default message when the field
 * is blank. Cancel dismisses unless the caller supplies its own handler. The listeners are
 * attached once in onCreate, so they must be set before the first show.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talnonex.marryapp.R;

public class SwitchWeChatApplyDialog extends Dialog {
    private EditText editText;

    private Button cancel;

    private Button confirm;


    /**
     * This is this class's own nested OnClickListener, which hides DialogInterface.OnClickListener
     * inherited through Dialog and carries the message text rather than a View.
     */
    private OnClickListener confirmListener;

    private View.OnClickListener cancelListener;

    public SwitchWeChatApplyDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_switch_we_chat_apply);
        initView();
        initListener();
    }

    private void initListener() {
        // A custom cancel listener fully replaces the default dismiss.
        if (cancelListener != null) cancel.setOnClickListener(cancelListener);
        else cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (confirmListener != null) confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty and gets the
                // default message.
                String s = editText.getText().toString().trim();
                if ("".equals(s)) {
                    s = "茫茫人海,一眼找到你，可不可以给我你的微信号?";
                }
                // Confirm does not dismiss the dialog; closing it is up to the listener.
                confirmListener.onClick(s);
            }
        });
    }

    private void initView() {
        editText = getWindow().findViewById(R.id.content);
        cancel = getWindow().findViewById(R.id.btn_leave);
        confirm = getWindow().findViewById(R.id.confirm);
    }

    public void setConfirmListener(OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnClickListener {
        void onClick(String content);
    }
}
