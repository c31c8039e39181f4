/*
 * Routes taps from the personal detail screen's bound views to the owning
 * PersonalInformationActivity. One shared listener switches on the clicked view's id and calls the
 * matching activity method, except for the two tab labels, which move the activity's view pager
 * directly.
 */
package com.talnonex.marryapp.activity.info;

import android.databinding.BaseObservable;
import android.view.View;

import com.talnonex.marryapp.R;

/**
 * @Description 个人详细页ModelView
 */
public class PersonalInformationModelView extends BaseObservable {
    private PersonalInformationActivity activity;

    public PersonalInformationModelView(PersonalInformationActivity activity) {
        // The activity reference is used on every click, so this model lives only as long as that
        // activity.
        this.activity = activity;
    }

    /**
     * 绑定点击事件
     */
    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids not listed in the switch fall through and nothing happens.
            switch (v.getId()) {
                case R.id.edit:
                    activity.edit();
                    break;
                case R.id.dot_btn:
                    activity.clickDotBtn();
                    break;
                case R.id.super_heart:
                    activity.showSuperHeart();
                    break;
                case R.id.tv_one:
                    // The tabs reach straight into the activity's binding, so dataBinding must
                    // already be set before a tab label can be tapped; tv_one selects page 0 and
                    // tv_two page 1.
                    activity.dataBinding.viewPager.setCurrentItem(0);
                    break;
                case R.id.tv_two:
                    activity.dataBinding.viewPager.setCurrentItem(1);
                    break;
                case R.id.camera:
                    activity.camera();
                    break;
                case R.id.star:
                    activity.star(null);
                    break;
                case R.id.shield:
                    activity.shield();
                    break;
                case R.id.chat:
                    activity.clickChat();
                    break;
                case R.id.report:
                    activity.report();
                    break;
                case R.id.wechat:
                    activity.wechat();
                    break;
            }
        }
    };
}
