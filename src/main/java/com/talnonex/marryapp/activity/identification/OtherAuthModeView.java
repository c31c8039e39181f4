/*
 * Routes clicks on the add-authentication screen to OtherAuthActivity by view id: the image area
 * and the image open clickChooser, enter calls enter, and the brand row calls brandLayout. Any
 * other id is ignored.
 */
package com.talnonex.marryapp.activity.identification;

import android.view.View;

import com.talnonex.marryapp.R;

public class OtherAuthModeView {
    OtherAuthActivity activity;
    public OtherAuthModeView(OtherAuthActivity activity){
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_layout:
                case R.id.img:
                    activity.clickChooser();
                    break;
                case R.id.enter:
                    activity.enter();
                    break;
                case R.id.brand_layout:
                    activity.brandLayout();
                    break;
            }
        }
    };
}
