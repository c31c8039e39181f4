/*
 * Lets the user pick a major, car brand or school by typing, and returns the choice to the calling
 * screen. The "type" extra decides which candidates judge loads into keys. For schools it also
 * fills map with each name's province and school ids. Each text change rebuilds list from the keys
 * that contain the input, and shows the custom-entry layout when nothing matches. A row tap or the
 * add button calls confirm, which returns RESULT_OK with the choice and finishes.
 */
package com.talnonex.marryapp.activity.identification;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivitySearchKeyBinding;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.ToolUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *
 * desc   :搜索关键字
 *          区分专业，车辆，学校
 *          专业：输入内容后搜索内置专业列表，列表为空时，提示用户进行自定义
 *          车辆：输入内容后搜索内置品牌列表，列表为空时，提示用户进行自定义
 *          学校 ：输入内容后搜索内置学校列表，列表为空时，提示用户进行自定义
 * </pre>
 */

public class SearchKeyActivity extends BaseActivity {
    RelativeLayout back;
    TextView title;
    String type;
    ActivitySearchKeyBinding bind;
    SearchKeyModelView model;
    Adapter adapter;
    /**
     * keys holds every candidate, and list holds the current matches. The adapter holds this same
     * list object, so clearing and refilling it and then calling notifyDataSetChanged updates the
     * recycler.
     */
    List<String> keys = new ArrayList<>();
    List<String> list = new ArrayList<>();
    /**
     * Row taps in the adapter end up here and go straight to confirm with the tapped text.
     */
    com.talnonex.marryapp.interf.Callback callback = new com.talnonex.marryapp.interf.Callback() {
        @Override
        public void onData(String data) {
            confirm(data);
        }
    };
    /**
     * Filled only for the "school" type; if two schools share a name, the later put keeps the
     * later ids.
     */
    private Map<String,School> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_search_key);
        model = new SearchKeyModelView(this);
        bind.setModel(model);
        ToolUtils.setStatusHeight(findViewById(R.id.root));
        initView();
        initListener();
        // judge must load keys before dataBind, because dataBind may prefill the edit box and so
        // trigger filtering against keys.
        judge();
        dataBind();
    }

    private void judge() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            // An unknown or missing type loads no keys, so any non-empty input leads straight to
            // the custom-entry layout.
            if ("major".equals(type)){//专业
                loadMajor();
                bind.edit.setHint("请输入您的专业");
            }
            else if ("car".equals(type)){//车辆
                loadCar();
                bind.edit.setHint("请输入您的汽车品牌");
            }
            else if ("school".equals(type)){//学校
                loadSchool();
                bind.edit.setHint("请输入您的学校");
            }
        }
    }

    private void initView() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        findViewById(R.id.title_line).setVisibility(View.GONE);

    }

    private void initListener() {
        bind.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //newState==1表示用户正在拖动列表
                if (1 == newState) {
                    hideInputBorderKey(recyclerView);
                }
            }
        });
        bind.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed text from the edit box rather than s. Matching is a
                // case-sensitive substring test, so "ab" matches "xaby" but not "AB".
                String text= bind.edit.getText().toString().trim();
                list.clear();
                // Empty input leaves list empty and hides the custom-entry layout, so nothing is
                // shown until the user types.
                if (text.length() > 0) {
                    for(String key:keys){
                        if(key.contains(text)){
                            list.add(key);
                        }
                    }
                    //list 为零的时候进入自定义模式
                    if(list.size() == 0){
                        bind.layout.setVisibility(View.VISIBLE);
                        bind.text.setText(text);
                    }else{
                        bind.layout.setVisibility(View.GONE);
                    }

                } else {
                    bind.layout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bind.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the typed text itself, trimmed, which is how a custom value not in keys
                // gets returned.
                String text= bind.edit.getText().toString().trim();
                confirm(text);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideInputBorderKey(View listView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
        }
    }

    private void dataBind() {
        title.setText("搜索");
        // The adapter must exist before the edit box is prefilled below, because setText fires
        // onTextChanged, which calls adapter.notifyDataSetChanged.
        adapter = new Adapter(list,callback);
        LinearLayoutManager  layoutManager = new LinearLayoutManager(this);
        bind.recycler.setLayoutManager(layoutManager);
        bind.recycler.setAdapter(adapter);
        Intent intent = getIntent();
        if(intent != null){
            String key = intent.getStringExtra("key");
            // Prefilling runs the filter at once, so the screen opens on the matches for the
            // previous value.
            if (key != null ){
                bind.edit.setText(key);
            }
        }
    }

    /**
     * Shows each matching string in a row; it reads the activity's list object, so it always
     * reflects the latest filter.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{
        private List<String>list;
        private com.talnonex.marryapp.interf.Callback callback;

        Adapter(List<String>list, com.talnonex.marryapp.interf.Callback callback){
            this.list = list;
            this.callback = callback;
        }

        @NonNull
        @Override
        public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_major_item,parent,false);
            Adapter.ViewHolder  viewHolder = new Adapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, int position) {
            initListener(holder,position);
            dataBind(holder,position);
        }

        /**
         * The listener is set again on every bind with that bind's position, so a recycled row
         * reports the string now at its position.
         */
        private void initListener(Adapter.ViewHolder holder, final int pos) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onData(list.get(pos));
                }
            });
        }

        private void dataBind(Adapter.ViewHolder holder, int position) {
            holder.text.setText(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView text,add;
            LinearLayout layout;
            public ViewHolder(@NonNull View v) {
                super(v);
                text = v.findViewById(R.id.text);
                add = v.findViewById(R.id.add);
                layout = v.findViewById(R.id.layout);
            }
        }
    }

    /**
     * Walks the parallel lists: schools.get(i) and schools_id.get(i) belong to provinces index i.
     * For example, the school at j in province i is stored as School(provinces_id.get(i),
     * schools_id.get(i).get(j)).
     */
    private void loadSchool(){
        ArrayList<String> provinces = PickerUtils.provinces;
        ArrayList<ArrayList<String>>schools = PickerUtils.schools;
        ArrayList<Integer> provinces_id = PickerUtils.provinces_id;
        ArrayList<ArrayList<Integer>>schools_id = PickerUtils.schools_id;
        for(int i=0;i<provinces.size();i++){
            ArrayList<String> ss = schools.get(i);
            for(int j=0;j<ss.size();j++){
                String schoolName = ss.get(j);
                keys.add(schoolName);
                map.put(schoolName,new School(provinces_id.get(i),schools_id.get(i).get(j)));
            }
        }
    }

    /**
     * Reads only the first line of major.txt and splits it on commas. A missing asset, or an empty
     * file (where readLine returns null), ends in the catch and leaves keys empty.
     */
    private void loadMajor(){
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(getResources().getAssets().open("major.txt")));
            String st = in.readLine();
            in.close();
            String[] splits = st.split(",");
            keys.addAll(Arrays.asList(splits));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as loadMajor, but reads car.txt.
     */
    private void loadCar(){
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(getResources().getAssets().open("car.txt")));
            String st = in.readLine();
            in.close();
            String[] splits = st.split(",");
            keys.addAll(Arrays.asList(splits));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For schools, the ids and key are added only when the name is in map. A typed school name
     * that is not in map still returns RESULT_OK, but with no extras. Other types always return
     * the text as "key".
     */
    public void confirm(String key){
        Intent intent = new Intent();
        if("school".equals(type)){
            School school = map.get(key);
            if(school != null){
                intent.putExtra("schoolProvinceId",school.provinceId);
                intent.putExtra("schoolId",school.schoolId);
                intent.putExtra("key",key);
            }
        }else{
            intent.putExtra("key",key);
        }
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Pairs a school's province id with its school id, as taken from PickerUtils' parallel id
     * lists.
     */
    class School{
        int provinceId;
        int schoolId;
        School(int provinceId,int schoolId){
            this.provinceId = provinceId;
            this.schoolId = schoolId;
        }
    }
}
