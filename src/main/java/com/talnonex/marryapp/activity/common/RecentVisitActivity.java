/*
 * Shows a paged list of recent visitors in a RecyclerView, fetching one page per request and
 * appending it to the list held by the model view, which the adapter reads directly. onCreate
 * binds the layout and builds the model, views, listeners and adapter before the first
 * requestList, because the callback needs the adapter. Later pages load when a pull-up on the
 * refresh layout is released past half its status height. A result with request code 102 updates
 * the super-heart flag of the item at the adapter's current index.
 */
package com.talnonex.marryapp.activity.common;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.adapter.RecordListAdapter;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityRecentVisitBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.Recorder;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;

import java.util.List;

public class RecentVisitActivity extends BaseActivity {
    private TextView title;
    private RelativeLayout back;
    private RecordListAdapter adapter;
    private RecentVisitModelView model;
    private ActivityRecentVisitBinding dataBinding;
    /**
     * Next page number to request. It is incremented on every request and decremented again when
     * the page comes back empty, so the same page is asked for next time; e.g. if page 3 is empty,
     * index goes back to 3.
     */
    private int index=1;
    /**
     * Separates the initial load, where an empty page shows the empty-state layout, from pull-up
     * loads, which update the footer text and close the refresh layout.
     */
    private boolean isFirstLoad = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding= DataBindingUtil.setContentView(this,R.layout.activity_recent_visit);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        model=new RecentVisitModelView(this);
        dataBinding.setModel(model);
        initView();
        initListener();
        dataBind();
        requestList();
    }
    private void requestList() {
        XieHouRequestUtils.visitedList(this, index++, new Callback() {
            @Override
            public void onData(String result) {
                String str = JSON.parseObject(result).getString("result");

                // Size before appending is the start position of the inserted range; e.g. 20 items
                // plus 10 new gives positions 20 to 29.
                int number = model.list.size();
                List<Recorder> recorders = JSON.parseArray(str, Recorder.class);
                if (isFirstLoad){
                    isFirstLoad = false;
                    // A non-empty first page falls through to be appended without touching the
                    // footer.
                    if (recorders.size() == 0){
                        index--;
                        dataBinding.layout.setVisibility(View.VISIBLE);
                        return;
                    }
                }else {
                    dataBinding.avl.hide();
                    // Closing the refresh layout 500 ms later leaves the status text visible
                    // briefly.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dataBinding.refreshLayout.finish();
                        }
                    }, 500);
                    if (recorders.size() == 0){
                        index--;
                        dataBinding.text.setText("没有数据了");
                        return;
                    }else {
                        dataBinding.text.setText("加载成功");
                    }
                }
                model.list.addAll(recorders);
                adapter.notifyItemRangeInserted(number, recorders.size());
            }
        });
    }

    private void initView() {
        title=(TextView) findViewById(R.id.title);
        back=(RelativeLayout) findViewById(R.id.back);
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
            public void change(RefreshLoadLayout view, int fingerMoveSum, int statusHeight, int whatChangeState) {
                com.talnonex.marryapp.util.Log.e("TTT", "" + fingerMoveSum + " " + statusHeight + " " + whatChangeState);
                // Only a release past half the status height loads more; e.g. with statusHeight
                // 200 the finger must have moved over 100. A shorter pull just closes the layout.
                if (whatChangeState == 3) {//释放
                    if (fingerMoveSum > statusHeight/2) {
                        dataBinding.avl.smoothToShow();
                        dataBinding.text.setText("正在加载中...");
                        requestList();
                    } else {
                        dataBinding.refreshLayout.finish();
                    }
                } else if (whatChangeState == 1) {
                    if (fingerMoveSum > statusHeight/2) {
                        dataBinding.text.setText("松开加载");
                    } else {
                        dataBinding.text.setText("上拉加载更多");
                    }
                }
            }
        });
    }

    private void dataBind() {
        title.setText(ToolUtils.getResourceString(R.string.recent_visit));
        // The adapter shares model.list, so every append in requestList must be followed by a
        // notify call.
        adapter = new RecordListAdapter(model.list, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataBinding.recycler.setLayoutManager(manager);
        dataBinding.recycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK){
            if (requestCode == 102){
                updateRecord(data.getStringExtra("data"));
            }
        }
    }

    private void updateRecord(String data){
        if(data != null){
            Log.e("TTTAT",data);
            // This local shadows the paging field; it is the adapter's current position, whose
            // record gets the returned flag.
            int index = adapter.getIndex();
            Recorder recorder = model.list.get(index);
            // Only isItSuperHeart is copied from the returned Detail; the rest of the record is
            // left as it was.
            Detail detail = com.alibaba.fastjson.JSON.parseObject(data, Detail.class);
            recorder.setIsItSuperHeart(detail.getIsItSuperHeart());
            adapter.notifyItemChanged(index);
        }
    }
}
