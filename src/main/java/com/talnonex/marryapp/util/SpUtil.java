package com.talnonex.marryapp.util;

import android.content.SharedPreferences;

/**
 * String store over the SharedPreferences given to init. find returns null for an absent key.
 */
public class SpUtil {

    private static SharedPreferences sp;

    public static void init(SharedPreferences sharedPreferences) {
        sp = sharedPreferences;
    }

    public static String find(String key) {
        return sp.getString(key, null);
    }

    public static void saveOrUpdate(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void delete(String key) {
        sp.edit().remove(key).apply();
    }
}
