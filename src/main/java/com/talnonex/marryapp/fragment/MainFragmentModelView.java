/*
 * Exposes a click listener that moves the owning MainFragment's pager to page 0 or page 1 for the
 * views with ids tv_one and tv_two; clicks on any other id do nothing.
 */
package com.talnonex.marryapp.fragment;

import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.Log;

public class MainFragmentModelView {

    /**
     * Set by the constructor; each click reads its binding's pager through it.
     */
    MainFragment fragment;

    public MainFragmentModelView(MainFragment fragment) {
        this.fragment = fragment;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e("TTT","点击事件");
            switch (v.getId()){
                case R.id.tv_one:
                    fragment.bind.viewPager.setCurrentItem(0);
                    break;
                case R.id.tv_two:
                    fragment.bind.viewPager.setCurrentItem(1);
                    break;
            }
        }
    };
}
