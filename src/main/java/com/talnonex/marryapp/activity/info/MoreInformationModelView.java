/*
 * Handles clicks on the MoreInformationActivity header: the two tab labels, back and save.
 */
package com.talnonex.marryapp.activity.info;

import android.view.View;

import com.talnonex.marryapp.R;

public class MoreInformationModelView {

    public MoreInformationActivity activity;

    public MoreInformationModelView(MoreInformationActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.personal_info:
                    // Changing the page makes the activity's page listener save the tab being left
                    // and move the cursor, so a tab tap goes through the same path as a swipe.
                    activity.dataBinding.viewPager.setCurrentItem(0);
                    break;
                case R.id.expect_ta:
                    activity.dataBinding.viewPager.setCurrentItem(1);
                    break;
                case R.id.back_btn:
                    activity.showSaveDialog();
                    break;
                case R.id.save:
                    // Saves the current tab and closes the screen after the server replies,
                    // skipping the confirm dialog; for a type 1 profile nothing is sent and the
                    // screen stays open.
                    activity.saveCurrentData(true);
                    break;
            }
        }
    };

}
