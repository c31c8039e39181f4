/*
 * Lets the user report another user, whose id comes from the "userId" intent extra (-1 if absent).
 * Report categories are loaded into a list the adapter shows, and a proof image is picked through
 * the photo picker after storage permission is granted. Clicks are routed here by ReportModelView
 * to img_layout and submit. submit checks that a category and an image are chosen, uploads the
 * image, then requestTip sends the report with the category's cId, the upload result and the
 * trimmed text, and closes the screen.
 */
package com.talnonex.marryapp.activity.common;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.adapter.ReportAdapter;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityReportBinding;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.CameraUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {
    private TextView title;
    private RelativeLayout back;
    /**
     * Local path of the chosen proof image, set in onActivityResult; while null, submit refuses to
     * send.
     */
    private String fileSrc;
    private Integer userId;
    private final RxPermissions rxPermissions = new RxPermissions(this);
    private ActivityReportBinding bind;
    private ReportAdapter adapter;
    /**
     * Category JSON objects shared with ReportAdapter; the chosen one is looked up by the
     * adapter's index.
     */
    private List<JSONObject> list = new ArrayList<>();
    private ReportModelView model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_report);
        model = new ReportModelView(this);
        bind.setModel(model);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        userId = getIntent().getIntExtra("userId", -1);
        initView();
        initListener();
        dataBind();
        requestTipList();
    }

    private void requestTipList() {
        XieHouRequestUtils.tipList(this, new Callback() {
            @Override
            public void onData(String result) {
                JSONArray jsonArray = JSON.parseObject(result).getJSONArray("result");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each category starts with selected set to false.
                    jsonObject.put("selected", false);
                    list.add(jsonObject);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void dataBind() {
        title.setText("举报用户");
        adapter = new ReportAdapter(list, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        bind.recycler.setLayoutManager(manager);
        bind.recycler.setAdapter(adapter);
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        title=(TextView) findViewById(R.id.title);
        back=(RelativeLayout) findViewById(R.id.back);
    }

    public void submit(){
        // An index of -1 means no category has been chosen.
        if (adapter.getIndex() == -1){
            ComponentUtils.showToast(this, "请选择您的举报类型");
            return;
        }
        if (fileSrc == null){
            ComponentUtils.showToast(this, "请上传一张证明图");
            return;
        }

        // The report is sent only from the upload callback, so the upload's result string can be
        // passed on to addTip.
        XieHouRequestUtils.uploadFileByXieHouOSS(this, fileSrc, 4, null, new Callback() {
            @Override
            public void onData(String result) {
                requestTip(result);
            }
        });
    }

    private void requestTip(String result) {
        // The category index is read again here, at send time, not when submit was pressed.
        XieHouRequestUtils.addTip(this, userId, list.get(adapter.getIndex()).getIntValue("cId"), result,
                bind.content.getText().toString().trim(), new Callback() {
                    @Override
                    public void onData(String result) {
                        ComponentUtils.showToast(ReportActivity.this, "我们已收到您的举报，谢谢！");
                        finish();
                    }
                });
    }

    public void img_layout(){
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits true only when both storage permissions are granted.
                        if (aBoolean){
                            CameraUtils.choosePhoto(ReportActivity.this);
                        } else {
                            ComponentUtils.showToast(ReportActivity.this, "您拒绝了权限");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            // Request code 3 is the only one handled: the first Uri returned by Matisse is turned
            // into a file path and previewed.
            case 3:
                fileSrc= CameraUtils.getPath(this, (Uri) Matisse.obtainResult(data).get(0));
                // Padding is cleared so the picked image fills the view instead of the placeholder
                // inset.
                bind.img.setPadding(0, 0, 0, 0);
                GlideFactory.load(this,fileSrc).crossFade(1000).into(bind.img);
                break;

        }
    }
}
