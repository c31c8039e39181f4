/*
 * Click handler for the WeChat-exchange form: a tap on the save view calls
 * ExchangeWeChatActivity.save(), and clicks from any other id reaching this listener are dropped.
 */
package com.talnonex.marryapp.activity.info;

import android.view.View;

import com.talnonex.marryapp.R;

public class ExchangeWeChatModelView {
    ExchangeWeChatActivity activity;

    public ExchangeWeChatModelView(ExchangeWeChatActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.save:
                    activity.save();
                    break;
            }
        }
    };
}
