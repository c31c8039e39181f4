package com.talnonex.marryapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.WelcomeActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.SpUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in servers run on this machine (ports from the pom), the app is
 * booted by Robolectric from its manifest, and the helpers below drive it the way the system does.
 * Every test shares this one configuration (one sandbox), so the servers start once per run.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    private static final OkHttpClient http = new OkHttpClient();

    @Before
    public void startServers() throws Exception {
        stub.server.Main.start();
        // app singletons outlive a test; start each as a fresh process would
        AppManager.getInstance().finishAllActivity();
        await(() -> { // a connection still being opened by the last test counts too
            WSListener.close();
            return !WSListener.isConnect();
        });
        ObjectHelper.getInstance().setUser(null);
        BaseActivity.count = 0;
        while (nextStarted() != null) ; // what the last test's screens started on their way out
        Field dao = MessageHelper.class.getDeclaredField("dao"); // kept from the first test's database
        dao.setAccessible(true);
        dao.set(MessageHelper.getInstance(), GlobalApplication.getDb().messageDao());
        Field offLine = XieHouRequestUtils.class.getDeclaredField("offLine");
        offLine.setAccessible(true);
        offLine.setBoolean(null, false);
    }

    /** Runs the main looper until the condition holds: replies arrive from other threads. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while (lets pending replies land). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, if any (intents are consumed in order). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts the given activity, then creates, starts and resumes it. */
    public static <T extends Activity> T open(final Class<T> cls) {
        final Intent[] found = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** Waits until the app starts the given activity; returns the last such intent started so far. */
    public static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; (i = nextStarted()) != null; )
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the app from its launcher, as a phone's launcher does. */
    public static WelcomeActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(intent, 0).get(0).activityInfo.name);
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** Every visible text below the view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Calls the business API stand-in directly (to make the data a test needs). */
    public static JSONObject api(String path, JSONObject params, Integer userId, String token) {
        JSONObject body = new JSONObject();
        body.put("params", params);
        body.put("userId", userId);
        body.put("token", token);
        Request request = new Request.Builder().url(System.getProperty("marryapp.api") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        try {
            return JSON.parseObject(http.newCall(request).execute().body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The newest record of a business stand-in table (e.g. the reports). */
    public static JSONObject last(String table) throws Exception {
        List<?> rows = ReflectionHelpers.getStaticField(Class.forName("stub.server.Db"), table);
        return (JSONObject) rows.get(rows.size() - 1);
    }

    /** Registers a new account on the server with the code it hands out; returns the login result. */
    public static JSONObject newUser(String account, String password) {
        JSONObject p = new JSONObject();
        p.put(account.contains("@") ? "mailAddress" : "phone", account);
        api(account.contains("@") ? "user/sendMailVerify" : "user/sendVerify", p, null, null);
        String code = stub.server.TestAccess.lastCode(account);
        assertNotNull(code);
        p.put("account", account);
        p.put("password", password);
        p.put("verifyCode", code);
        api("user/register", p, null, null);
        JSONObject login = new JSONObject();
        login.put("account", account);
        login.put("password", password);
        return api("user/login", login, null, null).getJSONObject("result");
    }

    /** Stores the account as a previous login did, so the launcher logs in with it. */
    public static void remember(String account, String password) {
        SpUtil.saveOrUpdate("account", account);
        SpUtil.saveOrUpdate("password", password);
    }

    private static int seq = (int) (System.currentTimeMillis() % 100000);

    /** A phone number no other test has used in this run. */
    public static String newPhone() {
        return String.format("139%08d", ++seq);
    }
}
