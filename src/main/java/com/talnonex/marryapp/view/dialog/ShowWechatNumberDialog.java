/*
 * Shows a text value in a dialog with a copy button that puts it on the system clipboard as plain
 * text and confirms with a toast. The text is set before showing and bound once in onCreate.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.ComponentUtils;

public class ShowWechatNumberDialog extends Dialog {

    private String text;

    private TextView tv;
    private Button copy;

    public ShowWechatNumberDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_show_we_chat);
        initView();
        initListener();
        dataBind();
    }

    private void dataBind() {
        // A null text leaves the layout's own default in the TextView.
        if (text != null) tv.setText(text);
    }

    private void initListener() {
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy reads the text field, not the TextView, so a setText after the first
                // show changes what is copied but not what is displayed.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // "Label" is only the clip's description label; the copied content is text.
                ClipData clip = ClipData.newPlainText("Label", text);
                clipboard.setPrimaryClip(clip);
                ComponentUtils.showToast(ShowWechatNumberDialog.this.getContext(), "已复制到剪切板");
            }
        });
    }

    private void initView() {
        tv = getWindow().findViewById(R.id.number);
        copy = getWindow().findViewById(R.id.copy);
    }

    /**
     * Must be called before the first show for the value to appear on screen.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
