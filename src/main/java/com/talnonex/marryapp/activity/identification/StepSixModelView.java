/*
 * Routes clicks from the bound step-six layout: either photo view opens the photo flow through
 * clickImage, the finish button calls clickFinish, and any other ID is ignored.
 */
package com.talnonex.marryapp.activity.identification;

import android.databinding.BaseObservable;
import android.view.View;

import com.talnonex.marryapp.R;

public class StepSixModelView extends BaseObservable {
    StepSixActivity activity;
    public StepSixModelView(StepSixActivity activity){
        this.activity=activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // The placeholder and the shown photo share one handler, so a chosen photo can be
                // replaced by tapping it.
                case R.id.photo_image:
                case R.id.image:
                    activity.clickImage();
                    break;
                case R.id.finish:
                    activity.clickFinish();
                    break;
            }
        }
    };
}
