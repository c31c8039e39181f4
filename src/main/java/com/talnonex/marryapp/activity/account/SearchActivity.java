/*
 * Drives a profile search screen with two modes: a nickname search typed into the edit box, and a
 * filter search built from seven tag buttons. Each tag opens a picker panel that slides down over
 * a mask. A confirmed pick writes request fields into mapValue, adds a removable chip keyed by
 * filter name, and runs the filter request. Results from either mode are appended to model.persons
 * and reported to the adapter. Paging is shared: index is the page, nowRequest records which mode
 * ran last so pull-up loading repeats it, and clear() plus index = 1 starts a fresh list.
 */
package com.talnonex.marryapp.activity.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.VIPInformationActivity;
import com.talnonex.marryapp.adapter.SearchAdapter;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivitySearchBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.helper.picker.CityPickerHelper;
import com.talnonex.marryapp.helper.picker.SchoolPickerHelper;
import com.talnonex.marryapp.helper.picker.SinglePickerHelper;
import com.talnonex.marryapp.helper.seeker.RangeSeekerHelper;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.AnimUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.talnonex.marryapp.view.scroll.DrawableLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tag positions 0 to 6 (age, height, location, income, education, school, hometown) are the common
 * key for views, str, isVip, selection and the switches in openSelection and saveData, so all of
 * them must keep the same order.
 */
public class SearchActivity extends BaseActivity {

    public ActivitySearchBinding dataBinding;
    private SearchModelView model;
    private User user;

    private DrawableLinearLayout layout;
    private LinearLayout selectionLayout;

    /**
     * Parallel arrays indexed by tag position; initTags fills them and the click listeners read
     * them.
     */
    private View[] views;
    private String[] str;
    private boolean[] isVip;
    /**
     * Tag whose panel is currently open, or -1 when none is; the tag click listener branches on
     * it.
     */
    private int nowIndex = -1;
    /**
     * Position in selection of the panel now visible, or -1; saveData uses it to choose which
     * helper sends its value.
     */
    private int selectIndex = -1;
    /**
     * Pixel distance the panel slides; it stays 0 until the post in initView runs after layout.
     */
    private int height;
    /**
     * True only while animOpen's slide runs; tag clicks are ignored during that time.
     */
    private boolean isAnim;
    private View[] selection;
    /**
     * Each helper is rebuilt every time its panel opens, so it always reflects the tag opened
     * last.
     */
    private RangeSeekerHelper rangeSeekerHelper;
    private SinglePickerHelper singlePickerHelper;
    private SchoolPickerHelper schoolPickerHelper;
    private CityPickerHelper cityPickerHelper;


    private SearchAdapter adapter;
    /**
     * One chip view per filter key; adding a key again reuses its chip instead of creating a
     * second one.
     */
    private Map<String, View> map = new HashMap<>();
    /**
     * Body of the filter request: the filter fields from add plus the current page under "index".
     */
    private JSONObject mapValue = new JSONObject();
    /**
     * Page number, 1 for a fresh search; pull-up loading increments it before requesting.
     */
    private int index = 1;
    /**
     * Null until dataBind's response arrives; initLocationPicker iterates it.
     */
    private JSONArray address;
    /**
     * Last non-empty trimmed query, kept so later pages repeat the same nickname search.
     */
    private String nickName;

    /**
     * 0 before any request, 1 after a nickname request, 2 after a filter request; the pull-up
     * handler repeats the matching request.
     */
    private int nowRequest = 0;
    /**
     * True while a nickname request awaits its answer; requestNickName skips sending while it is
     * set.
     */
    private boolean isRequest = false;

    /**
     * The order matters: the binding must exist before the model is read, initRecycler needs
     * model.persons, and dataBind starts the address fetch last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        ToolUtils.setStatusHeight(findViewById(R.id.root));

        dataBinding.setModel(new SearchModelView(this));
        // Read once; its VIP flag is checked on each tag click.
        user = ObjectHelper.getInstance().getUser();
        model = dataBinding.getModel();

        initView();
        initTags();
        initSelection();
        initRecycler();
        initListener();

        dataBind();
    }

    /**
     * Fetches the address list asynchronously and keeps its "result" array; until it arrives, the
     * location tag does not open.
     */
    private void dataBind() {

        XieHouRequestUtils.addressList(this, new com.talnonex.marryapp.interf.Callback() {
            @Override
            public void onData(String message) {
                address = JSON.parseObject(message).getJSONArray("result");
            }
        });
    }


    /**
     * Shows the chip for key, or refreshes it if one exists. An existing chip is removed and added
     * again, so it moves to the end of the row and shows the new text. For example, picking age
     * twice leaves one chip with the latest range, last in the row.
     */
    private void addInflaterView(final String key, final String content) {
        View itemView = null;
        if (map.containsKey(key)) {
            Log.e("TTT", "存在");
            itemView = map.get(key);
            dataBinding.searchContent.removeView(itemView);
        } else {
            Log.e("TTT", "不存在");
            itemView = LayoutInflater.from(this).inflate(R.layout.search_item, dataBinding.searchContent, false);
            map.put(key, itemView);
        }
        final View finalItemView = itemView;

        TextView text = (TextView) itemView.findViewById(R.id.content);
        text.setText(content);
        // Deleting a chip drops its key and request fields. If no chips remain, clearContent
        // empties the results without a request. Otherwise the list restarts at page 1 with the
        // remaining filters.
        itemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.remove(key);

                remove(key);

                Log.e("TTATT", key);

                dataBinding.searchContent.removeView(finalItemView);
                if (map.size() == 0) {
                    clearContent();
                } else {
                    index = 1;
                    clear();
                    requestSearch();
                }
            }
        });
        // The key was already put in map above, so the size is at least 1 here and the chip row is
        // shown.
        if (map.size() > 0) {
            dataBinding.searchRoot.setVisibility(View.VISIBLE);
        }
        dataBinding.searchContent.addView(itemView);
    }

    /**
     * Converts a picker result into request fields, then immediately runs the filter search. It is
     * reached from the picker listeners through saveData, after clickConfirm has already reset the
     * page and the list.
     */
    private void add(String key, Object... values) {
        Log.e("TTTTT", key);

        switch (key) {
            case "age":
                mapValue.put("startAge", values[0]);
                mapValue.put("endAge", values[1]);
                break;
            case "height":
                mapValue.put("startHeight", values[0]);
                mapValue.put("endHeight", values[1]);
                break;
            case "location":
                // Both fields are removed first, so a province-only pick does not keep a city id
                // from an earlier pick; hometown does the same through remove(key).
                mapValue.remove("newDistrictProvinceId");
                mapValue.remove("newDistrictCityId");

                mapValue.put("newDistrictProvinceId", values[0]);
                // One value means a province only; two values mean a province and then a city.
                if (values.length > 1) {
                    mapValue.put("newDistrictCityId", values[1]);
                }
                break;
            case "edu":
                mapValue.put("edu", values[0]);
                break;
            case "income":
                mapValue.put("income", values[0]);
                break;
            case "school":
                mapValue.put("school", values[0]);
                break;
            case "hometown":
                remove(key);
                mapValue.put("oldDistrictProvinceId", values[0]);
                if (values.length > 1) {
                    mapValue.put("oldDistrictCityId", values[1]);
                }
                break;
        }

        requestSearch();
    }


    /**
     * Inverse of add: drops only the request fields belonging to key and sends no request; an
     * unknown key changes nothing.
     */
    private void remove(String key) {
        switch (key) {
            case "age":
                mapValue.remove("startAge");
                mapValue.remove("endAge");
                break;
            case "height":
                mapValue.remove("startHeight");
                mapValue.remove("endHeight");
                break;
            case "location":
                mapValue.remove("newDistrictProvinceId");
                mapValue.remove("newDistrictCityId");
                break;
            case "edu":
                mapValue.remove("edu");
                break;
            case "income":
                mapValue.remove("income");
                break;
            case "school":
                mapValue.remove("school");
                break;
            case "hometown":
                mapValue.remove("oldDistrictProvinceId");
                mapValue.remove("oldDistrictCityId");
                break;
        }
    }

    private void initListener() {
        // The panel consumes move events so drags on it are not passed on; other actions are not
        // consumed.
        dataBinding.selectionLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        dataBinding.recycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Touching the results while a panel is open closes it; returning false keeps the
                // list's own touch handling.
                if (e.getAction() == MotionEvent.ACTION_DOWN && nowIndex != -1) {
                    clickCancel();
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // Tapping the edit box closes any open panel; returning false lets the edit box still take
        // focus.
        dataBinding.edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clickCancel();
                }
                return false;
            }
        });
        dataBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear-text icon is shown only while the box holds at least one character.
                if (dataBinding.edit.getText().toString().length() > 0) {
                    dataBinding.delete.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.delete.setVisibility(View.GONE);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dataBinding.edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action, or a hardware Enter key-down event, runs the
                // nickname search and consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return true;
                }
                return false;
            }
        });
        dataBinding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBinding.edit.setText("");
            }
        });
        dataBinding.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBinding.searchRoot.setVisibility(View.GONE);
                dataBinding.searchContent.removeAllViews();
                map.clear();
                mapValue.clear();
            }
        });
        dataBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-up paging. At status 3, a pull past half the limit loads the next page by repeating
        // the last request type. If no request has run yet, the increment is undone and the layout
        // just finishes. For example, with limit 200, a pull of 120 loads and a pull of 80 only
        // finishes.
        dataBinding.refreshLayout.setListener(new RefreshLoadLayout.OnChangeListener() {
            @Override
            public void change(RefreshLoadLayout layout, int curHeight, int limit, int status) {
                if (status == 3) {
                    if (curHeight > limit / 2) {
                        dataBinding.avl.smoothToShow();
                        dataBinding.txv.setText("正在加载中...");


                        index++;

                        if (nowRequest == 1) {
                            requestNickName();
                        } else if (nowRequest == 2) {
                            requestSearch();
                        } else {
                            index--;
                            dataBinding.avl.hide();
                            dataBinding.refreshLayout.finish();
                        }
                    } else {
                        dataBinding.refreshLayout.finish();
                    }
                } else if (status == 2) {
                    if (curHeight > limit / 2) {
                        dataBinding.txv.setText("松开加载");
                    } else {
                        dataBinding.txv.setText("上拉加载更多");
                    }
                }
            }
        });
    }

    private void initView() {
        layout = dataBinding.layout;
        selectionLayout = dataBinding.selectionLayout;

        // Posted so it runs after layout, when the measured height is known. For example, a
        // measured 400 px at density 3 gives 400 + 840 = 1240, and the panel starts 1240 px above
        // its place, hidden.
        selectionLayout.post(new Runnable() {
            @Override
            public void run() {
                height = (int) (selectionLayout.getMeasuredHeight() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, ToolUtils.getMetrics()));
                selectionLayout.setTranslationY(-height);
            }
        });
    }

    /**
     * Builds the tag arrays and wires every tag button; VIP-only tags get the marker, the VIP
     * arrow and a distinct text colour.
     */
    private void initTags() {
        //tag 子布局
        views = new View[]{
                dataBinding.age,
                dataBinding.height,
                dataBinding.location,
                dataBinding.income,
                dataBinding.edu,
                dataBinding.school,
                dataBinding.hometown
        };

        //tag 文字
        str = new String[]{
                "年龄",
                "身高",
                "所在地",
                "收入",
                "学历",
                "学校",
                "家乡"
        };

        //tag 是否仅限VIP
        isVip = new boolean[]{
                false,
                false,
                false,
                true,
                true,
                true,
                true
        };

        //初始化
        for (int i = 0; i < views.length; i++) {
            TextView text = (TextView) views[i].findViewById(R.id.text);
            if (isVip[i]) {
                views[i].findViewById(R.id.vip).setVisibility(View.VISIBLE);
                ((ImageView) views[i].findViewById(R.id.icon)).setImageResource(R.drawable.ic_down_vip);
                text.setTextColor(Color.parseColor("#BF8F3C"));
            }
            text.setText(str[i]);

            // The captured tag position; inside the listener it shadows the page field index.
            final int index = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For a VIP-only tag, a user whose flag is 0 is sent to VIPInformationActivity
                    // and no panel opens; the Integer is unboxed for the comparison.
                    Integer isVip = user.getIsVipUser();
                    if (SearchActivity.this.isVip[index] && isVip == 0) {
                        ToolUtils.startJsonIntent(null, SearchActivity.this, VIPInformationActivity.class);
                        return;
                    }

                    // The location panel needs the address list, which may not have arrived yet.
                    if (index == 2 && address == null) {
                        return;
                    }

                    // Taps during the opening slide are ignored, so the panel cannot be switched
                    // mid-animation.
                    if (isAnim) {
                        return;
                    }

                    //关闭键盘
                    hideInputBorderKey(v);


                    ImageView icon = (ImageView) v.findViewById(R.id.icon);
                    //当前角标为初始值
                    if (nowIndex == -1) {
                        setIcon(icon, index, 0);
                        v.setBackgroundResource(R.drawable.selector_search_activity_selection_item_circle_background_press);
                        layout.drawIndex(index);

                        openSelection(index, true);
                        nowIndex = index;


                    } else {
                        //点击的当前角标
                        if (index == nowIndex) {

                            setIcon(icon, index, 1);
                            v.setBackgroundResource(R.drawable.selector_search_activity_selection_item_circle_background);
                            layout.drawIndex(-1);

                            // clickCancel also resets nowIndex in its end callback; setting it
                            // here makes the next tap see no open panel right away.
                            clickCancel();

                            nowIndex = -1;


                        } else {
                            //除此之外
                            Log.e("TTT", "现在角标 " + nowIndex);
                            // The previously open tag gets its closed arrow and normal background
                            // back.
                            ImageView imageView = (ImageView) views[nowIndex].findViewById(R.id.icon);

                            setIcon(icon, index, 0);
                            setIcon(imageView, nowIndex, 1);

                            views[nowIndex].setBackgroundResource(R.drawable.selector_search_activity_selection_item_circle_background);
                            v.setBackgroundResource(R.drawable.selector_search_activity_selection_item_circle_background_press);
                            layout.drawIndex(index);
                            openSelection(index, false);
                            nowIndex = index;


                        }
                    }


                }
            });
        }
    }

    private void hideInputBorderKey(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * State 0 shows the up arrow for an open tag and state 1 the down arrow for a closed one, in
     * the VIP or ordinary style; any other state leaves the icon unchanged.
     */
    private void setIcon(ImageView icon, int index, int state) {
        if (isVip[index]) {
            if (state == 0) {
                icon.setImageResource(R.drawable.ic_up_vip);
            } else if (state == 1) {
                icon.setImageResource(R.drawable.ic_down_vip);
            }
        } else {
            if (state == 0) {
                icon.setImageResource(R.drawable.ic_up_ordinary);
            } else if (state == 1) {
                icon.setImageResource(R.drawable.ic_down_ordinary);
            }
        }
    }

    /**
     * Age and height share the range seeker, and location, income and education share the single
     * picker, which is why the helpers are rebuilt on each open.
     */
    private void initSelection() {
        selection = new View[]{
                dataBinding.rangeSeeker,
                dataBinding.rangeSeeker,
                dataBinding.singlePicker,
                dataBinding.singlePicker,
                dataBinding.singlePicker,
                dataBinding.schoolPicker,
                dataBinding.cityPicker
        };

    }

    /**
     * The adapter shares model.persons; parseResult and clear change that list in place and then
     * notify the changed range.
     */
    private void initRecycler() {

        adapter = new SearchAdapter(model.persons, this);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dataBinding.recycler.setLayoutManager(manager);
        dataBinding.recycler.setAdapter(adapter);
    }

    /**
     * The seeker starts with handles at left and right within min and max. On confirm it passes l
     * and r. For example, age 22 and 30 become startAge 22 and endAge 30, and the chip reads 22,
     * the suffix, a dash, 30 and the suffix.
     */
    private void initRangeSeeker(int min, int max, final String key, final String suffix, int left, int right) {
        rangeSeekerHelper = new RangeSeekerHelper();
        rangeSeekerHelper.setMin(min);
        rangeSeekerHelper.setMax(max);
        rangeSeekerHelper.setSuffix(suffix);
        rangeSeekerHelper.setLeft(false);
        rangeSeekerHelper.setRight(false);
        rangeSeekerHelper.setLv(left);
        rangeSeekerHelper.setRv(right);
        rangeSeekerHelper.setListener(new RangeSeekerHelper.OnClickListener() {
            @Override
            public void onClick(int l, int r) {
                add(key, l, r);
                addInflaterView(key, l + suffix + "-" + r + suffix);
            }
        });
        rangeSeekerHelper.initView(dataBinding.rangeSeeker);

    }

    /**
     * The picked text's position in list is used as the position in PickerUtils.income_id, so list
     * must be in the same order as PickerUtils.income.
     */
    private void initIncomePicker(final String key, final ArrayList<String> list) {
        singlePickerHelper = new SinglePickerHelper();
        singlePickerHelper.setList(list);
        singlePickerHelper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String data) {
                int id = list.indexOf(data);
                add(key, PickerUtils.income_id.get(id));
                addInflaterView(key, data);
            }
        });
        singlePickerHelper.initView(dataBinding.singlePicker);
    }

    /**
     * openSelection reverses the education list, so shown position i maps back to edu_id at size -
     * i - 1. For example, with 5 entries, the first one shown (i = 0) takes edu_id[4].
     */
    private void initSinglePicker(final String key, final ArrayList<String> list) {
        singlePickerHelper = new SinglePickerHelper();
        singlePickerHelper.setList(list);
        singlePickerHelper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String data) {
                int id = list.indexOf(data);
                add(key, PickerUtils.edu_id.get(PickerUtils.edu_id.size() - id - 1));
                addInflaterView(key, data);
            }
        });
        singlePickerHelper.initView(dataBinding.singlePicker);
    }

    /**
     * Both positions index the parallel PickerUtils province and school tables; the chip text is
     * prefixed with s.
     */
    private void initSchoolPicker(final String key, final String s) {
        schoolPickerHelper = new SchoolPickerHelper();
        schoolPickerHelper.initView(dataBinding.schoolPicker);
        schoolPickerHelper.setListener(new SchoolPickerHelper.OnclickListener() {
            @Override
            public void onClick(int provincePosition, int schoolPosition) {
                Integer id = PickerUtils.schools_id.get(provincePosition).get(schoolPosition);
                String province = PickerUtils.provinces.get(provincePosition);
                String school = PickerUtils.schools.get(provincePosition).get(schoolPosition);
                add(key, id);
                addInflaterView(key, s + province + "-" + school);
            }
        });
    }

    /**
     * Requires address to be loaded, which the tag click checks. On a pick, every entry with that
     * name is handled: parentId 0 sends its id as the province alone, and any other value sends
     * the parent as the province and the id as the city.
     */
    private void initLocationPicker(final String key) {
        singlePickerHelper = new SinglePickerHelper();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < address.size(); i++) {
            list.add(address.getJSONObject(i).getString("name"));
        }
        singlePickerHelper.setList(list);
        singlePickerHelper.setListener(new SinglePickerHelper.OnclickListener() {
            @Override
            public void onClick(String data) {
                for (int i = 0; i < address.size(); i++) {
                    JSONObject obj = address.getJSONObject(i);
                    if (obj.getString("name").equals(data)) {
                        Integer parentId = obj.getInteger("parentId");
                        Integer id = obj.getInteger("id");
                        if (parentId == 0) {
                            add(key, id);
                        } else {
                            add(key, parentId, id);
                        }
                        addInflaterView(key, data);
                    }
                }
            }
        });
        singlePickerHelper.initView(dataBinding.singlePicker);
    }

    private void initHometownPicker(final String key) {
        cityPickerHelper = new CityPickerHelper();
        cityPickerHelper.setShowThree(false);
        cityPickerHelper.setNotLimit(true);
        cityPickerHelper.setNotLimitAddFirst(false);

        cityPickerHelper.setListener(new CityPickerHelper.OnclickListener() {
            @Override
            public void onClick(int provincePosition, int cityPosition, int regionPosition) {
                Integer pId = PickerUtils.provinces_id.get(provincePosition);
                String province = PickerUtils.provinces.get(provincePosition);

                // Position 0 is treated as a province-wide pick, so positive positions are shifted
                // down by one. For example, position 1 reads the province's first city.
                if (cityPosition == 0) {
                    add(key, pId);
                    addInflaterView(key, province);
                } else if (cityPosition > 0) {
                    Integer cId = PickerUtils.cities_id.get(provincePosition).get(cityPosition - 1);

                    String city = PickerUtils.cities.get(provincePosition).get(cityPosition - 1);
                    add(key, pId, cId);
                    // When the city name equals the province name, the chip shows the name once.
                    if (province.equals(city)) {
                        addInflaterView(key, province);
                    } else {
                        addInflaterView(key, province + "-" + city);
                    }
                }
            }
        });
        cityPickerHelper.initView(dataBinding.cityPicker);
    }

    /**
     * Hides the visible panel and resets selectIndex; when none is visible, only the reset
     * happens.
     */
    private void closeSelection() {
        if (selectIndex != -1)
            selection[selectIndex].setVisibility(View.GONE);
        selectIndex = -1;
    }

    /**
     * Hides the previous panel, builds a fresh helper for the tag, then shows its panel. The
     * isAnim parameter shadows the field and animates only when opening from the closed state.
     */
    private void openSelection(int index, boolean isAnim) {
        closeSelection();


        // A fresh copy is filled only for income and education, so reversing it leaves
        // PickerUtils.edu in its original order.
        ArrayList<String> list = new ArrayList<>();

        Log.e("TAG", index + " ");

        switch (index) {
            case 0:
                initRangeSeeker(17, 55, "age", "岁", 22, 30);
                break;
            case 1:
                initRangeSeeker(140, 200, "height", "cm", 160, 180);
                break;
            case 2:
                initLocationPicker("location");
                break;
            case 3:
                list.addAll(PickerUtils.income);
                initIncomePicker("income", list);
                break;
            case 4:
                list.addAll(PickerUtils.edu);
                Collections.reverse(list);
                initSinglePicker("edu", list);
                break;
            case 5:
                initSchoolPicker("school", "学校");
                break;
            case 6:
                initHometownPicker("hometown");
                break;
        }


        // Set after the switch so saveData and closeSelection later act on this panel.
        selectIndex = index;
        selection[selectIndex].setVisibility(View.VISIBLE);
        if (isAnim) {
            animOpen();
        }


    }

    /**
     * Does nothing if the panel is already fully shown. Otherwise it slides from -height to 0 and
     * fades the mask from 0 to 1 over 300 ms; isAnim clears when the slide ends.
     */
    private void animOpen() {
        if (dataBinding.mask.getAlpha() == 1.0f && dataBinding.selectionLayout.getTranslationY() == 0.0f) {
            return;
        }

        isAnim = true;
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator relAnim = AnimUtils.objectAnim(selectionLayout, "translationY", 300, -height, 0f);
        ObjectAnimator maskAnim = AnimUtils.objectAnim(dataBinding.mask, "alpha", 300, 0f, 1f);
        relAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnim = false;
            }
        });
        set.playTogether(relAnim, maskAnim);
        set.start();
    }

    /**
     * Makes the current panel's helper emit its value, which fires that helper's listener and so
     * reaches add and addInflaterView; with selectIndex -1 nothing happens.
     */
    public void saveData() {

        Log.e("TTTTT", selectIndex + " ");

        //保存数据
        switch (selectIndex) {
            case 0:
                rangeSeekerHelper.sendLR();
                break;
            case 1:
                rangeSeekerHelper.sendLR();
                break;
            case 2:
                singlePickerHelper.sendValue();
                break;
            case 3:
                singlePickerHelper.sendValue();
                break;
            case 4:
                singlePickerHelper.sendValue();
                break;
            case 5:
                schoolPickerHelper.sendValue();
                break;
            case 6:
                cityPickerHelper.sendValue();
                break;
        }
    }

    /**
     * Does nothing if the panel is already fully hidden. The panel is hidden and the tag reset
     * only in the end callback, after the 300 ms reverse slide.
     */
    public void clickCancel() {
        if (dataBinding.mask.getAlpha() == 0f && dataBinding.selectionLayout.getTranslationY() == -height) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator relAnim = AnimUtils.objectAnim(selectionLayout, "translationY", 300, 0f, -height);
        ObjectAnimator maskAnim = AnimUtils.objectAnim(dataBinding.mask, "alpha", 300, 1f, 0f);
        relAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                closeSelection();
                layout.drawIndex(-1);
                if (nowIndex != -1) {
                    ImageView imageView = (ImageView) views[nowIndex].findViewById(R.id.icon);

                    setIcon(imageView, nowIndex, 1);

                    views[nowIndex].setBackgroundResource(R.drawable.selector_search_activity_selection_item_circle_background);
                    nowIndex = -1;
                }
            }
        });
        set.playTogether(relAnim, maskAnim);
        set.start();
    }

    /**
     * The page and the list are reset first, so the request started inside saveData loads page 1
     * into an empty list. The panel is closed last, and its helper is only hidden after the
     * animation.
     */
    public void clickConfirm() {
        index = 1;
        clear();
        scrollToHorizonEnd();
        saveData();
        clickCancel();
    }

    /**
     * The 100 ms delay lets the chip that saveData adds, right after this call, be laid out before
     * the row scrolls to its right end.
     */
    private void scrollToHorizonEnd() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dataBinding.horizonScroll.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }

    /**
     * An empty query after trimming only shows a toast and keeps the current results; otherwise it
     * starts again from page 1.
     */
    public void search() {
        String nickName = dataBinding.edit.getText().toString().trim();
        if (nickName.length() == 0) {
            ComponentUtils.showToast(this, "内容为空");
        } else {
            index = 1;
            clear();
            this.nickName = nickName;
            requestNickName();
        }
    }

    /**
     * Marks filter mode and writes the page into mapValue before sending; the result string is
     * parsed and appended by parseResult.
     */
    private void requestSearch() {
        nowRequest = 2;

        mapValue.put("index", index);
        Log.e("TTTT", mapValue.toJSONString());
        XieHouRequestUtils.appropriateList(this, mapValue, index, new com.talnonex.marryapp.interf.Callback() {
            @Override
            public void onData(String message) {
                String result = JSON.parseObject(message).getString("result");
                parseResult(result);
            }
        });
    }

    /**
     * The mode is recorded before the in-flight check, and isRequest is cleared only when an
     * answer arrives.
     */
    private void requestNickName() {
        nowRequest = 1;
        if (isRequest) {
            return;
        }
        isRequest = true;
        XieHouRequestUtils.filterList(this, nickName, index, new com.talnonex.marryapp.interf.Callback() {
            @Override
            public void onData(String message) {
                String result = JSON.parseObject(message).getString("result");
                parseResult(result);
                isRequest = false;
            }
        });
    }


    /**
     * start is taken before appending, so the insert notification covers only the new rows. For
     * example, with 10 rows shown and 10 returned, positions 10 to 19 are inserted.
     */
    private void parseResult(String result) {
        List<Detail> list = JSON.parseArray(result, Detail.class);
        int start = model.persons.size();
        int count = list.size();
        // An empty first page shows a toast. For later pages the spinner is hidden and the loader
        // finishes after 500 ms if rows came back, or at once if none did.
        if (index == 1) {
            if (count == 0) {
                ComponentUtils.showToast(SearchActivity.this, "暂时没有符合条件的用户");
            }
        } else if (index > 1) {
            dataBinding.avl.hide();
            dataBinding.txv.setText("加载完成");
            if (count > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataBinding.refreshLayout.finish();
                    }
                }, 500);
            }else {
                dataBinding.refreshLayout.finish();
            }
        }
        // Rows are appended on every page, so callers that want a new search must call clear()
        // first.
        model.persons.addAll(list);
        adapter.notifyItemRangeInserted(start, count);
    }

    /**
     * count is read before clearing so the removal notification covers every old row.
     */
    public void clear() {
        int count = model.persons.size();
        model.persons.clear();
        adapter.notifyItemRangeRemoved(0, count);
    }

    /**
     * Empties the chips, hides their row and removes all results; no request is sent.
     */
    public void clearContent() {
        map.clear();
        dataBinding.searchContent.removeAllViews();
        dataBinding.searchRoot.setVisibility(View.GONE);
        clear();
    }
}
