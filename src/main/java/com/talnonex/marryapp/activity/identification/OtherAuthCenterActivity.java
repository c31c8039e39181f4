/*
 * Shows the user's vehicle or property authentication records and lets the user withdraw them,
 * depending on whether the "type" extra equals CAR or PROPERTY. onCreate runs initView,
 * initListener and dataBind in that order, because dataBind writes to the title and cancel views
 * that initView looks up. dataBind removes the rows it added before, resets the withdraw toggle
 * and requests the matching list. Each callback parses the "result" array and inserts one row per
 * shown entry ahead of the layout's last child. Withdrawing a row asks for confirmation, deletes
 * the record by pkId and removes the row; a RESULT_OK return from OtherAuthActivity reloads
 * everything.
 */
package com.talnonex.marryapp.activity.identification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityOtherAuthCenterBinding;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆、房产认证
 */

public class OtherAuthCenterActivity extends BaseActivity {


    /**
     * Values of the "type" extra that dataBind compares against; any other value sets no title and
     * requests no list.
     */
    public static final int PROPERTY = 5;
    public static final int CAR = 6;
    private int type;
    private OtherAuthCenterModeView model;
    /**
     * Rows built from server results, kept so dataBind can remove them on reload and the withdraw
     * toggle can reach each row's withdraw button; a row is dropped from here once its record is
     * deleted.
     */
    List<View> views = new ArrayList<>();
    private ActivityOtherAuthCenterBinding bind;
    private TextView cancel;
    private RelativeLayout back;
    private TextView title;
    /**
     * True while the withdraw buttons are shown; the cancel button flips it and dataBind sets it
     * back to false.
     */
    private boolean isCancel;
    /**
     * Holds the dialog most recently built by showDialog, so a delete callback can dismiss it
     * after the server answers.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_other_auth_center);
        model = new OtherAuthCenterModeView(this);
        bind.setModel(model);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0, which matches neither CAR nor PROPERTY, so dataBind then loads
            // nothing.
            type = intent.getIntExtra("type", 0);
            initView();
            initListener();
            dataBind();
        }
    }

    /**
     * Can run more than once, from onCreate and again after a successful add, so it first clears
     * the previous rows to avoid showing them twice.
     */
    private void dataBind() {
        if (views.size() > 0) {
            for (View view : views) {
                bind.layout.removeView(view);
            }
            views.clear();
        }
        // Resets the toggle so the next tap on cancel takes the branch that shows the withdraw
        // buttons, matching the "撤销认证" label set here.
        isCancel = false;
        cancel.setText("撤销认证");
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setVisibility(View.VISIBLE);
        if (type == CAR) {
            title.setText("车辆认证");
            bind.addOtherAuth.setText("添加车辆行驶证");
            requestCarData();
        } else if (type == PROPERTY) {
            title.setText("房产认证");
            bind.addOtherAuth.setText("添加房产证");
            requestPropertyData();
        }

    }

    /**
     * Fetches the property list; each row shows a province name plus a city name looked up from
     * PickerUtils ids, with a withdraw action bound to the entry's pkId.
     */
    private void requestPropertyData() {
        XieHouRequestUtils.housePropertyList(this, new com.talnonex.marryapp.interf.Callback() {
            @Override
            public void onData(String data) {
                JSONObject js = JSON.parseObject(data);
                JSONArray array = js.getJSONArray("result");
                // The child count is read once, before any insert. Rows go in at count - 1 +
                // offset, so with 3 children the first row goes to index 2 and the next to index
                // 3. This keeps the rows in array order ahead of the child that was last.
                int count = bind.layout.getChildCount();
                int offset = 0;
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String state = jsonObject.getString("state");
                    // Only entries whose state is "A" become rows, and entries with auditStatus 2
                    // are skipped. The check_text label stays visible only for auditStatus 3.
                    if ("A".equals(state)){
                        Integer authStatus = jsonObject.getInteger("auditStatus");
                        if (authStatus == 2)
                            continue;
                        View view = LayoutInflater.from(OtherAuthCenterActivity.this).inflate(R.layout.other_auth_item, bind.layout, false);
                        if (authStatus != 3) {
                            view.findViewById(R.id.check_text).setVisibility(View.GONE);
                        }
                        ((TextView) view.findViewById(R.id.title)).setText("房产所在城市");
                        TextView brandName = view.findViewById(R.id.brand_name);
                        brandName.setTextColor(Color.parseColor("#5D75E0"));
                        Integer province = jsonObject.getInteger("primaryAddressDirectory");
                        Integer city = jsonObject.getInteger("secondaryAddressDirectory");
                        // Maps the server's ids to positions in PickerUtils' parallel lists;
                        // cities_id and cities are indexed first by the province position.
                        Integer provinceIndex = PickerUtils.provinces_id.indexOf(province);
                        Integer cityIndex = PickerUtils.cities_id.get(provinceIndex).indexOf(city);
                        String text = PickerUtils.provinces.get(provinceIndex);
                        Integer pkId = jsonObject.getInteger("pkId");
                        // The province name is always shown; the city is appended only when its id
                        // is found. For example, a province at position 4 with its city at
                        // position 2 gives provinces.get(4) + " " + cities.get(4).get(2).
                        if (cityIndex != -1) {
                            text += " " + PickerUtils.cities.get(provinceIndex).get(cityIndex);
                        }
                        brandName.setText(text);
                        // The withdraw click only opens the confirmation dialog; the delete
                        // request runs when the dialog's confirm button is pressed.
                        view.findViewById(R.id.withdraw).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clicked) {
                                showDialog(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View confirmButton) {
                                        XieHouRequestUtils.delHouseProperty(OtherAuthCenterActivity.this, pkId, new com.talnonex.marryapp.interf.Callback() {
                                            @Override
                                            public void onData(String data) {
                                                // Removes the row from views as well as the layout,
                                                // so the withdraw toggle no longer reaches a row
                                                // that has been deleted.
                                                views.remove(view);
                                                bind.layout.removeView(view);
                                                if (dialog != null && dialog.isShowing())
                                                    dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        views.add(view);
                        bind.layout.addView(view, count - 1 + offset);
                        offset++;
                    }
                }
            }
        });
    }

    /**
     * Same flow as requestPropertyData, but each row shows the vehicle's brand string in dark
     * grey. Deletion goes through delVehicleProperty.
     */
    private void requestCarData() {
        XieHouRequestUtils.vehiclePropertyList(this, new com.talnonex.marryapp.interf.Callback() {
            @Override
            public void onData(String data) {
                JSONObject js = JSON.parseObject(data);
                JSONArray array = js.getJSONArray("result");
                int count = bind.layout.getChildCount();
                int offset = 0;
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String state = jsonObject.getString("state");
                    if ("A".equals(state)){
                        Integer authStatus = jsonObject.getInteger("auditStatus");
                        if (authStatus == 2)
                            continue;
                        View view = LayoutInflater.from(OtherAuthCenterActivity.this).inflate(R.layout.other_auth_item, bind.layout, false);
                        if (authStatus != 3) {
                            view.findViewById(R.id.check_text).setVisibility(View.GONE);
                        }
                        String brand = jsonObject.getString("brand");
                        Integer pkId = jsonObject.getInteger("pkId");
                        ((TextView) view.findViewById(R.id.title)).setText("车辆品牌");
                        TextView brandName = view.findViewById(R.id.brand_name);
                        brandName.setTextColor(Color.parseColor("#333333"));
                        brandName.setText(brand);
                        view.findViewById(R.id.withdraw).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clicked) {
                                showDialog(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View confirmButton) {
                                        XieHouRequestUtils.delVehicleProperty(OtherAuthCenterActivity.this, pkId, new com.talnonex.marryapp.interf.Callback() {
                                            @Override
                                            public void onData(String data) {
                                                views.remove(view);
                                                bind.layout.removeView(view);
                                                if (dialog != null && dialog.isShowing())
                                                    dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        views.add(view);
                        // Uses the same insertion arithmetic as the property list, so rows stay in
                        // server order ahead of the layout's originally last child.
                        bind.layout.addView(view, count - 1 + offset);
                        offset++;
                    }
                }
            }
        });
    }

    /**
     * Builds a new dialog on each call and stores it in dialog. The left "确定" button runs the
     * given listener, which starts the deletion, while the right button only dismisses. After
     * confirming, the dialog stays open until the delete callback closes it.
     */
    private void showDialog(View.OnClickListener listener) {
        dialog = new AlertDialog(this);
        dialog.setMode(2);
        dialog.setTitle_text("真的要撤销认证吗");
        dialog.setRealText("撤销认证后你的认证信息将被清除，我们将不再主动推荐你，你确定要撤销吗？");
        dialog.setLeftText("确定");
        dialog.setLeftTextColor(Color.parseColor("#666666"));
        dialog.setRightText("我再想想");
        dialog.setLeftListener(listener);
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping cancel toggles every row in views between showing clickable withdraw
                // buttons with the label "取消" and hiding them with the label "撤销认证".
                if (isCancel) {
                    isCancel = false;
                    for (int i = 0; i < views.size(); i++) {
                        View v = views.get(i);
                        v.findViewById(R.id.withdraw).setVisibility(View.GONE);
                        v.findViewById(R.id.withdraw).setClickable(false);
                    }
                    cancel.setText("撤销认证");
                } else {
                    isCancel = true;
                    for (int i = 0; i < views.size(); i++) {
                        View v = views.get(i);
                        v.findViewById(R.id.withdraw).setVisibility(View.VISIBLE);
                        v.findViewById(R.id.withdraw).setClickable(true);
                    }
                    cancel.setText("取消");
                }
            }
        });
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        cancel = findViewById(R.id.jump);
    }

    /**
     * Opens OtherAuthActivity with the current type under request code 104, the code
     * onActivityResult checks for.
     */
    public void addOtherAuth() {
        Intent intent = new Intent(this, OtherAuthActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, 104);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK return under code 104 reloads the list; a cancelled add leaves the rows
        // as they are.
        if (requestCode == 104) {
            if (resultCode == RESULT_OK) {
                dataBind();
            }
        }
    }
}
