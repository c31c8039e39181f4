/*
 * Routes the edit and add buttons of the paper list layout to the activity's editMyPaper and
 * addMyPaper; taps on any other view do nothing.
 */
package com.talnonex.marryapp.activity.paper;

import android.view.View;

import com.talnonex.marryapp.R;

public class PaperListModelView {

    private PaperListActivity activity;
    public PaperListModelView(PaperListActivity activity){
        this.activity = activity;
    }

    /**
     * Public so the layout's binding can set it as the click listener of both buttons.
     */
    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.edit_my_paper:
                    activity.editMyPaper();
                    break;
                case R.id.add_my_paper:
                    activity.addMyPaper();
                    break;
            }
        }
    };
}
