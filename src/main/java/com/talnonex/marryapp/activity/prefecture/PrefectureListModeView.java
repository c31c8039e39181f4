/*
 * Binding model for the area user list. persons is the list the adapter also uses, and clickEvent
 * sends back_btn to finish and spark_button to star.
 */
package com.talnonex.marryapp.activity.prefecture;

import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.entity.user.Presenter;

import java.util.ArrayList;
import java.util.List;

public class PrefectureListModeView {

    /**
     * request appends to this list before notifying the adapter, which reads the same list.
     */
    public List<Presenter> persons = new ArrayList<>();
    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any other view id is ignored.
            switch (view.getId()) {
                case R.id.back_btn:
                    activity.finish();
                    break;
                case R.id.spark_button:
                    activity.star();
                    break;
            }
        }
    };
    PrefectureListActivity activity;

    public PrefectureListModeView(PrefectureListActivity activity) {
        this.activity = activity;
    }
}
