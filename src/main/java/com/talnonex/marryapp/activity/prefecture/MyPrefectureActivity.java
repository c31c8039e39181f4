/*
 * Shows the user's area cards. It fetches the card list once and reveals the section for card type
 * 1 or 2 when a card has state "A" and a cardTime later than now, labelling it permanent. Sections
 * are only ever made visible, so any section without such a card keeps its layout visibility.
 */
package com.talnonex.marryapp.activity.prefecture;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityMyPrefectureBinding;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.Date;

public class MyPrefectureActivity extends BaseActivity {

    private ActivityMyPrefectureBinding bind;
    private TextView title;
    private RelativeLayout back;
    private MyPrefectureModeView model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_my_prefecture);
        model = new MyPrefectureModeView(this);
        bind.setModel(model);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        initView();
        initListener();
        dataBind();
    }

    private void dataBind() {
        title.setText(getString(R.string.my_prefecture));
        getPrefecture();
    }

    /**
     * Each entry is checked on its own; two live cards of the same type just set the same views
     * twice, and types other than 1 and 2 are skipped.
     */
    private void getPrefecture() {
        XieHouRequestUtils.userAreaCardList(this, new Callback() {
            @Override
            public void onData(String data) {
                JSONArray array = JSON.parseObject(data).getJSONArray("result");
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Integer type = object.getInteger("prefectureType");
                    String state = object.getString("state");
                    Date date = DateUtils.formatDate2Date(object.getString("cardTime"), true);
                    // Compares epoch milliseconds with the current time, so a card whose cardTime
                    // has already passed is skipped whatever its state.
                    if (date.getTime() > new Date().getTime() && "A".equals(state)) {
                        // The Integer is unboxed here, so a qualifying entry without
                        // "prefectureType" throws NullPointerException.
                        if (type == 1) {
                            bind.prefecture1.setVisibility(View.VISIBLE);
                            // The label is the fixed permanent text and does not show cardTime.
                            bind.tv1.setText("(永久)");
                        } else if (type == 2) {
                            bind.prefecture2.setVisibility(View.VISIBLE);
                            bind.tv2.setText("(永久)");
                        }
                    }
                }
            }
        });
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Called before initListener and dataBind, which need both fields.
     */
    private void initView() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
    }

}
