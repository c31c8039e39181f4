/*
 * Lets the user choose a height on a one-thumb range seek bar from 140 to 190 and adds it to the
 * JSON built up by the earlier steps. onCreate binds the layout and finds the views, then parses
 * the "data" extra and sets up the back button, title, model and seek bar. The range listener
 * rounds each slider position to a whole number, keeps it in value and shows it through the bound
 * model. clickNext writes that number under "height" and opens the sixth step with the updated
 * JSON.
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
import com.talnonex.marryapp.databinding.ActivityStepFiveBinding;
import com.talnonex.marryapp.util.ToolUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public class StepFiveActivity extends BaseActivity {
    private float min = 140;
    private float max = 190;
    /**
     * Step used for rounding: a fractional part larger than half of it rounds up.
     */
    private float interval = 1f;
    public ActivityStepFiveBinding dataBinding;
    public JSONObject data;
    public TextView mTitle;
    public RelativeLayout mBack;
    public RangeSeekBar seekBar;
    /**
     * Last rounded height; clickNext sends whatever is here at the moment of the click.
     */
    private int value =140;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding= DataBindingUtil.setContentView(this, R.layout.activity_step_five);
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
        seekBar=findViewById(R.id.seek_bar);

    }

    private void init() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void dataBind() {
        mTitle.setText("完善资料（5/6）");
        dataBinding.setModel(new StepFiveModelView(this));
        setSeekBar();
    }

    private void setSeekBar() {
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener(){
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Rounds to the nearest whole number, e.g. 165.7 gives 165 with a remainder of
                // 0.7, which is above 0.5, so 166; 165.5 stays 165 because the test is strictly
                // greater.
                int value1 = (int) leftValue;
                if (leftValue - value1 > interval/2) {
                    value = value1 + 1;
                } else {
                    value = value1;
                }
                // The int is compared with the float bounds, so only exactly 190 or 140 take the
                // open-ended suffixes; any other value is shown with "cm".
                if(value==max){
                    dataBinding.getModel().setValue(value+"以上");
                }else if(value==min){
                    dataBinding.getModel().setValue(value+"以下");
                }else{
                    dataBinding.getModel().setValue(value+"cm");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Snaps the thumb to the rounded number once dragging stops, so the drawn position
                // matches what will be sent.
                view.setValue(value);
                view.invalidate();
            }
        });
        seekBar.setRange(min,max);
        seekBar.getLeftSeekBar().setThumbDrawableId(R.drawable.selector_step_six_activity_thumb_background);
        // Places the thumb at the midpoint, (140 + 190) / 2 = 165.
        seekBar.setValue((min+max)/2);
    }

    /**
     * The height is an int taken from value, not the raw slider float.
     */
    public void clickNext() {
        data.put("height",value);
        ToolUtils.startJsonIntent(data,this, StepSixActivity.class);
    }
}
