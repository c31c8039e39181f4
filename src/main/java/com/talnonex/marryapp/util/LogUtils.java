/*
 * Logs the saved "account" preference, tagged with the activity's class name.
 */
package com.talnonex.marryapp.util;

import android.app.Activity;

public class LogUtils {

    // 打印当前页面保存的登录账号
    public static void requestAccount(Activity activity) {
        Log.e(activity.getLocalClassName(), "account: " + SpUtil.find("account"));
    }
}
