/*
 * Drives a registration screen where an account (email address or mobile number), a password, a
 * verification code and an invite code are entered. Three watchers rerun validate on each edit to
 * enable the enter button, and the account watcher also toggles the delete icon and whether the
 * verification-code button accepts clicks. RegisterModelView forwards clicks to
 * clickVerifyCodeBtn, clickRegisterEnter and clickExpand. Sending a code picks the mail or the
 * phone API from the account's format and hands the request to ObservableBinder, while
 * registration itself is delegated to XieHouRequestUtils.register.
 */
package com.talnonex.marryapp.activity.account;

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
import com.talnonex.marryapp.databinding.ActivityRegisterBinding;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.util.ValidatorUtils;

import io.reactivex.Observable;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {

    public ActivityRegisterBinding dataBinding;
    private RelativeLayout mBack;
    public RegisterModelView modelView;
    /**
     * True while the password is shown as plain text; only clickExpand toggles it.
     */
    private boolean isChecked;
    /**
     * Set on the first non-empty password edit and cleared when the field empties; only the
     * watcher's icon logic reads it, since clickExpand checks the text itself.
     */
    private boolean isChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_register);
        ToolUtils.setStatusHeight(findViewById(R.id.root));
        initView();
        initListener();
        dataBind();
    }

    private void initView() {
        mBack = (RelativeLayout) findViewById(R.id.back);
    }

    private void dataBind() {
        modelView = new RegisterModelView(this);
        dataBinding.setModel(modelView);
        // Starts disabled because validate has not run before the first edit.
        dataBinding.enter.setEnabled(false);
        dataBinding.enter.setBackgroundResource(R.drawable.selector_btn_disabled_background);
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dataBinding.account.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Requesting a code needs an account, so the code button is clickable and
                // recoloured only while this field has text.
                if (dataBinding.account.length() > 0){
                    dataBinding.delete.setVisibility(View.VISIBLE);
                    dataBinding.verifyCodeBtn.setClickable(true);
                    dataBinding.verifyCodeBtn.setTextColor(Color.parseColor("#5D75E0"));
                }else {
                    dataBinding.delete.setVisibility(View.GONE);
                    dataBinding.verifyCodeBtn.setClickable(false);
                    dataBinding.verifyCodeBtn.setTextColor(Color.parseColor("#BCBCBC"));
                }
                validate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dataBinding.password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                int length = dataBinding.password.getText().toString().trim().length();
                // On the first character after an empty field this always shows the closed icon,
                // whatever isChecked holds.
                if (length>0 && !isChange){
                    isChange = true;
                    dataBinding.expand.setImageResource(R.drawable.ic_password_close);
                }else if (length == 0){
                    isChange = false;
                    dataBinding.expand.setImageResource(R.drawable.ic_password_default);
                }
                validate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dataBinding.verifyCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                validate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



    }

    /**
     * Needs a non-empty account, a password of at least 6 trimmed characters and a code of at
     * least 5; for example a 4-character code keeps enter disabled until a fifth character is
     * typed.
     */
    private void validate(){
        String account = dataBinding.account.getText().toString().trim();
        String password = dataBinding.password.getText().toString().trim();
        String code = dataBinding.verifyCode.getText().toString().trim();
        if (account.length()>0 && password.length()>=6 && code.length()>=5){
            dataBinding.enter.setEnabled(true);
            dataBinding.enter.setBackgroundResource(R.drawable.selector_btn_enable_background);
        }else {
            dataBinding.enter.setEnabled(false);
            dataBinding.enter.setBackgroundResource(R.drawable.selector_btn_disabled_background);
        }
    }

    void clickVerifyCodeBtn() {
        String text = dataBinding.verifyCodeBtn.getText().toString();
        // Acts only while the button's label equals this exact text, so presses while it shows
        // anything else do nothing.
        if ("获取验证码".equals(text)) {
            final String account = dataBinding.account.getText().toString().trim();
            JSONObject jsonObject = new JSONObject();
            Observable<String> observable;
            // Accepts alphanumeric runs optionally separated by single punctuation characters, an
            // @, one or more dot-terminated domain labels and a final run of at least two letters;
            // such accounts use the mail API.
            if (Pattern.matches("^([a-z0-9A-Z]+[_|-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
                jsonObject.put("mailAddress", account);
                observable = ApiFactory.getApi(XieHouApi.class)
                        .sendMailVerify(XieHouRequestUtils.createJSONBody(jsonObject));
            } else if (Pattern.matches("^1\\d{10}$", account)) {
                jsonObject.put("phone", account);
                jsonObject.put("type", 0);
                observable = ApiFactory.getApi(XieHouApi.class).sendVerify(
                        XieHouRequestUtils.createJSONBody(jsonObject));
            } else {
                // Any other account is rejected here before a request is built.
                ComponentUtils.showToast(RegisterActivity.this, ToolUtils.getResourceString(R.string.account_error));
                return;
            }

            new ObservableBinder(RegisterActivity.this).callback(new Callback() {
                @Override
                public void onData(String jsonString) {
                    ComponentUtils.showToast(RegisterActivity.this,"验证码已发送");
                }
            }).bind(observable);
            // Called right after subscribing, without waiting for the send to succeed.
            ComponentUtils.setVerifyCode(60, dataBinding.verifyCodeBtn);
        }
    }

    void clickRegisterEnter() {
        // The invite code is passed on as typed, without any check.
        String code = dataBinding.inviteCode.getText().toString().trim();
        String account = dataBinding.account.getText().toString().trim();
        String password = dataBinding.password.getText().toString().trim();
        // The verification code is not checked here; only the 5-character gate in validate limits
        // it.
        String verifyCode = dataBinding.verifyCode.getText().toString().trim();
        if (!ValidatorUtils.isAccount(account)) {
            ComponentUtils.showSingleErrorDialog(this, ToolUtils.getResourceString(R.string.account_error));
            return;
        }
        if (!ValidatorUtils.isPassword(password)) {
            ComponentUtils.showSingleErrorDialog(this, ToolUtils.getResourceString(R.string.password_error));
            return;
        }
        XieHouRequestUtils.register(this, account, password, verifyCode, code);
    }

    void clickExpand() {
        String password = dataBinding.password.getText().toString().trim();
        // Nothing to toggle while the field is empty.
        if (password.length()==0){
            return;
        }
        if (isChecked){
            dataBinding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            dataBinding.expand.setImageResource(R.drawable.ic_password_close);
        } else {
            dataBinding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            dataBinding.expand.setImageResource(R.drawable.ic_password_expand);
        }
        isChecked = !isChecked;
        // Puts the cursor back at the end of the text after the transformation switch.
        dataBinding.password.setSelection(dataBinding.password.getText().toString().length());
    }
}
