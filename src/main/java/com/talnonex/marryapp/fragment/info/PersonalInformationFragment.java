/*
 * Shows a member's profile as 21 labelled rows inside MoreInformationActivity, and lets the member
 * edit it. It reads from and writes to the Detail object that the activity shares.
 * onActivityCreated picks up the host and its detail, then initData fills each row from getData.
 * getData's list order must match the views and titles arrays position for position. When the
 * host's type is 2, tapping an editable row goes through showDialog, which uses the row's index to
 * open a picker, a seeker, a text dialog or another activity; each choice writes the Detail field
 * and refreshes the row through setRightText. Type 1 shows the rows read-only, and results from
 * the introduction editor and the WeChat screen arrive in onActivityResult.
 */
package com.talnonex.marryapp.fragment.info;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.EditActivity;
import com.talnonex.marryapp.activity.info.ExchangeWeChatActivity;
import com.talnonex.marryapp.activity.info.MoreInformationActivity;
import com.talnonex.marryapp.databinding.FragmentPersonalInformationBinding;
import com.talnonex.marryapp.entity.user.AnyMore;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.helper.picker.CityPickerHelper;
import com.talnonex.marryapp.helper.picker.SinglePickerHelper;
import com.talnonex.marryapp.helper.seeker.SingleSeekerHelper;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.dialog.CityPicker;
import com.talnonex.marryapp.view.dialog.SinglePicker;
import com.talnonex.marryapp.view.dialog.SingleSeeker;

import java.util.ArrayList;
import java.util.List;

public class PersonalInformationFragment extends Fragment{
    /**
     * Set in onCreateView, which the fragment lifecycle runs before onActivityCreated, so every
     * row lookup in initData can rely on it.
     */
    public FragmentPersonalInformationBinding dataBinding;
    private PersonalInformationModelView model;
    private Detail detail;
    /**
     * Host activity, used for the display type, the shared detail, the isUpdate flag and
     * saveCurrentData.
     */
    private MoreInformationActivity root;

    /**
     * Row containers in display order; a row's position here is the key used by showDialog and by
     * every listener's setRightText call, and onActivityResult hard-codes position 9 for the
     * WeChat row.
     */
    private View[] views;
    /**
     * Each show method replaces these dialog fields with a new instance, and the listener
     * dismisses through the field, so it closes the most recently created dialog of that kind.
     */
    private AlertDialog editDialog;
    private SinglePicker singlePicker;
    private SingleSeeker singleSeeker;
    private CityPicker cityPicker;
    private CityPicker hometownPicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_information,container,false);
        model = new PersonalInformationModelView(this);
        dataBinding.setModel(model);
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        root = (MoreInformationActivity) getActivity();
        // Same object reference as the activity's field, so every setter call below changes the
        // activity's data directly.
        detail = root.detail;
        initData();
    }

    private void initData() {
        // Only type 2 shows the button that leads to the introduction editor.
        if (root.type == 2){
            dataBinding.edit.setVisibility(View.VISIBLE);
        }else{
            dataBinding.edit.setVisibility(View.GONE);
        }

        // A null introduction leaves whatever text the layout defines.
        String content = detail.getIntroduce();
        if (content != null){
            dataBinding.editContent.setText(content);
        }

        // The list from getData holds exactly 21 entries, one per row, in the same order as views
        // and titles below.
        List<String> data = getData();
        views = new View[]{dataBinding.nickName,dataBinding.sex,dataBinding.age,dataBinding.height,dataBinding.location
                ,dataBinding.hometown,dataBinding.edu,dataBinding.school,dataBinding.yearIncome,dataBinding.weChat
                ,dataBinding.emotionState,dataBinding.weight,dataBinding.marryState,dataBinding.expectMarry,dataBinding.constellation
                ,dataBinding.blood,dataBinding.nationality,dataBinding.religion,dataBinding.homeRank,dataBinding.smoke,dataBinding.drinkWine};
        String[] titles = new String[]{"昵称","性别","年龄","身高","所在地","家乡","学历","毕业学校","月收入","微信号"
                ,"感情状态","体重","婚姻状态","期望婚时","星座","血型","民族","宗教信仰","家中排行","是否吸烟","是否喝酒"};
        // Positions 1, 2, 6, 7 and 14 are sex, age, education, school and constellation; in edit
        // mode these rows hide their arrow and get no click listener.
        List<Integer> uneditable = new ArrayList<>();
        uneditable.add(1);
        uneditable.add(2);
        uneditable.add(6);
        uneditable.add(7);
        uneditable.add(14);

        // data.get(i) and titles[i] would throw if either array fell out of step with views.
        for (int i = 0;i < views.length;i++){
            String s = data.get(i);
            TextView left = views[i].findViewById(R.id.left);
            left.setText(titles[i]);
            if (root.type == 2){
                // In edit mode an empty value leaves the row's default right-hand text and color,
                // whereas read-only mode writes the placeholder "未设置".
                if (s != null && s.length() > 0){
                    TextView right = views[i].findViewById(R.id.right);
                    right.setTextColor(Color.parseColor("#444444"));
                    right.setText(s);
                }
                if (uneditable.contains(i)){
                    views[i].findViewById(R.id.arrow).setVisibility(View.GONE);
                }else{
                    // A local copy is needed because the anonymous listener can only capture an
                    // effectively final variable, not the loop counter.
                    int tmp = i;
                    views[i].findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(tmp);
                        }
                    });
                }
            }else if (root.type == 1){
                views[i].findViewById(R.id.arrow).setVisibility(View.GONE);
                TextView right = views[i].findViewById(R.id.right);
                if (s != null && s.length() > 0){
                    right.setText(s);
                }else{
                    right.setText("未设置");
                }
                right.setTextColor(Color.parseColor("#444444"));
                // The WeChat row is matched by its title rather than its position and is hidden
                // entirely in read-only mode.
                if ("微信号".equals(titles[i])){
                    views[i].setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Turns the Detail fields into display strings in row order; null means no value. The capacity
     * of 20 is only an initial hint, since 21 entries are added.
     */
    private List<String> getData() {
        List<String> result = new ArrayList<>(20);
        result.add(detail.getNickName());
        // Sex code 0 shows "男"; any other code shows "女".
        result.add(detail.getSex() == 0 ? "男" : "女");
        // Units are appended only to a real value, for example age 28 becomes "28岁", while null
        // stays null so the row counts as empty.
        result.add(detail.getAge() == null ? null : detail.getAge() + "岁");
        result.add(detail.getHeight() == null ? null : detail.getHeight() + "cm");
        result.add(ToolUtils.formatPlace(detail.getNewDistrictProvinceId(),detail.getNewDistrictCityId(),detail.getNewDistrictId(),"-"));
        result.add(ToolUtils.formatPlace(detail.getOldDistrictProvinceId(),detail.getOldDistrictCityId(),detail.getOldDistrictId(),"-"));
        result.add(ToolUtils.getEdu(detail.getEdu()));
        result.add(ToolUtils.formatSchool(detail.getSchoolProvinceId(), detail.getSchoolId(), "-"));
        result.add(ToolUtils.getIncome(detail.getIncome()));
        result.add(detail.getWechatNumber());
        // Emotional-state codes: 2 shows "恋爱中", 3 shows "已婚", and every other code, including 0
        // and 1, shows "单身".
        if (detail.getEmotionalState() == 2){
            result.add("恋爱中");
        }else if (detail.getEmotionalState() == 3){
            result.add("已婚");
        }else{
            result.add("单身");
        }
        if (detail.getWeight() != null){
            result.add(detail.getWeight() + "kg");
        }else{
            result.add(null);
        }
        // Without an AnyMore object, the marriage state and the four AnyMore fields below are all
        // added as null, which keeps the list at 21 entries.
        if (detail.getAnyMore() != null){
            if (detail.getAnyMore().getMarryState() == 1){
                result.add("离异");
            }else if (detail.getAnyMore().getMarryState() == 2){
                result.add("丧偶");
            }else {
                result.add("从未结婚");
            }
        }else{
            result.add(null);
        }

        result.add(detail.getHopeTime());
        result.add(detail.getConstellation());
        if (detail.getAnyMore() != null){
            result.add(detail.getAnyMore().getBloodType());
            result.add(detail.getAnyMore().getNation());
            result.add(detail.getAnyMore().getBelief());
            result.add(detail.getAnyMore().getHomeRank());
        }else{
            result.add(null);
            result.add(null);
            result.add(null);
            result.add(null);
        }

        // Null smoking and drinking codes are replaced with 0 in detail itself, not just in the
        // display, so showSmokeStatus and showDrinkWineStatus can later unbox them into int
        // without a NullPointerException.
        if (detail.getSmoking() == null){
            detail.setSmoking(0);
        }

        if (detail.getDrinking() == null){
            detail.setDrinking(0);
        }

        // Code 0 shows "否" and any other code shows "是".
        result.add(detail.getSmoking() == 0 ? "否" : "是");
        result.add(detail.getDrinking() == 0 ? "否" : "是");

        return result;
    }

    /**
     * Dispatches on row position; positions with no case (the uneditable ones) do nothing, and
     * position 9 opens an activity instead of a dialog.
     */
    private void showDialog(final int tmp) {
        Log.e("TTT","选择的是" + tmp );
        switch (tmp){
            case 0:
                showEditDialog("昵称",tmp);
                break;
            case 4:
                showCityPicker(tmp);
                break;
            case 5:
                showHomeTownPicker(tmp);
                break;
            case 8:
                showIncomePicker(tmp);
                break;
            case 3:
                showHeightSeeker(tmp);
                break;
            case 9:
                showWeChatDialog();
                break;
            case 10:
                showEmotionStatePicker(tmp);
                break;
            case 11:
                showWeightSeeker(tmp);
                break;
            case 12:
                showMarryStatePicker(tmp);
                break;
            case 13:
                showExpectMarry(tmp);
                break;
            case 15:
                showBloodType(tmp);
                break;
            case 16:
                showNations(tmp);
                break;
            case 17:
                showBelief(tmp);
                break;
            case 18:
                showHomeRank(tmp);
                break;
            case 19:
                showSmokeStatus(tmp);
                break;
            case 20:
                showDrinkWineStatus(tmp);
                break;
        }
    }

    /**
     * Picker positions 0, 1 and 2 line up with the codes getData decodes, so for example picking
     * "离异" stores 1, which getData shows as "离异" again.
     */
    private void showMarryStatePicker(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("您的婚姻状况");

        final List<String> list = new ArrayList<>();
        list.add("从未结婚");
        list.add("离异");
        list.add("丧偶");

        SinglePickerHelper helper = singlePicker.getHelper();
        helper.setList(list);
        // Without an AnyMore object no current index is set, and the helper keeps its own default.
        if (detail.getAnyMore() != null){
            int index = detail.getAnyMore().getMarryState();
            if (index >=0){
                helper.setCurIndex(index);
            }else{
                helper.setCurIndex(0);
            }
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                // AnyMore is created on first use so the choice has somewhere to be stored.
                if (detail.getAnyMore() == null){
                    detail.setAnyMore(new AnyMore());
                }
                detail.getAnyMore().setMarryState(list.indexOf(text));
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * Passes the current number under "number"; the new number comes back under the same key with
     * request code 107 in onActivityResult.
     */
    private void showWeChatDialog() {
        Intent intent = new Intent(getActivity(), ExchangeWeChatActivity.class);
        intent.putExtra("number",detail.getWechatNumber());
        startActivityForResult(intent,107);
    }

    /**
     * Stored states are 1-based while picker positions are 0-based.
     */
    private void showEmotionStatePicker(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("您的感情状况");

        final List<String> list = new ArrayList<>();
        list.add("单身");
        list.add("恋爱中");
        list.add("已婚");

        SinglePickerHelper helper = singlePicker.getHelper();
        helper.setList(list);
        // A state of 0 gives -1 and falls back to the first entry; a stored 3 opens at "已婚".
        int index = detail.getEmotionalState() - 1;
        if (index >= 0){
            helper.setCurIndex(index);
        }else{
            helper.setCurIndex(0);
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                // Converts back to the stored code, so picking "恋爱中" at position 1 stores 2.
                detail.setEmotionalState(list.indexOf(text) + 1);
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * The list order "否", "是" matches codes 0 and 1, so the stored code is used directly as the
     * picker position and the chosen position is stored back as the code.
     */
    private void showDrinkWineStatus(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("您的饮酒状况");

        final List<String> list = new ArrayList<>();
        list.add("否");
        list.add("是");

        SinglePickerHelper helper = singlePicker.getHelper();
        helper.setList(list);
        // getDrinking() is unboxed here; getData has already replaced a null with 0.
        int index = detail.getDrinking();
        if (index >= 0){
            helper.setCurIndex(index);
        }else{
            helper.setCurIndex(0);
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                detail.setDrinking(list.indexOf(text));
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * Same mapping as drinking: position 0 is code 0 ("否") and position 1 is code 1 ("是").
     */
    private void showSmokeStatus(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("您的抽烟状况");

        final List<String> list = new ArrayList<>();
        list.add("否");
        list.add("是");

        SinglePickerHelper helper = singlePicker.getHelper();
        helper.setList(list);
        // getSmoking() is unboxed here; getData has already replaced a null with 0.
        int index = detail.getSmoking();
        if (index >= 0){
            helper.setCurIndex(index);
        }else{
            helper.setCurIndex(0);
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                detail.setSmoking(list.indexOf(text));
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * Home rank is stored as the chosen text itself rather than a code; the current position is
     * found by indexOf, and text that is not in the list opens the picker on the first entry.
     */
    private void showHomeRank(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("请选择您在家中排行");

        final List<String> list = new ArrayList<>();
        list.add("独生子女");
        list.add("老大");
        list.add("老二");
        list.add("老三");
        list.add("老四及更小");
        list.add("老幺");

        SinglePickerHelper helper = singlePicker.getHelper();
        helper.setList(list);
        if (detail.getAnyMore() != null){
            int index = list.indexOf(detail.getAnyMore().getHomeRank());
            helper.setList(list);
            if (index >= 0){
                helper.setCurIndex(index);
            }else{
                helper.setCurIndex(0);
            }
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                if (detail.getAnyMore() == null){
                    detail.setAnyMore(new AnyMore());
                }
                detail.getAnyMore().setHomeRank(text);
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * Belief follows the same text-based pattern as home rank: stored as the chosen string,
     * preselected by indexOf, and the first entry is used when there is no match.
     */
    private void showBelief(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("请选择您的宗教信仰");

        final List<String> list = new ArrayList<>();
        list.add("无宗教信仰");
        list.add("基督徒");
        list.add("佛教徒");
        list.add("伊斯兰教");
        list.add("道教");
        list.add("犹太教");
        list.add("其他教派");

        SinglePickerHelper helper = singlePicker.getHelper();
        helper.setList(list);
        if (detail.getAnyMore() != null){
            int index = list.indexOf(detail.getAnyMore().getBelief());
            helper.setList(list);
            if (index >= 0){
                helper.setCurIndex(index);
            }else{
                helper.setCurIndex(0);
            }
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                if (detail.getAnyMore() == null){
                    detail.setAnyMore(new AnyMore());
                }
                detail.getAnyMore().setBelief(text);
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * The list is rebuilt from the nations array on every call; a stored nation not in the array
     * opens the picker on the first entry.
     */
    private void showNations(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("请选择您的民族");

        final List<String> list = new ArrayList<>();
        for (int i = 0;i < nations.length;i++){
            list.add(nations[i]);
        }

        SinglePickerHelper helper = singlePicker.getHelper();
        helper.setList(list);
        if (detail.getAnyMore() != null){
            int index = list.indexOf(detail.getAnyMore().getNation());
            helper.setList(list);
            if (index >= 0){
                helper.setCurIndex(index);
            }else{
                helper.setCurIndex(0);
            }
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                if (detail.getAnyMore() == null){
                    detail.setAnyMore(new AnyMore());
                }
                detail.getAnyMore().setNation(text);
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * Blood type is stored as text such as "AB型"; an unmatched or missing value opens the picker
     * on "A型".
     */
    private void showBloodType(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("请选择您的血型");

        final List<String> list = new ArrayList<>();
        list.add("A型");
        list.add("B型");
        list.add("AB型");
        list.add("O型");

        SinglePickerHelper helper = singlePicker.getHelper();
        helper.setList(list);
        if (detail.getAnyMore() != null){
            int index = list.indexOf(detail.getAnyMore().getBloodType());
            helper.setList(list);
            if (index >= 0){
                helper.setCurIndex(index);
            }else{
                helper.setCurIndex(0);
            }
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                if (detail.getAnyMore() == null){
                    detail.setAnyMore(new AnyMore());
                }
                detail.getAnyMore().setBloodType(text);
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * Hope time is stored as text; a null value gives indexOf -1, so the picker opens on the first
     * entry.
     */
    private void showExpectMarry(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("请选择期望婚时");
        SinglePickerHelper helper = singlePicker.getHelper();

        final List<String> list = new ArrayList<>();
        list.add("半年内");
        list.add("一年内");
        list.add("三年内");
        list.add("五年内");
        // Unlike the AnyMore-based pickers, a current index is always set here because the hope
        // time lives on Detail itself.
        int index = list.indexOf(detail.getHopeTime());
        helper.setList(list);
        if (index >= 0){
            helper.setCurIndex(index);
        }else{
            helper.setCurIndex(0);
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                detail.setHopeTime(text);
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * Initialised with the fragment instance, so it is ready before any picker can open.
     */
    private String[] nations = new String[]{"汉族","满族","蒙古族","回族","藏族","维吾尔族","苗族","彝族","壮族","布依族","侗族","瑶族","白族","土家族","哈尼族","哈萨克族","傣族","黎族","傈僳族","佤族","畲族","高山族","拉祜族","水族","东乡族","纳西族","景颇族","柯尔克孜族","土族","达斡尔族","仫佬族","羌族","布朗族","撒拉族","毛南族","仡佬族","锡伯族","阿昌族","普米族","朝鲜族","塔吉克族","怒族","乌孜别克族","俄罗斯族","鄂温克族","德昂族","保安族","裕固族","京族","塔塔尔族","独龙族","鄂伦春族","赫哲族","门巴族","珞巴族","基诺族"};

    /**
     * The seeker range is 30 to 120 kg, and the starting value is clamped into it: a null weight
     * starts at 30 and a stored 135 starts at 120.
     */
    private void showWeightSeeker(final int tmp) {
        singleSeeker = new SingleSeeker(getActivity());
        singleSeeker.setTitle("请选择您的体重");
        SingleSeekerHelper helper = singleSeeker.getHelper();
        // The listener receives a plain int, which is stored as the new weight and shown with "kg"
        // appended.
        helper.setListener(new SingleSeekerHelper.OnClickListener() {
            @Override
            public void onClick(int text) {
                Log.e("TAG",text  + " ");
                setRightText(views[tmp],text + "kg");
                detail.setWeight(text);
                singleSeeker.dismiss();
            }
        });
        helper.setMin(30);
        helper.setMax(120);
        helper.setLeft(false);
        helper.setRight(false);
        Integer mid = detail.getWeight();
        if (mid == null || mid < 30){
            mid = 30;
        }
        if (mid > 120){
            mid = 120;
        }
        helper.setMid(mid);
        helper.setSuffix("kg");
        singleSeeker.show();
    }

    /**
     * Opens on the stored hometown ids, and the callback returns indexes into the parallel lists
     * in PickerUtils, which are converted back to ids.
     */
    private void showHomeTownPicker(final int tmp) {
        hometownPicker = new CityPicker(getActivity());
        hometownPicker.setTitle("请选择您的家乡");
        CityPickerHelper helper = hometownPicker.getHelper();
        helper.setShowThree(true);

        helper.setProvinceId(detail.getOldDistrictProvinceId());
        helper.setCityId(detail.getOldDistrictCityId());
        helper.setAreaId(detail.getOldDistrictId());

        helper.setListener(new CityPickerHelper.OnclickListener() {
            @Override
            public void onClick(int provinceIndex, int cityIndex, int areaIndex) {
                Log.e("TAG",provinceIndex + " " + cityIndex + " " + areaIndex);
                String rightText = "";
                // A negative index means nothing was chosen at that level, and each deeper level
                // needs every level above it; unused levels have their id reset to 0. For example,
                // indexes (2, 5, -1) show "province-city" and store area id 0.
                if (provinceIndex >= 0){
                    rightText = PickerUtils.provinces.get(provinceIndex);
                    detail.setOldDistrictProvinceId(PickerUtils.provinces_id.get(provinceIndex));
                }else{
                    detail.setOldDistrictProvinceId(0);
                }
                if (provinceIndex >= 0 && cityIndex >= 0){
                    rightText = rightText + "-" + PickerUtils.cities.get(provinceIndex).get(cityIndex);
                    detail.setOldDistrictCityId(PickerUtils.cities_id.get(provinceIndex).get(cityIndex));
                }else{
                    detail.setOldDistrictCityId(0);
                }
                if (provinceIndex >= 0 && cityIndex >= 0 && areaIndex >= 0){
                    rightText = rightText + "-" + PickerUtils.areas.get(provinceIndex).get(cityIndex).get(areaIndex);
                    detail.setOldDistrictId(PickerUtils.areas_id.get(provinceIndex).get(cityIndex).get(areaIndex));
                }else{
                    detail.setOldDistrictId(0);
                }
                setRightText(views[tmp],rightText);
                hometownPicker.dismiss();
            }
        });

        hometownPicker.show();
    }

    /**
     * The list is PickerUtils.income itself, and positions in it correspond to
     * PickerUtils.income_id.
     */
    private void showIncomePicker(final int tmp) {
        singlePicker = new SinglePicker(getActivity());
        singlePicker.setTitle("请输入您的月收入");

        final List<String> list = PickerUtils.income;


        SinglePickerHelper helper = singlePicker.getHelper();
        helper.setList(list);
        // Finds the stored income id's position, so a stored value equal to income_id.get(4) opens
        // at position 4; an unknown id opens at 0.
        int index = PickerUtils.income_id.indexOf(detail.getIncome());
        if (index >= 0){
            helper.setCurIndex(index);
        }else{
            helper.setCurIndex(0);
        }
        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String text) {
                Log.e("TAG",text);
                setRightText(views[tmp],text);
                // Maps the chosen text back to its id, so picking list.get(2) stores
                // income_id.get(2).
                detail.setIncome(PickerUtils.income_id.get(list.indexOf(text)));
                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * Same index-to-id conversion as showHomeTownPicker, applied to the current-location (new
     * district) fields.
     */
    private void showCityPicker(final int tmp) {
        cityPicker = new CityPicker(getActivity());
        cityPicker.setTitle("请选择您的所在地");
        CityPickerHelper helper = cityPicker.getHelper();
        helper.setShowThree(true);
        helper.setProvinceId(detail.getNewDistrictProvinceId());
        helper.setCityId(detail.getNewDistrictCityId());
        helper.setAreaId(detail.getNewDistrictId());
        helper.setListener(new CityPickerHelper.OnclickListener() {
            @Override
            public void onClick(int provinceIndex, int cityIndex, int areaIndex) {
                Log.e("TAG",provinceIndex + " " + cityIndex + " " + areaIndex);
                String rightText = "";
                // Negative indexes reset the matching id to 0, and the text gets only the levels
                // that were chosen.
                if (provinceIndex >= 0){
                    rightText = PickerUtils.provinces.get(provinceIndex);
                    detail.setNewDistrictProvinceId(PickerUtils.provinces_id.get(provinceIndex));
                }else {
                    detail.setNewDistrictProvinceId(0);
                }
                if (provinceIndex >= 0 && cityIndex >= 0){
                    rightText = rightText + "-" + PickerUtils.cities.get(provinceIndex).get(cityIndex);
                    detail.setNewDistrictCityId(PickerUtils.cities_id.get(provinceIndex).get(cityIndex));
                }else{
                    detail.setNewDistrictCityId(0);
                }
                if (provinceIndex >= 0 && cityIndex >= 0 && areaIndex >= 0){
                    rightText = rightText + "-" + PickerUtils.areas.get(provinceIndex).get(cityIndex).get(areaIndex);
                    detail.setNewDistrictId(PickerUtils.areas_id.get(provinceIndex).get(cityIndex).get(areaIndex));
                }else{
                    detail.setNewDistrictId(0);
                }
                setRightText(views[tmp],rightText);
                cityPicker.dismiss();
            }
        });
        cityPicker.show();
    }

    /**
     * Range is 139 to 201 cm; a null height starts at 139 and a stored 210 starts at 201.
     */
    private void showHeightSeeker(final int tmp) {
        singleSeeker = new SingleSeeker(getActivity());
        SingleSeekerHelper helper = singleSeeker.getHelper();
        singleSeeker.setTitle("请选择您的身高");
        helper.setListener(new SingleSeekerHelper.OnClickListener() {
            @Override
            public void onClick(int text) {
                Log.e("TAG",text  + " ");
                setRightText(views[tmp],text + "cm");
                detail.setHeight(text);
                singleSeeker.dismiss();
            }
        });
        helper.setMin(139);
        helper.setMax(201);
        helper.setLeft(false);
        helper.setRight(false);
        Integer mid = detail.getHeight();
        if (mid == null || mid < 139){
            mid = 139;
        }
        if (mid > 201){
            mid = 201;
        }
        helper.setMid(mid);
        helper.setSuffix("cm");
        singleSeeker.show();
    }

    /**
     * Nickname editor prefilled with the current nickname, with cancel on the left and confirm on
     * the right.
     */
    private void showEditDialog(String title,int tmp) {
        final int temp = tmp;
        editDialog = new AlertDialog(getActivity());
        editDialog.setMode(3);
        editDialog.setLeftText("取消");
        editDialog.setRightText("确定");
        editDialog.setText("修改" + title);
        editDialog.setHint("请输入您的昵称");
        editDialog.setTextContent(detail.getNickName());
        editDialog.setLeftTextColor(Color.parseColor("#444444"));
        editDialog.setRightTextColor(Color.parseColor("#5D75E0"));

        editDialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        editDialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input shows a toast and keeps the dialog open; otherwise the
                // content is stored as typed, without trimming.
                if (editDialog.getContent().trim().length() == 0){
                    ComponentUtils.showToast(PersonalInformationFragment.this.getActivity(),"您未填写昵称");
                    return;
                }

                setRightText(PersonalInformationFragment.this.views[temp],editDialog.getContent());
                detail.setNickName(editDialog.getContent());
                editDialog.dismiss();
            }
        });

        editDialog.show();
    }

    /**
     * Every edit path ends here, so each change sets the host's isUpdate flag. It also applies the
     * same text color that initData gives rows with a value, since rows that started empty still
     * have the layout's default color.
     */
    private void setRightText(View view,String text){
        root.isUpdate = true;
        TextView right = view.findViewById(R.id.right);
        right.setTextColor(Color.parseColor("#444444"));
        right.setText(text);
    }

    /**
     * Sends the introduction's title and content as a JSON string under "data"; the edited text
     * returns with request code 105.
     */
    public void edit() {
        JSONObject data = new JSONObject();
        data.put("type","introduce");
        data.put("title",dataBinding.title.getText().toString());
        data.put("content",dataBinding.editContent.getText().toString());
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("data",data.toJSONString());
        startActivityForResult(intent,105);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("AVAVAV",requestCode + " ");
        // Results that are not RESULT_OK are ignored, so data is only read when the other screen
        // confirmed.
        if (resultCode == Activity.RESULT_OK){
            // The introduction is saved through the host at once, unlike row edits, which only set
            // isUpdate.
            if (requestCode == 105){
                String content = data.getStringExtra("data");
                dataBinding.editContent.setText(content);
                detail.setIntroduce(content);
                root.saveCurrentData(false);
            }else if (requestCode == 107){
                String wechat = data.getStringExtra("number");
                setRightText(views[9],wechat);
                detail.setWechatNumber(wechat);
                Log.e("TTAT",wechat);
            }
        }
    }
}
