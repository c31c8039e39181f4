package com.talnonex.marryapp.exception;

import android.content.Context;

import com.talnonex.marryapp.util.Log;

/**
 * Default uncaught-exception handler: logs the crash, then hands it on to the handler that was
 * installed before (which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private final Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context) {
        this.context = context;
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context.getApplicationContext());
        }
        return instance;
    }

    public void init() {
        // A second init must not make this handler its own predecessor.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) return;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("CrashHandler", context.getPackageName() + " crashed in " + thread.getName() + "\n"
                + android.util.Log.getStackTraceString(e));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
