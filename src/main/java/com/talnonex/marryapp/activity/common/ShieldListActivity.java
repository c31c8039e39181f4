/*
 * Shows the current user's block list. onCreate reads the user from ObjectHelper and wires the
 * views; dataBind then builds the adapter over a fresh list and requests the list using the user's
 * id and access token. Each entry of result.userList is reduced with
 * JsonObjUtils.getSimpleMainUser and inserted one at a time. dispatchTouchEvent stores the screen
 * position of each touch-down in the public point field before normal dispatch.
 */
package com.talnonex.marryapp.activity.common;

import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.adapter.ShieldAdapter;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityShieldListBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.JsonObjUtils;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class ShieldListActivity extends BaseActivity {
    private TextView title;
    private RelativeLayout back;
    private ShieldListModelView model;
    /**
     * Raw screen coordinates of the latest touch-down, updated before any child view sees the
     * event.
     */
    public Point point=new Point();
    private List<JSONObject> list;
    private RecyclerView recyclerView;
    private ShieldAdapter adapter;
    private ActivityShieldListBinding bind;
    private User user;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is recorded, so during a drag point keeps where the press began.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) event.getRawX();
            point.y = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind= DataBindingUtil.setContentView(this,R.layout.activity_shield_list);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        model=new ShieldListModelView(this);
        user = ObjectHelper.getInstance().getUser();
        bind.setModel(model);
        initView();
        initListener();
        // initListener assigns recyclerView, so it must run before dataBind, which sets the
        // adapter on it.
        dataBind();
    }

    private void dataBind() {
        title.setText("屏蔽名单");
        // The adapter displays this list, not the model's list.
        list = new ArrayList<>();
        adapter = new ShieldAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        requestShieldList();
    }

    private void requestShieldList() {
        JSONObject jsonObject = new JSONObject();
        // The request body carries the user id and access token taken from the current user.
        jsonObject.put("userId", user.getId());
        jsonObject.put("ACCESS_TOKEN", user.getAccessToken());
        XieHouRequestUtils.shieldList(this, jsonObject, new Callback() {
            @Override
            public void onData(String data) {
                bindData(JSON.parseObject(data).getJSONObject("result"));
            }
        });
    }

    private void bindData(JSONObject result) {
        JSONArray jsonArray = result.getJSONArray("userList");
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            JSONObject simpleMainUser = JsonObjUtils.getSimpleMainUser(jsonObject);

            list.add(simpleMainUser);
            // Each entry is announced as it is appended, at the list's last position.
            adapter.notifyItemInserted(list.size() - 1);
        }
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
    }

    private void initView() {
        title=(TextView) findViewById(R.id.title);
        back=(RelativeLayout) findViewById(R.id.back);
    }

}
