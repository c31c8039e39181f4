/*
 * Click handler for the VIP information screen: back finishes the activity, while vip_time and btn
 * run the same clickBtn action; any other id does nothing.
 */
package com.talnonex.marryapp.activity.info;

import android.view.View;

import com.talnonex.marryapp.R;

public class VIPInformationModelView {
    VIPInformationActivity activity;

    public VIPInformationModelView(VIPInformationActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    activity.finish();
                    break;
                // vip_time has no body or break, so it falls into btn's branch.
                case R.id.vip_time:
                case R.id.btn:
                    activity.clickBtn();
                    break;
            }
        }
    };
}
