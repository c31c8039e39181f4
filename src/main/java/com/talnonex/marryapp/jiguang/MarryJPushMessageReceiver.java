/*
 * Handles JPush receiver callbacks. Custom messages, arrivals and dismissals are logged and passed
 * on to the base receiver, while opening a notification brings the app forward. If AppManager
 * reports a current activity, that activity's class is relaunched with a handle extra of
 * selectContact; otherwise WelcomeActivity starts.
 */
package com.talnonex.marryapp.jiguang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.talnonex.marryapp.activity.WelcomeActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.util.Log;

public class MarryJPushMessageReceiver extends JPushMessageReceiver {


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("TTT", customMessage.toString());
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e("TTT", "打开 " + AppManager.getInstance().getSize());
        Intent intent = null;
        AppManager appManager = AppManager.getInstance();
        // currentActivity may return null when no activity is tracked, and that case sends the tap
        // to WelcomeActivity instead.
        Activity activity = appManager.currentActivity();
        if (activity != null) {
            intent = new Intent(context, activity.getClass());
            intent.putExtra("handle", "selectContact");
        } else {
            intent = new Intent(context, WelcomeActivity.class);
        }
        // The context here is not guaranteed to be an activity, and starting an activity from a
        // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Opening one notification clears every notification this app has shown, not only the one
        // that was tapped.
        JPushInterface.clearAllNotifications(context);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("TTT", "arrived");
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("TTT", "dismiss");
        super.onNotifyMessageDismiss(context, notificationMessage);
    }
}
