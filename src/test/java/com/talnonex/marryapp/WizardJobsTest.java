/*
 * Drives the app end to end under Robolectric, from a fresh account through the six-step profile
 * wizard and on to the identity, education, vehicle and property verification screens. Each test
 * sets up its account and screen with the helpers at the bottom: wizard walks a new user to step
 * n, and authCenter logs in a member with a finished profile and opens the verification centre.
 * Pictures enter through choose, which answers the platform's content picker with a URI. stored
 * then checks that the URL the client sent points into the object store under the right kind and
 * user id, and that the object holds JPEG bytes. Server state is read back through call and table,
 * and through held for records the server keeps but does not serve; held reaches into the server's
 * member map by reflection.
 */
package com.talnonex.marryapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.common.FinishWelcomeActivity;
import com.talnonex.marryapp.activity.identification.ArtificialIdAuthActivity;
import com.talnonex.marryapp.activity.identification.AuthCenterActivity;
import com.talnonex.marryapp.activity.identification.EduAuthActivity;
import com.talnonex.marryapp.activity.identification.IdAuthActivity;
import com.talnonex.marryapp.activity.identification.OtherAuthActivity;
import com.talnonex.marryapp.activity.identification.OtherAuthCenterActivity;
import com.talnonex.marryapp.activity.identification.SearchKeyActivity;
import com.talnonex.marryapp.activity.identification.StepFiveActivity;
import com.talnonex.marryapp.activity.identification.StepFourActivity;
import com.talnonex.marryapp.activity.identification.StepOneActivity;
import com.talnonex.marryapp.activity.identification.StepSixActivity;
import com.talnonex.marryapp.activity.identification.StepThreeActivity;
import com.talnonex.marryapp.activity.identification.StepTwoActivity;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.util.ToolUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import stub.server.ObjectStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile wizard and verification jobs from the app's start: pictures come
 * through the platform's picker, are compressed and uploaded to the stand-in store, and their URLs
 * reach the business stand-in.
 */
public class WizardJobsTest extends AppTest {

    /**
     * An 18-character ID number the app accepts. Tests cut it to 17 characters to keep the verify
     * button unclickable, and swap its last character for "1" to get the app's rejection toast.
     */
    private static final String ID = "11010519491231002X";

    /**
     * Runs before each test, so that tapping a photo view opens the chooser instead of a
     * permission prompt. The refusal test withdraws these grants only after its own setup.
     */
    @Before
    public void storageGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void stepOne_graduate_opensStepTwo() {
        StepOneActivity one = wizard(1);
        assertEquals("完善资料（1/6）", text(one, R.id.title));
        assertEquals(View.GONE, one.findViewById(R.id.back).getVisibility());
        // A full back press, down then up, must neither finish step one nor show the exit hint
        // toast. The back button is hidden here as well, so the wizard cannot be left from its
        // first step.
        one.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        one.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(one.isFinishing());
        assertFalse(ShadowToast.showedToast("再按一次退出程序"));
        tap(one, R.id.graduate);
        assertEquals(View.VISIBLE, one.findViewById(R.id.graduate_choose).getVisibility());
        // Each step passes its answers forward as a JSON string in the "data" extra, which data()
        // parses; choosing graduate stores 1.
        assertEquals(1, data(open(StepTwoActivity.class)).getIntValue("graduate"));
    }

    @Test
    public void stepTwo_sex_opensStepThree() {
        StepTwoActivity two = wizard(2);
        assertEquals("完善资料（2/6）", text(two, R.id.title));
        tap(two, R.id.girl);
        ImageView girl = two.findViewById(R.id.ic_girl);
        assertEquals(R.drawable.ic_girl_after, shadowOf(girl.getDrawable()).getCreatedFromResId());
        // Step three's data carries sex 1 from this tap, and graduate 1 from the graduate tap that
        // wizard(2) made on step one.
        JSONObject data = data(open(StepThreeActivity.class));
        assertEquals(1, data.getIntValue("sex"));
        assertEquals(1, data.getIntValue("graduate"));
    }

    @Test
    public void stepThree_residenceOnWheels_opensStepFour() {
        StepThreeActivity three = wizard(3);
        assertEquals("完善资料（3/6）", text(three, R.id.title));
        // Drags two rows on the province wheel and one on the city wheel. The expected ids are
        // looked up by name in the server's table rather than hard-coded, so only the names
        // landing in view matter.
        drag(three.findViewById(R.id.one), 2);
        drag(three.findViewById(R.id.two), 1);
        tap(three, R.id.next_step);
        JSONObject data = data(open(StepFourActivity.class));
        assertEquals(region("广东"), data.getIntValue("newDistrictProvinceId"));
        assertEquals(region("深圳"), data.getIntValue("newDistrictCityId"));
        assertEquals(region("南山区"), data.getIntValue("newDistrictId"));
        // sex is 0 because wizard() taps the boy option on step two.
        assertEquals(0, data.getIntValue("sex"));
    }

    @Test
    public void stepFour_homeTownOnWheels_opensStepFive() {
        StepFourActivity four = wizard(4);
        assertEquals("完善资料（4/6）", text(four, R.id.title));
        // The home town moves the first and third wheels one row each and leaves the middle wheel
        // where the first wheel's change puts it.
        drag(four.findViewById(R.id.one), 1);
        drag(four.findViewById(R.id.three), 1);
        tap(four, R.id.next_step);
        JSONObject data = data(open(StepFiveActivity.class));
        assertEquals(region("上海"), data.getIntValue("oldDistrictProvinceId"));
        assertEquals(region("上海市"), data.getIntValue("oldDistrictCityId"));
        assertEquals(region("徐汇区"), data.getIntValue("oldDistrictId"));
        // The residence comes from step three's untouched wheels, because wizard() taps next_step
        // without dragging, and it is carried forward into step five's data.
        assertEquals(region("海淀区"), data.getIntValue("newDistrictId"));
    }

    @Test
    public void stepFive_heightOnRangeBar_opensStepSix() {
        StepFiveActivity five = wizard(5);
        assertEquals("完善资料（5/6）", text(five, R.id.title));
        // The range bar starts at 165cm before any touch.
        assertTrue(texts(five.findViewById(R.id.mid)).contains("165cm"));
        View bar = five.findViewById(R.id.seek_bar);
        // Presses the thumb at the bar's middle and drags it to the right edge, which pushes the
        // height to the top of the range.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth(), bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the label is bound on the next frame
        assertTrue(texts(five.findViewById(R.id.mid)).contains("190以上"));
        tap(five, R.id.next_step);
        // The top label "190以上" is sent as a height of 190.
        assertEquals(190, data(open(StepSixActivity.class)).getIntValue("height"));
    }

    @Test // the avatar is uploaded to the store and its URL completes the profile
    public void stepSix_avatarAndNickname_uploadedAndCompleted() throws Exception {
        StepSixActivity six = wizard(6);
        View finish = six.findViewById(R.id.finish);
        type(six, R.id.nick_name, "小雨");
        // A nickname alone leaves finish disabled; an avatar is also required.
        assertFalse(finish.isEnabled());
        choose(six, R.id.photo_image, picture("avatar"));
        assertEquals(View.VISIBLE, six.findViewById(R.id.image).getVisibility());
        // A nickname made only of spaces disables finish again, even though a picture is now
        // shown.
        type(six, R.id.nick_name, "   ");
        assertFalse(finish.isEnabled());
        // The nickname is given with surrounding spaces; the welcome greeting and the server's
        // nickName both show it trimmed.
        FinishWelcomeActivity welcome = complete(six, " 小雨 ");
        assertTrue(ShadowToast.showedToast("完善资料成功"));
        assertTrue(texts(welcome.findViewById(R.id.root)).contains("Hi，小雨"));
        JSONObject info = call("user/info");
        assertEquals("小雨", info.getString("nickName"));
        // pictureState is 1 once the avatar is uploaded. The height stays at the default 165 and
        // the home town at the default city, because wizard() never moves those controls.
        assertEquals(1, info.getIntValue("pictureState"));
        assertEquals(165, info.getIntValue("height"));
        assertEquals(region("北京市"), info.getIntValue("oldDistrictCityId"));
        // Fails unless the avatar URL lies under avatar/<user id>/ in the store and the object
        // there is a JPEG.
        stored(info.getString("picture"), "avatar");
    }

    @Test // storage refused
    public void stepSix_storageRefused_toastsAndNoChooser() {
        StepSixActivity six = wizard(6);
        // Permissions are denied only after wizard() has run, so the earlier steps still see them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(six, R.id.photo_image);
        // Robolectric records the permission request instead of showing a prompt. The test answers
        // it through the activity's own callback, with one denial for each of the two permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(six).getLastRequestedPermission();
        six.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        toast("您拒绝了权限");
        // After the refusal no chooser dialog may appear, so the picker is never reached.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test // the uploaded avatar then loads from the store
    public void welcome_enterNow_logsIn_avatarLoadsFromStore() throws Exception {
        FinishWelcomeActivity welcome = complete(wizard(6), "阿杰");
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        welcome.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A back press on the welcome screen does not close it.
        assertFalse(welcome.isFinishing());
        tap(welcome, R.id.id_validate);
        ExhibitionActivity tabs = open(ExhibitionActivity.class);
        assertTrue(welcome.isFinishing());
        String url = ObjectHelper.getInstance().getUser().getPicture();
        byte[] avatar = stored(url, "avatar");
        // Opening the news tab makes the app load the avatar. The file that ToolUtils.getLocalFile
        // maps the URL to must end up byte-equal to the stored object, and await polls until it
        // does.
        tap(tabs, R.id.news_layout);
        File cached = ToolUtils.getLocalFile(url);
        await(() -> cached.exists() && Arrays.equals(avatar, Files.readAllBytes(cached.toPath())));
        // Stores a second copy under a key made unique by nanoTime, then calls downLoadFile
        // directly with a localhost URL whose key has no extension. The test only waits for a
        // local file to appear for it.
        String key = "marryapp/avatar" + System.nanoTime();
        ObjectStore.put(key, avatar, "image/png");
        String plain = ObjectStore.base().replace("127.0.0.1", "localhost") + "/" + key; // no dot
        GlideFactory.downLoadFile(plain);
        await(() -> ToolUtils.getLocalFile(plain).exists());
    }

    @Test
    public void authCenter_showsStates_routesRows_refreshesOnReturn() {
        ActivityController<AuthCenterActivity> centre = authCenter();
        AuthCenterActivity c = centre.get();
        // For a new member each of the four rows shows 未认证, with its go_auth arrow visible.
        for (int row : new int[]{R.id.id, R.id.edu, R.id.vehicle, R.id.house_property}) {
            assertEquals("未认证", text(c.findViewById(row), R.id.right));
            assertEquals(View.VISIBLE, c.findViewById(row).findViewById(R.id.go_auth).getVisibility());
        }
        c.findViewById(R.id.id).findViewById(R.id.layout).performClick();
        // Opening ID verification from the centre passes type 2; from the welcome screen it passes
        // 1.
        assertEquals(2, open(IdAuthActivity.class).getIntent().getIntExtra("type", 0));
        // Records an ID credential and a vehicle on the server as the logged-in user, bypassing
        // the UI, so the centre has new states to pick up.
        call("cred/addIdCred", "name", "王小明", "identityNumber", ID);
        call("userVehicle/addApprove", "brand", "大众", "picture", ObjectStore.base() + "/static/zone1-boy.png");
        // Cycling the controller from pause back to resume runs the restart and resume callbacks,
        // where the centre fetches states again. The reply arrives later, hence the await.
        centre.pause().stop().restart().start().resume();
        await(() -> "已认证".equals(text(c.findViewById(R.id.id), R.id.right)));
        TextView id = c.findViewById(R.id.id).findViewById(R.id.right);
        // A verified row turns its label #444444 and hides the go_auth arrow; the untouched
        // education row stays 未认证.
        assertEquals(Color.parseColor("#444444"), id.getCurrentTextColor());
        assertEquals(View.GONE, c.findViewById(R.id.id).findViewById(R.id.go_auth).getVisibility());
        assertEquals("已认证", text(c.findViewById(R.id.vehicle), R.id.right));
        assertEquals("未认证", text(c.findViewById(R.id.edu), R.id.right));
        tap(c, R.id.vehicle);
        // The vehicle row opens the list screen with type 6.
        assertEquals(6, open(OtherAuthCenterActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test // from the welcome screen's "go verify"
    public void idAuth_rejectsBadId_handsOverToIdentityApp_andComesBack() {
        FinishWelcomeActivity welcome = complete(wizard(6), "阿杰");
        tap(welcome, R.id.identify);
        assertTrue(welcome.isFinishing());
        ActivityController<IdAuthActivity> ctl = controller(IdAuthActivity.class);
        IdAuthActivity auth = ctl.get();
        assertEquals(1, auth.getIntent().getIntExtra("type", 0));
        type(auth, R.id.real_name, "王小明7");
        // The name field drops the digit, so "王小明7" is left as "王小明".
        assertEquals("王小明", text(auth, R.id.real_name));
        // With 17 characters the verify button is not clickable; an 18th makes it clickable
        // whatever its value. The check of the number only happens on tap, as the toast that
        // follows shows.
        type(auth, R.id.id_number, ID.substring(0, 17));
        assertFalse(auth.findViewById(R.id.identify).isClickable());
        type(auth, R.id.id_number, ID.substring(0, 17) + "1");
        assertTrue(auth.findViewById(R.id.identify).isClickable());
        tap(auth, R.id.identify);
        toast("身份证号错误");
        type(auth, R.id.id_number, ID);
        // With no installed app handling the alipays scheme, the app asks whether to download one;
        // the positive button opens the Alipay site with ACTION_VIEW.
        tap(auth, R.id.identify);
        ((android.support.v7.app.AlertDialog) dialog("是否下载并安装支付宝完成认证?"))
                .getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://m.alipay.com", started(Intent.ACTION_VIEW).getDataString());
        // Registers an activity for VIEW with the alipays scheme, so the next tap finds a handler
        // and hands over directly instead of asking to download.
        ComponentName app = new ComponentName("com.example.identity", "com.example.identity.Check");
        ShadowPackageManager pm = shadowOf(auth.getPackageManager());
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        pm.addIntentFilterForActivity(app, filter);
        tap(auth, R.id.identify);
        Uri handOver = started(Intent.ACTION_VIEW).getData();
        assertEquals("alipays", handOver.getScheme());
        // The hand-over URI carries a url parameter beginning certify-<user id>-.
        assertTrue(handOver.getQueryParameter("url").startsWith("certify-" + me().getId() + "-"));
        // The return link resolves to IdAuthActivity in singleTask mode. Delivering it through
        // newIntent therefore matches the same instance being brought back.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://marryapp/auth"));
        ResolveInfo target = auth.getPackageManager().resolveActivity(back, 0);
        assertEquals(IdAuthActivity.class.getName(), target.activityInfo.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.activityInfo.launchMode);
        ctl.newIntent(back);
        toast("实名认证未通过"); // the stand-in: no identity check reported a pass
        // Skipping goes on to education verification with type 1 and finishes the ID screen.
        tap(auth, R.id.jump);
        assertEquals(1, open(EduAuthActivity.class).getIntent().getIntExtra("type", 0));
        assertTrue(auth.isFinishing());
    }

    @Test // from the verification centre › ID › "转人工认证"
    public void idByPhotos_uploadsBothSides_submitsCred_backToCentre() throws Exception {
        ActivityController<AuthCenterActivity> centre = authCenter();
        centre.get().findViewById(R.id.id).findViewById(R.id.layout).performClick();
        IdAuthActivity auth = open(IdAuthActivity.class);
        tap(auth, R.id.artificial_auth);
        ArtificialIdAuthActivity art = open(ArtificialIdAuthActivity.class);
        type(art, R.id.real_name, "李雷");
        type(art, R.id.id_number, ID);
        tap(art, R.id.review); // no photos yet
        toast("请填写姓名并上传身份证正反面照片");
        // With photos attached, a wrong last character is rejected at submit time.
        type(art, R.id.id_number, ID.substring(0, 17) + "1");
        choose(art, R.id.identification_positive_layout, picture("front"));
        choose(art, R.id.identification_negative_layout, picture("back"));
        assertEquals(View.VISIBLE, art.findViewById(R.id.positive_image).getVisibility());
        assertEquals(View.VISIBLE, art.findViewById(R.id.negative_image).getVisibility());
        tap(art, R.id.review);
        toast("身份证号错误");
        type(art, R.id.id_number, ID);
        tap(art, R.id.review);
        toast("上传成功，请等待审核结果");
        // A successful manual submission closes both the photo screen and the ID screen beneath
        // it.
        assertTrue(art.isFinishing());
        assertTrue(auth.isFinishing());
        // held reads the credential from the server's member record, because no route returns it.
        JSONObject cred = held("idCred");
        assertEquals("李雷", cred.getString("name"));
        assertEquals(ID, cred.getString("identityNumber"));
        // Front and back are uploaded as separate JPEG objects under card/, and their bytes
        // differ.
        assertFalse(Arrays.equals(stored(cred.getString("portraitPhoto"), "card"), stored(cred.getString("reversePhoto"), "card")));
        centre.pause().stop().restart().start().resume();
        // After the manual submission the centre shows ID as verified once it refreshes.
        await(() -> "已认证".equals(text(centre.get().findViewById(R.id.id), R.id.right)));
    }

    @Test // from the verification centre › education; school and major through the key search
    public void education_pickersSearchesAndCard_submitted() throws Exception {
        authCenter().get().findViewById(R.id.edu).findViewById(R.id.layout).performClick();
        EduAuthActivity edu = open(EduAuthActivity.class);
        tap(edu, R.id.is_graduate);
        // Turning the graduate picker one row selects 毕业.
        pick(1);
        assertEquals("毕业", text(edu, R.id.tv1));
        tap(edu, R.id.school);
        // Types a key, taps the first match and returns it to the education screen.
        search(edu, "交通");
        assertEquals("上海交通大学", text(edu, R.id.tv2));
        tap(edu, R.id.education);
        pick(2);
        assertEquals("本科", text(edu, R.id.tv3));
        tap(edu, R.id.major);
        search(edu, "软件");
        // Review stays disabled until the student card photo is attached.
        assertFalse(edu.findViewById(R.id.review).isEnabled());
        choose(edu, R.id.education_layout, picture("student"));
        assertTrue(edu.findViewById(R.id.review).isEnabled());
        tap(edu, R.id.review);
        toast("上传成功，请等待审核结果");
        assertTrue(edu.isFinishing());
        JSONObject info = call("user/info");
        assertEquals(1, info.getIntValue("graduate"));
        assertEquals(region("上海"), info.getIntValue("schoolProvinceId"));
        // The school id is looked up in the schools list of the province at index 1 of the
        // server's school table.
        assertEquals(table("schools", 1, "上海交通大学"), info.getIntValue("schoolId"));
        // For educations the province argument is ignored, because the nested-list lookup only
        // applies to schools.
        assertEquals(table("educations", 0, "本科"), info.getIntValue("edu"));
        assertEquals("软件工程", info.getString("major"));
        assertEquals(1, info.getIntValue("studentCardState"));
        stored(info.getString("studentCardPhoto"), "card");
    }

    @Test // car brands, from the verification centre › vehicle › brand
    public void searchKey_filtersAsset_customEntry_returnsKey() {
        authCenter().get().findViewById(R.id.vehicle).findViewById(R.id.layout).performClick();
        OtherAuthActivity other = open(OtherAuthActivity.class);
        tap(other, R.id.brand_layout);
        SearchKeyActivity s = open(SearchKeyActivity.class);
        type(s, R.id.edit, "宝");
        // Typing 宝 filters the list to the single row 宝马, and the custom-entry bar stays hidden
        // while there is a match.
        assertEquals(1, rows(s).getChildCount());
        assertEquals("宝马", text(rows(s).getChildAt(0), R.id.text));
        assertEquals(View.GONE, s.findViewById(R.id.layout).getVisibility());
        // A key with no match empties the list and offers the typed text as a custom entry.
        type(s, R.id.edit, "特斯拉");
        assertEquals(0, rows(s).getChildCount());
        assertEquals("特斯拉", text(s, R.id.text));
        tap(s, R.id.add);
        // giveBack delivers the search screen's result to the proof screen, which shows it as the
        // brand.
        giveBack(other, s);
        assertEquals("特斯拉", text(other, R.id.brand_name));
        tap(other, R.id.brand_layout);
        SearchKeyActivity again = open(SearchKeyActivity.class);
        // Reopening the search prefills it with the chosen brand and shows the custom-entry bar.
        assertEquals("特斯拉", text(again, R.id.edit));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout).getVisibility());
    }

    @Test // vehicle, from the verification centre › vehicle
    public void vehicleProof_brandAndPhoto_submitted() throws Exception {
        authCenter().get().findViewById(R.id.vehicle).findViewById(R.id.layout).performClick();
        OtherAuthActivity other = open(OtherAuthActivity.class);
        assertEquals("车辆认证", text(other, R.id.title));
        tap(other, R.id.brand_layout);
        search(other, "宝马");
        assertEquals("宝马", text(other, R.id.brand_name));
        // Submit stays disabled until a photo is chosen.
        assertFalse(other.findViewById(R.id.enter).isEnabled());
        choose(other, R.id.img_layout, picture("licence"));
        assertTrue(other.findViewById(R.id.enter).isEnabled());
        tap(other, R.id.enter);
        // The upload and submit finish asynchronously; the screen then closes with RESULT_OK.
        await(other::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        JSONArray list = call("userVehicle/propertyList").getJSONArray("result");
        assertEquals(1, list.size());
        assertEquals("宝马", list.getJSONObject(0).getString("brand"));
        stored(list.getJSONObject(0).getString("picture"), "vehicle");
    }

    @Test // property, added through the vehicle's proof screen from the list, then withdrawn
    public void propertyList_addThenWithdraw() throws Exception {
        AuthCenterActivity c = authCenter().get();
        tap(c, R.id.house_property);
        OtherAuthCenterActivity list = open(OtherAuthCenterActivity.class);
        assertEquals("房产认证", text(list, R.id.title));
        tap(list, R.id.add_other_auth);
        OtherAuthActivity other = open(OtherAuthActivity.class);
        // For property the brand row opens a city dialog instead of the key search, and its third
        // column is hidden.
        tap(other, R.id.brand_layout);
        Dialog cities = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, cities.findViewById(R.id.three_layout).getVisibility());
        drag(cities.findViewById(R.id.one), 2);
        drag(cities.findViewById(R.id.two), 1);
        cities.findViewById(R.id.finish).performClick();
        // Province and city are joined with a space to form the label.
        assertEquals("广东 深圳", text(other, R.id.brand_name));
        choose(other, R.id.img_layout, picture("deed"));
        tap(other, R.id.enter);
        await(other::isFinishing);
        // Returning the proof screen's result makes the list reload, so the new record shows up.
        giveBack(list, other);
        await(() -> texts(list.findViewById(R.id.layout)).contains("广东 深圳"));
        JSONObject record = call("userProperty/propertyList").getJSONArray("result").getJSONObject(0);
        // secondaryAddressDirectory holds the city's id.
        assertEquals(region("深圳"), record.getIntValue("secondaryAddressDirectory"));
        stored(record.getString("picture"), "property");
        // jump switches the list into edit mode, relabels itself 取消 and exposes the withdraw
        // control.
        tap(list, R.id.jump);
        assertEquals("取消", text(list, R.id.jump));
        list.findViewById(R.id.withdraw).performClick();
        // The confirm dialog's left button carries out the withdrawal.
        dialog("真的要撤销认证吗").findViewById(R.id.left).performClick();
        await(() -> list.findViewById(R.id.withdraw) == null);
        // A withdrawn record is kept by the server with state "D"; only the withdraw control
        // leaves the list.
        assertEquals("D", call("userProperty/propertyList").getJSONArray("result").getJSONObject(0).getString("state"));
    }

    // ---- helpers

    /** A new account (no avatar yet) logged in from the launcher, walked through the wizard to step n. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T wizard(int n) {
        // Every call uses a fresh phone number, so each test starts with its own new account,
        // saved as the login that launch() uses.
        String phone = newPhone();
        newUser(phone, PW);
        remember(phone, PW);
        launch();
        // A new account without an avatar lands on step one.
        Activity a = open(StepOneActivity.class);
        if (n > 1) {
            tap(a, R.id.graduate);
            a = open(StepTwoActivity.class);
        }
        if (n > 2) {
            tap(a, R.id.boy);
            a = open(StepThreeActivity.class);
        }
        Class<?>[] next = {StepFourActivity.class, StepFiveActivity.class, StepSixActivity.class};
        // Steps three to five advance through next_step with their default values. For example n=6
        // runs i=3, 4, 5 and opens steps four, five and six through next[0..2]; for n≤3 the loop
        // does not run.
        for (int i = 3; i < n; i++) {
            tap(a, R.id.next_step);
            a = open((Class<? extends Activity>) next[i - 3]);
        }
        return (T) a;
    }

    /** Step six as a user finishes it: album picture, nickname, "完成"; returns the welcome screen. */
    private static FinishWelcomeActivity complete(StepSixActivity six, String nick) {
        // Picks an avatar only when none is shown yet, so a test that already chose one does not
        // upload a second.
        if (six.findViewById(R.id.image).getVisibility() != View.VISIBLE) choose(six, R.id.photo_image, picture("avatar"));
        type(six, R.id.nick_name, nick);
        // Asserts that finish is enabled before tapping, so an invalid nickname fails here instead
        // of silently staying on step six.
        assertTrue(six.findViewById(R.id.finish).isEnabled());
        tap(six, R.id.finish);
        return open(FinishWelcomeActivity.class);
    }

    /** A member with an avatar, logged in from the launcher, at Me › verification centre. */
    private static ActivityController<AuthCenterActivity> authCenter() {
        String phone = newPhone();
        JSONObject u = newUser(phone, PW);
        JSONObject p = new JSONObject();
        // Builds the nickname from the phone's characters from index 7 on.
        p.put("nickName", "Nick" + phone.substring(7));
        p.put("sex", 1);
        // An avatar already in the store completes the profile, so the launch below lands on the
        // main tabs instead of the wizard.
        p.put("picture", ObjectStore.base() + "/static/zone1-boy.png");
        api("user/complete", p, u.getInteger("id"), u.getString("accessToken"));
        remember(phone, PW);
        launch();
        ExhibitionActivity tabs = open(ExhibitionActivity.class);
        tap(tabs, R.id.news_layout);
        // The verify entry exists only once the tab has loaded, hence the await.
        await(() -> tabs.findViewById(R.id.identify) != null && tabs.findViewById(R.id.identify).isShown());
        tap(tabs, R.id.identify);
        ActivityController<AuthCenterActivity> centre = controller(AuthCenterActivity.class);
        // Waits until the centre's layout includes the last row before tests read it.
        await(() -> centre.get().findViewById(R.id.house_property) != null);
        return centre;
    }

    /** Taps the photo view, takes the album in the chooser and answers the platform's picker with the picture. */
    private static void choose(Activity a, int id, Uri picture) {
        tap(a, id);
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        Intent picker = null;
        // Drains every activity started for a result and keeps the last content-picker intent; any
        // other intents are ignored.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())) picker = r.intent;
        }
        assertNotNull(picker);
        assertEquals("image/*", picker.getType());
        // Answers the picker with the picture URI, then idles the main looper so that posted work,
        // such as compression and upload, runs before the caller asserts.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The object behind a URL the client sent: in the store under <kind>/<user id>/, as a JPEG. */
    private static byte[] stored(String url, String kind) {
        // A valid URL looks like base/marryapp/<kind>/<user id>/….jpg. The store key is the URL
        // with the base and the following slash removed.
        String prefix = ObjectStore.base() + "/marryapp/" + kind + "/" + me().getId() + "/";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(".jpg"));
        byte[] bytes = ObjectStore.get(url.substring(ObjectStore.base().length() + 1));
        assertNotNull(bytes);
        // FF D8 is the JPEG start-of-image marker, so the client sent a JPEG whatever the source
        // picture was.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        return bytes;
    }

    /** A wheel dragged up by whole rows, as a finger does. */
    private static void drag(View wheel, int rows) {
        // One row is 40dp in pixels. The drag presses at y=400 and moves up one row per step. For
        // rows=2 it moves to 400−row and then 400−2·row, and lifts there.
        float row = ToolUtils.dip2px(40);
        touch(wheel, MotionEvent.ACTION_DOWN, 10, 400);
        for (int i = 1; i <= rows; i++) touch(wheel, MotionEvent.ACTION_MOVE, 10, 400 - i * row);
        touch(wheel, MotionEvent.ACTION_UP, 10, 400 - rows * row);
    }

    /** The single-column picker dialog: turn the wheel by rows and confirm. */
    private static void pick(int rows) {
        Dialog picker = ShadowDialog.getLatestDialog();
        drag(picker.findViewById(R.id.picker), rows);
        picker.findViewById(R.id.finish).performClick();
    }

    /** The key search as the caller opens it: type, tap the first row; the result goes back to the caller. */
    private static void search(Activity caller, String text) {
        SearchKeyActivity s = open(SearchKeyActivity.class);
        type(s, R.id.edit, text);
        rows(s).getChildAt(0).performClick();
        giveBack(caller, s);
    }

    private static ViewGroup rows(SearchKeyActivity s) {
        // Idles 100 ms so that filtering and binding finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (RecyclerView) s.findViewById(R.id.recycler);
    }

    private static User me() {
        // The user whose id and access token sign every call made through call().
        return ObjectHelper.getInstance().getRealUser();
    }

    /** The business stand-in called as the logged-in user. */
    private static JSONObject call(String path, Object... kv) {
        JSONObject p = new JSONObject();
        // kv alternates keys and values, for example "brand", "大众", "picture", url.
        for (int i = 0; i < kv.length; i += 2) p.put((String) kv[i], kv[i + 1]);
        JSONObject answer = api(path, p, me().getId(), me().getAccessToken());
        // Unwraps result only when it is an object. List routes return the whole answer, which is
        // why callers use getJSONArray("result").
        return answer.get("result") instanceof JSONObject ? answer.getJSONObject("result") : answer;
    }

    /** A record the business stand-in holds for the logged-in user but serves to nobody (e.g. idCred). */
    private static JSONObject held(String field) throws Exception {
        // Reads the server's static members map by reflection; it is keyed by user id, and the
        // wanted record is a field of that member.
        Field members = Class.forName("stub.server.Db").getDeclaredField("members");
        members.setAccessible(true);
        Object member = ((Map<?, ?>) members.get(null)).get(me().getId());
        Field f = member.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (JSONObject) f.get(member);
    }

    /** The id of a region in the server's table. */
    private static int region(String name) {
        return table("regions", -1, name);
    }

    /** The id of a named entry of a server table (of the given province's list for schools). */
    private static int table(String path, int province, String name) {
        // The route is chosen by path; any path other than regions or schools reads the education
        // list.
        String route = path.equals("regions") ? "choose/addressList"
                : path.equals("schools") ? "school/getAllPlaceSelectList" : "choose/educationList";
        JSONArray rows = api(route, new JSONObject(), null, null).getJSONArray("result");
        // For schools, the province index picks one entry of the top-level list, and that entry's
        // schoolList is then searched.
        if (province >= 0 && path.equals("schools")) rows = rows.getJSONObject(province).getJSONArray("schoolList");
        for (int i = 0; i < rows.size(); i++) {
            JSONObject r = rows.getJSONObject(i);
            // A row matches on its name, cName or education field. The id returned is cId when the
            // row has one, otherwise id.
            if (name.equals(r.getString("name")) || name.equals(r.getString("cName")) || name.equals(r.getString("education")))
                return r.containsKey("cId") ? r.getIntValue("cId") : r.getIntValue("id");
        }
        // An unknown name fails the test instead of returning a default id.
        throw new AssertionError(name);
    }

    private static JSONObject data(Activity a) {
        return JSON.parseObject(a.getIntent().getStringExtra("data"));
    }
}
