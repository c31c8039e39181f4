/*
 * Renders one user's profile detail screen from the Detail object that the hosting
 * PersonalInformationActivity holds. On every resume it fills the bound layout synchronously with
 * the introduction, four verification rows, personal-info tags and expectation tags. It then
 * starts asynchronous XieHouRequestUtils requests whose callbacks write property, vehicle,
 * latest-comment and paper-count data straight into the binding. UserDetailModelView is installed
 * as the binding model and routes clicks back to the public more* methods. Those methods open
 * follow-up activities, choosing extras by comparing the shown user's id with the logged-in user
 * from ObjectHelper. The papers list loaded by addPaper is what morePaper later hands on.
 */
package com.talnonex.marryapp.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.FirstImpressionActivity;
import com.talnonex.marryapp.activity.info.MoreInformationActivity;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.activity.paper.AddPaperActivity;
import com.talnonex.marryapp.activity.paper.PaperListActivity;
import com.talnonex.marryapp.databinding.FragmentUserDetailBinding;
import com.talnonex.marryapp.entity.Paper;
import com.talnonex.marryapp.entity.user.Comment;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.ToolUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDetailFragment extends Fragment {
    /**
     * Created in onCreateView and used by every later step, including the network callbacks, so
     * views are reached only through this binding.
     */
    public FragmentUserDetailBinding dataBinding;
    private UserDetailModelView model;
    private Detail detail;
    /**
     * Starts as an empty list so morePaper behaves sensibly before the paper request answers;
     * addPaper replaces it wholesale rather than appending.
     */
    private List<Paper> papers = new ArrayList<>();
    /**
     * The logged-in user, set in onActivityCreated; its id is compared with the shown user's id to
     * tell "own profile" from "someone else's".
     */
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_detail, container, false);

        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The model must be installed here, before onResume, because dataBind reads it back
        // through getModel.
        dataBinding.setModel(new UserDetailModelView(this));
        user = ObjectHelper.getInstance().getUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume re-reads the activity's detail and re-issues all four
        // requests, so data changed while another screen was on top is shown again.
        dataBind();
    }

    public void dataBind() {
        model = dataBinding.getModel();
        // The cast ties this fragment to PersonalInformationActivity; any other host throws
        // ClassCastException. That activity's detail must already be set when the fragment
        // resumes.
        detail = ((PersonalInformationActivity) getActivity()).detail;
        dataBinding.introduce.setText(detail.getIntroduce());
        initIdentification();
        addDetailInfo();
        addExpectTa();
        addFirstImpression();
        addPaper();
    }

    private void initIdentification() {
        /**
         * set title text
         */
        String[] titles = {"身份信息", "学历信息", "房产", "车辆"};
        // Titles and row views pair by index: 0 id, 1 edu, 2 property, 3 vehicle.
        View[] views = {dataBinding.id, dataBinding.edu, dataBinding.property, dataBinding.vehicle};

        // A state of 1 means verified, which swaps in the active icon, uses dark text and shows
        // the badge; any other value shows "未认证" in grey with the badge hidden.
        if (detail.getIdCardState() == 1) {
            dataBinding.imgId.setImageResource(R.drawable.ic_id_active);
            setTitleContent(views[0], titles[0], "已认证", "#484848", true);
        } else {
            setTitleContent(views[0], titles[0], "未认证", "#888888", false);
        }

        if (detail.getStudentCardState() == 1) {
            dataBinding.imgEdu.setImageResource(R.drawable.ic_edu_active);
            setTitleContent(views[1], titles[1], getEduString(), "#484848", true);
        } else {
            setTitleContent(views[1], titles[1], "未认证", "#888888", false);
        }

        if (detail.getPropertyState() == 1) {
            dataBinding.imgProperty.setImageResource(R.drawable.ic_property_active);
            // The property text is not known yet; the row keeps its previous or layout text until
            // the request's callback calls setTitleContent.
            requestProperty(views[2], titles[2], "#484848", true);
        } else {
            setTitleContent(views[2], titles[2], "未认证", "#888888", false);
        }

        if (detail.getVehicleState() == 1) {
            dataBinding.imgVehicle.setImageResource(R.drawable.ic_vehicle_active);
            requestVehicle(views[3], titles[3], "#484848", true);
        } else {
            setTitleContent(views[3], titles[3], "未认证", "#888888", false);
        }
    }

    /**
     * formatSchool joins province and school with "-", and only the piece after the first "-" is
     * kept. For example, "P-S" with edu "E" gives "S - E". Without a "-" only the edu string is
     * used, and with both missing the result is "".
     */
    private String getEduString() {
        String result = "";
        String school = ToolUtils.formatSchool(detail.getSchoolProvinceId(), detail.getSchoolId(), "-");
        String edu = ToolUtils.getEdu(detail.getEdu());
        if (school != null && school.contains("-")) {
            result = result + school.split("-")[1];
            if (edu != null) {
                result = result + " - " + edu;
            }
        } else {
            if (edu != null) {
                result = result + edu;
            }
        }
        return result;
    }

    private void requestVehicle(final View view, final String title, final String color, final boolean isIdentify) {
        // Builds one line per brand of verified vehicles, for example "X 2辆" for two accepted
        // entries with brand X.
        XieHouRequestUtils.otherVehiclePropertyList(getActivity(), detail.getUserId(), new Callback() {
            @Override
            public void onData(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                StringBuilder builder = new StringBuilder();
                Map<String, Integer> map = new HashMap<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    // Only entries whose state is "A" and whose auditStatus is 1 are counted; all
                    // others are skipped.
                    if (!"A".equals(jsonObject1.getString("state")) || jsonObject1.getInteger("auditStatus") != 1) {
                        continue;
                    }
                    String vehicleBrand = jsonObject1.getString("brand");
                    Integer count = map.get(vehicleBrand);
                    if (count != null) {
                        map.put(vehicleBrand, count + 1);
                    } else {
                        map.put(vehicleBrand, 1);
                    }
                }

                // HashMap iteration order is unspecified, so the order of brand lines can vary.
                // trim drops the final newline, and with nothing counted the content becomes ""
                // while the badge stays visible.
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    builder.append(entry.getKey());
                    builder.append(' ');
                    builder.append(String.valueOf(entry.getValue()));
                    builder.append('辆');
                    builder.append('\n');
                }
                setTitleContent(view, title, builder.toString().trim(), color, isIdentify);
            }
        });
    }

    private void requestProperty(final View view, final String title, final String color, final boolean isIdentify) {
        XieHouRequestUtils.otherHousePropertyList(getActivity(), detail.getUserId(), new Callback() {
            @Override
            public void onData(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                StringBuilder builder = new StringBuilder();
                Map<String, Integer> map = new HashMap<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    if (!"A".equals(jsonObject1.getString("state")) || jsonObject1.getInteger("auditStatus") != 1) {
                        continue;
                    }
                    // PickerUtils holds parallel lists. The province id's index in provinces_id
                    // selects both the province name and that province's city-id list. The city
                    // name is appended only when the secondary id is found there, for example
                    // province index 3 and city index 2 give "provinces[3] cities[3][2]".
                    Integer primaryId = jsonObject1.getInteger("primaryAddressDirectory");
                    Integer secondaryId = jsonObject1.getInteger("secondaryAddressDirectory");
                    Integer index = PickerUtils.provinces_id.indexOf(primaryId);
                    Integer subIndex = PickerUtils.cities_id.get(index).indexOf(secondaryId);
                    String infoStr = PickerUtils.provinces.get(index);
                    if (subIndex != -1) {
                        infoStr = infoStr + ' ' + PickerUtils.cities.get(index).get(subIndex);
                    }
                    // Properties are grouped by the resulting location text, so houses in the same
                    // city are counted together, for example "A B 2套".
                    Integer count = map.get(infoStr);
                    if (count != null) {
                        map.put(infoStr, count + 1);
                    } else {
                        map.put(infoStr, 1);
                    }
                }

                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    builder.append(entry.getKey());
                    builder.append(' ');
                    builder.append(String.valueOf(entry.getValue()));
                    builder.append('套');
                    builder.append('\n');
                }
                setTitleContent(view, title, builder.toString().trim(), color, isIdentify);
            }
        });
    }

    /**
     * Each row is an included layout with title, content and is_identify children. The color goes
     * through Color.parseColor, so it must be a form such as "#484848".
     */
    private void setTitleContent(View view, String title, String content, String color, boolean isIdentify) {
        TextView tv1 = (TextView) view.findViewById(R.id.title);
        TextView tv2 = (TextView) view.findViewById(R.id.content);
        tv1.setText(title);
        tv2.setText(content);
        tv2.setTextColor(Color.parseColor(color));
        view.findViewById(R.id.is_identify).setVisibility(isIdentify ? View.VISIBLE : View.GONE);
    }

    private void addPaper() {
        XieHouRequestUtils.getUserThesisList(getActivity(), detail.getUserId(), new Callback() {
            @Override
            public void onData(String json) {
                // When result is absent, the rows from the previous bind are left untouched.
                String paperListStr = JSON.parseObject(json).getString("result");
                if (paperListStr != null) {
                    // Clearing first keeps rows from piling up, because dataBind runs on every
                    // resume.
                    dataBinding.paperLayout.removeAllViews();
                    papers = JSON.parseArray(paperListStr, Paper.class);
                    // Counts papers per journal type; 5 is only an initial capacity.
                    // SparseIntArray keeps keys sorted, so types 2, 1, 2 yield the rows "type 1:
                    // 1" and then "type 2: 2".
                    SparseIntArray paperKeyValue = new SparseIntArray(5);
                    for (Paper paper : papers) {
                        int type = paper.getJournalType();
                        paperKeyValue.put(type, paperKeyValue.get(type, 0) + 1);
                    }

                    for (int i = 0; i < paperKeyValue.size(); i++) {
                        View view = LayoutInflater.from(getActivity())
                                .inflate(R.layout.item_paper, dataBinding.paperLayout, false);
                        TextView tv1 = (TextView) view.findViewById(R.id.paper_name);
                        TextView tv2 = (TextView) view.findViewById(R.id.paper_number);
                        int key = paperKeyValue.keyAt(i);
                        int value = paperKeyValue.get(key);
                        tv1.setText(ToolUtils.findPaperType(key));
                        tv2.setText(String.valueOf(value));
                        dataBinding.paperLayout.addView(view);
                    }
                }
            }
        });
    }

    private void addFirstImpression() {
        XieHouRequestUtils.getUserComment(getActivity(), detail.getUserId(), 1, 1, new Callback() {
            @Override
            public void onData(String json) {
                // Only the first element of result.list is shown.
                JSONArray array = JSON.parseObject(json).getJSONObject("result").getJSONArray("list");
                if (array.size() > 0) {
                    Comment comment = JSON.parseObject(array.getString(0), Comment.class);
                    dataBinding.item.setVisibility(View.VISIBLE);
                    dataBinding.noItem.setVisibility(View.GONE);
                    dataBinding.msg.setText(comment.getComment());
                    dataBinding.date.setText(DateUtils.formatDateToRecentTime(DateUtils.formatNewDate(comment.getGmtCreate(), true)));
                    // The nickname is masked to its first character followed by "**".
                    dataBinding.nickName.setText(comment.getNickName().charAt(0) + "**");
                    GlideFactory.load(UserDetailFragment.this, comment.getPicture()).into(dataBinding.picture);
                } else {
                    // With no comment the item is hidden, and the empty placeholder shows only
                    // when viewing another user's profile.
                    dataBinding.item.setVisibility(View.GONE);
                    if (detail.getUserId().equals(user.getId())) {
                        dataBinding.noItem.setVisibility(View.GONE);
                    } else {
                        dataBinding.noItem.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void addExpectTa() {
        List<String> tags = new ArrayList<>();
        // extractExpectString never returns null, so for the range tags only the "不限" check can
        // drop them.
        String age = extractExpectString(detail.getUserExpectMinAge(), detail.getUserExpectMaxAge(), "岁");
        if (!(age == null || age.equals("不限"))) {
            tags.add(age);
        }

        String edu = ToolUtils.getEdu(detail.getUserExpectEdu());
        if (!(edu == null || edu.equals("不限"))) {
            tags.add(edu);
        }

        String height = extractExpectString(detail.getUserExpectMinHeight(), detail.getUserExpectMaxHeight(), "cm");
        if (!(height == null || height.equals("不限"))) {
            tags.add(height);
        }

        String income = extractExpectString(detail.getUserExpectMinIncome(), detail.getUserExpectMaxIncome(), "元");
        if (!(income == null || income.equals("不限"))) {
            tags.add(income);
        }

        // The same -1 third argument is passed to formatPlace in addDetailInfo.
        String place = ToolUtils.formatPlace(detail.getLocationProvince(), detail.getLocationCity(), -1, " ");
        if (!(place == null || place.equals("不限"))) {
            tags.add(place);
        }
        ToolUtils.removeAllTagElement(tags, "");
        dataBinding.tagsExpect.setTags(tags);
    }

    /**
     * Turns an optional range into a label, for example (null, 180, "cm") gives "180cm以下", (20,
     * null, "岁") gives "20岁以上", (20, 30, "岁") gives "20岁-30岁", and both null gives "不限".
     */
    private String extractExpectString(Integer min, Integer max, String unit) {
        String result = "不限";
        if (min == null && max != null) {
            result = max + unit + "以下";
        } else if (min != null && max == null) {
            result = min + unit + "以上";
        } else if (min != null) {
            result = min + unit + '-' + max + unit;
        }
        return result;
    }

    private void addDetailInfo() {
        List<String> tags = new ArrayList<>();
        // Age and height always produce a tag; constellation, income and the two places are added
        // only when non-null.
        tags.add(detail.getAge() + "岁");
        if (detail.getConstellation() != null) {
            tags.add(detail.getConstellation());
        }
        tags.add(detail.getHeight() + "cm");
        String income = ToolUtils.getIncome(detail.getIncome());
        if (income != null) {
            tags.add(income);
        }
        // pro is the new (current) district and place is the old one; they get the "生活在:" and
        // "家乡:" prefixes respectively.
        String pro = ToolUtils.formatPlace(detail.getNewDistrictProvinceId(), detail.getNewDistrictCityId(), -1, " ");
        String place = ToolUtils.formatPlace(detail.getOldDistrictProvinceId(), detail.getOldDistrictCityId(), -1, " ");
        if (pro != null) {
            tags.add("生活在:" + pro);
        }

        if (place != null) {
            tags.add("家乡:" + place);
        }
        ToolUtils.removeAllTagElement(tags, "");
        dataBinding.tagsInfo.setTags(tags);
    }

    public void moreInfo() {
        Intent intent = new Intent(getActivity(), MoreInformationActivity.class);
        // type 2 marks the viewer's own profile and 1 another user's. moreExpectTa sends the same
        // values plus pageType 1.
        if (detail.getUserId().equals(user.getId())) {
            intent.putExtra("type", 2);
        } else {
            intent.putExtra("type", 1);
        }
        intent.putExtra("id", detail.getUserId());
        getActivity().startActivity(intent);
    }

    public void moreExpectTa() {
        Intent intent = new Intent(getActivity(), MoreInformationActivity.class);
        if (detail.getUserId().equals(user.getId())) {
            intent.putExtra("type", 2);
        } else {
            intent.putExtra("type", 1);
        }
        intent.putExtra("id", detail.getUserId());
        intent.putExtra("pageType", 1);
        getActivity().startActivity(intent);
    }

    public void moreImpression() {
        Intent intent = new Intent(getActivity(), FirstImpressionActivity.class);
        intent.putExtra("otherUserId", detail.getUserId());
        startActivity(intent);
    }

    /**
     * When viewing your own profile with no papers loaded, the add screen opens. Otherwise the
     * list screen receives the loaded papers, which are still empty if the request has not
     * answered yet.
     */
    public void morePaper() {
        Intent intent;
        if (papers.size() == 0 && detail.getUserId().equals(user.getId())) {
            intent = new Intent(getActivity(), AddPaperActivity.class);
        } else {
            intent = new Intent(getActivity(), PaperListActivity.class);
            intent.putExtra("paperList", (Serializable) papers);
            intent.putExtra("otherUserId", detail.getUserId());
        }

        startActivity(intent);
    }
}
