/*
 * Holds the click listener the register layout binds through setModel, and dispatches each click
 * by view id. Code, enter and expand clicks go to RegisterActivity, delete empties the account
 * field, and the two link views open WebViewActivity with a fixed page address in its "url" extra.
 * Ids outside these cases are ignored.
 */
package com.talnonex.marryapp.activity.account;

import android.content.Intent;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.WebViewActivity;

public class RegisterModelView {

    public RegisterActivity activity;

    public RegisterModelView(RegisterActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.verify_code_btn:
                    activity.clickVerifyCodeBtn();
                    break;
                case R.id.protocol:
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", "http://www.matchmaker.example/xiehou-active-pair.html#/protocol");
                    activity.startActivity(intent);
                    break;
                case R.id.secret:
                    Intent intent1 = new Intent(activity, WebViewActivity.class);
                    intent1.putExtra("url", "http://www.matchmaker.example/secret.html");
                    activity.startActivity(intent1);
                    break;
                case R.id.delete:
                    // Emptying the field fires the account watcher, which hides the delete icon
                    // and makes the code button unclickable.
                    activity.dataBinding.account.setText("");
                    break;
                case R.id.enter:
                    activity.clickRegisterEnter();
                    break;
                case R.id.expand:
                    activity.clickExpand();
                    break;
            }
        }
    };
}
