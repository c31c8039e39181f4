/*
 * Click handler for step three: a next_step tap is forwarded to the activity's helper through
 * sendValue, which therefore must be set before any click; other ids do nothing.
 */
package com.talnonex.marryapp.activity.identification;

import android.view.View;

import com.talnonex.marryapp.R;

public class StepThreeModelView {
    StepThreeActivity activity;

    public StepThreeModelView(StepThreeActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.next_step:
                    activity.helper.sendValue();
                    break;
            }
        }
    };
}
