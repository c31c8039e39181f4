/*
 * Shows a page telling the current user that their profile is closed, with the nickname taken from
 * the user held by ObjectHelper. Both the back view and the leave button just finish the activity.
 * The open button calls releaseLogout and, when its callback delivers data, shows a success toast
 * and logs in again with the account and password read from SpUtil.
 */
package com.talnonex.marryapp.activity.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityLogoutPageBinding;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;

public class LogoutPageActivity extends BaseActivity {
    private ActivityLogoutPageBinding bind;
    private TextView title;
    private RelativeLayout back;
    private User user;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this,R.layout.activity_logout_page);
        ToolUtils.setStatusHeight(this.findViewById(R.id.show_people_header));

        // Read before dataBind, which dereferences it for the nickname; initView must also precede
        // dataBind because it assigns title.
        user = ObjectHelper.getInstance().getUser();
        initView();
        dataBind();
        initListener();
    }

    private void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void dataBind() {
        title.setText("您的邂逅斯年资料已关闭");
        bind.nickName.setText(user.getNickName());
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        back = (RelativeLayout) findViewById(R.id.back);
        bind.btnLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reopening needs no input from the user: the request is sent on click and the login
        // follows only inside its callback.
        bind.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XieHouRequestUtils.releaseLogout(LogoutPageActivity.this, new Callback() {
                    @Override
                    public void onData(String jsonString) {
                        ComponentUtils.showToast(LogoutPageActivity.this, "开启资料成功");

                        // Reuses the credentials read from SpUtil under "account" and "password"
                        // instead of asking the user again.
                        String account = SpUtil.find("account");
                        String password = SpUtil.find("password");
                        XieHouRequestUtils.login(LogoutPageActivity.this,account,password);

                    }
                });
            }
        });
    }
}
