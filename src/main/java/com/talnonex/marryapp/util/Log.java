package com.talnonex.marryapp.util;

/**
 * Wrapper over android.util.Log. A null message is logged as "null".
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
