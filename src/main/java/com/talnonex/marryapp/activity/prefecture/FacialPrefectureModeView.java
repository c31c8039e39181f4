/*
 * Binding model for the area card purchase page. clickEvent sends clicks on the buy, btn_vip and
 * btn_card views to the activity method of the same name.
 */
package com.talnonex.marryapp.activity.prefecture;

import android.view.View;

import com.talnonex.marryapp.R;

public class FacialPrefectureModeView {
    FacialPrefectureActivity activity;

    public FacialPrefectureModeView(FacialPrefectureActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The switch has no default, so clicks from any other id do nothing.
            switch (view.getId()) {
                case R.id.buy:
                    activity.buy();
                    break;
                case R.id.btn_vip:
                    activity.btn_vip();
                    break;
                case R.id.btn_card:
                    activity.btn_card();
                    break;
            }
        }
    };

}
