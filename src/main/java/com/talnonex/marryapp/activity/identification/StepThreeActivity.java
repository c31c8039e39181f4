/*
 * Collects a location with a three-level region picker, writes it under the "newDistrict…" keys of
 * the JSON carried from step two, and opens step four. onCreate binds the layout and model, then
 * parses the "data" extra, wires the back button, sets the title and builds the picker. The picker
 * reports column positions; the listener maps them to IDs through the nested lookup lists in
 * PickerUtils and moves on immediately after a choice.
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
import com.talnonex.marryapp.databinding.ActivityStepThreeBinding;
import com.talnonex.marryapp.helper.picker.CityPickerHelper;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.ToolUtils;

public class StepThreeActivity extends BaseActivity {
    public ActivityStepThreeBinding dataBinding;
    public JSONObject data;
    private StepThreeModelView model;
    CityPickerHelper helper;
    public TextView mTitle;
    public RelativeLayout mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this,R.layout.activity_step_three);
        model = new StepThreeModelView(this);
        // The model is set before the "data" extra is read, so the binding is ready even when
        // there is no intent.
        dataBinding.setModel(model);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        initView();

        Intent intent = getIntent();
        if (intent != null) {
            String dataString = intent.getStringExtra("data");
            data= JSON.parseObject(dataString);
            init();
            dataBind();
            Log.e("TAG",data.toJSONString());

        }
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.title);
        mBack = (RelativeLayout) findViewById(R.id.back);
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
        mTitle.setText("完善资料（3/6）");
        initCityPicker();
    }

    private void initCityPicker() {
        helper = new CityPickerHelper();
        helper.setShowThree(true);
        helper.initView(dataBinding.layout);
        helper.setListener(new CityPickerHelper.OnclickListener() {
            @Override
            public void onClick(int oneNum, int twoNum, int threeNum) {
                Log.e("TTT",oneNum+" "+twoNum+" "+threeNum);
                // One set of positions indexes all three tables: provinces_id[one],
                // cities_id[one][two] and areas_id[one][two][three].
                int provinceId = PickerUtils.provinces_id.get(oneNum);
                int cityId = PickerUtils.cities_id.get(oneNum).get(twoNum);
                data.put("newDistrictProvinceId", provinceId);
                data.put("newDistrictCityId", cityId);
                // 0 stands for no district when the third position is negative.
                int areaId = 0;
                if (threeNum >= 0) {
                    areaId = PickerUtils.areas_id.get(oneNum).get(twoNum).get(threeNum);
                }
                data.put("newDistrictId", areaId);
                // Selecting a location opens step four right away; there is no separate confirm
                // step.
                ToolUtils.startJsonIntent(data, StepThreeActivity.this, StepFourActivity.class);

            }
        });
    }
}
