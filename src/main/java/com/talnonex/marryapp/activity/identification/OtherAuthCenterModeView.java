/*
 * Click handler bound into the other-auth layout: the view with id add_other_auth triggers
 * OtherAuthCenterActivity.addOtherAuth(), and clicks from any other id sharing this listener do
 * nothing.
 */
package com.talnonex.marryapp.activity.identification;

import android.view.View;

import com.talnonex.marryapp.R;

public class OtherAuthCenterModeView {
    OtherAuthCenterActivity activity;

    public OtherAuthCenterModeView(OtherAuthCenterActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_other_auth:
                    activity.addOtherAuth();
                    break;
            }
        }
    };
}
