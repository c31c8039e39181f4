package com.talnonex.marryapp.activity;

import android.os.Bundle;

import com.talnonex.marryapp.activity.main.MainActivity;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;

/**
 * Launcher. With a stored account and password it logs in again; the login closes every activity
 * and opens the tabs (or the wizard). Without them, or after a failed login, toNextPage() opens the
 * landing screen.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = SpUtil.find("account");
        String password = SpUtil.find("password");
        if (account != null && password != null) {
            XieHouRequestUtils.login(this, account, password);
        } else {
            toNextPage();
        }
    }

    public void toNextPage() {
        ToolUtils.startJsonIntent(null, this, MainActivity.class);
        finish();
    }
}
