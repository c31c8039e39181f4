/*
 * Runs the real-name verification screen: the user enters a name and an ID number, and the
 * identify button passes both to AliHelper.verifyIDCard once ValidatorUtils accepts the number. A
 * new intent carrying data is taken as the end of verification and triggers finishCred, which
 * posts an empty JSON body through XieHouApi. Its success callback, like the skip button, calls
 * done, which routes on the launching intent's integer extra "type". One text watcher on both
 * fields filters the name and decides whether the identify button may be tapped.
 */
package com.talnonex.marryapp.activity.identification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.AliHelper;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.util.ValidatorUtils;

public class IdAuthActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    private RelativeLayout mBack;
    private TextView mTitle;
    private TextView mJump;
    private RelativeLayout mIdentify;
    private EditText mRealName;
    private EditText mIDCard;
    private ScrollView mScrollView;
    private TextView artificialAuth;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_auth);

        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));

        user = ObjectHelper.getInstance().getUser();

        // Order matters: initListener and dataBind use the view fields that initView fills, so
        // initView must run first.
        initView();
        initListener();
        dataBind();
    }

    private void dataBind() {
        mTitle.setText("实名认证");
        // The jump button lets the user skip verification; it calls done directly without any
        // request.
        mJump.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        mBack.setOnClickListener(this);
        mJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        mIdentify.setOnClickListener(this);
        artificialAuth.setOnClickListener(this);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard is hidden on the first touch of a gesture only, not on every move
                // event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the event to the ScrollView, so scrolling still works
                // after the keyboard is hidden.
                return false;
            }
        });

        // Both fields share this watcher, so every edit re-runs the name filter and check.
        mRealName.addTextChangedListener(this);
        mIDCard.addTextChangedListener(this);
    }

    private void initView() {
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mJump = findViewById(R.id.jump);
        mIdentify = findViewById(R.id.identify);
        mRealName = findViewById(R.id.real_name);
        mIDCard = findViewById(R.id.id_number);
        mScrollView = findViewById(R.id.scroll);
        artificialAuth = findViewById(R.id.artificial_auth);
    }

    private void check() {
        String realName = mRealName.getText().toString().trim();
        String idCard = mIDCard.getText().toString().trim();
        // The button becomes clickable only with a non-empty trimmed name and exactly 18 trimmed
        // ID characters; a 17-character entry keeps the disabled background and ignores taps. The
        // number's format is checked later, in onClick.
        if (realName.length() > 0 && idCard.length() == 18) {
            mIdentify.setBackgroundResource(R.drawable.selector_btn_enable_background);
            mIdentify.setClickable(true);
        } else {
            mIdentify.setBackgroundResource(R.drawable.selector_btn_disabled_background);
            mIdentify.setClickable(false);
        }
    }

    /**
     * Routes on the launching intent's type extra: 1 opens EduAuthActivity with type 1 and closes
     * this screen, 2 returns to AuthCenterActivity through AppManager, and any other value,
     * including the default 0, leaves the user here.
     */
    private void done() {
        Intent intent = getIntent();
        if (intent!=null) {
            int type = intent.getIntExtra("type", 0);
            if (type==1){
                Intent i = new Intent(this,EduAuthActivity.class);
                i.putExtra("type",1);
                startActivity(i);
                finish();
            }else if(type==2){
                AppManager.getInstance().finishToTopActivity(AuthCenterActivity.class);
            }
        }
    }

    /**
     * Only a new intent that carries a data URI counts; one without data is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // 注意！！！ 此处的intent与onCreate中的intent不是同一个intent
        if (intent != null && intent.getData() != null) {
            finishCred();
        }
    }

    private void finishCred() {
        // The request body is an empty JSON object; only the success callback is handled, showing
        // a toast and then routing through done.
        new ObservableBinder(this)
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        ComponentUtils.showToast(IdAuthActivity.this, "认证成功");
                        done();
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).finishCred(XieHouRequestUtils.createJSONBody(new JSONObject())));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.identify:
                // A failed format check shows a toast and skips the verification call.
                if (ValidatorUtils.isIDNumber(mIDCard.getText().toString().trim())) {
                    AliHelper.getInstance().verifyIDCard(this,
                            mRealName.getText().toString().trim(),
                            mIDCard.getText().toString().trim());
                } else {
                    ComponentUtils.showToast(this, "身份证号错误");
                }
                break;
            case R.id.artificial_auth:
                Intent i = new Intent(this, ArtificialIdAuthActivity.class);
                // The type extra is passed on so the manual screen can route the same way.
                int type = getIntent().getIntExtra("type", 0);
                i.putExtra("type", type);
                startActivity(i);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // If ValidatorUtils.isContainEngChi rejects the name, its last character is removed and
        // the cursor moved to the end. Because setText fires this watcher again, trimming repeats
        // until the name passes or is empty. The test reads mRealName whichever field changed.
        if (!ValidatorUtils.isContainEngChi(mRealName.getText().toString())) {
            String s1 = mRealName.getText().toString();
            if (s1.length() > 0)
                mRealName.setText(s1.substring(0, s1.length() - 1));
            mRealName.setSelection(mRealName.getText().toString().length());
        }
        check();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
