/*
 * Prompt for a WeChat number, with cancel and confirm buttons. Confirm hands the raw text of the
 * number field to a caller listener, and cancel dismisses unless replaced by a caller handler.
 * Listeners are read once in onCreate, so they must be set before the first show.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talnonex.marryapp.R;

public class SwitchWeChatDialog extends Dialog {

    private EditText editText;

    private Button cancel;

    private Button confirm;



    /**
     * Typed as this class's nested OnClickListener, which hides the one inherited from
     * DialogInterface and receives the entered number.
     */
    private OnClickListener confirmListener;

    private View.OnClickListener cancelListener;

    public SwitchWeChatDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_we_chat);
        initView();
        initListener();
    }

    private void initListener() {
        // Supplying a cancel listener drops the default dismiss, so that listener must close the
        // dialog if needed.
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
                // The text is passed untrimmed and may be empty; unlike the apply dialog, no
                // default is substituted, and the dialog stays open.
                confirmListener.onClick(editText.getText().toString());
            }
        });
    }

    private void initView() {
        editText = getWindow().findViewById(R.id.number);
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
        void onClick(String weChatNumber);
    }
}
