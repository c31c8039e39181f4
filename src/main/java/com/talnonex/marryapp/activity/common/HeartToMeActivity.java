/*
 * Shows a paged list of Recorder entries fetched through XieHouRequestUtils.likeList with 2 as its
 * type argument. Each page is appended to the model's list, which the RecordListAdapter also
 * reads. onCreate binds the layout, wires the back button and the pull listener, attaches the
 * adapter, then fires the first request; later pages come only from pulling the RefreshLoadLayout.
 * The index and isFirstLoad fields carry paging state between responses. The first response
 * reports an empty result by toast, while later ones report through the loading indicator and the
 * layout's text view.
 */
package com.talnonex.marryapp.activity.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.adapter.RecordListAdapter;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityHeartToMeBinding;
import com.talnonex.marryapp.entity.user.Recorder;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;

import java.util.List;

public class HeartToMeActivity extends BaseActivity {
    /**
     * Next page number to request: request() sends it and then increments it, and an empty page
     * undoes the increment so the same page is asked for again.
     */
    private int index = 1;
    private RelativeLayout back;
    private TextView title;
    private ActivityHeartToMeBinding dataBinding;
    private HeartToMeModelView model;
    private RecordListAdapter adapter;
    /**
     * True until the first response arrives; that response skips hiding the indicator and
     * resetting the refresh layout because no pull started it.
     */
    private boolean isFirstLoad = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this,R.layout.activity_heart_to_me);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        model = new HeartToMeModelView(this);
        dataBinding.setModel(model);
        initView();
        initListener();
        // dataBind must run before request() so that adapter is already assigned when the callback
        // calls notifyItemRangeInserted.
        dataBind();
        request();
    }

    private void request() {
        // Post-increment: with index at 1 this asks for page 1 and leaves index at 2.
        XieHouRequestUtils.likeList(this, 2, index++, new Callback() {
            @Override
            public void onData(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                String info = jsonObject.getJSONArray("result").toJSONString();
                // List size before appending is the start of the inserted range; for example,
                // holding 10 items and receiving 10 notifies positions 10 to 19.
                int from = model.list.size();
                List<Recorder> recorders = JSON.parseArray(info, Recorder.class);
                if (isFirstLoad) {
                    isFirstLoad = false;
                    if (recorders.size() == 0) {
                        // Roll back the page so a later pull asks for the first page again.
                        index--;
                        ComponentUtils.showToast(HeartToMeActivity.this,"\u8fd8\u6ca1\u6709\u4eba\u5bf9\u60a8\u5fc3\u52a8\u54e6");
                        return;
                    }
                } else {
                    // A pull-triggered load hides the indicator at once and resets the layout half
                    // a second later, whether or not data came back.
                    dataBinding.avl.hide();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dataBinding.refreshLayout.finish();
                        }
                    }, 500);
                    if (recorders.size() == 0) {
                        // Keep index on the empty page so the next pull retries it.
                        index--;
                        dataBinding.text.setText("\u6ca1\u6709\u6570\u636e\u4e86");
                        return;
                    } else {
                        dataBinding.text.setText("\u52a0\u8f7d\u6210\u529f");
                    }
                }
                // model.list is the same list the adapter was built with, so appending here and
                // notifying the range is what makes the new rows appear.
                model.list.addAll(recorders);
                adapter.notifyItemRangeInserted(from, recorders.size());
            }
        });
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        back = (RelativeLayout) findViewById(R.id.back);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.refreshLayout.setListener(new RefreshLoadLayout.OnChangeListener() {
            @Override
            public void change(RefreshLoadLayout layout, int distance, int top, int state) {
                Log.e("TTT", distance + " " + top + " " + state);
                // State 3 with a drag beyond half of top starts a load; for example, top 200 and
                // distance 120 passes the 100 threshold, while a drag of 80 only resets the
                // layout.
                if (state == 3) {
                    if (distance > top / 2) {
                        dataBinding.avl.smoothToShow();
                        dataBinding.text.setText("\u6b63\u5728\u52a0\u8f7d\u4e2d...");
                        request();
                    } else {
                        dataBinding.refreshLayout.finish();
                    }
                } else if (state == 2) {
                    if (distance > top / 2) {
                        dataBinding.text.setText("\u677e\u5f00\u52a0\u8f7d");
                    } else {
                        dataBinding.text.setText("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");
                    }
                }
            }
        });
    }

    private void dataBind() {
        title.setText(ToolUtils.getResourceString(R.string.heart_to_me));
        adapter = new RecordListAdapter(model.list, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataBinding.recycler.setLayoutManager(manager);
        dataBinding.recycler.setAdapter(adapter);
    }
}
