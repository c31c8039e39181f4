/*
 * Click handler for the search-key screen: a tap on the cancel view closes the activity through
 * finish(), and any other id passing through the listener is ignored.
 */
package com.talnonex.marryapp.activity.identification;

import android.view.View;

import com.talnonex.marryapp.R;

public class SearchKeyModelView {
    SearchKeyActivity activity;

    public SearchKeyModelView(SearchKeyActivity activity) {
        this.activity = activity;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    activity.finish();
                    break;
            }
        }
    };
}
