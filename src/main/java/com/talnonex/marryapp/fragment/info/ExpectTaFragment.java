/*
 * Shows a partner-preferences screen built from the parent MoreInformationActivity's Detail and
 * lets the user edit it through picker dialogs. onCreateView inflates the binding, and
 * onActivityCreated then takes the activity and its Detail and runs initData, which fills eight
 * label/value rows from getData. When root.type is 2 each row opens showDialog, which sends it to
 * a per-field picker. Each picker callback writes the choice into the shared Detail and updates
 * the row through setRightText, which sets root.isUpdate. The free-text note goes through
 * EditActivity and comes back in onActivityResult, which saves via root.saveCurrentData.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.common.EditActivity;
import com.talnonex.marryapp.activity.info.MoreInformationActivity;
import com.talnonex.marryapp.databinding.FragmentExpectTaBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.helper.picker.CityPickerHelper;
import com.talnonex.marryapp.helper.picker.ExpectIncomePickerHelper;
import com.talnonex.marryapp.helper.picker.SinglePickerHelper;
import com.talnonex.marryapp.helper.seeker.RangeSeekerHelper;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.CityPicker;
import com.talnonex.marryapp.view.dialog.IncomePicker;
import com.talnonex.marryapp.view.dialog.RangeSeeker;
import com.talnonex.marryapp.view.dialog.SinglePicker;

import java.util.ArrayList;
import java.util.List;

/*
***
***     期望Ta
***
*/

public class ExpectTaFragment extends Fragment {
    /**
     * Created in onCreateView and handed to the layout binding.
     */
    private ExpectTaFragmentModelView model;
    /**
     * Public binding; it is null until onCreateView has run, so initData must come after it.
     */
    public FragmentExpectTaBinding bind;
    private MoreInformationActivity root;
    /**
     * The same Detail object the activity holds, so every setter called here changes root.detail
     * directly.
     */
    private Detail detail;
    /**
     * Row views in the same order as getData and the title array; a row's position is also the
     * case number in showDialog.
     */
    private View[] views;
    /**
     * The picker fields hold the dialog last shown of each kind, so its callback can dismiss it;
     * each show call replaces the previous one.
     */
    private RangeSeeker rangeSeeker;
    private SinglePicker singlePicker;
    private CityPicker cityPicker;
    private IncomePicker incomePicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind= DataBindingUtil.inflate(inflater, R.layout.fragment_expect_ta,container,false);
        model=new ExpectTaFragmentModelView(this);
        bind.setModel(model);
        return bind.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is MoreInformationActivity; root and detail are only set here,
        // so no dialog or setRightText call can work before this point.
        root=(MoreInformationActivity)getActivity();
        detail=root.detail;

        initData();

    }

    private void initData() {

        // Type 2 shows the edit control and makes every row clickable; type 1 hides it and only
        // displays values.
        if(root.type==2){
            bind.edit.setVisibility(View.VISIBLE);
        }
        else if(root.type==1){
            bind.edit.setVisibility(View.GONE);
        }

        if(detail.getUserExpectWantToSay()!=null){
            bind.editContent.setText(detail.getUserExpectWantToSay());
        }

        List<String> data=getData();
        // Order must match data and title; a mismatch would put the wrong value or dialog under a
        // label.
        views=new View[]{bind.age,bind.height,bind.edu,bind.yearIncome,bind.location,bind.hometown,bind.smoke,bind.drinkWine};
        String[] title=new String[]{"年龄","身高","学历","月收入","所在地","家乡","是否吸烟","是否喝酒"};

        for(int i=0;i<views.length;i++){

            String s=data.get(i);

            RelativeLayout layout=(RelativeLayout)views[i].findViewById(R.id.layout);
            TextView right=(TextView)layout.findViewById(R.id.right);
            TextView left=(TextView)views[i].findViewById(R.id.left);
            left.setText(title[i]);

            // Editable rows show "请设置" for an empty value and keep the layout's default text
            // colour until a value is set.
            if(root.type==2){

                if(s!=null && s.length()>0){
                    right.setTextColor(Color.parseColor("#444444"));
                    right.setText(s);
                }
                else {
                    right.setText("请设置");
                }
                // The loop index is copied into a final local so the anonymous listener can
                // capture it.
                final int tmp=i;
                views[i].findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(tmp);
                    }
                });
            }
            else if(root.type==1){
                views[i].findViewById(R.id.arrow).setVisibility(View.GONE);
                right.setTextColor(Color.parseColor("#444444"));
                if(s!=null && s.length()>0){
                    right.setText(s);
                }
                else {
                    right.setText("不限");
                }
            }
        }



    }

    //获取要显示的字符串
    private List<String> getData() {

        //年龄；身高；学历；月收入；所在地；家乡；是否吸烟；是否喝酒

        List<String> data=new ArrayList<>(10);

        // Entries are added in row order, giving eight in all; missing values become "不限", either
        // through setRange or through the explicit null checks below.
        data.add(setRange(detail.getUserExpectMinAge(),detail.getUserExpectMaxAge(),"岁"));
        data.add(setRange(detail.getUserExpectMinHeight(),detail.getUserExpectMaxHeight(),"cm"));

        String edu= ToolUtils.getEdu(detail.getUserExpectEdu());
        // The -1 argument is passed for the third level of the place; only province and city are
        // joined with "-".
        String location=ToolUtils.formatPlace(detail.getLocationProvince(),detail.getLocationCity(),-1,"-");
        String hometown=ToolUtils.formatPlace(detail.getHometownProvince(),detail.getHometownCity(),-1,"-");

        data.add(edu==null ? "不限" : edu);
        data.add(setRange(detail.getUserExpectMinIncome(),detail.getUserExpectMaxIncome(),"元"));
        data.add(location==null ? "不限" : location);
        data.add(hometown==null ? "不限" : hometown);


        // A null smoke preference means no preference; 0 is shown as "否" and any other value as
        // "是".
        if(detail.getUserExpectSmoke()==null){
            data.add("不限");
        }
        else {
            data.add(detail.getUserExpectSmoke()==0 ? "否" : "是");
        }

        if(detail.getUserExpectDrink()==null){
            data.add("不限");
        }
        else {
            data.add(detail.getUserExpectDrink()==0 ? "否" : "是");
        }

        return data;
    }

    /**
     * Builds a range label from two optional bounds. Example: min 160, max null gives "160cm以上";
     * min null, max 30 gives "30岁以下"; both set gives "25岁-30岁".
     */
    private String setRange(Integer min, Integer max, String suffix) {
        if(min==null && max==null)
            return "不限";
        else if(min==null)
            return max+suffix+"以下";
        else if(max==null)
            return min+suffix+"以上";
        else
            return min+suffix+"-"+max+suffix;
    }

    /**
     * The case number is the row position from initData; positions outside 0 to 7 fall through and
     * nothing opens.
     */
    private void showDialog(int i) {
        switch (i){
            case 0:
                showAgeDialog(i);
                break;
            case 1:
                showHeightDialog(i);
                break;
            case 2:
                showEduDialog(i);
                break;
            case 3:
                showIncomeDialog(i);
                break;
            case 4:
                showLocationDialog(i);
                break;
            case 5:
                showHometownDialog(i);
                break;
            case 6:
                showSmokeStatusDialog(i);
                break;
            case 7:
                showDrinkWineStatusDialog(i);
                break;

        }
    }



    /**
     * The options are "不限", "否" and "是". Stored values map to list positions by adding one, so
     * null opens at position 0, 0 opens at 1 and 1 opens at 2.
     */
    private void showDrinkWineStatusDialog(final int tmp) {
        singlePicker=new SinglePicker(getActivity());
        singlePicker.setTitle("是否喝酒");
        final SinglePickerHelper helper=singlePicker.getHelper();
        final ArrayList<String> arr=new ArrayList<>();
        arr.add("不限");arr.add("否");arr.add("是");

        helper.setList(arr);

        Integer index=detail.getUserExpectDrink();

        if(index!=null){
            helper.setCurIndex(index+1);
        }else{
            helper.setCurIndex(0);
        }

        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String str) {

                Log.e("TTT",str);

                setRightText(views[tmp],str);

                // The chosen position minus one is stored: "否" becomes 0 and "是" becomes 1.
                // Position 0 ("不限") stores null.
                int status=arr.indexOf(str);

                if(status>0){
                    detail.setUserExpectDrink(status-1);
                }
                else {
                    detail.setUserExpectDrink(null);
                }

                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    /**
     * Works the same way as the drinking dialog, but on the smoke field.
     */
    private void showSmokeStatusDialog(final int tmp) {
        singlePicker=new SinglePicker(getActivity());
        singlePicker.setTitle("是否抽烟");
        final SinglePickerHelper helper=singlePicker.getHelper();
        final ArrayList<String> arr=new ArrayList<>();
        arr.add("不限");arr.add("否");arr.add("是");

        helper.setList(arr);

        Integer index=detail.getUserExpectSmoke();

        if(index!=null){
            helper.setCurIndex(index+1);
        }else{
            helper.setCurIndex(0);
        }

        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String str) {

                Log.e("TTT",str);

                setRightText(views[tmp],str);

                int status=arr.indexOf(str);

                if(status>0){
                    detail.setUserExpectSmoke(status-1);
                }
                else {
                    detail.setUserExpectSmoke(null);
                }

                singlePicker.dismiss();
            }
        });
        singlePicker.show();
    }

    private void showHometownDialog(final int tmp) {

        cityPicker=new CityPicker(getActivity());
        cityPicker.setTitle("请选择您期望对方的家乡");
        CityPickerHelper helper=cityPicker.getHelper();


        // A two-level picker with a leading no-limit entry, which is why the callback subtracts
        // one from each index.
        helper.setShowThree(false);
        helper.setProvinceId(detail.getHometownProvince());
        helper.setCityId(detail.getHometownCity());
        helper.setNotLimit(true);

        helper.setListener(new CityPickerHelper.OnclickListener() {
            @Override
            public void onClick(int provinceIndex, int cityIndex, int areaIndex) {

                Log.e("TAG",provinceIndex+" "+cityIndex+" "+areaIndex);

                String str="不限";

                // After the shift, -1 means "不限". Example: provinceIndex 3 and cityIndex 0 become
                // 2 and -1, so province 2's id is stored, the city is cleared and the label is the
                // province name alone.
                provinceIndex=provinceIndex-1;
                cityIndex=cityIndex-1;

                if(provinceIndex>=0){
                    str=PickerUtils.provinces.get(provinceIndex);
                    detail.setHometownProvince(PickerUtils.provinces_id.get(provinceIndex));
                }
                else {
                    detail.setHometownProvince(null);
                }

                // A city is only stored when a province is also chosen; it is looked up in that
                // province's sub-list of the parallel name and id tables.
                if (provinceIndex>=0 && cityIndex>=0){
                    str=str+"-"+PickerUtils.cities.get(provinceIndex).get(cityIndex);
                    detail.setHometownCity(PickerUtils.cities_id.get(provinceIndex).get(cityIndex));
                }
                else {
                    detail.setHometownCity(null);
                }

                setRightText(views[tmp],str);

                cityPicker.dismiss();
            }
        });

        cityPicker.show();
    }

    /**
     * Same flow as showHometownDialog, but it reads and writes the location province and city.
     */
    private void showLocationDialog(final int tmp) {

        cityPicker=new CityPicker(getActivity());
        cityPicker.setTitle("请选择您期望对方所在地");
        CityPickerHelper helper=cityPicker.getHelper();


        helper.setShowThree(false);
        helper.setProvinceId(detail.getLocationProvince());
        helper.setCityId(detail.getLocationCity());
        helper.setNotLimit(true);

        helper.setListener(new CityPickerHelper.OnclickListener() {
            @Override
            public void onClick(int provinceIndex, int cityIndex, int areaIndex) {

                Log.e("TAG",provinceIndex+" "+cityIndex+" "+areaIndex);

                String str="不限";

                provinceIndex=provinceIndex-1;
                cityIndex=cityIndex-1;

                if(provinceIndex>=0){
                    str=PickerUtils.provinces.get(provinceIndex);
                    detail.setLocationProvince(PickerUtils.provinces_id.get(provinceIndex));
                }
                else {
                    detail.setLocationProvince(null);
                }

                if (provinceIndex>=0 && cityIndex>=0){
                    str=str+"-"+PickerUtils.cities.get(provinceIndex).get(cityIndex);
                    detail.setLocationCity(PickerUtils.cities_id.get(provinceIndex).get(cityIndex));
                }
                else {
                    detail.setLocationCity(null);
                }

                setRightText(views[tmp],str);

                cityPicker.dismiss();
            }
        });

        cityPicker.show();
    }

    /**
     * Unlike the other pickers, this one is not primed with the current income before it is shown.
     */
    private void showIncomeDialog(final int tmp) {

        incomePicker=new IncomePicker(getActivity());
        incomePicker.setTitle("请选择您期望对方的月收入");
        final ExpectIncomePickerHelper helper=incomePicker.getHelper();

        helper.setListener(new ExpectIncomePickerHelper.OnclickListener() {
            @Override
            public void onClick(int minIndex, int maxIndex) {

                Log.e("TTTT",minIndex+" "+maxIndex);

                JSONArray incomeArr=PickerUtils.incomeArr;

                // offset that maps a max-list index onto incomeArr
                int count=helper.getMinIncomeList().size()-helper.getMaxIncomeList().size();

                // Position 0 in either list is treated as no bound on that side.
                if(minIndex==0 && maxIndex==0){
                    setRightText(views[tmp],"不限");
                    detail.setUserExpectMinIncome(null);
                    detail.setUserExpectMaxIncome(null);
                }
                else if(minIndex==0 && maxIndex>0){

                    maxIndex=maxIndex+count;

                    // Only the upper bound is set: maxIncome is read from the shifted entry and
                    // the minimum is cleared.
                    JSONObject object=incomeArr.getJSONObject(maxIndex-1);
                    Integer maxIncome=object.getInteger("maxIncome");

                    setRightText(views[tmp],maxIncome+"元以下");

                    detail.setUserExpectMinIncome(null);
                    detail.setUserExpectMaxIncome(maxIncome);

                }
                else if(minIndex>0 && maxIndex==0){
                    // The min position is used as the incomeArr index directly, without the offset
                    // or the minus one applied to the max side.
                    JSONObject object=incomeArr.getJSONObject(minIndex);
                    Integer minIncome=object.getInteger("minIncome");
                    setRightText(views[tmp],minIncome+"元以上");
                    detail.setUserExpectMinIncome(minIncome);
                    detail.setUserExpectMaxIncome(null);
                }
                else {

                    // Both bounds are set: minIncome comes from the min entry and maxIncome from
                    // the offset max entry.
                    JSONObject object1=incomeArr.getJSONObject(minIndex);
                    JSONObject object2=incomeArr.getJSONObject(count+maxIndex-1);

                    Log.e("TTTTT",incomeArr.toJSONString());
                    Log.e("TTTTT",object1.toJSONString()+" "+object2.toJSONString()+" "+minIndex+" "+maxIndex);

                    Integer minIncome=object1.getInteger("minIncome");
                    Integer maxIncome=object2.getInteger("maxIncome");
                    setRightText(views[tmp],minIncome+"元-"+maxIncome+"元");

                    detail.setUserExpectMinIncome(minIncome);
                    detail.setUserExpectMaxIncome(maxIncome);
                }

                incomePicker.dismiss();
            }
        });

        incomePicker.show();
    }

    /**
     * The list is "不限" followed by PickerUtils.edu, so list position p (p>0) matches edu entry
     * p-1. This assumes edu and edu_id are parallel.
     */
    private void showEduDialog(final int tmp) {
        singlePicker=new SinglePicker(getActivity());
        singlePicker.setTitle("请选择您期望对方的学历");
        final SinglePickerHelper helper=singlePicker.getHelper();
        final ArrayList<String> arr=new ArrayList<>();
        arr.add("不限");
        arr.addAll(PickerUtils.edu);

        helper.setList(arr);

        Integer index=detail.getUserExpectEdu();


        if(index!=null){
            // The stored value is an id, so it is turned back into a list position through edu_id,
            // plus one for the leading "不限". An id not found in edu_id opens at position 0.
            index=PickerUtils.edu_id.indexOf(index);
            if(index!=-1){
                helper.setCurIndex(index+1);
            }else{
                helper.setCurIndex(0);
            }
        }




        helper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String str) {

                Log.e("TTT",str+"");

                setRightText(views[tmp],str);

                // The value stored is the entry of PickerUtils.edu_id for the chosen position, the
                // same id the lookup above goes through.
                int pos=arr.indexOf(str);

                // A position of 0 or lower stores null. The str lookup assumes the option labels
                // are distinct.
                if(pos>0){
                    detail.setUserExpectEdu(PickerUtils.edu_id.get(pos-1));
                }
                else {
                    detail.setUserExpectEdu(null);
                }

                singlePicker.dismiss();

            }
        });
        singlePicker.show();
    }

    /**
     * The slider runs from 139 to 201 cm. A thumb left at either end means no bound on that side,
     * so the stored field is cleared.
     */
    private void showHeightDialog(final int tmp) {
        rangeSeeker=new RangeSeeker(getActivity());
        rangeSeeker.setTitle("请选择您期望的用户身高");
        RangeSeekerHelper helper=rangeSeeker.getHelper();
        helper.setLeft(true);
        helper.setRight(true);
        helper.setMin(139);
        helper.setMax(201);
        helper.setSuffix("cm");
        helper.setLv(detail.getUserExpectMinHeight());
        helper.setRv(detail.getUserExpectMaxHeight());
        helper.setListener(new RangeSeekerHelper.OnClickListener() {
            @Override
            public void onClick(int lv, int rv) {

                Log.e("TTT",lv+" "+rv);

                // Example: lv 139 and rv 180 store min null and max 180, and setRange then shows
                // "180cm以下".
                if (139==lv && 201==rv){
                    detail.setUserExpectMinHeight(null);
                    detail.setUserExpectMaxHeight(null);
                }
                else if(139==lv){
                    detail.setUserExpectMinHeight(null);
                    detail.setUserExpectMaxHeight(rv);
                }
                else if(201==rv){
                    detail.setUserExpectMinHeight(lv);
                    detail.setUserExpectMaxHeight(null);
                }
                else {
                    detail.setUserExpectMinHeight(lv);
                    detail.setUserExpectMaxHeight(rv);
                }

                // The label is rebuilt from the stored fields rather than lv and rv, so the end
                // values appear as 以上, 以下 or "不限".
                setRightText(views[tmp],setRange(detail.getUserExpectMinHeight(),detail.getUserExpectMaxHeight(),"cm"));

                rangeSeeker.dismiss();
            }
        });
        rangeSeeker.show();
    }

    /**
     * Same scheme as the height dialog, with the slider running from 17 to 51 and the 岁 suffix.
     */
    private void showAgeDialog(final int tmp) {

        rangeSeeker=new RangeSeeker(getActivity());
        rangeSeeker.setTitle("请选择您期望的用户年龄");
        RangeSeekerHelper helper=rangeSeeker.getHelper();
        helper.setLeft(true);
        helper.setRight(true);
        helper.setMin(17);
        helper.setMax(51);
        helper.setSuffix("岁");

        Log.e("TTAT",detail.getUserExpectMinAge()+" "+detail.getUserExpectMaxAge());

        helper.setLv(detail.getUserExpectMinAge());
        helper.setRv(detail.getUserExpectMaxAge());

        helper.setListener(new RangeSeekerHelper.OnClickListener() {
            @Override
            public void onClick(int lv, int rv) {

                Log.e("TTT",lv+" "+rv);

                // Example: lv 25 and rv 51 store min 25 and max null, which displays as "25岁以上".
                if (17==lv && 51==rv){
                    detail.setUserExpectMinAge(null);
                    detail.setUserExpectMaxAge(null);
                }
                else if(17==lv){
                    detail.setUserExpectMinAge(null);
                    detail.setUserExpectMaxAge(rv);
                }
                else if(51==rv){
                    detail.setUserExpectMinAge(lv);
                    detail.setUserExpectMaxAge(null);
                }
                else {
                    detail.setUserExpectMinAge(lv);
                    detail.setUserExpectMaxAge(rv);
                }

                setRightText(views[tmp],setRange(detail.getUserExpectMinAge(),detail.getUserExpectMaxAge(),"岁"));

                rangeSeeker.dismiss();
            }
        });
        rangeSeeker.show();
    }

    /**
     * Each picker confirmation comes through here. It sets root.isUpdate and gives the row the
     * same value colour initData uses.
     */
    private void setRightText(View view, String str) {

        root.isUpdate=true;

        TextView right=(TextView) view.findViewById(R.id.right);
        right.setTextColor(Color.parseColor("#444444"));
        right.setText(str);


    }

    /**
     * Sends the current title and note as JSON in the "data" extra, with type "expect", and
     * launches EditActivity.
     */
    public void edit(){

        JSONObject object=new JSONObject();
        object.put("type","expect");
        object.put("title",bind.title.getText().toString());
        object.put("content",bind.editContent.getText().toString());

        Intent i=new Intent(getActivity(),EditActivity.class);
        i.putExtra("data",object.toJSONString());
        // Request code 106 must match the check in onActivityResult.
        startActivityForResult(i,106);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result for request 106 is handled. The returned "data" extra is the edited
        // note, which is shown, written to Detail and then saved through the activity.
        if (resultCode==Activity.RESULT_OK && requestCode==106){
            String str=data.getStringExtra("data");
            bind.editContent.setText(str);
            detail.setUserExpectWantToSay(str);
            root.saveCurrentData(false);
        }

    }
}
