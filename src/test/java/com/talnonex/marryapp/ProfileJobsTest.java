/*
 * End-to-end Robolectric tests for the profile screens. They cover viewing someone's profile,
 * liking and super-liking, WeChat exchange, chat, blocking, reporting, editing one's own info and
 * expectations, first-impression comments, and papers. Each test makes members through the server
 * API with `member`, then logs the app in through its launch path in `tabs`. It reaches screens
 * the way a user does: a photo tap on the home list in `profile`, the Me tab header in `own`, and
 * the edit button in `editor`. It then asserts on views, toasts and dialogs, and reads the server
 * back through `info`, `likes`, `comments` and `papers` to confirm what was stored. Waiting,
 * layout, touch and screen-lookup helpers such as `await`, `controller`, `dialog` and `giveBack`
 * are inherited from AppTest. `freshProcess` runs before every test and can be called again
 * mid-test to switch the logged-in member.
 */
package com.talnonex.marryapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.chat.ChatActivity;
import com.talnonex.marryapp.activity.common.EditActivity;
import com.talnonex.marryapp.activity.common.ReadActivity;
import com.talnonex.marryapp.activity.common.ReportActivity;
import com.talnonex.marryapp.activity.info.ExchangeWeChatActivity;
import com.talnonex.marryapp.activity.info.FirstImpressionActivity;
import com.talnonex.marryapp.activity.info.MoreInformationActivity;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.activity.paper.AddPaperActivity;
import com.talnonex.marryapp.activity.paper.PaperListActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.fragment.info.ExpectTaFragment;
import com.talnonex.marryapp.fragment.info.PersonalInformationFragment;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.dialog.LoadingDialog;
import com.talnonex.marryapp.view.dialog.ShowWechatNumberDialog;
import com.talnonex.marryapp.view.dialog.SinglePicker;
import com.talnonex.marryapp.view.dialog.SingleSeeker;
import com.talnonex.marryapp.view.dialog.SuperStarDialog;
import com.talnonex.marryapp.view.dialog.SwitchWeChatApplyDialog;
import com.talnonex.marryapp.view.dialog.SwitchWeChatDialog;
import com.talnonex.marryapp.view.dialog.VIPDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile jobs: someone's profile, own profile editing, comments, papers. */
public class ProfileJobsTest extends AppTest {

    /**
     * Resets the static state in this order: the logged-in user, the open screens, the activity
     * counter, and the request layer's offline flag. It is also called mid-test to log in as a
     * different member.
     */
    @Before
    public void freshProcess() {
        // app singletons outlive a test; start each as a fresh process would
        ObjectHelper.getInstance().setUser(null);
        // Finishes every screen AppManager holds, so screens from an earlier test or step are not
        // left on its stack when the next `controller` lookup runs.
        AppManager.getInstance().finishAllActivity();
        // `count` is a static on BaseActivity, so without this reset it would carry its value over
        // from the previous test in the same JVM.
        BaseActivity.count = 0;
        // Set by field name through reflection, so renaming `offLine` fails here only when the
        // tests run, not at compile time.
        ReflectionHelpers.setStaticField(XieHouRequestUtils.class, "offLine", false);
    }

    /**
     * Opens another member's profile from the home list. It checks the header, online state, zone
     * tag and first page, that the visit is stored on the server, and that back finishes with the
     * viewed member's id in the result.
     */
    @Test
    public void profileFromHomeList_showsIt_recordsVisit_returnsIt() {
        JSONObject other = member("Amy", 1), me = member("Bob", 0);
        PersonalInformationActivity p = profile(me, other);
        assertEquals(other.getString("nick"), text(p, R.id.head_title));
        // `member` calls user/onlineTime just before, so lastOnlineTime is zero minutes old, which
        // falls in the first bucket that `onlineStateBuckets_zoneTags` pins.
        assertEquals("当前在线", text(p, R.id.showStatus));
        assertEquals("长腿", text(p, R.id.tag_text)); // 170 cm: zone 4
        List<String> page = texts(p.findViewById(R.id.view_pager));
        assertTrue(page.toString(), page.contains("身份信息") && page.contains("170cm") && page.contains("写下你对TA的第一印象"));
        // The visit is recorded by a request that answers after the screen is up, so the test
        // polls the visited list rather than checking once.
        await(() -> visitors(other).contains(me.getInteger("id")));
        p.findViewById(R.id.back_btn).performClick();
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // The result's "data" extra is a JSON string, and its userId must equal the viewed
        // member's id.
        assertEquals(other.getInteger("id"), JSON.parseObject(shadowOf(p).getResultIntent().getStringExtra("data")).getInteger("userId"));
    }

    @Test // the own profile; a closed account (from the like/visit lists)
    public void ownProfile_editControls_reReadOnResume_closedAccount_dialogCloses() {
        // Covers two separate entries: one's own profile reached from the Me tab, and a profile
        // opened with the "exit" flag.
        JSONObject me = member("Cid", 0);
        ActivityController<PersonalInformationActivity> c = own(me);
        PersonalInformationActivity p = c.get();
        // On one's own profile the like/chat bar and the function row are hidden, while the edit
        // and camera buttons show.
        for (int id : new int[]{R.id.bottom_layout, R.id.function_layout}) assertEquals(View.GONE, p.findViewById(id).getVisibility());
        for (int id : new int[]{R.id.edit, R.id.camera}) assertEquals(View.VISIBLE, p.findViewById(id).getVisibility());
        JSONObject n = new JSONObject();
        n.put("nickName", "Cid2");
        // The nickname is changed on the server directly, behind the screen's back, so only a
        // re-read on resume can bring "Cid2" into the header.
        call(me, "user/update/message", n);
        c.pause().resume();
        await(() -> "Cid2".equals(text(p, R.id.head_title)));

        Intent closed = new Intent(p, PersonalInformationActivity.class).putExtra("exit", true); // as the like/visit lists do
        // Built directly with its own intent; `setup()` runs create, start and resume, so the
        // dialog is already showing when `dialog` looks for it.
        PersonalInformationActivity gone = Robolectric.buildActivity(PersonalInformationActivity.class, closed).setup().get();
        AlertDialog d = dialog(AlertDialog.class);
        assertTrue(texts(d.getWindow().getDecorView()).contains("对方已关闭资料"));
        // The dialog's left button must both finish the screen and leave the result as
        // RESULT_CANCELED.
        d.findViewById(R.id.left).performClick();
        assertTrue(gone.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gone).getResultCode());
    }

    @Test // showing a profile rests on it: the online state by minutes since lastOnlineTime; zone tags 1-4, none above
    public void onlineStateBuckets_zoneTags() {
        JSONObject other = member("Oz", 1), me = member("Pat", 0);
        // Logs in only to give `me` a session token for the details call; the profile screens
        // below are fed the data directly instead of going through the home list.
        tabs(me);
        JSONObject q = new JSONObject();
        q.put("otherUserId", other.getInteger("id"));
        // The details object is fetched once, then mutated per case and passed as the "data"
        // extra, so each case differs only in last-online time and zone.
        JSONObject d = call(me, "user/details", q).getJSONObject("result");
        // Each minute value is a sample point inside one bucket, paired by index with `states`.
        // For example, index 3 puts 120 minutes back and expects "1小时前活跃", and index 4 puts 200
        // minutes back and expects "3小时前活跃". Bucket edges are not pinned.
        int[] minutes = {0, 10, 30, 120, 200, 2 * 1440, 5 * 1440, 8 * 1440};
        String[] states = {"当前在线", "刚刚在线", "15分钟前活跃", "1小时前活跃", "3小时前活跃", "1天前在线", "3天前在线", "7天前在线"};
        String[] tags = {"高颜值", "名校", "留学生", "长腿"};
        for (int i = 0; i < minutes.length; i++) {
            // The offset is computed in long. The largest case, 8 × 1440 = 11520 minutes, is
            // 691,200,000 ms. It is formatted with DateUtils into the form the screen reads back.
            d.put("lastOnlineTime", DateUtils.date2FormatDate(new Date(System.currentTimeMillis() - minutes[i] * 60000L), true));
            // Zone runs 1 to 8 across the eight cases. Zones 1 to 4 show `tags[i]`; for example,
            // index 3 has zone 4 and "长腿". Zones 5 to 8, such as index 5 with zone 6, must hide
            // the tag background.
            d.put("prefectureType", i + 1);
            Intent data = new Intent(RuntimeEnvironment.getApplication(), PersonalInformationActivity.class).putExtra("data", d.toJSONString());
            PersonalInformationActivity p = Robolectric.buildActivity(PersonalInformationActivity.class, data).setup().get();
            assertEquals(states[i], text(p, R.id.showStatus));
            assertEquals(i < 4 ? View.VISIBLE : View.GONE, p.findViewById(R.id.tag_bg).getVisibility());
            if (i < 4) assertEquals(tags[i], text(p, R.id.tag_text));
        }
    }

    @Test
    public void carouselTap_photosFullScreen_counter_tapCloses() {
        JSONObject other = member("Dee", 1), me = member("Eli", 0);
        // The URL sits under the object store's base, so the app can load the picture from the
        // server.
        String pic = stub.server.ObjectStore.base() + "/static/event1.png";
        JSONObject g = new JSONObject();
        // Pictures are joined with ";". Two real entries plus "none", together with the avatar,
        // should give a carousel of three.
        g.put("allPicture", pic + ";" + pic + ";none");
        call(other, "user/addLandscapePicture", g);
        PersonalInformationActivity p = profile(me, other);
        View carousel = p.findViewById(R.id.carousel);
        // The window is laid out before each check, so the carousel's children exist and have
        // bounds for the touch that follows.
        await(() -> { layout(p.getWindow().getDecorView()); return ((ViewGroup) carousel).getChildCount() == 3; });
        // The carousel is tapped as a raw DOWN/UP pair at the same point, rather than with
        // performClick.
        touch(carousel, MotionEvent.ACTION_DOWN, 100, 100);
        touch(carousel, MotionEvent.ACTION_UP, 100, 100);
        ActivityController<ReadActivity> c = controller(ReadActivity.class);
        assertEquals(3, JSON.parseArray(c.get().getIntent().getStringExtra("list")).size()); // avatar + 2, "none" skipped
        // The counter is 1-based over the list, so page index 2 of 3 reads "3 / 3".
        assertEquals("1 / 3", text(c.get(), R.id.text));
        android.support.v4.view.ViewPager pager = c.get().findViewById(R.id.view_pager);
        pager.setCurrentItem(2, false);
        assertEquals("3 / 3", text(c.get(), R.id.text));
        animate();
        // This is a one-element array so the lambda below can read the view found in the loop.
        ImageView[] shown = new ImageView[1];
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset; it
            // must be picked after `animate()` has settled the page change.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) shown[0] = pager.getChildAt(i).findViewById(R.id.read);
        }
        await(() -> { animate(); return shown[0].getDrawable() != null; }); // frames run: the picture loads
        touch(shown[0], MotionEvent.ACTION_DOWN, shown[0].getWidth() / 2f, shown[0].getHeight() / 2f);
        touch(shown[0], MotionEvent.ACTION_UP, shown[0].getWidth() / 2f, shown[0].getHeight() / 2f);
        // Advances the main looper 500 ms, so work posted with a delay after the tap runs before
        // the finishing check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void star_likesThenUnlikes() {
        JSONObject other = member("Fay", 1), me = member("Gus", 0);
        PersonalInformationActivity p = profile(me, other);
        p.findViewById(R.id.star).performClick();
        await(() -> likers(other).contains(me.getInteger("id")));
        p.findViewById(R.id.star).performClick();
        await(() -> likers(other).isEmpty());
        p.finish();
        // `finish()` itself must set the result intent, as the back button does, or
        // `getResultIntent()` here would have no data.
        JSONObject back = JSON.parseObject(shadowOf(p).getResultIntent().getStringExtra("data"));
        assertEquals(0, back.getIntValue("isLike"));
        assertEquals(0, back.getIntValue("likedNumber"));
    }

    @Test // a failed like is taken back
    public void likeFails_heartAndCountReverted() {
        JSONObject other = member("Hal", 1), me = member("Ivy", 0);
        PersonalInformationActivity p = profile(me, other);
        // Clearing the token makes the like request fail. The screen then has to restore both the
        // heart and the count, which the zeros below check.
        ObjectHelper.getInstance().getRealUser().setAccessToken(null); // the session has lapsed
        p.findViewById(R.id.star).performClick();
        toast("请先登录");
        p.finish();
        JSONObject back = JSON.parseObject(shadowOf(p).getResultIntent().getStringExtra("data"));
        assertEquals(0, back.getIntValue("isLike"));
        assertEquals(0, back.getIntValue("likedNumber"));
        assertTrue(likers(other).isEmpty());
    }

    @Test
    public void superLike_vip_likesWithSuperHeart_nonVip_offersVip() {
        JSONObject other = member("Jan", 1), me = vip(member("Kai", 0), 2);
        PersonalInformationActivity p = profile(me, other);
        p.findViewById(R.id.super_heart).performClick();
        SuperStarDialog s = dialog(SuperStarDialog.class);
        s.findViewById(R.id.confirm).performClick();
        toast("超级心动成功");
        // Success must both toast and close the super-heart dialog.
        assertFalse(s.isShowing());
        // With a single like on `other`, the first entry in the list is the one just made.
        JSONObject liked = likes(other).getJSONObject(0);
        assertEquals(me.getInteger("id"), liked.getInteger("userId"));
        assertEquals(1, liked.getIntValue("isItSuperHeart"));

        JSONObject plain = member("Lou", 0);
        PersonalInformationActivity q = profile(plain, member("Mia", 1));
        q.findViewById(R.id.super_heart).performClick();
        dialog(SuperStarDialog.class).findViewById(R.id.confirm).performClick();
        // `dialog` only has to find a shown VIPDialog; it is the whole assertion for the non-VIP
        // path.
        dialog(VIPDialog.class);
    }

    @Test
    public void weChat_ownIdFirst_shortRejected_thenRequestSentAsChatCard() throws Exception {
        JSONObject other = member("Ned", 1), me = vip(member("Oli", 0), 2);
        PersonalInformationActivity p = profile(me, other);
        // The request goes out over the socket, so the test waits for the connection before
        // tapping.
        await(WSListener::isConnect);
        p.findViewById(R.id.wechat).performClick();
        SwitchWeChatDialog own = dialog(SwitchWeChatDialog.class);
        // "wx123" has 5 characters and is rejected with a toast, while the dialog stays open for
        // another try.
        type(own, R.id.number, "wx123");
        own.findViewById(R.id.confirm).performClick();
        assertEquals("请输入正确的微信格式", ShadowToast.getTextOfLatestToast());
        assertTrue(own.isShowing());
        type(own, R.id.number, "wx_oli_1");
        own.findViewById(R.id.confirm).performClick();
        SwitchWeChatApplyDialog ask = dialog(SwitchWeChatApplyDialog.class);
        // The valid number "wx_oli_1" (8 characters) is saved to the member's info before the
        // request dialog appears.
        assertEquals("wx_oli_1", info(me).getString("wechatNumber"));
        ask.findViewById(R.id.confirm).performClick(); // blank: the default request
        toast("我们已将你的交换微信请求发送给对方，请耐心等待，对方同意后我们会第一时间通知你");
        assertFalse(ask.isShowing());
        // Messages arrive asynchronously, so the test polls until the default request text shows
        // up among the carriers sent to `other`.
        await(() -> sentTo(other).contains("茫茫人海,一眼找到你，可不可以给我你的微信号?"));
        assertTrue(sentTo(other).contains("system/wechat"));
    }

    @Test // the WeChat request's gates
    public void weChat_nonVipOffersVip_knownNumberShown_copied() {
        JSONObject other = member("Pia", 1), plain = member("Quy", 0);
        JSONObject w = new JSONObject();
        w.put("wechatNumber", "wx_quy_1");
        // This member already has a WeChat number, so the VIP offer below is reached only because
        // the member is not a VIP.
        call(plain, "weChat/addWeChat", w);
        profile(plain, other).findViewById(R.id.wechat).performClick();
        dialog(VIPDialog.class);

        JSONObject me = vip(member("Ray", 0), 2);
        // `w` still holds "wx_quy_1" here; its value is overwritten only after `me` has saved it,
        // so the order of these calls matters.
        call(me, "weChat/addWeChat", w);
        w.put("wechatNumber", "wx_pia_1");
        call(other, "weChat/addWeChat", w);
        JSONObject ask = new JSONObject();
        ask.put("otherUserId", other.getInteger("id"));
        call(me, "weChat/exchangeWeChat", ask);
        // Marks the exchange as agreed on the server, so tapping WeChat shows the other's number
        // rather than starting a new request.
        stub.server.Relations.weChatAgreed(other.getInteger("id"), me.getInteger("id"));
        profile(me, other).findViewById(R.id.wechat).performClick();
        ShowWechatNumberDialog shown = dialog(ShowWechatNumberDialog.class);
        // The dialog must show the other member's number, "wx_pia_1", not the caller's.
        assertEquals("wx_pia_1", text(shown.getWindow().getDecorView(), R.id.number));
        shown.findViewById(R.id.copy).performClick();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chat_opensChatWithThem() {
        JSONObject other = member("Rex", 1), me = member("Sam", 0);
        // The permissions are granted before the chat screen opens, so its permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile(me, other).findViewById(R.id.chat).performClick();
        ChatActivity chat = controller(ChatActivity.class).get();
        JSONObject data = JSON.parseObject(chat.getIntent().getStringExtra("data"));
        assertEquals(other.getInteger("id"), data.getInteger("userId"));
        assertEquals(other.getString("nick"), data.getString("nickName"));
        assertNotNull(data.getString("picture"));
        // The title is bound after the screen loads, so the test polls for it.
        await(() -> other.getString("nick").equals(chat.dataBinding.title.getText().toString()));
    }

    @Test
    public void shield_fromMenu_blocks_toasts_menuHides() {
        JSONObject other = member("Tia", 1), me = member("Uma", 0);
        PersonalInformationActivity p = profile(me, other);
        View menu = p.findViewById(R.id.float_menu);
        p.findViewById(R.id.shield).performClick(); // hidden menu: nothing
        // Waits long enough that a toast from the hidden button would already have been shown.
        settle(300);
        assertFalse(ShadowToast.showedToast("拉黑成功"));
        p.findViewById(R.id.dot_btn).performClick();
        animate();
        // The fade runs on the main looper, so `animate()` must advance it before the alpha
        // reaches 1.
        assertEquals(1f, menu.getAlpha(), 0f);
        p.findViewById(R.id.shield).performClick();
        toast("拉黑成功");
        animate();
        assertEquals(0f, menu.getAlpha(), 0f);
        JSONObject all = new JSONObject();
        all.put("pageSize", 1000);
        assertFalse(ids(list("user/userList", all, me)).contains(other.getInteger("id"))); // no longer recommended
    }

    @Test
    public void report_needsReasonAndPicture_sendsIt() throws Exception {
        JSONObject other = member("Val", 1), me = member("Wes", 0);
        PersonalInformationActivity p = profile(me, other);
        p.findViewById(R.id.dot_btn).performClick();
        animate();
        p.findViewById(R.id.report).performClick();
        ReportActivity r = controller(ReportActivity.class).get();
        // The user id is passed as an int extra; -1 is the default when it is absent.
        assertEquals((int) other.getInteger("id"), r.getIntent().getIntExtra("userId", -1));
        RecyclerView reasons = r.findViewById(R.id.recycler);
        // Reasons load from the server, so the list is laid out and polled until they appear.
        await(() -> { layout(r.getWindow().getDecorView()); return texts(reasons).contains("骚扰信息"); });
        r.findViewById(R.id.submit).performClick();
        assertEquals("请选择您的举报类型", ShadowToast.getTextOfLatestToast());
        // Picks the second reason row. The stored cTypeId asserted below is 2.
        reasons.getChildAt(1).findViewById(R.id.layout).performClick();
        r.findViewById(R.id.submit).performClick();
        assertEquals("请上传一张证明图", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        r.findViewById(R.id.img_layout).performClick();
        // Tapping the picture area must start a GET_CONTENT chooser for a result, which the next
        // line answers with the file from `photo()`.
        ShadowActivity.IntentForResult picker = shadowOf(r).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(r).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        // The padded text is stored as "rude", so the screen trims before sending.
        type(r, R.id.content, "  rude  ");
        r.findViewById(R.id.submit).performClick();
        toast("我们已收到您的举报，谢谢！");
        assertTrue(r.isFinishing());
        JSONObject tip = last("tips");
        assertEquals(other.getInteger("id"), tip.getInteger("cToUserId"));
        assertEquals(2, tip.getIntValue("cTypeId"));
        assertEquals("rude", tip.getString("cContent"));
        // The picture URL is the store's base, a "/", then the object key. Stripping base length +
        // 1 characters leaves the key, and the store must hold that object.
        assertNotNull(stub.server.ObjectStore.get(tip.getString("cPicture").substring(stub.server.ObjectStore.base().length() + 1)));
    }

    @Test
    public void moreInfoOfOther_readOnly_unsetShown_expectationsTab() {
        JSONObject other = member("Xia", 1), me = member("Yan", 0);
        JSONObject e = new JSONObject();
        e.put("cMinAge", 25);
        e.put("cMaxAge", 30);
        // Gives `other` an expected age of 25 to 30, which the expectations page must render as
        // "25岁-30岁".
        call(other, "user/editUserExpect", e);
        PersonalInformationActivity p = profile(me, other);
        p.findViewById(R.id.more_info).performClick();
        MoreInformationActivity m = controller(MoreInformationActivity.class).get();
        // Type 1 is the viewing mode here; `editor` checks that one's own info opens as type 2.
        assertEquals(1, m.type);
        PersonalInformationFragment info = (PersonalInformationFragment) fragment(m, 0);
        assertEquals(other.getString("nick"), right(info.dataBinding.nickName));
        assertEquals("未设置", right(info.dataBinding.weight));
        assertEquals(View.GONE, info.dataBinding.weChat.getVisibility());
        assertEquals(View.GONE, info.dataBinding.height.findViewById(R.id.arrow).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.save).getVisibility());
        info.dataBinding.weight.findViewById(R.id.layout).performClick();
        // Tapping a row in read-only mode must not open the value seeker dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof SingleSeeker);

        p.findViewById(R.id.more_expect_ta).performClick();
        MoreInformationActivity x = controller(MoreInformationActivity.class).get();
        ExpectTaFragment expect = (ExpectTaFragment) fragment(x, 1);
        // The second page is selected after the screen opens, so the test waits for the pager to
        // reach index 1.
        await(() -> x.dataBinding.viewPager.getCurrentItem() == 1);
        assertEquals("25岁-30岁", right(expect.bind.age));
        // Smoking was never set for `other`, so it reads "不限".
        assertEquals("不限", right(expect.bind.smoke));
        assertEquals(View.GONE, expect.bind.edit.getVisibility());
    }

    @Test
    public void editOwnFields_blankNickRejected_savedOnSave() {
        JSONObject me = member("Zed", 0);
        MoreInformationActivity m = editor(me);
        PersonalInformationFragment f = (PersonalInformationFragment) fragment(m, 0);
        f.dataBinding.nickName.findViewById(R.id.layout).performClick();
        AlertDialog nick = dialog(AlertDialog.class);
        // Two spaces count as empty, so the check trims before testing.
        type(nick, R.id.edit, "  ");
        nick.findViewById(R.id.right).performClick();
        assertEquals("您未填写昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isShowing());
        type(nick, R.id.edit, "Zoe");
        nick.findViewById(R.id.right).performClick();
        assertEquals("Zoe", right(f.dataBinding.nickName));
        f.dataBinding.emotionState.findViewById(R.id.layout).performClick();
        // Two rows down on the emotion wheel lands on "已婚", which the server stores as
        // emotionalState 3.
        pick(2);
        assertEquals("已婚", right(f.dataBinding.emotionState));
        f.dataBinding.smoke.findViewById(R.id.layout).performClick();
        // One row down on the smoking wheel is stored as smoking 1.
        pick(1);
        m.findViewById(R.id.save).performClick();
        // The editor finishes only once the save has answered, so the test waits for it.
        await(m::isFinishing);
        JSONObject saved = info(me);
        assertEquals("Zoe", saved.getString("nickName"));
        assertEquals(3, saved.getIntValue("emotionalState"));
        assertEquals(1, saved.getIntValue("smoking"));
    }

    @Test // back after an edit asks; 否 leaves unsaved, 是 saves
    public void backAfterEdit_asksToSave() {
        JSONObject me = member("Abe", 0);
        // The same member runs twice. Pass one leaves drinking at its default 0, so pass two's
        // one-row pick changes it to 1 and the save is visible.
        for (boolean save : new boolean[]{false, true}) {
            MoreInformationActivity m = editor(me);
            PersonalInformationFragment f = (PersonalInformationFragment) fragment(m, 0);
            f.dataBinding.drinkWine.findViewById(R.id.layout).performClick();
            pick(1);
            m.findViewById(R.id.back_btn).performClick();
            AlertDialog d = dialog(AlertDialog.class);
            assertTrue(texts(d.getWindow().getDecorView()).contains("是否保存更改"));
            // The right button saves and the left leaves without saving; in both cases the editor
            // finishes.
            d.findViewById(save ? R.id.right : R.id.left).performClick();
            await(m::isFinishing);
            if (save) await(() -> info(me).getIntValue("drinking") == 1);
            else assertEquals(0, info(me).getIntValue("drinking"));
        }
    }

    @Test
    public void longText_counter_savedTrimmed_callerSavesAtOnce() {
        JSONObject me = member("Ben", 0);
        MoreInformationActivity m = editor(me);
        PersonalInformationFragment f = (PersonalInformationFragment) fragment(m, 0);
        f.dataBinding.edit.performClick();
        EditActivity e = controller(EditActivity.class).get();
        assertEquals("0/1500", text(e, R.id.show));
        assertEquals(e.getString(R.string.want_say), text(e, R.id.head));
        assertEquals(e.getString(R.string.introduce_myself_boy_content), text(e, R.id.body));
        type(e, R.id.content, "  I like hiking.  ");
        assertEquals("18/1500", text(e, R.id.show));
        e.findViewById(R.id.jump).performClick();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("I like hiking.", shadowOf(e).getResultIntent().getStringExtra("data"));
        // Delivers the EditActivity result to the editor. The editor must show it at once and send
        // it to the server unprompted.
        giveBack(m, e);
        assertEquals("I like hiking.", text(f.getView(), R.id.edit_content));
        await(() -> "I like hiking.".equals(info(me).getString("introduce")));
    }

    @Test
    public void ownWeChat_6to20Characters_saved_rowShowsIt() {
        JSONObject me = member("Cal", 0);
        MoreInformationActivity m = editor(me);
        PersonalInformationFragment f = (PersonalInformationFragment) fragment(m, 0);
        f.dataBinding.weChat.findViewById(R.id.layout).performClick();
        ExchangeWeChatActivity w = controller(ExchangeWeChatActivity.class).get();
        assertEquals("添加微信号", text(w, R.id.title));
        for (String bad : new String[]{"abcde", "abcdefghijklmnopqrstu"}) {
            type(w, R.id.number, bad);
            w.findViewById(R.id.save).performClick();
            assertEquals("请输入正确的微信号格式", ShadowToast.getTextOfLatestToast());
            // After a rejected value the screen stays open for another try.
            assertFalse(w.isFinishing());
        }
        type(w, R.id.number, "abcdef");
        w.findViewById(R.id.save).performClick();
        toast("修改微信成功");
        assertTrue(w.isFinishing());
        giveBack(m, w);
        assertEquals("abcdef", right(f.dataBinding.weChat));
        assertEquals("abcdef", info(me).getString("wechatNumber"));
    }

    @Test
    public void expectations_edited_savedWithEditUserExpect() {
        JSONObject me = member("Dan", 0);
        MoreInformationActivity m = editor(me);
        // Switches the editor to its second page, the expectations.
        m.findViewById(R.id.expect_ta).performClick();
        ExpectTaFragment f = (ExpectTaFragment) fragment(m, 1);
        assertEquals("不限", right(f.bind.age));
        f.bind.smoke.findViewById(R.id.layout).performClick();
        pick(1);
        // On this wheel one row down reads "否" and is stored as userExpectSmoke 0. Two rows down
        // on drinking is stored as 1, so each field maps rows to stored values in its own way.
        assertEquals("否", right(f.bind.smoke));
        f.bind.drinkWine.findViewById(R.id.layout).performClick();
        pick(2);
        f.bind.edit.performClick();
        EditActivity e = controller(EditActivity.class).get();
        assertEquals(e.getString(R.string.expect_head), text(e, R.id.head));
        type(e, R.id.content, "kind");
        e.findViewById(R.id.jump).performClick();
        giveBack(m, e);
        // The wish text is saved after `giveBack`. Smoking and drinking are then read from the
        // same info fetch that shows it.
        await(() -> "kind".equals(info(me).getString("userExpectWantToSay")));
        JSONObject saved = info(me);
        assertEquals(0, saved.getIntValue("userExpectSmoke"));
        assertEquals(1, saved.getIntValue("userExpectDrink"));
    }

    @Test
    public void comments_emptyRejected_postedShownMasked() {
        JSONObject other = member("Eva", 1), me = member("Fox", 0);
        PersonalInformationActivity p = profile(me, other);
        p.findViewById(R.id.tv).performClick();
        FirstImpressionActivity f = controller(FirstImpressionActivity.class).get();
        // An empty list shows the no-body view. The input bar ("nav") shows because this is
        // someone else's page.
        await(() -> f.findViewById(R.id.no_body).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, f.findViewById(R.id.nav).getVisibility());
        f.findViewById(R.id.send).performClick();
        assertEquals("您输入的评论为空~", ShadowToast.getTextOfLatestToast());
        type(f, R.id.content, "  Lovely smile  ");
        f.findViewById(R.id.send).performClick();
        RecyclerView list = f.findViewById(R.id.recycler);
        await(() -> { layout(f.getWindow().getDecorView()); return texts(list).contains("Lovely smile"); });
        // The author's nick is "Fox" followed by digits, yet it shows as "F**", so the mask keeps
        // only the first character and always adds two stars.
        assertTrue(texts(list).contains("F**"));
        assertEquals(View.GONE, f.findViewById(R.id.no_body).getVisibility());
        assertEquals("Lovely smile", comments(other).getJSONObject(0).getString("comment"));
    }

    @Test // comments on one's own page: no input, names shown
    public void ownComments_noInput_namesUnmasked() {
        JSONObject me = member("Gil", 1), fan = member("Hugo", 0);
        JSONObject c = new JSONObject();
        c.put("otherUserId", me.getInteger("id"));
        c.put("comment", "hi");
        call(fan, "userComment/addComment", c);
        PersonalInformationActivity p = own(me).get();
        // The profile card shows the latest comment once loaded, but its author name stays masked
        // as "H**" even on one's own page.
        await(() -> "hi".equals(text(p, R.id.msg)));
        assertEquals("H**", text(p, R.id.nick_name));
        p.findViewById(R.id.more_first_impression).performClick();
        FirstImpressionActivity f = controller(FirstImpressionActivity.class).get();
        // There is no input bar on one's own comment list, and the full nick is listed in the
        // rows.
        assertEquals(View.GONE, f.findViewById(R.id.nav).getVisibility());
        RecyclerView list = f.findViewById(R.id.recycler);
        await(() -> { layout(f.getWindow().getDecorView()); return texts(list).contains(fan.getString("nick")); });
    }

    @Test
    public void deleteComment_ownOnly_onOthersPage_anyOnOwnPage() {
        JSONObject other = member("Ida", 1), me = member("Jay", 0), third = member("Kim", 0);
        // Kim posts first and Jay second. The list shows newest first, so Jay's comment is row 0
        // and Kim's is row 1.
        for (JSONObject by : new JSONObject[]{third, me}) {
            JSONObject c = new JSONObject();
            c.put("otherUserId", other.getInteger("id"));
            c.put("comment", "from " + by.getString("nick"));
            call(by, "userComment/addComment", c);
        }
        profile(me, other).findViewById(R.id.tv).performClick();
        FirstImpressionActivity f = controller(FirstImpressionActivity.class).get();
        RecyclerView list = f.findViewById(R.id.recycler);
        await(() -> { layout(f.getWindow().getDecorView()); return list.getChildCount() == 2; });
        assertFalse(list.getChildAt(1).findViewById(R.id.item).isLongClickable()); // Kim's
        list.getChildAt(0).findViewById(R.id.item).performLongClick();
        // `menu` finds the item in the popup's own window, since popups are not part of the
        // activity's view tree.
        menu("删除").performClick();
        toast("删除成功");
        await(() -> { layout(f.getWindow().getDecorView()); return list.getChildCount() == 1; });
        assertEquals(1, comments(other).size());

        // Clears the login and open screens, so the owner of the page can now log in as `other`.
        freshProcess();
        own(other).get().findViewById(R.id.more_first_impression).performClick();
        FirstImpressionActivity mine = controller(FirstImpressionActivity.class).get();
        RecyclerView rows = mine.findViewById(R.id.recycler);
        await(() -> { layout(mine.getWindow().getDecorView()); return rows.getChildCount() == 1; });
        // The remaining row is Kim's. The owner can delete it even though the owner did not write
        // it.
        rows.getChildAt(0).findViewById(R.id.item).performLongClick();
        menu("删除").performClick();
        await(() -> comments(other).isEmpty());
    }

    @Test
    public void papers_addRequiresThree_listed_deleted() {
        JSONObject me = member("Lea", 1);
        ActivityController<PersonalInformationActivity> c = own(me);
        // Waits for the profile's requests to answer, so the paper count is known to be zero
        // before tapping.
        loaded();
        c.get().findViewById(R.id.more_paper).performClick(); // none yet: straight to adding
        AddPaperActivity a = controller(AddPaperActivity.class).get();
        a.findViewById(R.id.save_paper).performClick();
        assertEquals("前3个为必填项", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.paper_type).performClick();
        // Zero rows keeps the wheel's first row, which shows as "SCI".
        pick(0);
        type(a, R.id.paper_name, "On tides");
        // "." alone fails the impact-factor format check, while "2.5" passes.
        type(a, R.id.paper_influence, ".");
        a.findViewById(R.id.save_paper).performClick();
        assertEquals("影响因子格式不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.paper_influence, "2.5");
        a.findViewById(R.id.save_paper).performClick();
        toast("添加成功");
        assertTrue(a.isFinishing());
        // Resuming reloads the profile, so the counts area lists exactly the type and its count.
        c.pause().resume();
        View counts = c.get().findViewById(R.id.paper_layout);
        await(() -> texts(counts).equals(Arrays.asList("SCI", "1")));

        c.get().findViewById(R.id.more_paper).performClick();
        PaperListActivity l = controller(PaperListActivity.class).get();
        ViewGroup rows = l.findViewById(R.id.paper_layout);
        assertTrue(texts(rows).containsAll(Arrays.asList("期刊类型", "SCI", "论文名称", "On tides", "影响因子", "2.5")));
        l.findViewById(R.id.add_my_paper).performClick();
        AddPaperActivity b = controller(AddPaperActivity.class).get();
        b.findViewById(R.id.paper_type).performClick();
        pick(2);
        type(b, R.id.paper_name, "On waves");
        type(b, R.id.paper_influence, "1");
        b.findViewById(R.id.save_paper).performClick();
        await(b::isFinishing);
        // Returning from the add screen must make the list reload and show both papers.
        giveBack(l, b);
        await(() -> rows.getChildCount() == 2);
        // Row 0 is "On tides", the paper added first, since "On waves" is what remains after the
        // delete.
        rows.getChildAt(0).performLongClick();
        menu("删除").performClick();
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        await(() -> rows.getChildCount() == 1 && papers(me).size() == 1);
        assertTrue(texts(rows).contains("On waves"));
    }

    @Test // someone else's papers
    public void othersPapers_readOnly_editOpensOwnList() {
        JSONObject other = member("Max", 1), me = member("Ned", 0);
        JSONObject paper = new JSONObject();
        paper.put("journalType", 3);
        paper.put("journalTitle", "Stars");
        paper.put("impactFactor", 4.0);
        call(other, "userThesis/addUserThesis", paper);
        PersonalInformationActivity p = profile(me, other);
        // The paper is stored with journalType 3, which shows as "EI" on the profile.
        await(() -> texts(p.findViewById(R.id.paper_layout)).contains("EI"));
        p.findViewById(R.id.more_paper).performClick();
        PaperListActivity l = controller(PaperListActivity.class).get();
        ViewGroup rows = l.findViewById(R.id.paper_layout);
        assertTrue(texts(rows).contains("Stars"));
        // The other member's rows cannot be long-pressed, and the add button is hidden.
        assertFalse(rows.getChildAt(0).isLongClickable());
        assertEquals(View.GONE, l.findViewById(R.id.add_my_paper).getVisibility());
        // "Edit mine" opens another list for the viewer, passing the viewer's own id as
        // otherUserId, with adding allowed.
        l.findViewById(R.id.edit_my_paper).performClick();
        PaperListActivity mine = controller(PaperListActivity.class).get();
        assertEquals((int) me.getInteger("id"), mine.getIntent().getIntExtra("otherUserId", -1));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.add_my_paper).getVisibility());
    }

    // ---- helpers ----

    private static int seq;

    /** A member made through the API: registered, wizard done (avatar), ID-verified, just online. */
    private static JSONObject member(String name, int sex) {
        // The nick joins the name, a growing counter and the phone's characters from index 7
        // onward. It stays distinct across tests in the same JVM, so a home-list search by nick
        // matches one row. For example, with seq at 3 the nick is "Amy3" plus that phone tail.
        String phone = newPhone(), nick = name + (++seq) + phone.substring(7);
        JSONObject u = member(phone, nick, sex, true);
        // Marks the member online now, so new profiles start in the "当前在线" bucket.
        call(u, "user/onlineTime");
        // The nick is kept on the member object so tests can match it against screen text later.
        u.put("nick", nick);
        return u;
    }

    /** The tabs from the app's start with the member's stored login. */
    private static ExhibitionActivity tabs(JSONObject u) {
        // Stores the member's phone and password as the saved login, so the launch signs in and
        // lands on the tabs screen.
        remember(u.getString("phone"), PW);
        launch();
        ExhibitionActivity tabs = controller(ExhibitionActivity.class).get();
        // Copies the token of the session the app just opened onto the member object.
        u.put("accessToken", ObjectHelper.getInstance().getRealUser().getAccessToken());
        return tabs;
    }

    /** Home list, tap the other's photo: their profile. */
    private static PersonalInformationActivity profile(JSONObject me, JSONObject other) {
        ExhibitionActivity tabs = tabs(me);
        View root = tabs.getWindow().getDecorView();
        String nick = other.getString("nick");
        // Waits until the target nick is on screen, so the home list has loaded its rows.
        await(() -> { layout(root); return texts(root).contains(nick); });
        RecyclerView list = tabs.findViewById(R.id.vertical_recycler_view);
        // Only rows currently laid out are scanned. If the member is not among them, nothing is
        // clicked and no profile opens.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (nick.equals(text(row, R.id.nick_name))) row.findViewById(R.id.photo).performClick();
        }
        return controller(PersonalInformationActivity.class).get();
    }

    /** Me tab, tap the header: one's own profile. */
    private static ActivityController<PersonalInformationActivity> own(JSONObject me) {
        ExhibitionActivity tabs = tabs(me);
        // Switches to the Me tab, then waits until its fragment has a view before tapping the
        // header.
        tabs.findViewById(R.id.news_layout).performClick();
        await(() -> { layout(tabs.getWindow().getDecorView()); return tabs.detailFragment.getView() != null; });
        tabs.detailFragment.getView().findViewById(R.id.layout).performClick();
        return controller(PersonalInformationActivity.class);
    }

    /** Own profile, edit: the editor of one's own info. */
    private static MoreInformationActivity editor(JSONObject me) {
        own(me).get().findViewById(R.id.edit).performClick();
        MoreInformationActivity m = controller(MoreInformationActivity.class).get();
        // Own info opens in edit mode, type 2, unlike the type 1 seen when viewing someone else.
        assertEquals(2, m.type);
        fragment(m, 0);
        return m;
    }

    private static android.support.v4.app.Fragment fragment(MoreInformationActivity m, int i) {
        // Both pages must be created and the chosen one must have its view before its bindings are
        // used.
        await(() -> { layout(m.getWindow().getDecorView()); return m.fragments.size() == 2 && m.fragments.get(i).getView() != null; });
        return m.fragments.get(i);
    }

    private static JSONObject info(JSONObject u) {
        // Reads the member's own stored info.
        return call(u, "user/info", new JSONObject()).getJSONObject("result");
    }

    /**
     * Takes the path first and the member last, the reverse of `call`, and returns the array under
     * "result".
     */
    private static JSONArray list(String path, JSONObject params, JSONObject u) {
        return call(u, path, params).getJSONArray("result");
    }

    private static List<Integer> visitors(JSONObject u) {
        return ids(list("relation/visitedList", new JSONObject(), u));
    }

    private static JSONArray likes(JSONObject u) {
        JSONObject p = new JSONObject();
        // Requests the like list with type 2, the list whose entries carry the liker's userId.
        p.put("type", 2);
        return list("relation/likeList", p, u);
    }

    private static List<Integer> likers(JSONObject u) {
        return ids(likes(u));
    }

    private static List<Integer> ids(JSONArray a) {
        List<Integer> out = new java.util.ArrayList<>();
        // Collects each entry's userId in list order.
        for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i).getInteger("userId"));
        return out;
    }

    private static JSONArray comments(JSONObject u) {
        JSONObject p = new JSONObject();
        p.put("otherUserId", u.getInteger("id"));
        // Asks for the member's own comment list; this result is paged, so the entries sit under
        // result.list.
        return call(u, "userComment/getUserCommentList", p).getJSONObject("result").getJSONArray("list");
    }

    private static JSONArray papers(JSONObject u) {
        JSONObject p = new JSONObject();
        p.put("otherUserId", u.getInteger("id"));
        // Papers are listed by owner id, here the member's own.
        return list("userThesis/getUserThesisList", p, u);
    }

    /** What the IM stand-in holds as sent to the member (all carriers, as text). */
    private static String sentTo(JSONObject u) throws Exception {
        // Reads the server's static "messages" list by reflection and keeps entries whose "to" is
        // "[xiehou]" plus the member's id. Their carriers are appended as text, so a search finds
        // both message text and type strings such as "system/wechat".
        StringBuilder out = new StringBuilder();
        for (Object m : (List<?>) ReflectionHelpers.getStaticField(Class.forName("stub.server.im.ImServer"), "messages")) {
            if (("[xiehou]" + u.getInteger("id")).equals(ReflectionHelpers.getField(m, "to"))) out.append(ReflectionHelpers.<Object>getField(m, "carrier"));
        }
        return out.toString();
    }

    /** The single-column picker: turn the wheel down by rows, as a finger does, and confirm. */
    private static void pick(int rows) {
        Dialog picker = dialog(SinglePicker.class);
        View wheel = picker.findViewById(R.id.picker);
        // One wheel row is 40 dp in pixels, as ToolUtils converts it.
        float row = com.talnonex.marryapp.util.ToolUtils.dip2px(40);
        // The finger goes down at y = 400 and moves up one row at a time, scrolling the wheel
        // forward. With row height r, pick(2) moves to 400 − r, then 400 − 2r, and lifts at 400 −
        // 2r. pick(0) lifts where it went down and keeps the current row.
        drag(wheel, MotionEvent.ACTION_DOWN, 400);
        for (int i = 1; i <= rows; i++) drag(wheel, MotionEvent.ACTION_MOVE, 400 - i * row);
        drag(wheel, MotionEvent.ACTION_UP, 400 - rows * row);
        picker.findViewById(R.id.finish).performClick();
    }

    private static void drag(View v, int action, float y) {
        // Every event has down and event time 0, x = 10 and no meta state. Only the action and y
        // change between calls.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The item of the popup menu showing now. */
    private static View menu(String item) {
        // Popup menus live in their own window, so every root view the window manager knows is
        // searched. It fails the test if none holds the item.
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) {
            View v = find(g.getRootView(name), item);
            if (v != null) return v;
        }
        throw new AssertionError("no menu " + item);
    }

    private static View find(View v, String text) {
        // Depth-first search returning the first TextView whose whole text equals the argument.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits until the screen's requests have answered (their loading dialogs are gone). */
    private static void loaded() {
        // Done when no LoadingDialog is both present and showing.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    /** Runs the menu's fade. */
    private static void animate() {
        // 400 ms on the main looper covers the float menu's fade and the pager's page change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static String right(View row) {
        // Setting rows show their value in the "right" view.
        return text(row, R.id.right);
    }

    /**
     * Sets the text directly, without key events, so screens see only the change listeners that
     * setText fires.
     */
    private static void type(Dialog d, int id, String s) {
        ((TextView) d.findViewById(id)).setText(s);
    }

    /** A real picture in the phone's storage. */
    private static Uri photo() throws Exception {
        // Writes a 40 × 30 JPEG at quality 90 into the app's external files directory. The stream
        // is closed before the file Uri is returned, so the report screen reads a complete file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "proof.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
