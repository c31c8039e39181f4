package com.talnonex.marryapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.WelcomeActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.server.ObjectStore;
import stub.server.TestAccess;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

    public static final String PW = "secret1";

    private static final OkHttpClient http = new OkHttpClient();

    @Before
    public void startServers() throws Exception {
        stub.server.Main.start();
        // app singletons outlive a test; start each as a fresh process would
        AppManager.getInstance().finishAllActivity();
        // a connection still being opened by the last test counts too; a close left unanswered
        // ends when OkHttp gives it up after 60 s
        await(70000, () -> {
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

    @After
    public void closeWindows() { // a reply that lands after the test then lays out none of its screens
        AppManager.getInstance().finishAllActivity();
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) g.removeView(g.getRootView(name), true);
    }

    /** Runs the main looper until the condition holds: replies arrive from other threads. */
    public static void await(Callable<Boolean> condition) {
        await(30000, condition);
    }

    public static void await(long millis, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + millis;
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

    /** The next started activity with the action (a picker, another app, a web page). */
    public static Intent started(String action) {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; (i = nextStarted()) != null; ) if (action.equals(i.getAction())) found[0] = i;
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
        String code = TestAccess.lastCode(account);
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

    public static int id(JSONObject u) {
        return u.getIntValue("id");
    }

    public static String nick(String phone) {
        return "Nick" + phone.substring(7);
    }

    public static JSONObject member(String phone, boolean verified) {
        return member(phone, nick(phone), verified);
    }

    /** A member with a completed profile and avatar (verified: ID and student card passed too), made through the API. */
    public static JSONObject member(String phone, String nick, boolean verified) {
        JSONObject u = newUser(phone, PW);
        u.put("phone", phone);
        call(u, "user/complete", "nickName", nick, "sex", 0, "picture", ObjectStore.base() + "/static/zone1-boy.png");
        if (verified) {
            call(u, "cred/addIdCred", "name", "Test", "identityNumber", "11010519491231002X");
            call(u, "cred/addStudentCred", "graduate", 0);
        }
        return u;
    }

    /** A member made through the API: registered, wizard done (sex, nickname, avatar), optionally ID-verified. */
    public static JSONObject member(String phone, String nick, int sex, boolean idVerified) {
        JSONObject u = newUser(phone, PW);
        JSONObject p = new JSONObject();
        p.put("graduate", 1);
        p.put("sex", sex);
        p.put("height", 170);
        p.put("nickName", nick);
        p.put("picture", ObjectStore.base() + "/static/event1.png");
        call(u, "user/complete", p);
        if (idVerified) call(u, "cred/addIdCred", new JSONObject());
        u.put("phone", phone);
        return u;
    }

    /** Test data: a VIP plan bought through the API and marked paid as the provider's notice would. */
    public static JSONObject vip(JSONObject u, int plan) {
        call(u, "aliPay/buyVip", "vipId", plan);
        TestAccess.markPaid(TestAccess.lastOrder(id(u)));
        return u;
    }

    /** Calls the business API stand-in as the member with the given params; no error code may come back. */
    public static JSONObject call(JSONObject u, String path, Object... kv) {
        JSONObject p = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        return call(u, path, p);
    }

    public static JSONObject call(JSONObject u, String path, JSONObject p) {
        User app = ObjectHelper.getInstance().getRealUser(); // once the app logs in, its token replaces the one made here
        if (app != null && app.getId() == id(u)) u.put("accessToken", app.getAccessToken());
        JSONObject r = api(path, p, id(u), u.getString("accessToken"));
        assertNull(r.toJSONString(), r.get("code"));
        return r;
    }

    /** As open(), with the controller for the screen's later lifecycle. */
    public static <T extends Activity> ActivityController<T> controller(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, started(cls)).setup();
        BaseActivity.count = 1; // the screens left behind were never stopped
        return c;
    }

    /** Hands a finished screen's result to the screen that started it for one, as the system does. */
    public static void giveBack(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    public static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A real JPEG photo in the phone's storage. */
    public static Uri picture(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(name.length() * 20, 120, 200));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    /** Lays the screen out at a phone's size. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits until the newest toast has the text. */
    public static void toast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a showing dialog with the text (in one view or across its lines). */
    public static Dialog dialog(String text) {
        await(() -> find(text) != null);
        return find(text);
    }

    public static Dialog find(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && String.join("", texts(d.getWindow().getDecorView())).replace("\n", "").contains(text)) return d;
        return null;
    }

    /** The showing dialog of the class (the day's event card may pop up over the tabs meanwhile). */
    public static <T extends Dialog> T dialog(Class<T> cls) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) found[0] = d;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }
}
