package com.talnonex.marryapp.util;

import android.os.Handler;
import android.os.Looper;

import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.entity.Action;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * In-process event bus over GlobalApplication's container. Broadcasts may come from any thread;
 * subscribers always get them on the main thread.
 */
public class MessageUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void subscribe(String event, Action<String> action) {
        Set<Action<String>> actions = GlobalApplication.getContainer().get(event);
        if (actions == null) {
            actions = new HashSet<>();
            GlobalApplication.getContainer().put(event, actions);
        }
        actions.add(action);
    }

    public static void unsubscribe(String event, Action<String> action) {
        Set<Action<String>> actions = GlobalApplication.getContainer().get(event);
        if (actions != null) {
            actions.remove(action);
        }
    }

    public static void broadcastMessage(final String event, final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Set<Action<String>> actions = GlobalApplication.getContainer().get(event);
                if (actions == null) return;
                // A subscriber may unsubscribe while being called, so a copy is walked.
                for (Action<String> action : new ArrayList<>(actions)) {
                    action.onNext(json);
                }
            }
        });
    }
}
