/*
 * Binds a search screen's click events to SearchActivity by view id, sending search, clear, cancel
 * and confirm clicks to their activity methods and ignoring any other id.
 */
package com.talnonex.marryapp.activity.account;

import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.entity.user.Detail;

import java.util.ArrayList;
import java.util.List;

public class SearchModelView {

    public SearchActivity activity;

    public SearchModelView(SearchActivity activity) {
        this.activity = activity;
    }
    /**
     * Starts empty and is neither read nor filled in this class; any use goes through its public
     * access.
     */
    public List<Detail> persons = new ArrayList<>();

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search:
                    activity.search();
                    break;
                case R.id.clear:
                    activity.clearContent();
                    break;
                case R.id.cancel:
                    activity.clickCancel();
                    break;
                case R.id.confirm:
                    activity.clickConfirm();
                    break;
            }
        }
    };
}
