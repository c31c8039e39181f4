/*
 * Screen where the user enters a WeChat id and submits it to the server. onCreate binds the layout
 * and a model view, then fills the title and pre-fills the field from the "number" extra. save()
 * checks the length and, after the server accepts it, returns the id to the caller as an activity
 * result before closing.
 */
package com.talnonex.marryapp.activity.info;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityExchangeWeChatBinding;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;

public class ExchangeWeChatActivity extends BaseActivity {

    private String number;
    private ExchangeWeChatModelView model;
    private ActivityExchangeWeChatBinding bind;
    private RelativeLayout back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_exchange_we_chat);
        model = new ExchangeWeChatModelView(this);
        bind.setModel(model);
        ToolUtils.setStatusHeight(bind.root);
        initView();
        initListener();
        dataBind();
    }

    /**
     * If an intent exists but carries no "number" extra, the field keeps its layout default and
     * only the title is set.
     */
    private void dataBind() {
        Intent intent = getIntent();
        if (intent != null) {
            title.setText("添加微信号");
            number = intent.getStringExtra("number");
            if (number != null) {
                bind.number.setText(number);
            }
        } else {
            finish();
        }
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
    }

    /**
     * Reads the field at call time, so it sends whatever is typed now, not the value that was
     * pre-filled.
     */
    public void save() {
        number = bind.number.getText().toString();
        // Bounds are inclusive: 6 and 20 characters pass, while 5 or 21 get the format toast and
        // nothing is sent.
        if (number.length() >= 6 && number.length() <= 20) {
            XieHouRequestUtils.addWeChat(this, number, new Callback() {
                @Override
                public void onData(String data) {
                    ComponentUtils.showToast(ExchangeWeChatActivity.this, "修改微信成功");
                    Intent intent = new Intent();
                    // The caller gets the saved id back under the same "number" key that this
                    // screen reads in dataBind, so one key works for both input and output.
                    intent.putExtra("number", number);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            ComponentUtils.showToast(this, "请输入正确的微信号格式");
        }
    }

}
