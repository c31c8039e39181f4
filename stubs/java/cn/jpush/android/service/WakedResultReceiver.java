// Stand-in for cn.jpush.android.service.WakedResultReceiver (JPush, served by no registry here): a
// BroadcastReceiver told that the app was woken; a broadcast with action ACTION_WAKED and the int
// extra EXTRA_TYPE (how it was woken) calls onWake(context, type), which by default calls
// onWake(type). The base methods do nothing more.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {
    public static final String ACTION_WAKED = "cn.jpush.android.intent.WAKED";
    public static final String EXTRA_TYPE = "type";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_WAKED.equals(intent.getAction())) {
            onWake(context, intent.getIntExtra(EXTRA_TYPE, 0));
        }
    }

    public void onWake(int type) {
    }

    public void onWake(Context context, int type) {
        onWake(type);
    }
}
