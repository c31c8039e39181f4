/*
 * Drives the Me tab and the screens it leads to from a real launch under Robolectric. Each test
 * checks both what the app draws and what the backend recorded, read back through call, TestAccess
 * and ObjectStore. Each test creates accounts with newPhone and member and seeds likes, visits or
 * VIP state. It then opens the tabs through start or meTab, which hand back the tab activity's
 * controller for later pause and resume round trips. PayTask's result status is a static field
 * shared by every test: paid(true) flips it, notice marks the newest order paid, and the @After
 * hook puts it back to unpaid. Waits use await, or until when the main looper must advance 50 ms
 * between checks.
 */
package com.talnonex.marryapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talnonex.marryapp.activity.WebViewActivity;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.common.ActivitiesPageActivity;
import com.talnonex.marryapp.activity.common.FeedbackActivity;
import com.talnonex.marryapp.activity.common.HeartToMeActivity;
import com.talnonex.marryapp.activity.common.MyHeartActivity;
import com.talnonex.marryapp.activity.common.RecentVisitActivity;
import com.talnonex.marryapp.activity.common.ShieldListActivity;
import com.talnonex.marryapp.activity.config.AboutActivity;
import com.talnonex.marryapp.activity.config.ConfigActivity;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.activity.info.PhotoSettingActivity;
import com.talnonex.marryapp.activity.info.VIPInformationActivity;
import com.talnonex.marryapp.activity.prefecture.FacialPrefectureActivity;
import com.talnonex.marryapp.activity.prefecture.MyPrefectureActivity;
import com.talnonex.marryapp.activity.prefecture.PrefectureListActivity;
import com.talnonex.marryapp.activity.prefecture.SchoolPrefectureActivity;
import com.talnonex.marryapp.fragment.PrefectureFragment;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.view.DragImageView;
import com.talnonex.marryapp.view.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import stub.server.ObjectStore;
import stub.server.TestAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me-tab jobs from the app's start against the stand-ins, and the gates, payments
 * and branches they rest on. Payments answer unpaid; only the tests here make one paid (PayTask's
 * resultStatus by reflection and TestAccess.markPaid for the provider's notice).
 */
public class MeJobsTest extends AppTest {


    /**
     * Runs before each test so the avatar and gallery pickers are not held up by a permission
     * prompt; uploads_storagePermissionDenied_toastNoPicker denies both permissions again
     * afterwards.
     */
    @Before
    public void storageGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void unpaid() throws Exception {
        paid(false);
    }

    /**
     * One fan likes, visits and comments on the member, who likes the fan back, so each of the
     * tab's counters should read 1. The assertions wait for the three count badges, which become
     * visible only once the counts have been drawn.
     */
    @Test
    public void meTab_showsNameVipDateCountsBadgesAndVerifiedIcons() {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        vip(u, 2);
        JSONObject fan = member(newPhone(), false);
        call(fan, "relation/like", "toUserId", id(u));
        call(fan, "relation/visited", "toUserId", id(u));
        call(fan, "userComment/addComment", "otherUserId", id(u), "comment", "hello");
        call(u, "relation/like", "toUserId", id(fan));
        ExhibitionActivity tabs = meTab(phone).get();
        View me = tabs.detailFragment.getView();
        await(() -> shown(me, R.id.first_impression_number) && shown(me, R.id.heart_to_me_count)
                && shown(me, R.id.recent_visit_count));
        assertEquals(nick(phone), text(me, R.id.nick_name));
        // The tab shows only the first ten characters of vipTime, so the stored value is cut the
        // same way before comparing.
        assertEquals(info(u).getString("vipTime").substring(0, 10), text(me, R.id.vip_time));
        assertEquals("1", text(me, R.id.my_heart_num));
        assertEquals("1", text(me, R.id.heart_to_me_num));
        assertEquals("1", text(me, R.id.recent_visit_num));
        assertEquals("+1", text(me, R.id.heart_to_me_count));
        assertEquals("+1", text(me, R.id.recent_visit_count));
        assertEquals("1", text(me, R.id.first_impression_number));
        assertEquals(View.INVISIBLE, me.findViewById(R.id.my_heart_count).getVisibility()); // never set
        // number3 belongs to the tab activity's own layout rather than the fragment, so it is read
        // from the window's decor view.
        assertEquals("3", text(tabs.getWindow().getDecorView(), R.id.number3));
        assertEquals(R.drawable.ic_id_active, res(me, R.id.img_id));
        assertEquals(R.drawable.ic_edu_active, res(me, R.id.img_edu));
        // label returns null when the avatar carries no overlay text.
        assertNull(label(me));
    }

    /** The Me tab's gates: the lists and impressions need every check passed, VIP needs avatar and ID. */
    @Test
    public void meTab_unverified_listsAndVipGated_iconsInactive() {
        String phone = newPhone();
        member(phone, false);
        ExhibitionActivity tabs = meTab(phone).get();
        View me = tabs.detailFragment.getView();
        await(() -> res(me, R.id.img_id) != 0);
        assertEquals(R.drawable.ic_id_inactive, res(me, R.id.img_id));
        assertEquals(R.drawable.ic_edu_inactive, res(me, R.id.img_edu));
        assertEquals("立即开通", text(me, R.id.vip_time));
        while (nextStarted() != null) ;
        // The toast history is cleared before each tap, so the check cannot pass on a toast left
        // over from the previous entry.
        for (int id : new int[]{R.id.my_heart, R.id.heart_to_me, R.id.recent_visit, R.id.impression}) {
            ShadowToast.reset();
            tap(me, id);
            toast("请先认证才能查看更多信息!");
        }
        tap(me, R.id.vip_card);
        toast("请先认证通过，才能开启VIP哦");
        // The short settle gives any screen launch time to register, so the final nextStarted
        // check shows that none was opened; the drain above already removed the launches made
        // during startup.
        settle(100);
        assertNull(nextStarted());
    }

    /**
     * The avatar chooser has no camera button, only the album. The picked picture is uploaded
     * under marryapp/avatar/<userId>/ and the tab labels it as under review until the next resume
     * asks for the review state again.
     */
    @Test
    public void uploadAvatar_fromAlbum_underReview_thenApprovedOnReturn() {
        String phone = newPhone();
        JSONObject u = member(phone, false);
        ActivityController<ExhibitionActivity> c = meTab(phone);
        View me = c.get().detailFragment.getView();
        tap(me, R.id.image);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertNull(chooser.findViewById(R.id.camera));
        chooser.findViewById(R.id.album).performClick();
        pick(c.get(), picture("avatar"));
        toast("上传成功");
        assertEquals("正在审核中...", label(me));
        String url = info(u).getString("picture");
        assertTrue(url, url.startsWith(ObjectStore.base() + "/marryapp/avatar/" + id(u) + "/"));
        // The base and the slash after it are cut off to get the store key, e.g. base +
        // "/marryapp/avatar/7/x.png" gives marryapp/avatar/7/x.png.
        assertNotNull(ObjectStore.get(url.substring(ObjectStore.base().length() + 1)));
        c.pause().resume(); // back from another screen: the review is asked again, the stand-in approved it
        await(() -> label(me) == null);
        assertEquals(1, (int) c.get().detailFragment.user.getPictureState());
        assertEquals(url, c.get().detailFragment.user.getPicture());
    }

    /** Storage permission refused: neither the avatar nor the gallery opens the picker. */
    @Test
    public void uploads_storagePermissionDenied_toastNoPicker() {
        String phone = newPhone();
        member(phone, false);
        // This denial overrides the @Before grant, so both the avatar tap and the gallery slot ask
        // for the permissions and get refused through deny.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExhibitionActivity tabs = meTab(phone).get();
        View me = tabs.detailFragment.getView();
        tap(me, R.id.image);
        deny(tabs);
        toast("您必须开启此权限，才能上传头像");
        tap(me, R.id.album);
        PhotoSettingActivity gallery = open(PhotoSettingActivity.class);
        until(() -> !loading());
        slot(gallery, 0, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        deny(gallery);
        toast("您需要打开此权限，才能上传照片");
        // The 300 ms window keeps this negative check from waiting forResult's default 15 seconds.
        assertNull(forResult(gallery, Intent.ACTION_GET_CONTENT, 300));
    }

    /**
     * The profile receives the user as a JSON string extra named data, so userId is parsed out of
     * that string and is not read as an int extra.
     */
    @Test
    public void ownProfile_fromHeader() {
        String phone = newPhone();
        JSONObject u = member(phone, false);
        View me = meTab(phone).get().detailFragment.getView();
        tap(me, R.id.layout);
        PersonalInformationActivity profile = open(PersonalInformationActivity.class);
        assertEquals(id(u), JSON.parseObject(profile.getIntent().getStringExtra("data")).getIntValue("userId"));
        settle(200);
        assertTrue(texts(profile.getWindow().getDecorView()).contains(nick(phone)));
    }

    /**
     * Before any purchase, both the Me tab and the VIP screen show their placeholder texts. The
     * plan dialog opens with card1 chosen, so the pay button shows 998. Choosing card2 changes the
     * button to 68, while that card's own money field reads 2.3.
     */
    @Test
    public void buyVip_plansFromServer_paymentUnpaid_staysWithoutVip() {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        View me = meTab(phone).get().detailFragment.getView();
        assertEquals("立即开通", text(me, R.id.vip_time));
        tap(me, R.id.vip_card);
        VIPInformationActivity vip = open(VIPInformationActivity.class);
        View screen = vip.getWindow().getDecorView();
        assertEquals("立即解锁VIP特权", text(screen, R.id.vip_time));
        assertEquals("立即购买", text(screen, R.id.btn));
        // The buy button is tapped only once the loading dialog is gone, after the plans have
        // arrived.
        until(() -> !loading());
        tap(screen, R.id.btn);
        Dialog plans = ShadowDialog.getLatestDialog();
        View card1 = plans.findViewById(R.id.card1), card2 = plans.findViewById(R.id.card2);
        assertEquals("终身会员", text(card1, R.id.days));
        assertEquals("¥998", text(card1, R.id.pay));
        assertEquals("30天", text(card2, R.id.days));
        assertEquals("¥2.3", text(card2, R.id.money));
        assertEquals("¥998立即支付", text(plans.getWindow().getDecorView(), R.id.pay_btn));
        card2.performClick();
        assertEquals("¥68立即支付", text(plans.getWindow().getDecorView(), R.id.pay_btn));
        plans.findViewById(R.id.pay_btn).performClick();
        // PayTask answers unpaid here, so the app toasts the failure and closes the dialog. The
        // order it created is still recorded for the user, and isVipUser stays 0.
        toast("支付失败");
        assertFalse(plans.isShowing());
        assertNotNull(TestAccess.lastOrder(id(u)));
        assertEquals(0, info(u).getIntValue("isVipUser"));
        assertEquals("立即解锁VIP特权", text(screen, R.id.vip_time));
    }

    /** VIP screen branches: a paid timed plan (paid by test code), then lifetime, which needs no more. */
    @Test
    public void vip_paidPlanRedraws_lifetimeRefused() throws Exception {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        ActivityController<ExhibitionActivity> c = meTab(phone);
        View me = c.get().detailFragment.getView();
        tap(me, R.id.vip_card);
        VIPInformationActivity vip = open(VIPInformationActivity.class);
        View screen = vip.getWindow().getDecorView();
        paid(true);
        // Pays card2 first and card1 second. Each pass reads the last order before paying, so
        // notice waits for the new order and does not mark the previous one again.
        for (int card : new int[]{R.id.card2, R.id.card1}) {
            until(() -> !loading());
            tap(screen, R.id.btn);
            Dialog plans = ShadowDialog.getLatestDialog();
            plans.findViewById(card).performClick();
            String before = TestAccess.lastOrder(id(u));
            plans.findViewById(R.id.pay_btn).performClick();
            notice(u, before);
            toast("支付成功");
            // Cleared so the next pass's toast check cannot match this success toast.
            ShadowToast.reset();
            if (card == R.id.card2) {
                await(() -> text(screen, R.id.vip_time).equals(info(u).getString("vipTime").substring(0, 10)));
                assertEquals(1, info(u).getIntValue("isVipUser"));
            }
        }
        // After card1 is paid, the screen shows the lifetime title, and another tap on buy is
        // refused with a toast instead of opening the plan dialog.
        await(() -> "终身白金会员".equals(text(screen, R.id.vip_time)));
        tap(screen, R.id.btn);
        toast("您已是终身白金会员");
        // The Me tab is checked only after the tabs are paused and resumed; after that it shows
        // the new title.
        c.pause().resume();
        await(() -> "终身白金会员".equals(text(me, R.id.vip_time)));
    }

    /**
     * The row opens the profile for a result with request code 102. The test plays the profile's
     * reply by sending the same data back with isItSuperHeart set, and the row's star then turns
     * visible.
     */
    @Test
    public void myHeart_listsWhomILike_rowOpensProfile_superHeartCopiedBack() {
        String phone = newPhone(), other = newPhone();
        JSONObject u = member(phone, true), o = member(other, false);
        call(u, "relation/like", "toUserId", id(o));
        View me = meTab(phone).get().detailFragment.getView();
        tap(me, R.id.my_heart);
        ActivityController<MyHeartActivity> c = controller(MyHeartActivity.class);
        MyHeartActivity list = c.get();
        View row = row(list, 0);
        assertEquals(nick(other), text(row, R.id.nick_name));
        assertEquals(View.GONE, row.findViewById(R.id.super_star).getVisibility());
        tap(row, R.id.contact_item);
        ShadowActivity.IntentForResult r = forResult(list, PersonalInformationActivity.class.getName());
        assertEquals(102, r.requestCode);
        JSONObject data = JSON.parseObject(r.intent.getStringExtra("data"));
        assertEquals(id(o), data.getIntValue("userId"));
        data.put("isItSuperHeart", 1); // the profile hands back its state after a super heart
        // The result is delivered while the list is stopped, and only then is the list restarted,
        // which is the order the platform uses when a screen is returned to.
        c.pause().stop();
        shadowOf(list).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("data", data.toJSONString()));
        c.restart().resume();
        until(() -> row(list, 0).findViewById(R.id.super_star).getVisibility() == View.VISIBLE);
    }

    /**
     * fanA, made VIP first, sends a super heart and fanB only likes. The two rows may come in
     * either order, so each row is identified by its nickname, and only fanA's row shows the star.
     */
    @Test
    public void heartToMe_listsWhoLikesMe_superHeartMarked() {
        String phone = newPhone(), a = newPhone(), b = newPhone();
        JSONObject u = member(phone, true), fanA = member(a, false), fanB = member(b, false);
        vip(fanA, 2);
        call(fanA, "relation/superHeart", "otherUserId", id(u));
        call(fanB, "relation/like", "toUserId", id(u));
        View me = meTab(phone).get().detailFragment.getView();
        tap(me, R.id.heart_to_me);
        HeartToMeActivity list = open(HeartToMeActivity.class);
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            boolean isA = nick(a).equals(text(row, R.id.nick_name));
            assertTrue(isA || nick(b).equals(text(row, R.id.nick_name)));
            assertEquals(isA ? View.VISIBLE : View.GONE, row.findViewById(R.id.super_star).getVisibility());
        }
    }

    /**
     * The row's date is expected as today's day in Asia/Shanghai; formatting with that zone keeps
     * the check independent of the machine's default zone.
     */
    @Test
    public void recentVisitors_listedWithDate() {
        String phone = newPhone(), v = newPhone();
        JSONObject u = member(phone, true), visitor = member(v, false);
        call(visitor, "relation/visited", "toUserId", id(u));
        View me = meTab(phone).get().detailFragment.getView();
        tap(me, R.id.recent_visit);
        RecentVisitActivity list = open(RecentVisitActivity.class);
        View row = row(list, 0);
        assertEquals(nick(v), text(row, R.id.nick_name));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals(day.format(new Date()), text(row, R.id.date));
        // R.id.layout is the empty-state view: it turns visible when there are no visitors and
        // stays hidden while one is listed.
        assertEquals(View.GONE, list.findViewById(R.id.layout).getVisibility());
    }

    /** The three lists: empty first pages, closed accounts masked, pull-up paging and its footer texts. */
    @Test
    public void meLists_emptyStates_closedMasked_pullUpPages() {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        ActivityController<ExhibitionActivity> c = meTab(phone);
        View me = c.get().detailFragment.getView();
        tap(me, R.id.my_heart);
        open(MyHeartActivity.class);
        toast("\u60a8\u8fd8\u6ca1\u6709\u5fc3\u52a8\u7684\u4eba");
        tap(me, R.id.recent_visit);
        RecentVisitActivity visits = open(RecentVisitActivity.class);
        // Recent visits shows no toast for an empty list; its layout view turns visible instead.
        await(() -> visits.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        tap(me, R.id.heart_to_me);
        open(HeartToMeActivity.class);
        toast("\u8fd8\u6ca1\u6709\u4eba\u5bf9\u60a8\u5fc3\u52a8\u54e6");
        String closed = newPhone();
        JSONObject gone = member(closed, false);
        call(gone, "relation/like", "toUserId", id(u));
        // This account liked first and then closed itself. Its row arrives on the second page at
        // position 10 with its nickname masked, after the ten newer likers fill the first page.
        call(gone, "user/cancelRegister", "reason", "x;", "password", PW);
        for (int i = 0; i < 10; i++) call(member(newPhone(), false), "relation/like", "toUserId", id(u));
        tap(me, R.id.heart_to_me);
        HeartToMeActivity list = open(HeartToMeActivity.class);
        RecyclerView rows = rows(list);
        // Ten rows fill the first page. The first pull-up adds the eleventh row, and a second
        // pull-up adds nothing and only changes the footer text.
        until(() -> rows.getAdapter().getItemCount() == 10);
        pullUp(list);
        until(() -> "\u52a0\u8f7d\u6210\u529f".equals(text(list.findViewById(R.id.footer), R.id.text)));
        assertEquals("N**", text(row(list, 10), R.id.nick_name));
        assertEquals(11, rows.getAdapter().getItemCount());
        pullUp(list);
        until(() -> "\u6ca1\u6709\u6570\u636e\u4e86".equals(text(list.findViewById(R.id.footer), R.id.text)));
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    /**
     * After vip(u, 1) the tab shows the lifetime title, and the two received zone cards are listed
     * as permanent.
     */
    @Test
    public void ownZoneCards_shownPermanent() {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        vip(u, 1);
        call(u, "prefecture/receiveAZoneCard", "prefectureType", 1);
        call(u, "prefecture/receiveAZoneCard", "prefectureType", 2);
        View me = meTab(phone).get().detailFragment.getView();
        assertEquals("终身白金会员", text(me, R.id.vip_time));
        tap(me, R.id.prefecture);
        MyPrefectureActivity cards = open(MyPrefectureActivity.class);
        await(() -> cards.findViewById(R.id.prefecture1).getVisibility() == View.VISIBLE
                && cards.findViewById(R.id.prefecture2).getVisibility() == View.VISIBLE);
        assertEquals("(永久)", text(cards.getWindow().getDecorView(), R.id.tv1));
        assertEquals("(永久)", text(cards.getWindow().getDecorView(), R.id.tv2));
    }

    /**
     * Gate slot 0 leads to the looks card screen. With PayTask unpaid, buying the card leaves the
     * screen open and records an order, but gives no card.
     */
    @Test
    public void looksZoneCard_fromZoneGate_buyUnpaid_noCard() {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        FacialPrefectureActivity card = zoneGate(phone, 0, "需要高颜值专区卡才能查看和聊天", FacialPrefectureActivity.class);
        View screen = card.getWindow().getDecorView();
        // Waiting on the lifetime price text makes sure the prices are drawn before the other
        // fields are read; the trailing space in "99 " is part of the expected text.
        await(() -> "现价998.0元".equals(text(screen, R.id.permanent_platinum_price)));
        assertEquals("99 ", text(screen, R.id.now_price));
        assertEquals("¥199", text(screen, R.id.previous_price));
        assertEquals(View.GONE, screen.findViewById(R.id.buy).getVisibility());
        tap(screen, R.id.btn_card);
        toast("支付失败");
        assertFalse(card.isFinishing());
        assertNotNull(TestAccess.lastOrder(id(u)));
        assertTrue(call(u, "prefecture/userAreaCardList").getJSONArray("result").isEmpty());
    }

    /** Looks zone paid by test code: lifetime VIP bought on the card screen, after which the card is free. */
    @Test
    public void looksZone_vipPaid_thenCardClaimedFree() throws Exception {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        FacialPrefectureActivity card = zoneGate(phone, 0, "需要高颜值专区卡才能查看和聊天", FacialPrefectureActivity.class);
        View screen = card.getWindow().getDecorView();
        paid(true);
        tap(screen, R.id.btn_vip);
        // before is null because this member has placed no earlier order, so whichever order
        // notice finds is the VIP purchase.
        notice(u, null);
        toast("支付成功");
        assertFalse(card.isFinishing());
        assertEquals(1, info(u).getIntValue("isPermanentPlatinumCard"));
        await(() -> screen.findViewById(R.id.vip_layout).getVisibility() == View.GONE);
        // With the lifetime card owned, the card button becomes a free claim, so the second tap
        // claims without paying and the screen closes.
        assertEquals("免费领取", text(screen, R.id.tv_buy));
        tap(screen, R.id.btn_card);
        toast("领取成功");
        assertTrue(card.isFinishing());
        assertEquals(1, call(u, "prefecture/userAreaCardList").getJSONArray("result").getJSONObject(0).getIntValue("prefectureType"));
    }

    /**
     * Follows the same unpaid path as the looks card, but through gate slot 1 and the school card
     * screen.
     */
    @Test
    public void schoolZoneCard_fromZoneGate_buyUnpaid_noCard() {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        SchoolPrefectureActivity card = zoneGate(phone, 1, "需要名校专区卡才能查看和聊天", SchoolPrefectureActivity.class);
        View screen = card.getWindow().getDecorView();
        await(() -> "199 ".equals(text(screen, R.id.now_price)));
        assertEquals(View.GONE, screen.findViewById(R.id.buy).getVisibility());
        tap(screen, R.id.btn_card);
        toast("支付失败");
        assertFalse(card.isFinishing());
        assertTrue(call(u, "prefecture/userAreaCardList").getJSONArray("result").isEmpty());
    }

    /** A timed VIP gets the upgrade layout and pays for the school card (paid by test code); the screen closes. */
    @Test
    public void schoolZone_timedVip_upgradeLayout_cardPaid() throws Exception {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        vip(u, 2);
        SchoolPrefectureActivity card = zoneGate(phone, 1, "需要名校专区卡才能查看和聊天", SchoolPrefectureActivity.class);
        View screen = card.getWindow().getDecorView();
        // For a member given vip(u, 2), the school card screen offers an upgrade and hides the
        // layout for extra VIP days.
        assertEquals("立即升级", text(screen, R.id.tv_valid1));
        assertEquals(View.GONE, screen.findViewById(R.id.give_vip_day_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.buy).getVisibility());
        paid(true);
        String before = TestAccess.lastOrder(id(u));
        tap(screen, R.id.btn_card);
        notice(u, before);
        await(card::isFinishing);
        assertEquals(2, call(u, "prefecture/userAreaCardList").getJSONArray("result").getJSONObject(0).getIntValue("prefectureType"));
    }

    /** VIPs meet the zone gate as a free claim: looks zone for any VIP, school zone for lifetime VIPs. */
    @Test
    public void zoneGates_vipsClaimFreeFromDialog() {
        String phone = newPhone();
        JSONObject u = member(phone, true);
        vip(u, 1);
        // Uses start and not meTab, because the zones are reached from the home tab.
        ExhibitionActivity tabs = start(phone).get();
        for (int slot = 0; slot < 2; slot++) {
            ShadowToast.reset();
            zoneCard(tabs, slot);
            PrefectureListActivity list = open(PrefectureListActivity.class);
            // After vip(u, 1), both gates offer the free claim on the dialog's left button. The
            // list is finished at the end of each pass, so the next slot's card is tapped on the
            // tabs again.
            Dialog gate = dialog(slot == 0 ? "会员可免费领取高颜值专区卡" : "终身白金会员可免费领取名校专区卡");
            assertEquals("免费领取", ((TextView) gate.findViewById(R.id.left)).getText().toString());
            gate.findViewById(R.id.left).performClick();
            toast("领取成功");
            list.finish();
        }
        assertEquals(2, call(u, "prefecture/userAreaCardList").getJSONArray("result").size());
    }

    /**
     * Seeds two pictures and checks that they fill places 0 and 1, then uploads a third into place
     * 2 and drags it to place 0. It then cancels and confirms deleting place 1, and expects the
     * remaining order to be saved on back.
     */
    @Test
    public void gallery_loadAddDragRemove_savedOnBack() {
        String phone = newPhone();
        JSONObject u = member(phone, false);
        String a = ObjectStore.base() + "/static/zone1-boy.png", b = ObjectStore.base() + "/static/zone2-boy.png";
        // allPicture holds URLs each followed by ';', the same shape the final assertion expects.
        call(u, "user/addLandscapePicture", "allPicture", a + ";" + b + ";");
        View me = meTab(phone).get().detailFragment.getView();
        tap(me, R.id.album);
        PhotoSettingActivity gallery = open(PhotoSettingActivity.class);
        until(() -> !loading());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the empty places are reset a second later
        assertEquals(a, slot(gallery, 0, null).getPath());
        assertEquals(b, slot(gallery, 1, null).getPath());
        slot(gallery, 2, false);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, chooser.findViewById(R.id.camera).getVisibility());
        chooser.findViewById(R.id.album).performClick();
        pick(gallery, picture("gallery"));
        toast("上传成功");
        String c = slot(gallery, 2, null).getPath();
        assertTrue(c, c.startsWith(ObjectStore.base() + "/marryapp/gallery/" + id(u) + "/"));
        // Dragging place 2 onto place 0 puts c first and moves a to place 2, so the order becomes
        // c, b, a.
        drag(gallery, 2, 0);
        assertEquals(c, slot(gallery, 0, null).getPath());
        assertEquals(a, slot(gallery, 2, null).getPath());
        slot(gallery, 1, false);
        dialog("是否删除该图片").findViewById(R.id.left).performClick();
        assertEquals(b, slot(gallery, 1, null).getPath());
        slot(gallery, 1, false);
        // Confirming with the right button removes b, so a moves up from place 2 to place 1 and
        // place 2 is left with imageType 0; on back this is saved as c;a;.
        dialog("是否删除该图片").findViewById(R.id.right).performClick();
        assertEquals(a, slot(gallery, 1, null).getPath());
        assertEquals(0, slot(gallery, 2, null).imageType);
        tap(gallery.getWindow().getDecorView(), R.id.back);
        await(gallery::isFinishing);
        assertEquals(c + ";" + a + ";", info(u).getString("allPicture"));
    }

    /**
     * Each event row is tagged by its status, and position 2 is a footer row with its item layout
     * hidden.
     */
    @Test
    public void events_cardsTaggedByStatus_imageOpensPage() {
        String phone = newPhone();
        member(phone, false);
        View me = meTab(phone).get().detailFragment.getView();
        tap(me, R.id.activity);
        ActivitiesPageActivity events = open(ActivitiesPageActivity.class);
        assertEquals("已结束", text(row(events, 1), R.id.text));
        View footer = row(events, 2);
        assertEquals("近期没有更多活动啦...", text(footer, R.id.time));
        assertEquals(View.GONE, footer.findViewById(R.id.item_layout).getVisibility());
        View first = row(events, 0);
        assertEquals("进行中", text(first, R.id.text));
        assertEquals("2030-12-31", text(first, R.id.time));
        View img = first.findViewById(R.id.img);
        int width = events.getResources().getDisplayMetrics().widthPixels;
        // The image is sized to 90% of the screen width and half of that in height, e.g. a 480 px
        // wide screen gives 432 by 216.
        assertEquals((int) (width * 0.9), img.getLayoutParams().width);
        assertEquals((int) (width * 0.9 / 2), img.getLayoutParams().height);
        img.performClick();
        Intent page = started(WebViewActivity.class);
        // Tapping the image opens the web view with the event page's URL under the store's base.
        assertEquals(ObjectStore.base() + "/static/event1.html", page.getStringExtra("url"));
    }

    /**
     * 1572864 bytes is exactly 1.5 × 1048576, so the external cache shows as 1.5MB when counted in
     * units of 1024 × 1024 bytes.
     */
    @Test
    public void clearCache_sizeShown_confirmEmptiesIt() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "junk.bin");
        try (OutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[1572864]);
        }
        ConfigActivity config = settings(newPhone());
        View screen = config.getWindow().getDecorView();
        await(() -> "1.5MB".equals(text(screen, R.id.cache_text)));
        tap(screen, R.id.clear_cache);
        // The left button cancels and leaves the file in place. The right one clears the cache,
        // after which the size reads 0.0MB and no progress text is left on screen.
        dialog("确定清空所有缓存吗？").findViewById(R.id.left).performClick();
        assertTrue(junk.exists());
        tap(screen, R.id.clear_cache);
        dialog("确定清空所有缓存吗？").findViewById(R.id.right).performClick();
        toast("清除缓存成功");
        assertEquals("0.0MB", text(screen, R.id.cache_text));
        assertFalse(junk.exists());
        assertNull(find("清理缓存中..."));
    }

    /**
     * Send turns on only when the problem text reaches 15 characters once trimmed and contact is
     * not empty. "  14 characters!  " is 18 characters long but 14 without its outer spaces, so
     * send stays off. '@' is dropped from contact, so "ab1@" becomes "ab1", and a pasted "ab1@@"
     * leaves the cursor at 3.
     */
    @Test
    public void feedback_sendNeeds15CharsAndContact_sendsIt() throws Exception {
        ConfigActivity config = settings(newPhone());
        tap(config.getWindow().getDecorView(), R.id.advice_feedback);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        View screen = feedback.getWindow().getDecorView();
        View send = screen.findViewById(R.id.send);
        assertFalse(send.isEnabled());
        ((TextView) screen.findViewById(R.id.problem)).setText("  14 characters!  ");
        ((TextView) screen.findViewById(R.id.contact)).setText("ab1@");
        assertEquals("ab1", text(screen, R.id.contact));
        ((TextView) screen.findViewById(R.id.contact)).setText("ab1@@"); // pasted: both dropped, typing goes on at the end
        assertEquals(3, ((TextView) screen.findViewById(R.id.contact)).getSelectionStart());
        assertFalse(send.isEnabled());
        ((TextView) screen.findViewById(R.id.problem)).setText("the app is slow!");
        assertTrue(send.isEnabled());
        ((TextView) screen.findViewById(R.id.contact)).setText("");
        assertFalse(send.isEnabled());
        ((TextView) screen.findViewById(R.id.contact)).setText("qq123");
        send.performClick();
        // The success toast repeats the problem text, and the stored feedback record carries the
        // logged-in user's id.
        toast("the app is slow!");
        assertTrue(feedback.isFinishing());
        JSONObject sent = last("feedbacks");
        assertEquals(ObjectHelper.getInstance().getUser().getId(), sent.getInteger("userId"));
        assertEquals("the app is slow!", sent.getString("problem"));
        assertEquals("qq123", sent.getString("contact"));
    }

    @Test
    public void about_showsVersion() {
        ConfigActivity config = settings(newPhone());
        tap(config.getWindow().getDecorView(), R.id.about);
        AboutActivity about = open(AboutActivity.class);
        View screen = about.getWindow().getDecorView();
        assertEquals("关于我们", text(screen, R.id.title));
        assertEquals("版本 1.0.0", text(screen, R.id.version));
        tap(screen, R.id.back);
        assertTrue(about.isFinishing());
    }

    /**
     * Both blocked members set sex to 1 first, so that once unblocked one of them can appear in
     * the member's recommended list. After a is unblocked through the long-press popup, only a
     * appears there.
     */
    @Test
    public void blockList_fromSettings_showsTheBlocked_unblockRemovesOne() {
        String phone = newPhone(), pa = newPhone(), pb = newPhone();
        JSONObject me = member(phone, false), a = member(pa, false), b = member(pb, false);
        for (JSONObject o : new JSONObject[]{a, b}) {
            call(o, "user/update/message", "sex", 1); // so that my lists would show them
            call(me, "relation/shield", "toUserId", id(o));
        }
        tap(meTab(phone).get().detailFragment.getView(), R.id.config);
        tap(open(ConfigActivity.class).getWindow().getDecorView(), R.id.ban_list);
        ShieldListActivity shield = open(ShieldListActivity.class);
        View screen = shield.getWindow().getDecorView();
        assertEquals("屏蔽名单", text(screen, R.id.title));
        assertEquals(nick(pa), text(row(shield, 0), R.id.nick_name));
        assertEquals(nick(pb), text(row(shield, 1), R.id.nick_name));
        assertEquals(2, rows(shield).getAdapter().getItemCount());
        row(shield, 0).findViewById(R.id.layout).performLongClick();
        // The long press opens a popup window whose first child is the unblock item, reached
        // through the application shadow's latest popup window.
        TextView unblock = (TextView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("取消拉黑", unblock.getText().toString());
        unblock.performClick();
        until(() -> rows(shield).getAdapter().getItemCount() == 1);
        assertEquals(nick(pb), text(row(shield, 0), R.id.nick_name));
        JSONArray shown = call(me, "user/userList", "pageSize", 1000).getJSONArray("result"); // my recommended list
        assertTrue(shown.stream().anyMatch(o -> ((JSONObject) o).getIntValue("userId") == id(a)));
        assertTrue(shown.stream().noneMatch(o -> ((JSONObject) o).getIntValue("userId") == id(b)));
        tap(screen, R.id.back);
        assertTrue(shield.isFinishing());
    }

    // ---- helpers

    private static JSONObject info(JSONObject u) {
        // Fetches the member's current record on every call, so assertions see the state left by
        // the app's latest requests.
        return call(u, "user/info").getJSONObject("result");
    }

    /** Test code only: the payment stand-in answers paid ("9000") or, as it ships, unpaid. */
    private static void paid(boolean paid) throws Exception {
        Field f = PayTask.class.getDeclaredField("resultStatus");
        // The field is private and static, so it needs setAccessible, and null stands for the
        // missing instance.
        f.setAccessible(true);
        f.set(null, paid ? "9000" : "4000");
    }

    /** The provider's notice for the order the app has just placed (before the app asks for its state). */
    private static void notice(JSONObject u, String before) throws Exception {
        // Polls every 20 ms for up to 15 seconds until the user's latest order differs from before
        // (any order when before is null), then marks that order paid; when the time runs out the
        // test fails.
        long end = System.currentTimeMillis() + 15000;
        String order;
        while ((order = TestAccess.lastOrder(id(u))) == null || order.equals(before)) {
            if (System.currentTimeMillis() > end) fail("no order");
            Thread.sleep(20);
        }
        TestAccess.markPaid(order);
    }

    /** Start with the stored account: the launcher logs in and opens the tabs. */
    private static ActivityController<ExhibitionActivity> start(String phone) {
        remember(phone, PW);
        launch();
        return controller(ExhibitionActivity.class);
    }

    private static ActivityController<ExhibitionActivity> meTab(String phone) {
        // news_layout is the tab button that brings up detailFragment; the wait covers the
        // fragment's view being created and shown.
        ActivityController<ExhibitionActivity> c = start(phone);
        c.get().findViewById(R.id.news_layout).performClick();
        await(() -> c.get().detailFragment.getView() != null && c.get().detailFragment.getView().isShown());
        return c;
    }

    private static ConfigActivity settings(String phone) {
        // Creates the member first, because callers pass a fresh phone, and then goes from the Me
        // tab to config.
        member(phone, false);
        tap(meTab(phone).get().detailFragment.getView(), R.id.config);
        return open(ConfigActivity.class);
    }

    /** Home › Zones, a zone card (slot 0 looks, 1 school): the list answers with the gate's dialog, which leads to cls. */
    private static <T extends Activity> T zoneGate(String phone, int slot, String gate, Class<T> cls) {
        zoneCard(start(phone).get(), slot);
        open(PrefectureListActivity.class);
        Dialog d = dialog(gate);
        // For members without VIP, the gate's right button offers the claim, and tapping it leads
        // to the card screen. That screen is returned only after its loading dialog closes.
        assertEquals("立即领取", ((TextView) d.findViewById(R.id.right)).getText().toString());
        d.findViewById(R.id.right).performClick();
        T screen = open(cls);
        until(() -> !loading());
        return screen;
    }

    private static void zoneCard(ExhibitionActivity tabs, int slot) {
        // The third home tab is switched with a raw down and up touch at (2, 2) rather than with
        // performClick.
        View three = tabs.findViewById(R.id.tv_three);
        touch(three, MotionEvent.ACTION_DOWN, 2, 2);
        touch(three, MotionEvent.ACTION_UP, 2, 2);
        Fragment zones = null;
        // When several PrefectureFragment instances are present, the last one is used; when none
        // is found, zones stays null and the next line throws.
        for (Fragment f : tabs.mainFragment.getChildFragmentManager().getFragments())
            if (f instanceof PrefectureFragment) zones = f;
        ViewGroup cards = zones.getView().findViewById(R.id.layout);
        // The zone list holds six cards once loaded, and slot picks a card by its child index.
        await(() -> cards.getChildCount() == 6);
        cards.getChildAt(slot).findViewById(R.id.img).performClick();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int res(View root, int id) {
        // Reads which drawable resource the ImageView's drawable was created from, as recorded by
        // Robolectric's drawable shadow.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The text drawn over the Me tab's avatar (review state), or null. */
    private static String label(View me) {
        // The avatar view keeps its overlay text in a private field named text on its own class,
        // read here by reflection; any reflection failure fails the test.
        try {
            Field f = me.findViewById(R.id.image).getClass().getDeclaredField("text");
            f.setAccessible(true);
            return (String) f.get(me.findViewById(R.id.image));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void frames() {
        // Advances the main looper's clock by 50 ms, running the posted work and animation frames
        // due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits for the condition while the screen draws frames. */
    private static void until(Callable<Boolean> condition) {
        // Each check first advances the looper, unlike a plain await, so conditions that need
        // layout or animation keep moving between polls.
        await(() -> {
            frames();
            return condition.call();
        });
    }

    private static RecyclerView rows(Activity a) {
        return a.findViewById(R.id.recycler);
    }

    /** The list's row at pos, scrolled into sight once the list has it. */
    private static View row(Activity a, int pos) {
        RecyclerView r = rows(a);
        // The one-element array carries the found view out of the lambda, which cannot assign to a
        // local variable.
        View[] found = new View[1];
        until(() -> {
            // Until the adapter holds more than pos items the row cannot exist, so the check keeps
            // waiting.
            if (r.getAdapter().getItemCount() <= pos) return false;
            r.scrollToPosition(pos);
            frames();
            return (found[0] = r.getLayoutManager().findViewByPosition(pos)) != null;
        });
        return found[0];
    }

    /** A finger pulling the list's footer up past its height and letting go. */
    private static void pullUp(Activity a) {
        // Scrolls to the last item so the footer is in reach. The drag starts a quarter of the way
        // down the layout, moves up in ten 60-pixel steps and releases 600 px above the start,
        // e.g. an 800 px tall layout goes from y 200 to y -400.
        rows(a).scrollToPosition(rows(a).getAdapter().getItemCount() - 1);
        frames();
        View layout = a.findViewById(R.id.refresh_layout);
        float y = layout.getHeight() / 4f; // on the list, also while the footer is still out
        touch(layout, MotionEvent.ACTION_DOWN, 10, y);
        for (int i = 1; i <= 10; i++) touch(layout, MotionEvent.ACTION_MOVE, 10, y - i * 60);
        touch(layout, MotionEvent.ACTION_UP, 10, y - 600);
        frames();
    }

    /** The gallery slot at the place n (touched with a tap if tap is false; null: only looked at). */
    private static DragImageView slot(PhotoSettingActivity g, int n, Boolean tap) {
        // A slot is matched by its own number and not its child index, so the place stays right
        // even when the children are in another order. Any non-null tap touches the slot's centre
        // with a down and an up.
        ViewGroup grid = g.findViewById(R.id.drag_layout);
        frames();
        for (int i = 0; i < grid.getChildCount(); i++) {
            DragImageView v = (DragImageView) grid.getChildAt(i);
            if (v.getNumber() != n) continue;
            if (tap != null) {
                float x = (v.getLeft() + v.getRight()) / 2f, y = (v.getTop() + v.getBottom()) / 2f;
                touch(grid, MotionEvent.ACTION_DOWN, x, y);
                touch(grid, MotionEvent.ACTION_UP, x, y);
            }
            return v;
        }
        // A missing place fails the test and does not return null.
        throw new AssertionError("no slot " + n);
    }

    /** A finger dragging the picture at place from onto place to. */
    private static void drag(PhotoSettingActivity g, int from, int to) {
        ViewGroup grid = g.findViewById(R.id.drag_layout);
        DragImageView a = slot(g, from, null), b = slot(g, to, null);
        // The finger moves from centre to centre in five equal steps before releasing on the
        // target, e.g. from x 100 to x 300 the moves land on 140, 180, 220, 260 and 300.
        float x0 = (a.getLeft() + a.getRight()) / 2f, y0 = (a.getTop() + a.getBottom()) / 2f;
        float x1 = (b.getLeft() + b.getRight()) / 2f, y1 = (b.getTop() + b.getBottom()) / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 5; i++) touch(grid, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
        touch(grid, MotionEvent.ACTION_UP, x1, y1);
        frames();
    }

    /** Answers the platform's image picker, opened by the activity for a result, with the picture. */
    private static void pick(Activity a, Uri picture) {
        // Takes the GET_CONTENT request the activity started, checks that it asks for any image
        // type, and replies with RESULT_OK and the picture URI as data.
        Intent picker = forResult(a, Intent.ACTION_GET_CONTENT).intent;
        assertEquals("image/*", picker.getType());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** The user refuses the permissions the activity (or one of its fragments) has just asked for. */
    private static void deny(Activity a) {
        // Waits until a request is recorded, then answers every requested permission with
        // PERMISSION_DENIED under the request's own code, so the activity's handler matches it.
        await(() -> shadowOf(a).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    /** The next screen started for a result, by class name or action (null if none within the time). */
    private static ShadowActivity.IntentForResult forResult(Activity a, String name, long... within) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // Without within, the wait is 15 seconds. Each poll drains the intents started for a
        // result and drops those matching neither the action nor the component class name; null
        // comes back when the time runs out.
        long end = System.currentTimeMillis() + (within.length > 0 ? within[0] : 15000);
        await(() -> {
            for (ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(a).getNextStartedActivityForResult()) != null; )
                if (name.equals(r.intent.getAction()) || r.intent.getComponent() != null
                        && name.equals(r.intent.getComponent().getClassName())) found[0] = r;
            return found[0] != null || System.currentTimeMillis() > end;
        });
        return found[0];
    }

    private static boolean loading() {
        // Only a shown LoadingDialog that is still showing counts; any other dialog is ignored.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoadingDialog && d.isShowing()) return true;
        return false;
    }
}
