/*
 * Routes taps on the paper-type field and the save button of the add-paper layout to the
 * activity's clickPaperType and savePaper; any other view id is ignored.
 */
package com.talnonex.marryapp.activity.paper;

import android.view.View;

import com.talnonex.marryapp.R;

public class AddPaperModelView {

    private AddPaperActivity activity;
    public AddPaperModelView(AddPaperActivity activity){
        this.activity = activity;
    }

    /**
     * Public so the layout's binding expressions can attach it to the two views.
     */
    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.paper_type:
                    activity.clickPaperType();
                    break;
                case R.id.save_paper:
                    activity.savePaper();
                    break;
            }
        }
    };
}
