/*
 * Drives a login screen bound through ActivityLoginBinding. Text watchers on the account and
 * password fields recheck the input on each edit and enable the enter button, while LoginModelView
 * routes clicks back to clickEnter, clickExpand and clickForget. onCreate wires the views, then
 * the listeners, then the model, and only then copies any account and password extras into the
 * fields, so prefilled text already passes through the watchers. Two flags, isChange and
 * isChecked, together decide which eye icon the password field shows and whether clickExpand does
 * anything.
 */
package com.talnonex.marryapp.activity.account;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.RelativeLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityLoginBinding;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.util.ValidatorUtils;

public class LoginActivity extends BaseActivity {

    /**
     * Found by id in initView and used in initListener, so initView has to run first or setting
     * its click listener fails on null.
     */
    public RelativeLayout mBack;
    public LoginModelView modelView;
    public ActivityLoginBinding dataBinding;
    /**
     * True while the password is shown as plain text; clickExpand flips it, and emptying the field
     * does not reset it.
     */
    public Boolean isChecked = false;
    /**
     * True once the password field has held non-empty trimmed text since it was last empty;
     * clickExpand ignores clicks while it is false.
     */
    public Boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_login);
        ToolUtils.setStatusHeight(findViewById(R.id.root));
        initView();
        initListener();
        dataBind();
        // Runs last because its setText calls fire the watchers added in initListener, which
        // update the clear button and the enter state for prefilled values.
        handleIntent();
    }

    private void initView() {
        mBack = (RelativeLayout) findViewById(R.id.back);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null here, and the field is then left empty.
            String account = intent.getStringExtra("account");
            String password = intent.getStringExtra("password");
            dataBinding.account.setText(account);
            dataBinding.password.setText(password);
        }
    }

    private void dataBind() {
        modelView = new LoginModelView(this);
        dataBinding.setModel(modelView);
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
                if (dataBinding.account.getText().length()>0){
                    dataBinding.clear.setVisibility(View.VISIBLE);
                }else {
                    dataBinding.clear.setVisibility(View.GONE);
                }
                // Rerun on every account edit so the enter button follows both fields.
                validate();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        dataBinding.password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                int length = dataBinding.password.getText().toString().trim().length();
                // The !isChange guard sets the icon matching isChecked only on the first non-empty
                // edit, so later keystrokes keep whichever icon clickExpand chose.
                if (length>0 && !isChange){
                    isChange = true;
                    dataBinding.expand.setImageResource(isChecked ? R.drawable.ic_password_expand : R.drawable.ic_password_close);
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
            public void afterTextChanged(Editable s) {}
        });

    }

    /**
     * Enables enter only when the trimmed account is non-empty and the trimmed password has at
     * least 6 characters; for example "12345 " trims to 5 characters and stays disabled, while
     * "123456" enables it.
     */
    private void validate(){
        String account = dataBinding.account.getText().toString().trim();
        String password = dataBinding.password.getText().toString().trim();
        if (account.length()>0 && password.length()>=6){
            dataBinding.enter.setEnabled(true);
            dataBinding.enter.setBackgroundResource(R.drawable.selector_btn_enable_background);
        }else {
            dataBinding.enter.setEnabled(false);
            dataBinding.enter.setBackgroundResource(R.drawable.selector_btn_disabled_background);
        }
    }

    public void clickEnter() {
        final String account = dataBinding.account.getText().toString().trim();
        String password = dataBinding.password.getText().toString().trim();
        // The length checks in validate only gate the button; ValidatorUtils decides the accepted
        // format here, and a failure shows a toast and sends no request.
        if (!ValidatorUtils.isAccount(account)) {
            ComponentUtils.showToast(this, ToolUtils.getResourceString(R.string.account_error));
            return;
        }
        if (!ValidatorUtils.isPassword(password)) {
            ComponentUtils.showToast(this, ToolUtils.getResourceString(R.string.password_error));
            return;
        }
        XieHouRequestUtils.login(LoginActivity.this, account, password);
    }

    public void clickExpand() {
        // Nothing to reveal until the password watcher has seen text.
        if (!isChange){
            return;
        }
        // isChecked true means the text is currently plain, so this branch masks it again with the
        // closed icon; otherwise it switches to plain text with the open icon.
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

    public void clickForget() {
        Intent intent = new Intent(this, ForgetActivity.class);
        // Hands the trimmed account, possibly empty, to ForgetActivity under the "account" extra.
        intent.putExtra("account",  dataBinding.account.getText().toString().trim());
        startActivity(intent);
    }
}
