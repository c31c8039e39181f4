/*
 * Drives the app under Robolectric against the API and chat servers the tests reach, acting as the
 * user: each test registers a member, stores credentials, launches the welcome screen and then
 * waits for the screens, dialogs, toasts and notifications the app produces. Results arrive
 * asynchronously, so they are polled. value repeats a callable until it gives non-null, query
 * reissues a callback-style database read until its answer passes a predicate, and nextOf drains
 * the started-activity queue until the wanted class comes up. phone builds a second device for a
 * member from raw HTTP and websocket calls, so the app can see the account taken over or receive
 * chat frames.
 */
package com.talnonex.marryapp;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.WebViewActivity;
import com.talnonex.marryapp.activity.WelcomeActivity;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.account.LoginActivity;
import com.talnonex.marryapp.activity.account.RegisterActivity;
import com.talnonex.marryapp.activity.common.GoaGoActivity;
import com.talnonex.marryapp.activity.identification.EduAuthActivity;
import com.talnonex.marryapp.activity.main.MainActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.chatprotocol.util.RC4;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.room.AppDatabase_Impl;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.DataUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.view.dialog.ActivityCardDialog;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.dialog.EduAlertDialog;
import com.talnonex.marryapp.view.dialog.UpdateAlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App-level jobs, the landing screen and guest browsing. */
public class AppJobsTest extends AppTest {

    /**
     * One client serves both the verify call and the websocket in phone.
     */
    private static final OkHttpClient http = new OkHttpClient();

    @Test
    public void start_opensDatabaseAndPreferences_storesDeviceIdOnce_messageRoundTrip() {
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        assertTrue(GlobalApplication.getDb() instanceof AppDatabase_Impl);
        String deviceId = SpUtil.find("deviceId");
        // Throws if the stored device id is not a UUID, which is the real assertion here.
        UUID.fromString(deviceId);
        assertFalse(GlobalApplication.getRegId().isEmpty());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));

        // The [xiehou] prefix is how the chat keys user ids, and query keeps rereading until the
        // list is non-empty.
        Message m = message("[xiehou]1", "[xiehou]2", "h1");
        MessageHelper.getInstance().insertMessage(m);
        List<Message> back = query(c -> MessageHelper.getInstance().queryAllMessagesByUserId("[xiehou]1", "[xiehou]2", c), l -> !l.isEmpty());
        assertEquals("hi", back.get(0).getContent());
        assertEquals("h1", back.get(0).getHid());
        assertFalse(back.get(0).isRead());

        app.onCreate(); // a later start keeps the id
        assertEquals(deviceId, SpUtil.find("deviceId"));
    }

    @Test
    public void firstScreen_loadsPickerTables() throws Exception {
        // isFirst is private and static. Reflection sets it so this launch counts as the first
        // screen, and the picker lists are cleared so the await can only pass if they are filled
        // again.
        java.lang.reflect.Field first = BaseActivity.class.getDeclaredField("isFirst");
        first.setAccessible(true);
        first.set(null, true);
        for (List<?> l : Arrays.<List<?>>asList(PickerUtils.provinces, PickerUtils.schools, PickerUtils.edu, PickerUtils.income)) l.clear();
        launch();
        await(() -> !PickerUtils.provinces.isEmpty() && !PickerUtils.schools.isEmpty()
                && !PickerUtils.edu.isEmpty() && !PickerUtils.income.isEmpty());
        open(MainActivity.class);
        assertFalse((Boolean) first.get(null)); // only the first screen loads them
    }

    @Test
    public void lastScreen_doubleBack_movesTaskToBack() {
        launch();
        MainActivity landing = open(MainActivity.class);
        // With the welcome screen gone, the landing is the last screen, so the first back press
        // shows the exit toast and the second moves the task back without finishing it.
        AppManager.getInstance().finishActivity(WelcomeActivity.class);
        landing.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(landing).isTaskMovedToBack());
        landing.onBackPressed();
        assertTrue(shadowOf(landing).isTaskMovedToBack());
        assertFalse(landing.isFinishing());

        landing.findViewById(R.id.goago).performClick();
        GoaGoActivity goago = open(GoaGoActivity.class);
        goago.onBackPressed(); // not the last screen: plain back
        assertTrue(goago.isFinishing());
    }

    @Test
    public void allScreensStopped_reportsOnlineTime() throws Exception {
        String phone = newPhone();
        JSONObject u = member(phone, "Ann" + phone, 1, false);
        ActivityController<ExhibitionActivity> tabs = tabs(phone);
        String atLogin = info(u).getString("lastOnlineTime");
        assertNotNull(atLogin);
        // Waiting just over a second means the report made on stop carries a later time than the
        // login one, so the await can see it change.
        Thread.sleep(1100);
        tabs.pause().stop();
        // Stopping the only activity brings the started-screen count to zero, and the online-time
        // report is expected at that point.
        assertEquals(0, BaseActivity.count);
        await(() -> !atLogin.equals(info(u).getString("lastOnlineTime")));
    }

    @Test
    public void networkChange_offlineClosesChat_onlineStartsIt() {
        String phone = newPhone();
        member(phone, "Bea" + phone, 1, false);
        tabs(phone);
        await(AppJobsTest::chatting);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network plus the connectivity broadcast reaches the receiver checked in
        // the first test, which must close the socket and show the no-network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> !WSListener.isConnect());
        assertEquals("当前网络不可用，请打开网络", ShadowToast.getTextOfLatestToast());

        // A connected Wi-Fi network and the same broadcast must bring the chat connection back.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(AppJobsTest::chatting);
    }

    @Test
    public void chatMessageInBackground_notifiesUntilAppReturns() throws Exception {
        String phone = newPhone();
        JSONObject a = member(phone, "Cat" + phone, 1, false);
        ActivityController<ExhibitionActivity> tabs = tabs(phone);
        await(AppJobsTest::chatting);
        // b is the sender and talks through its own socket from phone.
        JSONObject b = member(newPhone(), "Dan", 0, false);
        WebSocket peer = phone(b);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        send(peer, b, a, "in front");
        // The first message arrives while the tabs are resumed: it is stored, but no notification
        // may appear.
        AppJobsTest.<List<Message>>query(c -> MessageHelper.getInstance().queryAllMessagesByUserId("[xiehou]" + a.getInteger("id"),
                "[xiehou]" + b.getInteger("id"), c), l -> l.size() == 1 && "in front".equals(l.get(0).getContent()));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty()); // a screen is showing
        await(() -> tabs.get().contactsListFragment.notReadNumTotal == 1); // the tab has counted it before the app goes

        // After stop, the second message notifies: the text counts both unread messages (2), and
        // the tap intent opens the tabs.
        tabs.pause().stop();
        send(peer, b, a, "behind");
        await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getNotification("marryapptag", 1);
        assertEquals("您有2条消息未读", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ExhibitionActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Coming back to the foreground clears the notification.
        tabs.restart().resume();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        peer.close(1000, null);
    }

    @Test
    public void openPushNotification_noScreenStartsLauncher_elseReopensTopScreen() {
        String phone = newPhone();
        member(phone, "Pia", 1, false);
        remember(phone, PW);
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push open action, scoped to the app's package as both the package and a category, is
        // what the app's receiver is expected to handle.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName());
        // A posted notification lets the test check that opening one clears them all.
        nm.notify(7, new Notification.Builder(app, "1").setSmallIcon(R.mipmap.ic_launcher).build());

        app.sendBroadcast(opened); // the app is not running: no screen is alive
        // With no screen alive, the welcome screen is started in a new task.
        Intent welcome = nextOf(WelcomeActivity.class);
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup(); // logs in with the stored account
        ExhibitionActivity tabs = controller(ExhibitionActivity.class).get();

        nm.notify(7, new Notification.Builder(app, "1").setSmallIcon(R.mipmap.ic_launcher).build());
        // Now a screen is alive, so the same broadcast reopens the tabs with handle selectContact,
        // and the existing tabs are not finished.
        app.sendBroadcast(opened);
        Intent i = nextOf(ExhibitionActivity.class);
        assertEquals("selectContact", i.getStringExtra("handle"));
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertFalse(tabs.isFinishing());
    }

    @Test // the system recreates the tabs in a new process, which has no user loaded
    public void tabsRecreatedWithoutUser_restartAtLauncherLogsInAgain() {
        String phone = newPhone();
        JSONObject u = member(phone, "Ida", 1, false);
        Bundle saved = new Bundle();
        // The bundle saved after stop is what the recreated tabs receive at create below.
        ActivityController<ExhibitionActivity> before = tabs(phone).pause().stop().saveInstanceState(saved);
        AppManager.getInstance().finishAllActivity(); // the process is killed in the background
        ObjectHelper.getInstance().setUser(null);

        // Building from the old intent and bundle mimics the system's recreation. With no user
        // loaded, the tabs must finish and go to the welcome screen, which logs in and restores
        // the same user id.
        ExhibitionActivity again = Robolectric.buildActivity(ExhibitionActivity.class, before.getIntent()).create(saved).get();
        assertTrue(again.isFinishing()); // so the system starts it no further
        Intent welcome = nextOf(WelcomeActivity.class);
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        controller(ExhibitionActivity.class);
        assertEquals(u.getInteger("id"), ObjectHelper.getInstance().getRealUser().getId());
    }

    @Test
    public void tokenUsedElsewhere_dialog_reloginWorksAgain() {
        String phone = newPhone();
        member(phone, "Eve" + phone, 1, false);
        ActivityController<ExhibitionActivity> tabs = tabs(phone);
        // Two rounds show that the dialog and relogin still work after one takeover has already
        // been handled.
        for (int round = 0; round < 2; round++) { // a second time after logging in again
            login(phone); // another phone takes the account
            tabs.pause().stop(); // the online-time report now answers 11013
            AlertDialog d = value(() -> showing(AlertDialog.class));
            assertTrue(texts(d.getWindow().getDecorView()).get(0).contains("已在另一台手机上登录"));
            assertEquals(Arrays.asList("退出", "重新登录"), texts(d.getWindow().getDecorView()).subList(1, 3));
            // right is the relogin button: it restarts at the welcome screen with the task cleared
            // and finishes the tabs.
            d.findViewById(R.id.right).performClick();
            Intent restart = nextOf(WelcomeActivity.class);
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue(tabs.get().isFinishing());
            Robolectric.buildActivity(WelcomeActivity.class, restart).setup(); // logs in with the stored account
            tabs = controller(ExhibitionActivity.class);
        }
    }

    @Test
    public void socketLogoutFrame_returnsToLanding() throws Exception {
        String phone = newPhone();
        member(phone, "Fay" + phone, 1, false);
        ExhibitionActivity tabs = tabs(phone).get();
        await(AppJobsTest::chatting);
        // A second chat registration for the same member is expected to make the app toast, finish
        // the tabs, return to the landing screen and close its socket.
        WebSocket other = phone(login(phone));
        nextOf(MainActivity.class);
        assertEquals("您的账号在其他手机上登录了", ShadowToast.getTextOfLatestToast());
        assertTrue(tabs.isFinishing());
        await(() -> !WSListener.isConnect()); // the socket is closed
        other.close(1000, null);
    }

    @Test
    public void newerVersion_prompts_downloadsAndInstallsApk() {
        // An installed name of 0.9.0 is older than the offered 1.0.0 the dialog shows, so opening
        // the tabs must prompt.
        version("0.9.0");
        String phone = newPhone();
        member(phone, "Gus" + phone, 0, false);
        tabs(phone);
        UpdateAlertDialog d = value(() -> showing(UpdateAlertDialog.class));
        assertEquals("1.0.0", ((TextView) d.findViewById(R.id.version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) d.findViewById(R.id.detail)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.cancel).getVisibility());
        // Download closes the dialog and starts an install view of the APK saved under the app's
        // Download directory, shared through the app's file provider. Its bytes must equal the
        // stored file.
        d.findViewById(R.id.download).performClick();
        assertFalse(d.isShowing());
        Intent install = started(Intent.ACTION_VIEW);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.talnonex.marryapp.fileprovider", install.getData().getAuthority());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Download"), "marryapp.apk");
        assertArrayEquals(stub.server.ObjectStore.get("static/marryapp.apk"), read(apk));
    }

    @Test // only a newer x.y.z than the installed version prompts
    public void versionCheck_promptsOnlyForNewer() {
        launch();
        MainActivity landing = open(MainActivity.class);
        // Each pair is an installed version and whether a prompt must follow: 1.0.0 itself, and
        // every version above it, must not prompt.
        String[][] cases = {{"0.9.9", "yes"}, {"1.0.0", "no"}, {"0.99.99", "yes"}, {"1.0.1", "no"}, {"0.10.0", "yes"},
                {"2.0.0", "no"}, {"1.1.0", "no"}};
        for (String[] c : cases) {
            version(c[0]);
            // Counting shown dialogs before each check keeps the cases independent of earlier
            // prompts.
            int before = shown(UpdateAlertDialog.class);
            XieHouRequestUtils.checkVersion(landing, false);
            if (c[1].equals("yes")) await(() -> shown(UpdateAlertDialog.class) > before);
            else settle(400);
            assertEquals(c[0], c[1].equals("yes") ? before + 1 : before, shown(UpdateAlertDialog.class));
        }
    }

    @Test
    public void eventCard_popsAfter3s_tapOpensLink_thenOncePer24h() {
        String phone = newPhone();
        member(phone, "Hal" + phone, 0, false);
        tabs(phone);
        // popUpDate being set means the event fetch has answered. The card still waits three
        // seconds, so it appears only after the main looper is moved forward by 3 s.
        await(() -> SpUtil.find("popUpDate") != null);
        assertNull(showing(ActivityCardDialog.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityCardDialog card = showing(ActivityCardDialog.class);
        card.findViewById(R.id.img).performClick();
        Intent web = nextOf(WebViewActivity.class);
        assertEquals(stub.server.ObjectStore.base() + "/static/event1.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("showHeader", false));

        // Today as the last fetch date suppresses the card. Two days earlier (2 × 86400000 ms)
        // lets it show again.
        assertFalse(cardOnNextTabs(DateUtils.date2FormatDate(new Date(), false))); // fetched today
        assertTrue(cardOnNextTabs(DateUtils.date2FormatDate(new Date(System.currentTimeMillis() - 2 * 86400000L), false)));
    }

    @Test
    public void messagesTab_notificationsOff_promptsOncePerDay() {
        String phone = newPhone();
        member(phone, "Ida" + phone, 1, false);
        ActivityController<ExhibitionActivity> c = tabs(phone);
        ExhibitionActivity tabs = c.get();
        // With notifications off, opening the messages tab prompts once with cancel and enable
        // buttons.
        shadowOf((NotificationManager) tabs.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        tabs.findViewById(R.id.info_layout).performClick();
        AlertDialog d = showing(AlertDialog.class);
        assertEquals(1, shown(AlertDialog.class));
        assertEquals(Arrays.asList("你尚未开启系统通知，可能无法及时收到TA的消息", "取消", "开启"), texts(d.getWindow().getDecorView()));
        // right opens the app's notification settings. Coming back with them still off shows the
        // failure toast.
        d.findViewById(R.id.right).performClick();
        Intent settings = nextOf(null);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(tabs.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        c.pause().stop().restart().resume(); // back from the settings, still off
        assertEquals("开启通知失败", ShadowToast.getTextOfLatestToast());

        // Leaving and returning to the messages tab must not prompt again on the same day, so the
        // count stays 1.
        tabs.findViewById(R.id.main_layout).performClick();
        tabs.findViewById(R.id.info_layout).performClick();
        assertEquals(1, shown(AlertDialog.class)); // not again within 24 h
    }

    @Test
    public void verifiedWithoutEducation_promptsEduAuth() {
        String phone = newPhone();
        member(phone, "Jon" + phone, 0, true);
        ActivityController<ExhibitionActivity> c = tabs(phone);
        EduAlertDialog d = showing(EduAlertDialog.class);
        // The prompt starts non-cancelable. Its button starts EduAuthActivity for result 101 with
        // type 2, and after the app returns the dialog becomes cancelable.
        assertFalse(shadowOf(d).isCancelable());
        d.findViewById(R.id.button).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult edu = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(EduAuthActivity.class.getName(), edu.intent.getComponent().getClassName());
        assertEquals(2, edu.intent.getIntExtra("type", 0));
        assertEquals(101, edu.requestCode);
        c.pause().stop().restart().resume();
        assertTrue(shadowOf(d).isCancelable());
    }

    @Test
    public void tabBadges_meCountsNews_messagesCountsUnread() {
        String phone = newPhone();
        JSONObject a = member(phone, "Kim" + phone, 1, false);
        // Two likes, a visit and a comment from other members make four news items, so the me
        // badge must read 4.
        JSONObject b = member(newPhone(), "Leo", 0, false), c = member(newPhone(), "Max", 0, false);
        JSONObject to = new JSONObject();
        to.put("toUserId", a.getInteger("id"));
        call(b, "relation/like", to);
        call(c, "relation/like", to);
        call(b, "relation/visited", to);
        JSONObject comment = new JSONObject();
        comment.put("otherUserId", a.getInteger("id"));
        comment.put("comment", "nice");
        call(b, "userComment/addComment", comment);
        ExhibitionActivity tabs = tabs(phone).get();
        TextView me = tabs.findViewById(R.id.number3), messages = tabs.findViewById(R.id.number2);
        await(() -> "4".equals(me.getText().toString()) && me.getVisibility() == View.VISIBLE);

        String uid = "[xiehou]" + a.getInteger("id");
        assertEquals(View.GONE, messages.getVisibility());
        // The inserted unread messages show only after a click on the messages tab, which must
        // then read 3.
        unread(uid, 3);
        tabs.findViewById(R.id.info_layout).performClick();
        await(() -> "3".equals(messages.getText().toString()) && messages.getVisibility() == View.VISIBLE);
        // 97 more makes 100 in total, which the badge caps as 99+.
        unread(uid, 97);
        tabs.findViewById(R.id.main_layout).performClick();
        await(() -> "99+".equals(messages.getText().toString()));
    }

    @Test
    public void landing_loginRegisterOrGuest() {
        launch();
        MainActivity landing = open(MainActivity.class);
        // Each landing button paired with the screen it must open. Every start must use the
        // slide-in-from-right enter animation.
        Object[][] choices = {{R.id.login, LoginActivity.class}, {R.id.register, RegisterActivity.class},
                {R.id.goago, GoaGoActivity.class}};
        for (Object[] c : choices) {
            landing.findViewById((Integer) c[0]).performClick();
            nextOf((Class<?>) c[1]);
            assertEquals(R.anim.activity_enter_in_from_right, shadowOf(landing).getPendingTransitionEnterAnimationResourceId());
        }
    }

    @Test
    public void guest_picksSex_browsesProfiles_anyTapPromptsRegister() {
        // A registered sex-1 member keeps the guest list non-empty. The first nickname
        // user/goaGoList returns for sex 1 is the one the screen must show.
        member(newPhone(), "Nia" + newPhone(), 1, false);
        JSONObject sex = new JSONObject();
        sex.put("sex", 1);
        String girl = api("user/goaGoList", sex, null, null).getJSONArray("result").getJSONObject(0).getString("nickName");
        launch();
        open(MainActivity.class).findViewById(R.id.goago).performClick();
        open(GoaGoActivity.class).findViewById(R.id.girl).performClick();
        Intent visit = nextOf(ExhibitionActivity.class);
        assertEquals("visiting", visit.getStringExtra("type"));
        assertEquals(1, visit.getIntExtra("sex", -1));
        ExhibitionActivity tabs = Robolectric.buildActivity(ExhibitionActivity.class, visit).setup().get();
        // A guest gets a single page in the pager, and the like control on each row is hidden.
        assertEquals(1, tabs.mViewPager.getAdapter().getCount());
        View root = tabs.getWindow().getDecorView();
        // layout runs before each search so rows the recycler has just bound are included.
        await(() -> { layout(root); return texts(root).contains(girl); });
        RecyclerView list = tabs.findViewById(R.id.vertical_recycler_view);
        View row = list.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.like_layout).getVisibility());

        AlertDialog d = null;
        // A photo tap, the news tab and a raw touch on tv_one must each raise the register prompt,
        // and left dismisses it every time.
        for (View tap : Arrays.<View>asList(row.findViewById(R.id.photo), tabs.findViewById(R.id.news_layout), tabs.findViewById(R.id.tv_one))) {
            if (tap.getId() == R.id.tv_one) touch(tap);
            else tap.performClick();
            d = showing(AlertDialog.class);
            assertEquals(Arrays.asList("取消", "去注册登陆"), texts(d.getWindow().getDecorView()).subList(1, 3));
            d.findViewById(R.id.left).performClick();
            assertFalse(d.isShowing());
        }
        // Showing the last dialog again and pressing right opens registration and finishes the
        // tabs.
        d.show();
        d.findViewById(R.id.right).performClick();
        nextOf(RegisterActivity.class);
        assertTrue(tabs.isFinishing());
    }

    @Test // the app-level jobs rest on it: every reply with an error code, and every failed call, goes to handleResp
    public void errorPath_codeReplyOrFailedCall_goesToHandleResp_unlessCallbackError() {
        launch();
        MainActivity landing = open(MainActivity.class);
        JSONObject p = new JSONObject();
        p.put("account", newPhone());
        p.put("password", "wrong1");
        List<String> got = new ArrayList<>();
        // A wrong password for a fresh phone answers 11001. With afterErrorCallback set, the app
        // shows its register dialog and then calls back with an empty string, giving "after:".
        new ObservableBinder(landing).loading(false).callback(got::add).afterErrorCallback(d -> got.add("after:" + d))
                .bind(ApiFactory.getApi(XieHouApi.class).login(XieHouRequestUtils.createJSONBody(p)));
        await(() -> !got.isEmpty()); // 11001: the dialog offering to register
        assertEquals(Collections.singletonList("after:"), got);
        assertTrue(texts(showing(AlertDialog.class).getWindow().getDecorView()).contains("去注册"));

        got.clear();
        // With callbackError set, the raw reply goes there instead, and its message field is
        // itself JSON holding the code.
        new ObservableBinder(landing).loading(false).callback(got::add).callbackError(got::add)
                .bind(ApiFactory.getApi(XieHouApi.class).login(XieHouRequestUtils.createJSONBody(p)));
        await(() -> !got.isEmpty());
        assertEquals(11001, JSON.parseObject(JSON.parseObject(got.get(0)).getString("message")).getIntValue("code"));

        got.clear(); // a failed call
        // A failed Observable shows the server-error toast and calls back nothing.
        new ObservableBinder(landing).loading(false).callback(got::add).bind(Observable.<String>error(new IOException("refused")));
        settle(100);
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
        assertTrue(got.isEmpty());

        String refusal = "{\"success\":false,\"result\":false}"; // no error code: an answer, not an error
        new ObservableBinder(landing).loading(false).callback(got::add).bind(Observable.just(refusal));
        await(() -> !got.isEmpty());
        assertEquals(refusal, got.get(0));
    }

    // ---- helpers ----

    /** The app's chat connection is registered (the IM server handed it the session key). */
    private static boolean chatting() {
        return WSListener.isConnect() && SpUtil.find("skey") != null;
    }

    /** Logs the member in on another device (the API), which replaces the app's token; returns the login. */
    private static JSONObject login(String phone) {
        JSONObject p = new JSONObject();
        p.put("account", phone);
        p.put("password", PW);
        return api("user/login", p, null, null).getJSONObject("result");
    }

    /**
     * Uses the token of the user the app currently holds, so the app must still be logged in when
     * this is called.
     */
    private static JSONObject info(JSONObject u) {
        return api("user/info", new JSONObject(), u.getInteger("id"), ObjectHelper.getInstance().getRealUser().getAccessToken())
                .getJSONObject("result");
    }

    /** The launcher with stored credentials: it logs in and the app opens the tabs. */
    private static ActivityController<ExhibitionActivity> tabs(String phone) {
        remember(phone, PW);
        launch();
        return controller(ExhibitionActivity.class);
    }

    /** The next activity the app starts (of the class, when given). */
    private static Intent nextOf(Class<?> cls) {
        // Each pass drains started intents and discards any of another class or without a
        // component, so intents started before the wanted one are lost. A null cls takes the first
        // intent of any kind.
        return value(() -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (cls == null || i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
    }

    /**
     * Wraps AppTest.await: the callable's result is kept on each poll and returned once non-null,
     * so a callable signals "not ready" by returning null.
     */
    private static <T> T value(java.util.concurrent.Callable<T> value) {
        Object[] out = new Object[1];
        AppTest.await(() -> (out[0] = value.call()) != null);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** Runs an async query until its result passes the test. */
    private static <T> T query(java.util.function.Consumer<io.reactivex.functions.Consumer<T>> query,
                               java.util.function.Predicate<T> ok) {
        // Each poll issues a fresh query and waits for its single answer. An answer that fails ok
        // returns null, so value polls again.
        return value(() -> {
            List<T> box = new ArrayList<>();
            query.accept(box::add);
            AppTest.await(() -> !box.isEmpty());
            return ok.test(box.get(0)) ? box.get(0) : null;
        });
    }

    /** The newest showing dialog of the class, or null. */
    private static <T extends Dialog> T showing(Class<T> cls) {
        // Scanning from the end makes the most recently shown match win, and dialogs already
        // dismissed are skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (cls.isInstance(shown.get(i)) && shown.get(i).isShowing()) return cls.cast(shown.get(i));
        return null;
    }

    /**
     * Counts every dialog of the class ever shown, open or dismissed, which is why tests compare
     * counts before and after.
     */
    private static int shown(Class<? extends Dialog> cls) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d)) n++;
        return n;
    }

    private static void version(String name) {
        // Rewrites the installed versionName held by the shadow package manager for the app's own
        // package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = name;
    }

    /** Opens the tabs once more with the given last fetch date stored; says whether the event card shows. */
    private static boolean cardOnNextTabs(String popUpDate) {
        SpUtil.saveOrUpdate("popUpDate", popUpDate);
        int before = shown(ActivityCardDialog.class);
        Robolectric.buildActivity(ExhibitionActivity.class).setup();
        String today = DateUtils.date2FormatDate(new Date(), false);
        // If the date is today, no fetch is expected, so the test waits a fixed time. Otherwise it
        // waits for the fetch to rewrite popUpDate to today. Either way it then moves past the 3 s
        // card delay.
        if (today.equals(popUpDate)) settle(500);
        else AppTest.await(() -> today.equals(SpUtil.find("popUpDate")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shown(ActivityCardDialog.class) > before;
    }

    private static Message message(String uid, String other, String hid) {
        // Each message is a plain-text "hi" with one unread count. unread passes random hids so
        // every copy is distinct.
        Message m = new Message();
        m.setHid(hid);
        m.setDid("d" + hid);
        m.setUserId(uid);
        m.setOtherUserId(other);
        m.setContent("hi");
        m.setContentType("text/plain");
        m.setTime(DateUtils.date2FormatDate(new Date(), true));
        m.setStatus(3);
        m.setNotReadNum(1);
        return m;
    }

    /** Stores n more unread received messages for the user, as the chat does. */
    private static void unread(String uid, int n) {
        List<Long> had = new ArrayList<>();
        // Reads the unread total first, then waits until it has grown by exactly n, for example
        // from 0 to 3 after unread(uid, 3).
        MessageHelper.getInstance().queryAllNotReadNumByReadState(uid, false, had::add);
        long before = value(() -> had.isEmpty() ? null : had.get(0));
        Message[] ms = new Message[n];
        for (int i = 0; i < n; i++) ms[i] = message(uid, "[xiehou]0", UUID.randomUUID().toString());
        MessageHelper.getInstance().insertMessage(ms);
        AppJobsTest.<Long>query(c -> MessageHelper.getInstance().queryAllNotReadNumByReadState(uid, false, c), c -> c == before + n);
    }

    /** Another phone of the member: the app's IM registration (Im/getVerify, verificode), then its websocket. */
    private static WebSocket phone(JSONObject u) throws Exception {
        List<String> frames = Collections.synchronizedList(new ArrayList<>());
        String uid = "[xiehou]" + u.getInteger("id");
        // The verify code is posted to the chat server's verificode path under the URL-encoded
        // uid. The token in its success reply is decrypted with RC4 keyed by that uid.
        String code = api("Im/getVerify", new JSONObject(), id(u), u.getString("accessToken")).getString("result"); // its own token
        Request verify = new Request.Builder().url(System.getProperty("marryapp.im") + "verificode/" + URLEncoder.encode(uid, "UTF-8"))
                .post(RequestBody.create(MediaType.parse("text/plain"), code)).build();
        String token = new RC4(uid).decry_RC4(JSON.parseObject(http.newCall(verify).execute().body().string())
                .getJSONObject("success").getString("token"));
        // Every incoming frame is collected, so the registration counts as done once one contains
        // skey.
        WebSocket ws = http.newWebSocket(new Request.Builder().url(System.getProperty("marryapp.ws")).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                frames.add(text);
            }
        });
        // The registration frame is {regist: [{101: {token, mode}}, uid]}, with the token reshaped
        // by DataUtils.getTokenToService first.
        JSONObject account = new JSONObject();
        account.put("token", DataUtils.getTokenToService(token, uid));
        account.put("mode", 3);
        JSONObject reg = new JSONObject();
        reg.put("101", account);
        JSONObject frame = new JSONObject();
        frame.put("regist", Arrays.asList(reg, uid));
        ws.send(frame.toJSONString());
        AppTest.await(() -> frames.stream().anyMatch(f -> f.contains("skey")));
        return ws;
    }

    private static void send(WebSocket ws, JSONObject from, JSONObject to, String text) {
        JSONObject head = new JSONObject();
        head.put("createTime", DateUtils.date2FormatDate(new Date(), true));
        JSONObject body = new JSONObject();
        body.put("content", text);
        body.put("content-type", "text/plain");
        body.put("encrypt", false);
        // A send frame lists a UUID-keyed head with the creation time, the sender id, a UUID-keyed
        // unencrypted text body, and the receiver id, with both ids carrying the [xiehou] prefix.
        JSONObject event = new JSONObject(), carrier = new JSONObject(), frame = new JSONObject();
        event.put(UUID.randomUUID().toString(), head);
        carrier.put(UUID.randomUUID().toString(), body);
        frame.put("send", Arrays.asList(event, "[xiehou]" + from.getInteger("id"), carrier, "[xiehou]" + to.getInteger("id")));
        ws.send(frame.toJSONString());
    }

    private static void touch(View v) {
        // A down and an up 10 ms apart at (1, 1) form a tap that goes through the view's touch
        // handling rather than straight to its click listener.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static byte[] read(File f) {
        // An I/O failure becomes an AssertionError, so callers need no throws clause.
        try {
            return java.nio.file.Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
