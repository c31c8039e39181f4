/*
 * Routes clicks from the logout layout to the activity: a tap on the view with id logout calls
 * LogoutActivity.logout(), and any other id reaching this listener is ignored.
 */
package com.talnonex.marryapp.activity.common;

import android.view.View;

import com.talnonex.marryapp.R;

public class LogoutModelView {
    LogoutActivity activity;

    public LogoutModelView(LogoutActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.logout:
                    activity.logout();
                    break;
            }
        }
    };
}
