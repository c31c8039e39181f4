/*
 * Keeps one process-wide stack of activities and offers bulk finishing on top of it. Every class
 * lookup compares exact classes, so subclasses never match. The finishing methods either loop over
 * a copy or walk by index from the top, so removing entries inside the loop does not disturb the
 * iteration.
 */
package com.talnonex.marryapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the live activities, in the order they were created; BaseActivity adds and removes
 * itself.
 */
public class AppManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public int getSize() {
        return activityStack.size();
    }

    public Activity currentActivity() {
        // The last element is the most recently added activity; an empty stack gives null rather
        // than throwing.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public <T extends Activity> T getActivity(Class<T> cls) {
        for (Activity activity : activityStack) {
            // Scans from the bottom, so the oldest instance of exactly cls is returned.
            if (activity.getClass().equals(cls)) {
                return cls.cast(activity);
            }
        }
        return null;
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a snapshot because matching entries are removed from the stack inside the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    // 关闭cls之上的所有页面，保留cls
    public void finishToTopActivity(Class<?> cls) {
        // Walks down from the top, finishing each activity until it meets cls; if cls is absent
        // the stack ends empty. Example: [A, B, C] with cls B finishes C and leaves [A, B].
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                break;
            }
            activityStack.remove(i);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    public void finishAllExceptActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void exitApp() {
        finishAllActivity();
        // Kills the process straight after the finish requests, so pending destruction callbacks
        // may not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // 关闭所有页面，从启动页重新打开应用
    public void reboot(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finishAllActivity();
        context.startActivity(intent);
    }
}
