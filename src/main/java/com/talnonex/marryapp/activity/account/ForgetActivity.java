/*
 * Password-reset screen bound through data binding to ForgetModelView, which routes clicks back to
 * the package-private click methods here. Three text watchers re-run validate on every edit, so
 * the confirm button is enabled only when the account, password and code are long enough. The
 * verify-code button sends a code by mail or by SMS, depending on whether the account matches an
 * email pattern or a mobile pattern, and then starts a 60-second countdown on the button. Confirm
 * re-checks the account and password with ValidatorUtils and passes all three values to
 * XieHouRequestUtils.resetPassword.
 */
package com.talnonex.marryapp.activity.account;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityForgetBinding;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.util.ValidatorUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;

import io.reactivex.Observable;

import java.util.regex.Pattern;

/**
 * 忘记密码
 */

public class ForgetActivity extends BaseActivity  {

    private RelativeLayout mBack;
    public ActivityForgetBinding dataBinding;


    /**
     * True while the password field is non-empty and its icon has been switched away from the
     * default image; it lets the watcher change the icon only when the field goes from empty to
     * non-empty or back.
     */
    private boolean isChange;
    /**
     * Whether the password is currently shown in plain text; clickExpand toggles it.
     */
    private boolean isChecked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding= DataBindingUtil.setContentView(this, R.layout.activity_forget);
        ToolUtils.setStatusHeight(findViewById(R.id.root));

        initView();
        initListener();
        dataBind();
    }



    private void initView() {

        mBack = (RelativeLayout) findViewById(R.id.back);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetActivity.this.finish();
            }
        });
        dataBinding.account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty account disables the code button and greys it out, so no code can be
                // requested without an account.
                int len = dataBinding.account.getText().length();
                if(len>0){
                    dataBinding.clear.setVisibility(View.VISIBLE);
                    dataBinding.verifyCodeBtn.setClickable(true);
                    dataBinding.verifyCodeBtn.setTextColor(Color.parseColor("#5D75E0"));

                }else {
                    dataBinding.clear.setVisibility(View.GONE);
                    dataBinding.verifyCodeBtn.setClickable(false);
                    dataBinding.verifyCodeBtn.setTextColor(Color.parseColor("#BCBCBC"));

                }
                validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dataBinding.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len=dataBinding.password.getText().toString().trim().length();
                // Only the first character typed into an empty field changes the icon, choosing
                // the shown or hidden image from isChecked; clearing the field restores the
                // default image.
                if(len>0&&!isChange){
                    isChange=true;
                    dataBinding.expand.setImageResource(isChecked ? R.drawable.ic_password_expand : R.drawable.ic_password_close);

                }else if(len==0){
                    isChange=false;


                    dataBinding.expand.setImageResource(R.drawable.ic_password_default);
                }

                validate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dataBinding.verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                validate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The confirm button is enabled when the trimmed account is non-empty, the password has at
     * least 6 characters and the code has at least 5. For example, a 5-character password keeps it
     * disabled.
     */
    private void validate() {
        String account=dataBinding.account.getText().toString().trim();
        String password=dataBinding.password.getText().toString().trim();
        String verify_code=dataBinding.verifyCode.getText().toString().trim();
        if(account.length()>0&&password.length()>5&&verify_code.length()>=5){
            dataBinding.enter.setEnabled(true);
            dataBinding.enter.setBackgroundResource(R.drawable.selector_btn_enable_background);

        }else {
            dataBinding.enter.setEnabled(false);
            dataBinding.enter.setBackgroundResource(R.drawable.selector_btn_disabled_background);
        }
    }

    private void dataBind() {

        // The model must be set before any click can reach ForgetModelView's listener.
        dataBinding.setModel(new ForgetModelView(this));
        dataBinding.enter.setEnabled(false);
        dataBinding.enter.setBackgroundResource(R.drawable.selector_btn_disabled_background);

        //设置数据
        Intent intent = getIntent();
        if(intent!=null){
            String account=intent.getStringExtra("account");
            // setText fires the account watcher, so a prefilled account also shows the clear
            // button and enables the code button.
            dataBinding.account.setText(account);
        }
    }


    void clickVerifyCodeBtn() {
        String loginText=dataBinding.verifyCodeBtn.getText().toString();
        // Acts only when the button shows its idle label; taps while the label shows anything else
        // do nothing.
        if(("获取验证码".equals(loginText))){
            //发送验证码
            String userId = dataBinding.account.getText().toString().trim();
            // An email-shaped account gets a mail code. The next branch accepts a 1 followed by
            // ten digits as a phone number, and anything else shows an error toast.
            if(Pattern.matches("^([a-z0-9A-Z]+[_|-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", userId)){
                //进入此处为邮箱
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mailAddress", userId);

                Observable<String> api= ApiFactory.getApi(XieHouApi.class).sendMailVerify(XieHouRequestUtils.createJSONBody(jsonObject));
                new ObservableBinder(this)
                        .callback(new Callback() {
                            @Override
                            public void onData(String message) {
                                ComponentUtils.showToast(ForgetActivity.this,"验证码已发送");
                            }
                        }).bind(api);
                // The countdown starts as soon as the request is bound, without waiting for the
                // server's reply.
                ComponentUtils.setVerifyCode(60,dataBinding.verifyCodeBtn);


            }else if(Pattern.matches("^1\\d{10}$",userId)){
                //进入此处为手机
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("phone", userId);
                jsonObject.put("type",1);
                Observable<String> api=ApiFactory.getApi(XieHouApi.class).sendVerify(XieHouRequestUtils.createJSONBody(jsonObject));
                new ObservableBinder(this)
                        .callback(new Callback() {
                            @Override
                            public void onData(String message) {
                                ComponentUtils.showToast(ForgetActivity.this,"验证码已发送");
                            }
                        }).bind(api);
                ComponentUtils.setVerifyCode(60,dataBinding.verifyCodeBtn);

            }else {
                ComponentUtils.showToast(this, ToolUtils.getResourceString(R.string.account_error));

            }



        }
    }

    void clickExpand() {
        //切换密码的显示模式
        int len=dataBinding.password.getText().toString().trim().length();
        // With an empty field there is nothing to reveal, so the toggle and isChecked stay as they
        // are.
        if(len==0)
            return;
        if(isChecked) {
            dataBinding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            dataBinding.expand.setImageResource(R.drawable.ic_password_close);

        }
        else {
            dataBinding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            dataBinding.expand.setImageResource(R.drawable.ic_password_expand);
        }
        isChecked=!isChecked;
        // Changing the transformation method can move the cursor, so this puts it back at the end
        // of the text.
        dataBinding.password.setSelection(dataBinding.password.getText().toString().length());
    }

    void clickConfirmEnter() {
        final String account=dataBinding.account.getText().toString().trim();
        String password=dataBinding.password.getText().toString().trim();
        String verifyCode=dataBinding.verifyCode.getText().toString().trim();

        // One dialog instance serves both validation messages; only the first check that fails
        // shows it.
        AlertDialog defaultSingleAlertDialog = ComponentUtils.createDefaultSingleAlertDialog(this);
        //验证合法性

        if(!ValidatorUtils.isAccount(account)) {
            defaultSingleAlertDialog.setText("请输入正确的手机号/邮箱", '\n', 8).show();
            return;
        }
        if(!ValidatorUtils.isPassword(password)){
            defaultSingleAlertDialog.setText("请按照格式输入密码").show();
            return;
        }

        // The code is not checked here beyond the length rule in validate.
        XieHouRequestUtils.resetPassword(this,account,verifyCode,password);
    }
}
