/*
 * Sets up the whole process once at start-up. It keeps the application context, builds the Room
 * database "marryapp" with the 1-to-2 migration, installs the crash handler, points SpUtil at the
 * default shared preferences, starts JPush and stores its registration id, makes a lasting device
 * id, and registers a network receiver. Static getters expose these values to code that has no
 * Context. Each one except getContainer returns null if it is read before onCreate has run.
 */
package com.talnonex.marryapp.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import cn.jpush.android.api.JPushInterface;

import com.talnonex.marryapp.entity.Action;
import com.talnonex.marryapp.exception.CrashHandler;
import com.talnonex.marryapp.receiver.NetworkReceiver;
import com.talnonex.marryapp.room.AppDatabase;
import com.talnonex.marryapp.util.SpUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GlobalApplication extends Application {

    private static AppDatabase db;

    /**
     * Maps a string key to a set of Action callbacks. It starts empty and getContainer hands out
     * this same map, so callers change it directly.
     */
    private static Map<String, Set<Action<String>>> container = new HashMap<>();

    private NetworkReceiver networkReceiver;
    private static String regId;
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        db = Room.databaseBuilder(context, AppDatabase.class, "marryapp")
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .build();

        CrashHandler.getInstance(context).init();

        // Must come before initDeviceID, which reads and writes through SpUtil.
        SpUtil.init(PreferenceManager.getDefaultSharedPreferences(context));
        /**
         * 极光初始化
         */
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        JPushInterface.clearAllNotifications(context);
        // Read once right after init and kept in a static field for getRegId.
        regId = JPushInterface.getRegistrationID(context);

        initDeviceID();
        initReceiver();
    }

    private void initReceiver() {
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void initDeviceID() {
        // Only a run with no saved id stores a random UUID; later starts keep the stored value, so
        // the id lasts across restarts for as long as the preferences do.
        if (SpUtil.find("deviceId") == null) {
            SpUtil.saveOrUpdate("deviceId", UUID.randomUUID().toString());
        }
    }

    public static Context getContext() {
        return context;
    }

    public static Map<String, Set<Action<String>>> getContainer() {
        return container;
    }

    public static AppDatabase getDb() {
        return db;
    }

    public static String getRegId() {
        return regId;
    }

}
