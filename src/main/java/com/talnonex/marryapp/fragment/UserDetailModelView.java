/*
 * Binding model for the user detail fragment. It keeps a back-reference to the fragment and
 * exposes one click listener that the layout attaches to its "more" controls.
 */
package com.talnonex.marryapp.fragment;

import android.databinding.ObservableArrayMap;
import android.databinding.ObservableMap;
import android.view.View;

import com.talnonex.marryapp.R;

public class UserDetailModelView {
    public ObservableMap<String, String> data = new ObservableArrayMap<>();
    public UserDetailFragment fragment;

    public UserDetailModelView(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dispatches by view id: tv and more_first_impression both open the impression screen, and any
     * other id is ignored.
     */
    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.more_info:
                    fragment.moreInfo();
                    break;
                case R.id.tv:
                case R.id.more_first_impression:
                    fragment.moreImpression();
                    break;
                case R.id.more_paper:
                    fragment.morePaper();
                    break;
                case R.id.more_expect_ta:
                    fragment.moreExpectTa();
                    break;
            }
        }
    };

}
