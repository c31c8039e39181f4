/*
 * Supplies the click listener that the main layout attaches to its buttons. Each recognised button
 * id starts one screen from the held activity and then runs the shared transition animation. Taps
 * on any other view id match no case and do nothing.
 */
package com.talnonex.marryapp.activity.main;

import android.content.Intent;
import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.LoginActivity;
import com.talnonex.marryapp.activity.account.RegisterActivity;
import com.talnonex.marryapp.activity.common.GoaGoActivity;
import com.talnonex.marryapp.util.AnimUtils;

public class MainModelView {

    /**
     * This is the MainActivity that created this object, and the listener uses it to start every
     * screen.
     */
    MainActivity activity;
    public MainModelView(MainActivity activity){
        this.activity = activity;
    }

    /**
     * Public so that the data-binding layout can reference it.
     */
    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.login:
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    // Called right after startActivity, in the same order for all three buttons,
                    // so the animation goes with the launch just requested.
                    AnimUtils.startActivityAnim(activity);
                    break;
                case R.id.register:
                    Intent registerIntent = new Intent(activity, RegisterActivity.class);
                    activity.startActivity(registerIntent);
                    AnimUtils.startActivityAnim(activity);
                    break;
                case R.id.goago:
                    Intent goagoIntent = new Intent(activity, GoaGoActivity.class);
                    activity.startActivity(goagoIntent);
                    AnimUtils.startActivityAnim(activity);
                    break;
            }
        }
    };

}
