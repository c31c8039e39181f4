/*
 * Lets the user choose a gender, stores it as "sex" in the JSON received from step one, and after
 * a half-second pause opens step three with that JSON. onCreate binds the layout, parses the
 * "data" extra, then wires the back button, sets the title and attaches StepTwoModelView, through
 * which clickMan and clickFemale are reached.
 */
package com.talnonex.marryapp.activity.identification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityStepTwoBinding;
import com.talnonex.marryapp.util.ToolUtils;

public class StepTwoActivity extends BaseActivity {
    ActivityStepTwoBinding dataBinding;
    public JSONObject data;
    public TextView mTitle;
    public RelativeLayout mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding= DataBindingUtil.setContentView(this,R.layout.activity_step_two);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            String dataString = intent.getStringExtra("data");
            data= JSON.parseObject(dataString);
            init();
            dataBind();
        }
    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
    }

    private void init() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void dataBind() {
        mTitle.setText("完善资料（2/6）");
        dataBinding.setModel(new StepTwoModelView(this));
    }

    public void clickMan() {
        // Swaps the two icons to their selected and unselected images so the choice shows during
        // the pause.
        dataBinding.icBoy.setImageResource(R.drawable.ic_boy_after);
        dataBinding.icGirl.setImageResource(R.drawable.ic_girl_before);
        // Male is stored as 0 and female as 1 under "sex".
        data.put("sex",0);
        sleepTime(data);
    }

    public void clickFemale() {
        dataBinding.icGirl.setImageResource(R.drawable.ic_girl_after);
        dataBinding.icBoy.setImageResource(R.drawable.ic_boy_before);
        data.put("sex",1);
        sleepTime(data);
    }
    /**
     * Waits 500 ms on a background thread, then starts step three from that thread; the launch
     * follows the catch, so it happens even if the sleep is interrupted.
     */
    private void sleepTime(final JSONObject data){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ToolUtils.startJsonIntent(data,StepTwoActivity.this,StepThreeActivity.class);
            }
        }).start();
    }
}
