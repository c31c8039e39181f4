/*
 * Updates the launcher badge count and posts the app's notification. ShortcutBadger sets the count
 * where it reports support, Xiaomi devices on Android O and above without support fall back to a
 * reflective call on the notification, and the notification is then posted under a fixed tag.
 */
package com.talnonex.marryapp.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeUtil {

    /**
     * Runs the badge step before posting, so the count is attached to the notification before it
     * reaches the manager.
     */
    public static void setBadge(Context context, int count, Notification notification, int id) {
        Log.e("是否支持Badge", "==结果==  " + ShortcutBadger.isBadgeCounterSupported(context));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (ShortcutBadger.isBadgeCounterSupported(context)) {
            if (Build.BRAND.equalsIgnoreCase("xiaomi")){
                // On Xiaomi the count goes through the notification via applyNotification instead
                // of a direct count.
                ShortcutBadger.applyNotification(context, notification, count);
            }else {
                ShortcutBadger.applyCount(context, count);
            }
        } else {
            //以下是不支持Badge的小米设备操作
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.BRAND.equalsIgnoreCase("xiaomi")){
                   doXiaomi(notification,count);
                }
            }
        }

        // Posting with the same tag and id replaces an earlier notification; a null notification
        // sets only the badge.
        if (manager != null && notification != null) {
            manager.notify("marryapptag", id, notification);
        }
    }

    /**
     * Cancels every notification this app has posted, then clears the badge where it is supported.
     */
    public static void clearAll(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }

        if (ShortcutBadger.isBadgeCounterSupported(context)) {
            ShortcutBadger.removeCount(context);
        }
    }

    /**
     * Looks up a field named extraNotification on the notification's runtime class and calls its
     * setMessageCount(int). Any exception, including one from a null notification, is caught and
     * logged, and the badge is left unchanged.
     */
    private static void doXiaomi(Notification notification,int count){
        try {
            Field extraNotification = notification.getClass().getDeclaredField("extraNotification");
            Object extraObject = extraNotification.get(notification);
            Method method = extraObject.getClass().getDeclaredMethod(
                    "setMessageCount", int.class);
            method.invoke(extraObject, count);

        }catch (Exception e){
            Log.e("doXiaomi",e.getMessage());
        }

    }
}
