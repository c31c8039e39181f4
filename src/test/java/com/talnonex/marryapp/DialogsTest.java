/*
 * Sets up a member whose profile is complete, launches the app, opens the tabs screen, and then
 * builds each dialog with the setters its caller uses. Before any dialog is built, the test waits
 * until PickerUtils has loaded its province, school and income tables, because several pickers
 * read them. Each dialog goes through shows, which opens it only if its own call did not, asserts
 * that it is showing and that every listed view id resolves inside it, then dismisses it.
 * Dismissing each dialog means no two are ever open together. The VIP dialog comes last because
 * its plans must first be fetched from the server.
 */
package com.talnonex.marryapp;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.helper.seeker.RangeSeekerHelper;
import com.talnonex.marryapp.helper.seeker.SingleSeekerHelper;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.view.dialog.*;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Every dialog of view/dialog opens on a logged-in member's tabs, built as the app builds it. */
public class DialogsTest extends AppTest {

    @Test // the first screen loads the pickers' tables; each dialog as its caller sets it up
    public void everyDialog_opensOnTheTabs_withItsViews() {
        // The same phone number later becomes part of the nickname, which ties the profile name to
        // this account.
        String phone = newPhone();
        JSONObject u = newUser(phone, "123456");
        String pic = stub.server.ObjectStore.base() + "/static/event1.png";
        JSONObject p = JSON.parseObject("{\"graduate\":1,\"sex\":1,\"height\":170}");
        p.put("nickName", "Dia" + phone);
        p.put("picture", pic);
        // The profile is completed through the API, using the id and token that newUser returned,
        // before the app is started.
        api("user/complete", p, u.getInteger("id"), u.getString("accessToken"));
        remember(phone, "123456");
        launch();
        ExhibitionActivity a = open(ExhibitionActivity.class);
        // The wait must finish before the pickers are built: the city, income and school pickers
        // and the interval seeker use these tables. For example, the seeker's toArray call would
        // give a zero-length array if the income table were still empty. incomeArr is checked for
        // null on its own rather than for emptiness.
        await(() -> !PickerUtils.provinces.isEmpty() && !PickerUtils.schools.isEmpty()
                && !PickerUtils.income.isEmpty() && PickerUtils.incomeArr != null);

        ActivityCardDialog card = new ActivityCardDialog(a); // ExhibitionActivity.popUp
        card.setPictureUrl(pic);
        card.setListener(v -> { });
        shows(card, R.id.layout, R.id.img, R.id.cancel);

        // createGoaGoDialog returns a Dialog that is passed straight to shows, so nothing else
        // configures it.
        shows(ComponentUtils.createGoaGoDialog(a), R.id.mid, R.id.left, R.id.right, R.id.edit); // guest taps

        AudioDialog audio = new AudioDialog(a); // AudioRelativeLayout.startRecord
        // show(AudioDialog.START) opens the dialog itself, so shows finds it already showing and
        // does not call show again.
        audio.show(AudioDialog.START);
        shows(audio, R.id.start, R.id.volume);

        CityPicker city = new CityPicker(a); // PersonalInformationFragment.showCityPicker
        city.setTitle("请选择您的所在地");
        // setShowThree(true) turns on the third column, which is why R.id.three is among the
        // asserted views.
        city.getHelper().setShowThree(true);
        city.getHelper().setListener((pi, ci, ai) -> { });
        shows(city, R.id.title, R.id.finish, R.id.one, R.id.two, R.id.three);

        DatePicker date = new DatePicker(a); // set up as its siblings are
        date.setTitle("请选择日期");
        date.getHelper().setListener((y, m, d) -> { });
        shows(date, R.id.title, R.id.finish, R.id.one, R.id.two, R.id.three);

        // showDownloadDialog hands back the dialog it built, and shows checks it as given.
        shows(ComponentUtils.showDownloadDialog(a), R.id.arrow_download_button); // downLoadApk

        EduAlertDialog edu = new EduAlertDialog(a); // ExhibitionActivity: edu reminder
        edu.setCancelable(false);
        edu.setOnClickListener(v -> { });
        shows(edu, R.id.button);

        IncomePicker income = new IncomePicker(a); // ExpectTaFragment.showIncomeDialog
        income.setTitle("请选择您期望对方的月收入");
        income.getHelper().setListener((min, max) -> { });
        shows(income, R.id.title, R.id.finish, R.id.one, R.id.two);

        LoadingDialog loading = new LoadingDialog(a); // XieHouRequestUtils: upload
        loading.setText("图片压缩中");
        shows(loading, R.id.text, R.id.avi);

        // One listener that does nothing serves all three modes, because only the views are
        // checked here.
        MediaChooserDialog.OnClickListener none = new MediaChooserDialog.OnClickListener() {
            public void onClickOne(android.view.Window w) { }
            public void onClickTwo(android.view.Window w) { }
            public void onClickBottom(android.view.Window w) { }
        };
        // Mode 1 is checked for album and cancel only. Modes 0 and 2 must also contain
        // R.id.camera.
        for (int mode : new int[]{0, 1, 2}) { // EduAuthActivity, StepSixActivity, PhotoSettingActivity
            MediaChooserDialog media = new MediaChooserDialog(a);
            media.setMode(mode);
            media.setOnClickListener(none);
            if (mode == 1) shows(media, R.id.album, R.id.cancel);
            else shows(media, R.id.camera, R.id.album, R.id.cancel);
        }

        RangeIntervalSeeker interval = new RangeIntervalSeeker(a); // set up as its siblings are
        interval.setTitle("请选择月收入");
        // The loaded income list becomes a CharSequence array for the seeker's labels.
        interval.getHelper().setArrs(PickerUtils.income.toArray(new CharSequence[0]));
        interval.getHelper().setListener((l, r) -> { });
        shows(interval, R.id.title, R.id.finish, R.id.seek_bar, R.id.range_title);

        RangeSeeker range = new RangeSeeker(a); // ExpectTaFragment.showHeightDialog
        range.setTitle("请选择您期望的用户身高");
        RangeSeekerHelper rh = range.getHelper();
        rh.setLeft(true);
        rh.setRight(true);
        // The range bounds and the suffix repeat what ExpectTaFragment passes for heights.
        rh.setMin(139);
        rh.setMax(201);
        rh.setSuffix("cm");
        rh.setListener((l, r) -> { });
        shows(range, R.id.title, R.id.finish, R.id.seek_bar, R.id.range_title);

        SchoolPicker school = new SchoolPicker(a); // set up as its siblings are
        school.setTitle("请选择学校");
        // Making "not found" visible is what lets R.id.not_found_school be asserted.
        school.setNotFoundVisibility(View.VISIBLE);
        school.getHelper().setListener((pi, si) -> { });
        shows(school, R.id.title, R.id.finish, R.id.one, R.id.two, R.id.not_found_school);

        ShowWechatNumberDialog number = new ShowWechatNumberDialog(a); // PersonalInformationActivity
        number.setText("wx123456");
        shows(number, R.id.number, R.id.copy);

        SinglePicker single = new SinglePicker(a); // PersonalInformationFragment.showMarryStatePicker
        single.setTitle("您的婚姻状况");
        single.getHelper().setList(Arrays.asList("从未结婚", "离异", "丧偶"));
        // Index 0 selects the first of the three listed states.
        single.getHelper().setCurIndex(0);
        single.getHelper().setListener(t -> { });
        shows(single, R.id.title, R.id.finish, R.id.picker);

        SingleSeeker seeker = new SingleSeeker(a); // PersonalInformationFragment.showWeightSeeker
        seeker.setTitle("请选择您的体重");
        SingleSeekerHelper sh = seeker.getHelper();
        sh.setListener(t -> { });
        sh.setMin(30);
        sh.setMax(120);
        sh.setLeft(false);
        sh.setRight(false);
        sh.setMid(30); // a new member has no weight: clamped to 30
        sh.setSuffix("kg");
        shows(seeker, R.id.title, R.id.finish, R.id.seek_bar, R.id.single_title);

        SuperStarDialog star = new SuperStarDialog(a); // PersonalInformationActivity
        star.setConfirmListener(v -> { });
        shows(star, R.id.btn_leave, R.id.confirm);

        SwitchWeChatApplyDialog apply = new SwitchWeChatApplyDialog(a); // PersonalInformationActivity
        apply.setConfirmListener(s -> { });
        shows(apply, R.id.content, R.id.btn_leave, R.id.confirm);

        SwitchWeChatDialog weChat = new SwitchWeChatDialog(a); // PersonalInformationActivity
        weChat.setConfirmListener(s -> { });
        shows(weChat, R.id.number, R.id.btn_leave, R.id.confirm);

        UpdateAlertDialog update = new UpdateAlertDialog(a); // XieHouRequestUtils: version check
        update.setVersion("9.9.9");
        update.setDetail("detail");
        update.setMustUpdate(false);
        update.setCancel(v -> { });
        update.setDownload(v -> { });
        shows(update, R.id.version, R.id.detail, R.id.cancel, R.id.download);

        JSONArray[] plans = new JSONArray[1]; // PersonalInformationActivity.checkVip
        // The callback runs when the reply arrives, so it writes into a one-slot array, which a
        // lambda may assign. The await on the next line blocks until that slot is filled.
        XieHouRequestUtils.getVipTypeList(a, s -> plans[0] = JSON.parseObject(s).getJSONArray("result"));
        await(() -> plans[0] != null);
        VIPDialog vip = new VIPDialog(a);
        // The result array fetched from the server feeds the dialog's cards and pager.
        vip.setArr(plans[0]);
        vip.setListener(id -> { });
        shows(vip, R.id.close, R.id.pay_btn, R.id.card1, R.id.card4, R.id.view_pager, R.id.nav1);
    }

    /** Shows the dialog (unless its own call did), then checks it is showing with the views. */
    private static void shows(Dialog d, int... ids) {
        // The class name goes into every assertion message, so a failure names both the dialog and
        // the missing id.
        String name = d.getClass().getSimpleName();
        // This skips dialogs whose own call has already opened them, such as AudioDialog after
        // show(START).
        if (!d.isShowing()) d.show();
        // Showing is followed by settle, so the state is read only after the show call has been
        // processed.
        settle(50);
        assertTrue(name, d.isShowing());
        // Each id is looked up in the dialog's own window. An id missing from its layout gives
        // null, and the failure message then carries the numeric id.
        for (int id : ids) assertNotNull(name + " " + id, d.findViewById(id));
        // Dismissing here keeps each check independent, with only one dialog open at a time.
        d.dismiss();
    }
}
