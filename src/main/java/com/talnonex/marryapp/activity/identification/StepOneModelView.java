/*
 * Sends clicks from the bound step-one layout to StepOneActivity, choosing the handler by view ID;
 * IDs other than graduate and undergraduate are ignored.
 */
package com.talnonex.marryapp.activity.identification;

import android.view.View;

import com.talnonex.marryapp.R;

public class StepOneModelView {
    private StepOneActivity activity;
    public StepOneModelView(StepOneActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.graduate:
                    activity.clickGraduate();
                    break;
                case R.id.undergraduate:
                    activity.clickUnderGraduate();
                    break;
            }
        }
    };
}
