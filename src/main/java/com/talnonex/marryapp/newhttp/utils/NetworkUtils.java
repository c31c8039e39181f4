/*
 * Checks through ConnectivityManager whether the active network exists and reports itself
 * connected.
 */
package com.talnonex.marryapp.newhttp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    // 当前是否有已连接的网络
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the method returns false.
        return info != null && info.isConnected();
    }
}
