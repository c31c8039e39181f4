/*
 * Routes clicks from the report layout to ReportActivity: the image area calls img_layout to pick
 * a photo and the submit button calls submit; any other view id is ignored.
 */
package com.talnonex.marryapp.activity.common;

import android.view.View;

import com.talnonex.marryapp.R;

public class ReportModelView {
    public ReportActivity activity;
    ReportModelView(ReportActivity activity){
        this.activity = activity;
    }
    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.img_layout:
                    activity.img_layout();
                    break;
                case R.id.submit:
                    activity.submit();
                    break;
            }
        }
    };
}
