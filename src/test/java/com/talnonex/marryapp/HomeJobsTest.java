/*
 * Exercises the Home tab of ExhibitionActivity under Robolectric. Each test creates members
 * through API calls and then logs a viewer in through home at a chosen verification level and VIP
 * state. home sets the shared fields tabs, root, main and ctl, so every test calls it before it
 * taps, drags or waits. Interaction uses real touch events dispatched through the window
 * (touchCentre, press, drag), and frames advances the main looper and draws the window. until
 * repeats frames because server replies arrive on other threads. Several helpers read private
 * fields by reflection: a screen's model persons, a spark button's checked flag, and the server's
 * Db members map.
 */
package com.talnonex.marryapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.account.SearchActivity;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.activity.info.VIPInformationActivity;
import com.talnonex.marryapp.activity.prefecture.PrefectureListActivity;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.Presenter;
import com.talnonex.marryapp.fragment.MeetFragment;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.util.PickerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.ObjectStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab jobs from the app's start, against members the test makes through
 * the API. Lists show the newest online first, so the members a test makes come first.
 */
public class HomeJobsTest extends AppTest {

    /**
     * These permissions are the ones the nearby page asks for and the ones the tests grant.
     * READ_PHONE_STATE is in the set alongside the two location permissions.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    /**
     * These fields are set only by home. The instance forms of until and frames read tabs and
     * root, so they fail before home has run.
     */
    private ExhibitionActivity tabs;
    private View root, main;
    private ActivityController<ExhibitionActivity> ctl;

    @Before
    public void noLikesCarried() {
        RuntimeEnvironment.setQualifiers("w400dp-h860dp"); // a phone's screen: a whole card fits
        // starMap is static and outlives each test, so likes left by an earlier test would
        // otherwise mark cards here. The zone test relies on this when it expects the map to end
        // empty.
        ObjectHelper.starMap.clear();
    }

    @After
    public void stayPut() {
        // The location properties are cleared so that a fix set by a nearby test does not carry
        // over into the next test.
        System.clearProperty("marryapp.location.lat");
        System.clearProperty("marryapp.location.lng");
    }

    @Test
    public void subTabs_tapsAndSwipe_switchPagesAndRestyleHeader() {
        home(1, false);
        ViewPager pager = tabs.mainFragment.bind.viewPager;
        TextView one = main.findViewById(R.id.tv_one), two = main.findViewById(R.id.tv_two), three = main.findViewById(R.id.tv_three);
        View cursor = main.findViewById(R.id.cursor), heart = main.findViewById(R.id.double_heart);
        // The cursor's first position is kept as the reference for every later move.
        float start = cursor.getTranslationX();
        press(two);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#444444"), two.getCurrentTextColor());
        assertEquals(Color.parseColor("#B5B5B5"), one.getCurrentTextColor());
        // getDimension returns pixels, so the text sizes are compared in pixels with a tolerance
        // of 0.1.
        assertEquals(tabs.getResources().getDimension(R.dimen.large_font_size), two.getTextSize(), 0.1);
        assertEquals(tabs.getResources().getDimension(R.dimen.small_font_size), one.getTextSize(), 0.1);
        assertEquals(View.GONE, heart.getVisibility());
        float second = cursor.getTranslationX();
        // Each tab further to the right pushes the cursor further right.
        assertTrue(second > start);
        press(three);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.parseColor("#444444"), three.getCurrentTextColor());
        assertEquals(Color.parseColor("#B5B5B5"), two.getCurrentTextColor());
        assertTrue(cursor.getTranslationX() > second);
        press(one);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, heart.getVisibility());
        assertEquals(start, cursor.getTranslationX(), 0.1);
        // The drag moves left by 80% of the pager's width, which is enough to settle on the next
        // page. The cursor must then match the offset it had after tapping tab two.
        drag(pager, -pager.getWidth() * 0.8f, 0); // a finger swipe to the next page
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#444444"), two.getCurrentTextColor());
        assertEquals(second, cursor.getTranslationX(), 0.1);
    }

    @Test // a photo tap opens the profile; its like comes back to the card
    public void meet_verified_cardsPageByPage_profileLikeComesBack() {
        String tag = tag();
        // The ten members are made in order, so P10 is the newest online among them. The later
        // calls on R make R newer still.
        for (int i = 1; i <= 10; i++) member(1, tag + "P" + i);
        JSONObject fan = member(0, tag + "Fan");
        // birthday, height, the district ids and introduce go to user/update/message.
        // schoolProvinceId, schoolId and edu go to cred/addStudentCred, as member splits them.
        JSONObject rich = member(1, tag + "R", "birthday", "1995-06-01", "height", 165, "newDistrictProvinceId", 1,
                "newDistrictCityId", 101, "introduce", "爱好旅行", "schoolProvinceId", 1, "schoolId", 2, "edu", 4);
        // A second picture on top of the avatar is why picture_num reads "2".
        call(rich, "cred/addpicture", "picture", ObjectStore.base() + "/static/zone2-girl.png");
        vip(rich, 2);
        // The fan's like is the one that like_number shows as "1".
        call(fan, "relation/like", "toUserId", rich.getInteger("id"));
        // R goes online again after the other calls, so R comes first in the list.
        call(rich, "user/onlineTime");
        // The age is read back from the server rather than worked out here, so the text check does
        // not depend on today's date.
        int age = details(rich).getIntValue("age");
        home(1, false);
        RecyclerView list = meet().dataBinding.verticalRecyclerView;
        // Worked example for the first page of 10: R comes first, then P10 down to P2, so index 9
        // is P2. The fan is not counted. P1 is then expected at index 10, the first row of page 2.
        until(() -> list.getAdapter().getItemCount() == 10);
        View card = row(list, 0);
        assertEquals(tag + "R", text(card, R.id.nick_name));
        assertEquals("清华大学-硕士", text(card, R.id.edu));
        assertEquals(age + "岁 | 165cm | 北京北京市", text(card, R.id.loc));
        assertEquals("爱好旅行", text(card, R.id.introduce));
        assertEquals(View.VISIBLE, card.findViewById(R.id.vip_icon).getVisibility());
        assertEquals("2", text(card, R.id.picture_num));
        assertEquals("1", text(card, R.id.like_number));
        assertEquals(tag + "P2", HomeJobsTest.<Presenter>persons(meet()).get(9).getNickName());
        // The drag moves up by 60% of the list's height, which scrolls to the next card and
        // triggers the page-2 request.
        drag(list, 0, -list.getHeight() * 0.6f); // next card: page 2 is asked for
        until(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(tag + "P1", HomeJobsTest.<Presenter>persons(meet()).get(10).getNickName());

        // After the drag, row 1 is the card on screen, and its photo opens the profile.
        row(list, 1).findViewById(R.id.photo).performClick(); // the card now shown
        Intent profile = started(PersonalInformationActivity.class);
        int shown = HomeJobsTest.<Presenter>persons(meet()).get(1).getUserId();
        // The profile receives a JSON string in the "data" extra, and its userId must be the
        // member at row 1.
        assertEquals(shown, (int) JSON.parseObject(profile.getStringExtra("data")).getInteger("userId"));
        PersonalInformationActivity p = Robolectric.buildActivity(PersonalInformationActivity.class, profile).setup().get();
        // Pausing and stopping Home stands for the profile covering it. restart and resume later
        // bring Home back the way the system would.
        ctl.pause().stop(); // the profile covers Home
        p.findViewById(R.id.star).performClick();
        until(() -> ObjectHelper.starMap.get(shown) != null);
        p.finish();
        // The like is already saved at this point, but the card stays unchecked until Home
        // receives the profile's result.
        assertFalse(checked(row(list, 1).findViewById(R.id.spark_button)));
        ctl.restart();
        // The profile's result code and intent are handed to tabs between restart and resume, the
        // order in which an activity gets a result. After that the card becomes checked.
        shadowOf(tabs).receiveResult(profile, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        ctl.resume();
        until(() -> checked(row(list, 1).findViewById(R.id.spark_button)));
    }

    @Test // a like raises the other user's likedNumber
    public void meetCard_likeThenUnlike_countAndServerFollow() {
        JSONObject her = member(1, tag() + "H");
        home(1, false);
        RecyclerView list = meet().dataBinding.verticalRecyclerView;
        until(() -> list.getAdapter().getItemCount() > 0);
        View card = row(list, 0);
        // A member with no likes shows no count at all, not "0".
        assertEquals(View.GONE, card.findViewById(R.id.like_number).getVisibility());
        press(card.findViewById(R.id.like_layout));
        assertTrue(checked(card.findViewById(R.id.spark_button)));
        assertEquals("1", text(card, R.id.like_number));
        until(() -> details(her).getIntValue("likedNumber") == 1);
        // isLike is asked from the viewer's side, using the id and token returned by me().
        assertEquals(1, call(me(), "user/details", "otherUserId", her.getInteger("id")).getJSONObject("result").getIntValue("isLike"));
        press(card.findViewById(R.id.like_layout));
        assertFalse(checked(card.findViewById(R.id.spark_button)));
        assertEquals(View.GONE, card.findViewById(R.id.like_number).getVisibility());
        until(() -> details(her).getIntValue("likedNumber") == 0);
    }

    @Test // like rules: a moved touch is no tap; a failed like is undone; taps wait for the pending request
    public void likeRules_movedTouchIgnored_errorReverted_pendingTapIgnored() throws Exception {
        JSONObject her = member(1, tag() + "H");
        home(1, false);
        RecyclerView list = meet().dataBinding.verticalRecyclerView;
        until(() -> list.getAdapter().getItemCount() > 0);
        View card = row(list, 0), heart = card.findViewById(R.id.like_layout), spark = card.findViewById(R.id.spark_button);
        touchCentre(heart, 0, 0, MotionEvent.ACTION_DOWN);
        // The up event lands 6 px right of the down event. The heart treats that as a moved touch,
        // not a tap, and does not like.
        touchCentre(heart, 6, 0, MotionEvent.ACTION_UP);
        frames(30);
        assertFalse(checked(spark));

        // members is the server's live map, so removing her entry makes the server reject the
        // like.
        Map<Integer, Object> members = members();
        Object gone = members.remove(her.getInteger("id")); // her account vanishes: the like fails
        try {
            press(heart);
            until(() -> ShadowToast.showedToast("用户不存在"));
            until(() -> !checked(spark));
            assertEquals(View.GONE, card.findViewById(R.id.like_number).getVisibility());
        } finally {
            members.put(her.getInteger("id"), gone);
        }

        // Both taps are sent before any frame runs, so the first request is still pending when the
        // second tap arrives.
        touchCentre(heart, 0, 0, MotionEvent.ACTION_DOWN);
        touchCentre(heart, 0, 0, MotionEvent.ACTION_UP);
        touchCentre(heart, 0, 0, MotionEvent.ACTION_DOWN); // a second tap before the answer: ignored
        touchCentre(heart, 0, 0, MotionEvent.ACTION_UP);
        frames(60);
        assertTrue(checked(spark));
        assertEquals("1", text(card, R.id.like_number));
        // A count of 1 on the server shows that only the first tap sent a request. Had the second
        // tap been handled, it would have sent an unlike.
        assertEquals(1, details(her).getIntValue("likedNumber"));
    }

    @Test
    public void nearby_fixSentToServer_peopleByDistance_pullRelocates() {
        String tag = tag();
        // Far is tens of degrees away. Two sits 0.05° of latitude south of the phone, One is 0.01°
        // of longitude east, and Man is a man. Only the two nearby women are expected in the list.
        near(member(1, tag + "Far"), -10, 170);
        JSONObject second = near(member(1, tag + "Two"), -45.05, 170);
        JSONObject first = near(member(1, tag + "One"), -45, 170.01);
        near(member(0, tag + "Man"), -45, 170.001);
        // The app's fix comes from these two properties, and stayPut clears them after the test.
        System.setProperty("marryapp.location.lat", "-45");
        System.setProperty("marryapp.location.lng", "170");
        locationOn(true);
        // Location is on and permission is granted before Home starts, so the first visit to
        // Nearby fetches a fix straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        home(1, false);
        press(main.findViewById(R.id.tv_two));
        View page = tabs.mainFragment.fragments.get(1).getView();
        RecyclerView rows = page.findViewById(R.id.recycler);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        // Worked numbers: 0.05° of latitude × about 111.2 km gives 5.56 km for Two. 0.01° of
        // longitude × 111.2 × cos 45° gives about 0.79 km for One. The nearest member comes first.
        assertEquals(Arrays.asList(tag + "One 0.79km", tag + "Two 5.56km"), shown(rows)); // the far one and the man are left out

        System.setProperty("marryapp.location.lat", "-45.05"); // the phone moves next to Two
        // Pulling refresh_layout down by 300 px makes the page fetch a fix again and send it.
        drag(page.findViewById(R.id.refresh_layout), 0, 300);
        // distanceTo asks the server from Two's side, so this waits until the server holds the
        // phone's new position.
        until(() -> distanceTo(second) < 0.01);
        frames(100);
        assertEquals("刷新结束", text(page, R.id.text));
        assertTrue(distanceTo(first) > 5);
        // From -45.05 the phone is on top of Two. One is now 0.05° north and 0.01° east, about
        // 5.62 km away, so the order flips.
        until(() -> shown(rows).equals(Arrays.asList(tag + "Two 0.00km", tag + "One 5.62km"))); // the new answer

        row(rows, 0).performClick();
        Intent profile = started(PersonalInformationActivity.class);
        assertEquals(second.getInteger("id"), JSON.parseObject(profile.getStringExtra("data")).getInteger("userId"));
    }

    @Test // nearby branches: permission refused, location service off, failed fix, nobody near
    public void nearby_refusedPermission_locationOff_failedFix_nobodyNear() {
        locationOn(true);
        home(1, false);
        press(main.findViewById(R.id.tv_two));
        // The first visit to Nearby without permission must ask for all three permissions in
        // LOCATION.
        ShadowActivity.PermissionsRequest asked = shadowOf(tabs).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(LOCATION)));
        // The refusal is delivered straight into tabs, with all three permissions denied.
        tabs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        until(() -> ShadowToast.showedToast("您需要打开定位权限，才能使用附近的人功能"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // With permission granted but the location service off, the page shows a dialog instead of
        // fetching a fix.
        locationOn(false);
        revisitNearby();
        until(() -> dialogWith("定位服务未开启，请打开定位服务后使用附近的人功能") != null);

        locationOn(true);
        // A latitude that is not a number means there is no fix, which ends in the failure toast.
        System.setProperty("marryapp.location.lat", "no fix");
        ctl.pause().resume(); // back from the settings with the service on: it looks at once
        until(() -> ShadowToast.showedToast("定位失败，请重试"));

        System.setProperty("marryapp.location.lat", "64.0");
        System.setProperty("marryapp.location.lng", "-38.0"); // on the ice, far from anyone
        revisitNearby();
        until(() -> ShadowToast.showedToast("当前没有人在你附近"));
        revisitNearby(); // the empty answer stays, not a loading placeholder
        RecyclerView rows = tabs.mainFragment.fragments.get(1).getView().findViewById(R.id.recycler);
        // After the empty answer the page keeps the GeoAdapter rather than switching to another
        // adapter.
        assertTrue(rows.getAdapter() instanceof com.talnonex.marryapp.adapter.GeoAdapter);
    }

    @Test
    public void zones_sixCardsInTheirSlots() {
        home(1, false);
        press(main.findViewById(R.id.tv_three));
        ViewGroup cards = tabs.mainFragment.fragments.get(2).getView().findViewById(R.id.layout);
        until(() -> cards.getChildCount() == 6);
        String[] names = {"高颜值", "名校", "校园", "职场", "留学生", "长腿"};
        // Index by index these go with names: the first two zones cost 99 and 199, and the other
        // four cost 0.
        String[] prices = {"99", "199", "0", "0", "0", "0"};
        for (int i = 0; i < 6; i++) {
            View c = cards.getChildAt(i);
            assertEquals("#" + names[i] + "#", text(c, R.id.title));
            assertEquals("专区卡￥" + prices[i], text(c, R.id.tv_text));
            // Only the first two cards show the VIP band.
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, c.findViewById(R.id.vip_layout).getVisibility());
        }
        assertEquals("会员免费", text(cards.getChildAt(0), R.id.sp));
        assertEquals("终身会员免费", text(cards.getChildAt(1), R.id.sp));
        assertEquals("和世界一流名校的学生邂逅", text(cards.getChildAt(1), R.id.content));
        assertEquals(View.VISIBLE, cards.getVisibility());
        // Once the cards have loaded, no LoadingDialog may be left showing.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d instanceof com.talnonex.marryapp.view.dialog.LoadingDialog && d.isShowing());
    }

    @Test // the looks zone asks for its card first; the tall zone lists, pages and likes
    public void zoneMembers_cardGate_pageAndLike_likeShownOnMeet() {
        String tag = tag();
        JSONObject top10 = null;
        // This makes eleven women of height 172, T0 to T10. T10 is made last, so it is the newest
        // online and heads the tall zone.
        for (int i = 0; i <= 10; i++) top10 = member(1, tag + "T" + i, "height", 172);
        JSONObject t10 = top10;
        // The viewer is fully verified but not a VIP, so the looks zone is locked behind its card.
        home(2, false);
        press(main.findViewById(R.id.tv_three));
        ViewGroup cards = tabs.mainFragment.fragments.get(2).getView().findViewById(R.id.layout);
        until(() -> cards.getChildCount() == 6);

        cards.getChildAt(0).findViewById(R.id.img).performClick();
        PrefectureListActivity looks = open(PrefectureListActivity.class);
        // Card 0 opens zone 1. That zone is gated by its card, and the dialog about the card is
        // what it shows.
        assertEquals(1, looks.getIntent().getIntExtra("prefectureId", 0));
        until(() -> dialogWith("需要高颜值专区卡才能查看和聊天") != null);
        looks.findViewById(R.id.back_btn).performClick();
        assertTrue(looks.isFinishing());

        cards.getChildAt(5).findViewById(R.id.img).performClick();
        PrefectureListActivity zone = open(PrefectureListActivity.class);
        // Card 5 opens zone 4, the tall zone, whose first page holds 10 members.
        assertEquals(4, zone.getIntent().getIntExtra("prefectureId", 0));
        RecyclerView list = zone.findViewById(R.id.xie_hou_recycler_view);
        until(() -> list.getAdapter().getItemCount() == 10);
        View top = row(list, 0);
        assertEquals(tag + "T10", text(top, R.id.nick_name));
        View star = zone.findViewById(R.id.star_layout), spark = star.findViewById(R.id.spark_button);
        // No one has liked T10 yet, so the count starts at "0".
        assertEquals("0", text(star, R.id.star_number));
        spark.performClick();
        assertTrue(checked(spark));
        assertEquals("1", text(star, R.id.star_number));
        until(() -> ObjectHelper.starMap.get(t10.getInteger("id")) != null);
        assertEquals(1, details(t10).getIntValue("likedNumber"));

        // The zone list pages sideways, so the drag is horizontal: left by half the list's height.
        // Page 2 brings T0 at index 10.
        drag(list, -list.getHeight() * 0.5f, 0); // the next member: the last page is near, page 2 comes
        until(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(tag + "T0", HomeJobsTest.<Presenter>persons(zone).get(10).getNickName());
        Presenter t9 = HomeJobsTest.<Presenter>persons(zone).get(1);
        t9.setLikedNumber(null); // an answer that left the count out
        spark.performClick();
        assertTrue(checked(spark));
        until(() -> ObjectHelper.starMap.get(t9.getUserId()) != null);
        // Even without a count in the answer, the like reaches the server and T9's likedNumber
        // becomes 1.
        assertEquals(1, details(t9.getUserId()).getIntValue("likedNumber"));
        row(list, 1).findViewById(R.id.photo).performClick();
        Intent profile = started(PersonalInformationActivity.class);
        assertEquals(tag + "T9", JSON.parseObject(profile.getStringExtra("data")).getString("nickName"));

        zone.findViewById(R.id.back_btn).performClick();
        assertTrue(zone.isFinishing());
        press(main.findViewById(R.id.tv_one)); // Meet takes over the like when it shows again
        RecyclerView meet = meet().dataBinding.verticalRecyclerView;
        // T10 heads Meet as well. The like made in the zone shows on its card, with a count of
        // "1".
        until(() -> checked(row(meet, 0).findViewById(R.id.spark_button)));
        assertEquals(tag + "T10", text(row(meet, 0), R.id.nick_name));
        assertEquals("1", text(row(meet, 0), R.id.like_number));
        // Meet empties starMap once it has applied the stored likes to its cards.
        assertEquals(0, ObjectHelper.starMap.size());
    }

    @Test // meet, zone and search gates: not all verified — one list without paging, zones and search refused
    public void notAllVerified_oneListNoPaging_zoneAndSearchRefused() {
        String tag = tag();
        member(0, tag + "Man");
        member(1, tag + "W");
        // Level 0 means the viewer has only an avatar and no verification.
        home(0, false);
        RecyclerView list = meet().dataBinding.verticalRecyclerView;
        until(() -> list.getAdapter().getItemCount() > 0);
        int count = list.getAdapter().getItemCount();
        // Without full verification the list comes as one batch of at most 20 rows.
        assertTrue(count <= 20);
        assertEquals(tag + "W", text(row(list, 0), R.id.nick_name));
        // The viewer is a man, and every member listed is a woman.
        for (Presenter p : HomeJobsTest.<Presenter>persons(meet())) assertEquals(1, details(p.getUserId()).getIntValue("sex"));
        drag(list, 0, -list.getHeight() * 0.6f);
        frames(60);
        // Scrolling down must not add rows, because no further page is requested.
        assertEquals(count, list.getAdapter().getItemCount());

        press(main.findViewById(R.id.selection));
        assertTrue(ShadowToast.showedToast("请先通过所有认证才能使用筛选功能!"));
        press(main.findViewById(R.id.tv_three));
        ViewGroup cards = tabs.mainFragment.fragments.get(2).getView().findViewById(R.id.layout);
        until(() -> cards.getChildCount() == 6);
        cards.getChildAt(5).findViewById(R.id.img).performClick();
        assertTrue(ShadowToast.showedToast("您的认证还未全通过，请通过后"));
        // nextStarted is drained until it returns null. None of the started intents may name the
        // search or zone screens.
        for (Intent i; (i = nextStarted()) != null; )
            assertFalse(i.toString(), i.toString().contains("SearchActivity") || i.toString().contains("PrefectureListActivity"));
    }

    @Test
    public void searchByNickname_emptyRefused_pagesOnPullUp_noMatch_rowOpensProfile() {
        String tag = tag();
        for (int i = 0; i <= 10; i++) member(1, tag + "S" + i);
        member(0, tag + "S-man");
        home(2, false);
        press(main.findViewById(R.id.selection));
        SearchActivity s = open(SearchActivity.class);
        TextView edit = s.findViewById(R.id.edit);
        // Text made only of spaces counts as empty, and searching with it is refused with a toast.
        edit.setText("   ");
        s.findViewById(R.id.search).performClick();
        assertTrue(ShadowToast.showedToast("内容为空"));
        edit.setText(tag + "S");
        // The keyboard's search action starts the same search as the button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<Detail> found = s.dataBinding.getModel().persons;
        // This waits on SearchActivity rather than tabs, because the results arrive on that
        // screen. The first page holds 10 of the 11 women, newest first.
        until(s, () -> found.size() == 10);
        assertEquals(tag + "S10", found.get(0).getNickName());
        RecyclerView rows = s.findViewById(R.id.recycler);
        row(rows, 0).performClick();
        Intent profile = started(PersonalInformationActivity.class);
        assertEquals(tag + "S10", JSON.parseObject(profile.getStringExtra("data")).getString("nickName"));
        // The list is dragged down, at most 10 times, until it cannot scroll further. Only then
        // does pulling refresh_layout up load the next page, which brings S0 as the 11th row.
        for (int i = 0; i < 10 && rows.canScrollVertically(1); i++) drag(rows, 0, -200); // down to the last row
        drag(s.findViewById(R.id.refresh_layout), 0, -300);
        until(s, () -> found.size() == 11);
        assertEquals(tag + "S0", found.get(10).getNickName());
        assertEquals("加载完成", text(s, R.id.txv));

        // A name that matches nobody empties the list and shows a toast.
        edit.setText(tag + "nobody");
        s.findViewById(R.id.search).performClick();
        until(s, () -> ShadowToast.showedToast("暂时没有符合条件的用户"));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test // VIP: age, height, place and the VIP-only education; a chip removed; all cleared
    public void searchByConditions_chipsNarrowTheList_deleteAndClear() {
        String tag = tag();
        // B is 35 years old, C is 150 cm tall, D lives in province 2, E has edu 3, and A passes
        // every condition. Each condition below removes exactly one of B, C, D and E.
        member(1, tag + "B", "birthday", born(35), "height", 170, "newDistrictProvinceId", 1, "edu", 5);
        member(1, tag + "C", "birthday", born(25), "height", 150, "newDistrictProvinceId", 1, "edu", 5);
        member(1, tag + "D", "birthday", born(25), "height", 170, "newDistrictProvinceId", 2, "edu", 5);
        member(1, tag + "E", "birthday", born(25), "height", 170, "newDistrictProvinceId", 1, "edu", 3);
        member(1, tag + "A", "birthday", born(25), "height", 170, "newDistrictProvinceId", 1, "edu", 5);
        // The viewer here is a VIP, which unlocks the VIP-only education condition.
        home(2, true);
        press(main.findViewById(R.id.selection));
        SearchActivity s = open(SearchActivity.class);
        ViewGroup chips = s.findViewById(R.id.search_content);

        condition(s, R.id.age);
        assertEquals(View.VISIBLE, s.findViewById(R.id.range_seeker).getVisibility());
        // The default age range of 22 to 30 drops B, who is 35.
        confirm(s, tag, "A", "C", "D", "E");
        assertEquals("22岁-30岁", text(chips.getChildAt(0), R.id.content));
        condition(s, R.id.height);
        // 160-180 cm drops C, who is 150 cm.
        confirm(s, tag, "A", "D", "E");
        assertEquals("160cm-180cm", text(chips.getChildAt(1), R.id.content));
        condition(s, R.id.location);
        assertEquals(View.VISIBLE, s.findViewById(R.id.single_picker).getVisibility());
        // 北京 drops D, who lives in the other province.
        confirm(s, tag, "A", "E");
        assertEquals("北京", text(chips.getChildAt(2), R.id.content));
        condition(s, R.id.edu);
        // 博士 drops E, whose edu is 3.
        confirm(s, tag, "A");
        assertEquals("博士", text(chips.getChildAt(3), R.id.content));

        chips.getChildAt(0).findViewById(R.id.delete).performClick(); // age dropped: B is back, no row twice
        // Without the age chip, B passes the three conditions that remain, so the result is A and
        // B.
        until(s, () -> mine(s, tag).equals(Arrays.asList(tag + "A", tag + "B")));
        frames(s, 30);
        // A set of the same names must be no smaller than the list, which means no member is
        // listed twice.
        assertEquals(mine(s, tag).size(), new HashSet<>(mine(s, tag)).size());
        assertEquals(3, chips.getChildCount());
        s.findViewById(R.id.clear).performClick();
        assertEquals(0, chips.getChildCount());
        // Clearing removes every chip and hides the search_root area.
        assertEquals(View.GONE, s.findViewById(R.id.search_root).getVisibility());
    }

    @Test // the four VIP-only conditions send a member without VIP to the VIP page
    public void nonVip_vipOnlyConditions_openVipPage() {
        home(2, false);
        press(main.findViewById(R.id.selection));
        SearchActivity s = open(SearchActivity.class);
        // Income, education, school and hometown are VIP-only. Each tap must start
        // VIPInformationActivity instead of opening its panel.
        for (int id : new int[]{R.id.income, R.id.edu, R.id.school, R.id.hometown}) {
            s.findViewById(id).performClick();
            started(VIPInformationActivity.class);
        }
        for (int id : new int[]{R.id.single_picker, R.id.school_picker, R.id.city_picker})
            assertEquals(View.GONE, s.findViewById(id).getVisibility());
        // Age is not VIP-only, so its seeker still opens.
        condition(s, R.id.age);
        assertEquals(View.VISIBLE, s.findViewById(R.id.range_seeker).getVisibility());
    }

    // ---- helpers
    private static int seq;

    /** A name part no other test run uses. */
    private static String tag() {
        // Worked example: with nanoTime ending in 12345 and seq at 3, the tag is "k123453-". The
        // counter keeps two tags from the same run apart even when the time part repeats.
        return "k" + (System.nanoTime() % 100000) + (++seq) + "-";
    }

    /** A member made through the API: registered, profile completed (sex, nickname, avatar), then the given fields. */
    private static JSONObject member(int sex, String nick, Object... fields) {
        // A new phone number and the shared password PW make an account that belongs only to this
        // member.
        JSONObject u = newUser(newPhone(), PW);
        call(u, "user/complete", "sex", sex, "nickName", nick, "height", 170,
                "picture", ObjectStore.base() + "/static/zone1-" + (sex == 0 ? "boy" : "girl") + ".png");
        JSONObject profile = new JSONObject(), card = new JSONObject();
        // fields is read as key-value pairs, so it needs an even length; an odd length throws on
        // fields[i + 1]. edu, schoolProvinceId and schoolId go to the student card. Every other
        // key goes to the profile, so a key given here overrides the height set above.
        for (int i = 0; i < fields.length; i += 2)
            (Arrays.asList("edu", "schoolProvinceId", "schoolId").contains(fields[i]) ? card : profile).put((String) fields[i], fields[i + 1]);
        // A call is sent only for a group that has keys.
        if (!profile.isEmpty()) call(u, "user/update/message", profile);
        if (!card.isEmpty()) call(u, "cred/addStudentCred", card);
        call(u, "user/onlineTime"); // the newest online come first in every list
        return u;
    }

    /** Tells the server where the member is. */
    private static JSONObject near(JSONObject u, double lat, double lng) {
        call(u, "geoCoordinate/geoSet", "latitude", lat, "longitude", lng);
        return u;
    }

    /** The viewer at Home after a start from the launcher: 0 avatar only, 1 ID verified, 2 all verified. */
    private void home(int level, boolean vip) {
        String phone = newPhone();
        JSONObject u = newUser(phone, PW);
        call(u, "user/complete", "sex", 0, "nickName", "Viewer", "height", 175,
                "picture", ObjectStore.base() + "/static/zone1-boy.png");
        // Level 1 and above adds the ID card. Level 2 also adds a student card marked as
        // graduated.
        if (level > 0) call(u, "cred/addIdCred", "name", "王小明", "identityNumber", "11010519491231002X");
        if (level > 1) call(u, "cred/addStudentCred", "graduate", 1);
        if (vip) vip(u, 2);
        remember(phone, PW);
        // The credentials are remembered before launch, so the start from the launcher logs this
        // viewer in.
        launch();
        // Home is built only after the school, education and city tables have loaded, because its
        // lists and search read them.
        await(() -> !PickerUtils.schools.isEmpty() && !PickerUtils.edu.isEmpty() && !PickerUtils.cities.isEmpty());
        // ExhibitionActivity is built from the intent the launch started. ctl then lets tests
        // pause, stop, restart and resume it.
        ctl = Robolectric.buildActivity(ExhibitionActivity.class, started(ExhibitionActivity.class)).setup();
        tabs = ctl.get();
        BaseActivity.count = 1;
        root = tabs.getWindow().getDecorView();
        // main is the view of the fragment that holds the tab texts, the cursor, the selection
        // button and the pager.
        main = tabs.mainFragment.getView();
        frames(5);
    }

    private static JSONObject me() {
        JSONObject u = new JSONObject();
        // The id and access token of the logged-in viewer are the two keys that call needs to act
        // as the viewer.
        u.put("id", ObjectHelper.getInstance().getRealUser().getId());
        u.put("accessToken", ObjectHelper.getInstance().getRealUser().getAccessToken());
        return u;
    }

    /** The member's profile as a guest sees it. */
    private static JSONObject details(JSONObject u) {
        return details(u.getInteger("id"));
    }

    private static JSONObject details(int id) {
        JSONObject p = new JSONObject();
        p.put("otherUserId", id);
        // The request is sent with no id or token, so the server answers as it would to a guest.
        return api("user/details", p, null, null).getJSONObject("result");
    }

    /** How far the viewer is from the member, by the server. */
    private static double distanceTo(JSONObject u) {
        // The search radius of 2000000 takes in every position used here. The loop then looks for
        // the viewer's row in the member's answer.
        JSONArray near = call(u, "geoCoordinate/geoFind", "distance", 2000000).getJSONArray("result");
        for (int i = 0; i < near.size(); i++)
            if (near.getJSONObject(i).getInteger("userId").equals(ObjectHelper.getInstance().getRealUser().getId()))
                return near.getJSONObject(i).getDoubleValue("distance");
        // Double.MAX_VALUE marks that the viewer is not listed, so any "closer than" check keeps
        // waiting.
        return Double.MAX_VALUE;
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, Object> members() throws Exception {
        // Reads the static members field of stub.server.Db, which is the server's own map. Edits
        // to it change what the server answers.
        Field f = Class.forName("stub.server.Db").getDeclaredField("members");
        f.setAccessible(true);
        return (Map<Integer, Object>) f.get(null);
    }

    private static String born(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        // Going back 10 more days puts the birthday safely past, so born(35) always gives an age
        // of exactly 35.
        c.add(Calendar.DAY_OF_YEAR, -10);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private MeetFragment meet() {
        // Fragment 0 of the main fragment is the Meet page.
        return (MeetFragment) tabs.mainFragment.fragments.get(0);
    }

    /** The rows a list screen holds (its binding model's persons). */
    @SuppressWarnings("unchecked")
    private static <T> List<T> persons(Object screen) {
        try {
            // Reads the private field "model" declared on the screen's own class, then the public
            // field "persons" on the model. A reflection failure becomes an AssertionError.
            Field f = screen.getClass().getDeclaredField("model");
            f.setAccessible(true);
            Object model = f.get(screen);
            return (List<T>) model.getClass().getField("persons").get(model);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The searched members this test made, in list order. */
    private static List<String> mine(SearchActivity s, String tag) {
        List<String> out = new ArrayList<>();
        // Rows with no nickname, and rows made by other tests, are skipped.
        for (Detail d : s.dataBinding.getModel().persons) if (d.getNickName() != null && d.getNickName().startsWith(tag)) out.add(d.getNickName());
        return out;
    }

    /** Taps a condition tag and lets its panel slide in. */
    private static void condition(SearchActivity s, int tag) {
        s.findViewById(tag).performClick();
        frames(s, 40);
    }

    /** Confirms the open panel and waits until the listed members (and no others of this test) are found. */
    private static void confirm(SearchActivity s, String tag, String... names) {
        s.findViewById(R.id.confirm).performClick();
        List<String> want = new ArrayList<>();
        for (String n : names) want.add(tag + n);
        until(s, () -> {
            List<String> got = mine(s, tag);
            // The rows are sorted into natural order before comparing, so callers must pass the
            // names in sorted order, as "A", "C", "D", "E" are.
            got.sort(null);
            return got.equals(want);
        });
        // These extra frames let the panel slide away before the next tap.
        frames(s, 40);
    }

    private void locationOn(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The location service and both the GPS and network providers are switched together.
        shadowOf(lm).setLocationEnabled(on);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** Leaves Nearby and comes back to it (it looks again on each visit). */
    private void revisitNearby() {
        // Tapping tab one and then tab two gives Nearby a fresh visit.
        press(main.findViewById(R.id.tv_one));
        press(main.findViewById(R.id.tv_two));
    }

    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        return null;
    }

    private static boolean checked(View spark) {
        try {
            // getDeclaredField finds "checked" only on the spark view's own class, not on its
            // superclasses.
            Field f = spark.getClass().getDeclaredField("checked");
            f.setAccessible(true);
            return f.getBoolean(spark);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The laid-out row (card) of a list. */
    private static View row(RecyclerView list, int position) {
        // Two frames come first so that newly bound rows are laid out. A position with no laid-out
        // holder gives null, and itemView then throws.
        frames(list.getRootView(), 2);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's rows as shown: nickname and distance. */
    private static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Every adapter position is read through row, so every row must be laid out at the same
        // time.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            out.add(text(row, R.id.nick_name) + " " + text(row, R.id.distance));
        }
        return out;
    }

    /** Runs the screen frame by frame until the condition holds (replies arrive from other threads). */
    private void until(Callable<Boolean> condition) {
        until(tabs, condition);
    }

    private static void until(Activity a, Callable<Boolean> condition) {
        // The condition has 15 seconds to hold, measured on the wall clock.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                // Each check is followed by one frame and a 10 ms sleep, which gives other threads
                // time to deliver replies.
                frames(a, 1);
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void frames(int n) {
        frames(root, n);
    }

    private static void frames(Activity a, int n) {
        frames(a.getWindow().getDecorView(), n);
    }

    private static Canvas canvas;

    /** Lets the screen run for n frames: time passes and the window is drawn, so scrolls and animations go on. */
    private static void frames(View root, int n) {
        // One 1200×2600 canvas is created on first use and shared by every draw.
        if (canvas == null) canvas = new Canvas(Bitmap.createBitmap(1200, 2600, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < n; i++) {
            // Each step moves the main looper 16 ms ahead, about one frame at 60 per second, then
            // draws the window so that draw-driven animations advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** A finger tap on the view, delivered through its window as the screen does. */
    private static void press(View v) {
        touchCentre(v, 0, 0, MotionEvent.ACTION_DOWN);
        touchCentre(v, 0, 0, MotionEvent.ACTION_UP);
        // 60 frames, about 960 ms of looper time, let the tap's effects and animations finish.
        frames(v.getRootView(), 60);
    }

    /** A finger drag over the view by (dx, dy), through its window. */
    private static void drag(View v, float dx, float dy) {
        touchCentre(v, 0, 0, MotionEvent.ACTION_DOWN);
        // The finger moves in ten even steps, 10 ms apart. For example, a dy of -300 moves to -30,
        // -60 and so on up to -300 before the up event.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            touchCentre(v, dx * i / 10, dy * i / 10, MotionEvent.ACTION_MOVE);
        }
        touchCentre(v, dx, dy, MotionEvent.ACTION_UP);
        frames(v.getRootView(), 60);
    }

    /**
     * downAt is shared across calls, so every event of a gesture carries the time of its
     * ACTION_DOWN. A gesture must therefore start with a down event.
     */
    private static long downAt;

    /** One touch event at the view's centre moved by (dx, dy), in window coordinates. */
    private static void touchCentre(View v, float dx, float dy, int action) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downAt = now;
        // The point is the view's position in the window plus half its size plus the offset. The
        // event is sent to the root view, so the window routes it as it would a real touch.
        MotionEvent e = MotionEvent.obtain(downAt, now, action, at[0] + v.getWidth() / 2f + dx, at[1] + v.getHeight() / 2f + dy, 0);
        v.getRootView().dispatchTouchEvent(e);
        // The event is recycled once dispatch returns.
        e.recycle();
    }
}
