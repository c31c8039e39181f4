/*
 * Holds the single click listener that the forget-password layout binds to. It dispatches by view
 * id to ForgetActivity's click methods, and the clear button empties the account field, whose
 * watcher then hides the button and disables code requests.
 */
package com.talnonex.marryapp.activity.account;

import android.view.View;

import com.talnonex.marryapp.R;

/**
 * 忘记密码
 */

public class ForgetModelView {

    public ForgetActivity activity;


    public ForgetModelView(ForgetActivity activity) {
        this.activity=activity;
    }

    public View.OnClickListener clickEvent =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.enter:
                    activity.clickConfirmEnter();
                    break;
                case R.id.expand:
                    activity.clickExpand();
                    break;
                case R.id.clear:
                    activity.dataBinding.account.setText("");
                    break;
                case R.id.verify_code_btn:
                    activity.clickVerifyCodeBtn();
                    break;
                default:
                    break;
            }
        }
    };
}
