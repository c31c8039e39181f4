/*
 * Holds the click listener the login layout binds through setModel, and dispatches each click by
 * view id to LoginActivity; ids outside the four cases are ignored.
 */
package com.talnonex.marryapp.activity.account;

import android.view.View;

import com.talnonex.marryapp.R;

public class LoginModelView {

    public LoginActivity activity;

    public LoginModelView(LoginActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear:
                    // Emptying the account field fires its watcher, which hides this clear button
                    // and disables enter.
                    activity.dataBinding.account.setText("");
                    break;
                case R.id.expand:
                    activity.clickExpand();
                    break;
                case R.id.enter:
                    activity.clickEnter();
                    break;
                case R.id.forget:
                    activity.clickForget();
                    break;
            }
        }
    };
}
