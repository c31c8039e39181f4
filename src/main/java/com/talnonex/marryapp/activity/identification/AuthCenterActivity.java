/*
 * Shows the user's four verification states (identity, education, vehicle, property) and sends
 * each row to the screen that handles it. On create, and again on every restart, it fetches the
 * user's info from the server. Only when the reply arrives does it inflate the layout, wire the
 * header and fixed listeners, and label the rows. It then colours each row by its state number and
 * binds that row's click target. The identity and education states are also written back into the
 * shared User object.
 */
package com.talnonex.marryapp.activity.identification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityAuthCenterBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ToolUtils;

public class AuthCenterActivity extends BaseActivity {

    /**
     * Null until the first getUserInfo reply arrives, because the layout is only inflated inside
     * that callback.
     */
    private ActivityAuthCenterBinding bind;
    private AuthCenterModelView model;

    private RelativeLayout back;
    private TextView title;
    /**
     * Shared user from ObjectHelper. Its id is sent with each info request, and two of its state
     * fields are updated from the reply.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = ObjectHelper.getInstance().getUser();
        checkIdAndEdu();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again on return from a verification screen, so a submission made there (for
        // example education moving to state 3) shows up here.
        checkIdAndEdu();
    }

    private void init() {
        // Each call replaces the content view, so every reply rebuilds the views and listeners
        // before the states are applied.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_auth_center);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        model = new AuthCenterModelView(this);
        initView();
        initListener();
        dataBind();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Whole-row clicks on vehicle (type 6) and property (type 5) open the detail screen;
        // setResult may add a separate listener on the row's inner layout.
        bind.vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthCenterActivity.this, OtherAuthCenterActivity.class);
                intent.putExtra("type", 6);
                startActivity(intent);
            }
        });
        bind.houseProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthCenterActivity.this, OtherAuthCenterActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
    }

    private void setTextAndColor(TextView view, String string, int color) {
        view.setText(string);
        view.setTextColor(color);
    }

    private void checkIdAndEdu() {
        XieHouRequestUtils.getUserInfo(this, user.getId(), new Callback() {
            @Override
            public void onData(String data) {
                // init must run first, because bind is still null on the first reply and the row
                // views are looked up through it.
                init();
                JSONObject object = JSON.parseObject(data);
                Integer idCardState = object.getInteger("idCardState");
                Integer studentCardState = object.getInteger("studentCardState");
                Integer vehicleState = object.getInteger("vehicleState");
                Integer propertyState = object.getInteger("propertyState");

                user.setIdCardState(idCardState);
                user.setStudentCardState(studentCardState);

                // Identity and education both pass type 2, which in EduAuthActivity makes skipping
                // or submitting simply close that screen.
                setResult(idCardState, bind.id, IdAuthActivity.class, 2);
                setResult(studentCardState, bind.edu, EduAuthActivity.class, 2);
                // A missing or zero state opens the submit form and any other state opens the
                // detail screen; for example, vehicleState 2 binds OtherAuthCenterActivity with
                // type 6.
                if (vehicleState == null || vehicleState == 0) {
                    setResult(vehicleState, bind.vehicle, OtherAuthActivity.class, 6);
                } else {
                    setResult(vehicleState, bind.vehicle, OtherAuthCenterActivity.class, 6);
                }
                if (propertyState == null || propertyState == 0) {
                    setResult(propertyState, bind.houseProperty, OtherAuthActivity.class, 5);
                } else {
                    setResult(propertyState, bind.houseProperty, OtherAuthCenterActivity.class, 5);
                }
            }

            // Maps a state number to a label and colour: null or 0 is not verified (grey, go-auth
            // arrow shown), 2 is failed (red), 3 is under review (orange) and 1 is verified. Only
            // null, 0 and 2 bind a click on the row's inner layout. Any other value leaves the
            // text as the freshly inflated layout set it.
            private void setResult(Integer state, View view, Class<?> type, Integer index) {
                TextView tv = view.findViewById(R.id.right);
                if (state == null) {
                    setTextAndColor(tv, "未认证", Color.parseColor("#999999"));
                    view.findViewById(R.id.go_auth).setVisibility(View.VISIBLE);
                    bindListener(view, type, index);
                } else if (state == 0) {
                    setTextAndColor(tv, "未认证", Color.parseColor("#999999"));
                    view.findViewById(R.id.go_auth).setVisibility(View.VISIBLE);
                    bindListener(view, type, index);
                } else if (state == 2) {
                    setTextAndColor(tv, "认证失败-请重新认证", Color.parseColor("#FF3933"));
                    view.findViewById(R.id.go_auth).setVisibility(View.GONE);
                    bindListener(view, type, index);
                } else if (state == 3) {
                    setTextAndColor(tv, "认证中，请耐心等待…", Color.parseColor("#FF8845"));
                    view.findViewById(R.id.go_auth).setVisibility(View.GONE);
                } else if (state == 1) {
                    setTextAndColor(tv, "已认证", Color.parseColor("#444444"));
                    view.findViewById(R.id.go_auth).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the given screen with index as the int extra "type"; EduAuthActivity, for one, reads
     * it to choose between logging in again and finishing.
     */
    private void bindListener(View view, Class<?> type, Integer index) {
        view.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthCenterActivity.this, type);
                intent.putExtra("type", index);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the left label of each of the four rows; the right label is set later by setResult.
     */
    private void dataBind() {
        title.setText(ToolUtils.getResourceString(R.string.auth_center));
        TextView idLeft1 = bind.id.findViewById(R.id.left);
        TextView idLeft2 = bind.edu.findViewById(R.id.left);
        TextView idLeft3 = bind.vehicle.findViewById(R.id.left);
        TextView idLeft4 = bind.houseProperty.findViewById(R.id.left);
        idLeft1.setText("实名认证");
        idLeft2.setText("学历认证");
        idLeft3.setText("车辆认证");
        idLeft4.setText("房产认证");
    }
}
