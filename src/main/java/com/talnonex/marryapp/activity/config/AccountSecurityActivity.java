/*
 * Shows the account-security screen for the user held by ObjectHelper: the back button closes it,
 * the password row opens ForgetActivity, and the account-cancellation row opens LogoutActivity.
 * The cancellation row is made visible only when Const.isAllPass accepts that user.
 */
package com.talnonex.marryapp.activity.config;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.ForgetActivity;
import com.talnonex.marryapp.activity.common.LogoutActivity;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.newhttp.constant.Const;
import com.talnonex.marryapp.util.ToolUtils;

public class AccountSecurityActivity extends BaseActivity {
    private RelativeLayout back;
    private TextView title;
    private LinearLayout modifyPassword;
    private LinearLayout cancelAccount;
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
        // The user is read once here, so dataBind judges the user as it stood when the screen
        // opened, not any later change.
        user = ObjectHelper.getInstance().getUser();
        // initView must run before initListener and dataBind, because both use the view fields it
        // fills; reversing the order would throw NullPointerException.
        initView();
        initListener();
        dataBind();
    }

    private void dataBind() {
        title.setText(ToolUtils.getResourceString(R.string.account_security));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // Only the visible case is set. When the check fails, the row keeps whatever visibility
        // the layout gives it.
        if (Const.isAllPass(user)) {
            cancelAccount.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.startJsonIntent(null,AccountSecurityActivity.this, ForgetActivity.class);
            }
        });
        cancelAccount.setOnClickListener(new  View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ToolUtils.startJsonIntent(null,AccountSecurityActivity.this, LogoutActivity.class);
            }
        });
    }



    private void initView() {
        back = findViewById(R.id.back);
        title= findViewById(R.id.title);
        modifyPassword = findViewById(R.id.modify_password);
        cancelAccount= findViewById(R.id.cancel_account);
    }
}
