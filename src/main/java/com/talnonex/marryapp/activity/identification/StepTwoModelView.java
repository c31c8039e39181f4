/*
 * Routes taps on the two gender views to StepTwoActivity by view id.
 */
package com.talnonex.marryapp.activity.identification;

import android.view.View;

import com.talnonex.marryapp.R;

public class StepTwoModelView {
    private StepTwoActivity activity;

    public StepTwoModelView(StepTwoActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any other id falls through both branches and does nothing, so binding this listener
            // to an extra view has no effect.
            int i = view.getId();
            if (i == R.id.boy) {
                activity.clickMan();
            } else if (i == R.id.girl) {
                activity.clickFemale();
            }
        }
    };

}
