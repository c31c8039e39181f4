/*
 * Holds the DetailFragment and exposes one click listener, which the fragment sets as the layout
 * model in onCreateView, that dispatches on the clicked view's id. Some ids call back into
 * fragment methods, while others open a screen directly through ToolUtils.startJsonIntent. The
 * four counter entries are gated by Const.isAllPass on the fragment's user. When it passes, the
 * matching move method schedules a badge reset one second later and the target screen opens;
 * otherwise only a toast is shown.
 */
package com.talnonex.marryapp.fragment;

import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.HeartToMeActivity;
import com.talnonex.marryapp.activity.common.MyHeartActivity;
import com.talnonex.marryapp.activity.common.RecentVisitActivity;
import com.talnonex.marryapp.activity.config.ConfigActivity;
import com.talnonex.marryapp.activity.identification.AuthCenterActivity;
import com.talnonex.marryapp.activity.info.PhotoSettingActivity;
import com.talnonex.marryapp.activity.prefecture.MyPrefectureActivity;
import com.talnonex.marryapp.newhttp.constant.Const;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;

public class DetailFragmentModelView {
    /**
     * Read on every click, so the fragment's user must have been loaded in onActivityCreated
     * before any gated entry is tapped.
     */
    public DetailFragment fragment;

    public DetailFragmentModelView(DetailFragment fragment) {
        this.fragment = fragment;
    }

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The text and the header layout fall through to the same handler.
                case R.id.text :
                case R.id.layout :
                    fragment.clickLayout();
                    break;

                case R.id.identify :
                    ToolUtils.startJsonIntent(null, fragment.getActivity(), AuthCenterActivity.class);
                    break;

                case R.id.vip_card :
                    fragment.checkVip();
                    break;

                // The reset is scheduled before the screen opens, so the badge has been cleared by
                // the time the user comes back.
                case R.id.my_heart :
                    if (Const.isAllPass(fragment.user)) {
                        fragment.moveMyHeart();
                        ToolUtils.startJsonIntent(null, fragment.getActivity(), MyHeartActivity.class);
                    } else {
                        ComponentUtils.showToast(fragment.getActivity(),"请先认证才能查看更多信息!");
                    }
                    break;

                case R.id.heart_to_me :
                    if (Const.isAllPass(fragment.user)) {
                        fragment.moveHeartToMe();
                        ToolUtils.startJsonIntent(null, fragment.getActivity(), HeartToMeActivity.class);
                    } else {
                        ComponentUtils.showToast(fragment.getActivity(),"请先认证才能查看更多信息!");
                    }
                    break;

                case R.id.recent_visit :
                    if (Const.isAllPass(fragment.user)) {
                        fragment.moveRecentVisit();
                        ToolUtils.startJsonIntent(null, fragment.getActivity(), RecentVisitActivity.class);
                    } else {
                        ComponentUtils.showToast(fragment.getActivity(),"请先认证才能查看更多信息!");
                    }
                    break;

                case R.id.prefecture :
                    ToolUtils.startJsonIntent(null, fragment.getActivity(), MyPrefectureActivity.class);
                    break;

                case R.id.album :
                    ToolUtils.startJsonIntent(null, fragment.getActivity(), PhotoSettingActivity.class);
                    break;

                // Goes through clickImpression rather than startJsonIntent, because that method
                // adds the user id extra.
                case R.id.impression :
                    if (Const.isAllPass(fragment.user)) {
                        fragment.moveImpression();
                        fragment.clickImpression();
                    } else {
                        ComponentUtils.showToast(fragment.getActivity(),"请先认证才能查看更多信息!");
                    }
                    break;

                // Starts the permission request that leads to the portrait chooser. Ids not listed
                // in this switch are ignored.
                case R.id.image :
                    fragment.clickMedia();
                    break;

                case R.id.activity :
                    fragment.clickActivity();
                    break;

                case R.id.config :
                    ToolUtils.startJsonIntent(null, fragment.getActivity(), ConfigActivity.class);
                    break;
            }
        }
    };
}
