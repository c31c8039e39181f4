/*
 * First step of the profile flow: the back key is swallowed and the back button hidden, so the
 * user must choose graduate or undergraduate. Each choice shows its check mark, starts a fresh
 * JSON object holding only "graduate" (1 or 0), and after a half-second pause opens step two with
 * that object, which the later steps extend.
 */
package com.talnonex.marryapp.activity.identification;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityStepOneBinding;
import com.talnonex.marryapp.util.ToolUtils;

public class StepOneActivity extends BaseActivity {
    public ActivityStepOneBinding dataBinding;
    public TextView mTitle;
    public RelativeLayout mBack;

    /**
     * Consumes every back-key event, both press and release, so this step cannot be left with
     * back; all other keys go through normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //拦截返回键事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding= DataBindingUtil.setContentView(this, R.layout.activity_step_one);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        initView();
        dataBind();
    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
    }

    private void dataBind() {
        // Hidden because there is no earlier step to return to.
        mBack.setVisibility(View.GONE);
        mTitle.setText("完善资料（1/6）");
        dataBinding.setModel(new StepOneModelView(this));
    }

    public void clickGraduate() {
        // The chosen option's mark is shown first so it is visible during the pause before
        // navigation.
        dataBinding.graduateChoose.setVisibility(View.VISIBLE);
        dataBinding.undergraduateChoose.setVisibility(View.INVISIBLE);
        // A new object on each click, so "graduate" is the only key the next step receives.
        JSONObject data = new JSONObject();
        data.put("graduate",1);
        sleepTime(data);
    }

    public void clickUnderGraduate() {
        dataBinding.undergraduateChoose.setVisibility(View.VISIBLE);
        dataBinding.graduateChoose.setVisibility(View.INVISIBLE);
        JSONObject data = new JSONObject();
        data.put("graduate",0);
        sleepTime(data);
    }
    /**
     * A background thread waits 500 ms, then posts the launch of step two to the UI thread; each
     * click schedules its own launch.
     */
    public  void sleepTime(final JSONObject data){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToolUtils.startJsonIntent(data,StepOneActivity.this,StepTwoActivity.class);
                        }
                    });
                } catch (InterruptedException e) {
                    // The launch sits inside the try, so an interrupted sleep skips it.
                    e.printStackTrace();
                }
            }
        }).start();
    }



}
