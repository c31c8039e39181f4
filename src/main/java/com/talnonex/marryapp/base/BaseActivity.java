/*
 * Base for the app's activities: it locks each screen to portrait, registers the activity with
 * AppManager from onCreate until onDestroy, and sets the status bar colour. The static count goes
 * up in onStart and down in onStop across all subclasses, so zero means no BaseActivity is
 * started; online time is then reported if a real user is signed in. The static isFirst flag makes
 * the place and education lists load only in the first activity created in the process.
 */
package com.talnonex.marryapp.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.BadgeUtil;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity {

    private long exitTime = 0;
    private AppManager appManager;
    public static int count = 0;
    private static boolean isFirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appManager = AppManager.getInstance();
        appManager.addActivity(this);
        Log.e("TAG",getLocalClassName()+"加入list");
        ToolUtils.setStatusBarColor(this, true);

        if (isFirst) {
            isFirst = false;
            XieHouRequestUtils.getAllPlace(this);
            XieHouRequestUtils.getAllEdu(this);
        }
    }


    @Override
    protected void onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) GlobalApplication.getContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android 8.0 and later this cancels only the notification with this tag and id 1;
            // older versions clear badges through BadgeUtil instead.
            manager.cancel("marryapptag", 1);
        } else {
            BadgeUtil.clearAll(GlobalApplication.getContext());
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.e("TAG",getLocalClassName()+"移除list");
        if (appManager != null)
            appManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (AppManager.getInstance().getSize() == 1) {
            // Example: a press at time t shows the toast and stores t. Another press before t +
            // 2000 ms moves the task to the background without finishing it, and a later press
            // shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {

                ComponentUtils.showToast(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        count++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        count--;
        if (count == 0) {
            if (appManager != null && ObjectHelper.getInstance().getRealUser() != null) {
                XieHouRequestUtils.onlineTime(this);
            }
        }
    }
}
