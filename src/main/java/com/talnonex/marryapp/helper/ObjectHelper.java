/*
 * Holds the signed-in user for the whole process in a lazily created singleton. getUser treats a
 * missing user as a lost session: it opens the welcome screen and asks AppManager to finish the
 * other activities, yet it still returns null, so callers must handle null. getRealUser returns
 * the field with no side effects.
 */
package com.talnonex.marryapp.helper;

import android.content.Intent;
import android.util.SparseArray;

import com.talnonex.marryapp.activity.WelcomeActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.entity.user.Presenter;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.util.Log;

public class ObjectHelper {

    private User user;

    private ObjectHelper() {

    }

    public static ObjectHelper getInstance() {
        return ObjectHelperInstance.helper;
    }

    //哪都能用安全单例模式
    private static class ObjectHelperInstance {
        private static final ObjectHelper helper = new ObjectHelper();
    }

    public static SparseArray<Presenter> starMap = new SparseArray<>();

    public User getRealUser() {
        return user;
    }

    public User getUser() {
        if (user == null) {
            Log.e("TTT", "finishAll");
            Intent intent = new Intent(GlobalApplication.getContext(), WelcomeActivity.class);
            // The new-task flag is needed because the application context, not an Activity, starts
            // this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            GlobalApplication.getContext().startActivity(intent);
            AppManager.getInstance().finishAllExceptActivity(WelcomeActivity.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
