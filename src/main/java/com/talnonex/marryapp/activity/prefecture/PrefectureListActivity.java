/*
 * Shows a horizontal pager of users in one area, whose prefectureId comes from the intent, loading
 * them page by page. It also shows the like count and like button for the card in view. request
 * adds each page to model.persons, which MeetAdapter uses as its list. The scroll listener loads
 * the next page near the end of the list and fades the star layout during a swipe. star changes
 * the like at once and undoes it if the request fails. pos, the last settled position, is used by
 * star, setPresenterStarNumber and onActivityResult.
 */
package com.talnonex.marryapp.activity.prefecture;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.adapter.LoadingAdapter;
import com.talnonex.marryapp.adapter.MeetAdapter;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityPrefectureListBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.Presenter;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.manager.ScrollSpeedLinearLayoutManger;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.XieHouRecyclerView;

import java.util.List;

public class PrefectureListActivity extends BaseActivity {

    private ActivityPrefectureListBinding bind;
    private PrefectureListModeView model;
    private LoadingAdapter loadingAdapter;
    public MeetAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * pageNum starts at 1 and goes up before each further request. prefectureId is read from the
     * intent in initData.
     */
    private int pageNum = 1, pos = 0, prefectureId;
    /**
     * isLoading stops a second page request while one is running; isStar blocks a new like toggle
     * until the previous one is answered.
     */
    private boolean isLoading, isStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_prefecture_list);
        model = new PrefectureListModeView(this);
        bind.setModel(model);
        setHeight();
        init();
        request();
    }

    private void setHeight() {
        View view = findViewById(R.id.root);
        // The top padding is set to twice the status bar height, keeping the existing start, end
        // and bottom padding.
        view.setPadding(view.getPaddingStart(), ToolUtils.getStatusBarHeight() * 2, view.getPaddingEnd(), view.getPaddingBottom());
    }

    private void initListener() {
        bind.xieHouRecyclerView.setListener(new XieHouRecyclerView.OnScrollListener() {
            @Override
            public void onFinish(int position) {
                // Loads the next page when settling within ten items of the end; for example, with
                // 20 users loaded, settling on position 11 requests page 2 because 11 > 10.
                if (position > model.persons.size() - 10 && !isLoading) {
                    pageNum++;
                    request();
                }
                // onScroll fades this layout, so it is set back to full opacity once the pager
                // settles.
                bind.starLayout.setAlpha(1);
                pos = position;
                setPresenterStarNumber(pos);
            }

            @Override
            public void onScroll(int dx, int dy) {
                // Half the screen width is the switch point. With a width of 1080 (half 540), dx
                // 270 gives alpha 0.5 with the current item's count, and dx 810 gives 0.5 with the
                // next item's count. A dx of 0 leaves the scale at 0, which hides the layout.
                float screenWidth = ToolUtils.getMetrics().widthPixels / 2f;
                float scale = 0;
                int currentItem = manager.findFirstVisibleItemPosition();
                if (dx > 0) {//下一个
                    if (dx < screenWidth) {
                        scale = 1 - dx / screenWidth;
                        setPresenterStarNumber(currentItem);
                    } else {
                        scale = (dx - screenWidth) / screenWidth;
                        setPresenterStarNumber(currentItem + 1);
                    }
                } else if (dx < 0) {//上一个
                    // Going backward mirrors the forward case: the item after the first visible
                    // one is the one leaving, so its count is shown while fading out.
                    if (-dx < screenWidth) {
                        scale = 1 - -dx / screenWidth;
                        setPresenterStarNumber(currentItem + 1);
                    } else {
                        scale = (-dx - screenWidth) / screenWidth;
                        setPresenterStarNumber(currentItem);
                    }
                }
                bind.starLayout.setAlpha(scale);
                Log.e("TAGTAG", scale + " " + currentItem);
            }
        });
    }

    private void request() {
        // Set before sending and cleared in the response callback.
        isLoading = true;
        XieHouRequestUtils.prefectureUserList(this, prefectureId, pageNum, new Callback() {
            @Override
            public void onData(String data) {
                isLoading = false;
                JSONObject object = JSON.parseObject(data);
                List<Presenter> lists = JSON.parseArray(object.getString("result"), Presenter.class);
                // The first response swaps the LoadingAdapter placeholder for a MeetAdapter built
                // on the same persons list. If that first page is empty, the list is still empty
                // on the next response and a new adapter is built again.
                if (model.persons.size() == 0) {
                    adapter = new MeetAdapter(model.persons, PrefectureListActivity.this);
                    bind.xieHouRecyclerView.setAdapter(adapter);
                }
                // Taken before addAll: with 20 users loaded and 10 new, the adapter is told that
                // 10 items were inserted at position 20.
                int start = model.persons.size();
                model.persons.addAll(lists);
                adapter.notifyItemRangeInserted(start, lists.size());
                // The star display is refreshed for pos after every page.
                setPresenterStarNumber(pos);
                // Starts downloading each new user's picture through GlideFactory.
                for (int i = start; i < model.persons.size(); i++) {
                    GlideFactory.downLoadFile(model.persons.get(i).getPicture());
                }
            }
        });
    }

    private void setPresenterStarNumber(int position) {
        // Positions beyond the loaded list are ignored, and a null like count leaves the text as
        // it was. Any isLike value other than 1 unchecks the button.
        if (position < model.persons.size()) {
            Presenter presenter = model.persons.get(position);
            if (presenter.getLikedNumber() != null) {
                bind.starNumber.setText(presenter.getLikedNumber() + "");
            }
            if (presenter.getIsLike() == 1) {
                bind.sparkButton.setChecked(true);
            } else {
                bind.sparkButton.setChecked(false);
            }
        }
    }

    private void init() {
        // The listener is attached before the layout manager exists, while onScroll reads manager.
        initListener();
        initData();
        manager = new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.HORIZONTAL, false);
        bind.xieHouRecyclerView.setLayoutManager(manager);
        // persons is empty on a fresh model, so the LoadingAdapter placeholder stays until the
        // first response.
        if (model.persons.size() == 0) {
            loadingAdapter = new LoadingAdapter();
            bind.xieHouRecyclerView.setAdapter(loadingAdapter);
        } else {
            adapter = new MeetAdapter(model.persons, this);
            bind.xieHouRecyclerView.setAdapter(adapter);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 1 when the extra is missing.
            prefectureId = intent.getIntExtra("prefectureId", 1);
        }
    }

    /**
     * Updates the screen first: isLike goes 0 to 1 (count +1, with animation) or anything else to
     * 0 (count -1). Then it sends the request. On success it clears isStar and stores the user in
     * ObjectHelper.starMap under their user id. On failure it undoes the change and clears isStar.
     */
    public void star() {
        if (!isStar && pos < model.persons.size()) {
            isStar = true;
            Presenter presenter = model.persons.get(pos);
            int i;
            if (presenter.getIsLike() == 0) {
                i = 1;
            } else {
                i = 0;
            }
            presenter.setIsLike(i);
            if (i == 1) {
                if (presenter.getLikedNumber() != null) {
                    presenter.setLikedNumber(presenter.getLikedNumber() + 1);
                    bind.starNumber.setText(presenter.getLikedNumber() + "");
                }
                bind.sparkButton.playAnimation();
                bind.sparkButton.setChecked(true);
            } else {
                if (presenter.getLikedNumber() != null) {
                    presenter.setLikedNumber(presenter.getLikedNumber() - 1);
                    bind.starNumber.setText(presenter.getLikedNumber() + "");
                }
                bind.sparkButton.setChecked(false);
            }
            int like = i;

            XieHouRequestUtils.likeOrDisLike(this, presenter.getUserId(), i,
                    new Callback() {
                        @Override
                        public void onData(String data) {
                            isStar = false;
                            ObjectHelper.starMap.put(presenter.getUserId(), presenter);
                        }
                    }, new Callback() {
                        @Override
                        public void onData(String data) {
                            // (like + 1) % 2 flips the value, 1 to 0 or 0 to 1, and the count is
                            // moved back by one to match.
                            presenter.setIsLike((like + 1) % 2);
                            if (presenter.getIsLike() == 0) {
                                bind.sparkButton.setChecked(false);
                                if (presenter.getLikedNumber() != null) {
                                    presenter.setLikedNumber(presenter.getLikedNumber() - 1);
                                    bind.starNumber.setText(presenter.getLikedNumber() + "");
                                }
                            } else {
                                bind.sparkButton.setChecked(true);
                                if (presenter.getLikedNumber() != null) {
                                    presenter.setLikedNumber(presenter.getLikedNumber() + 1);
                                    bind.starNumber.setText(presenter.getLikedNumber() + "");
                                }
                            }
                            isStar = false;
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only answers request code 102 with RESULT_OK. It reads a Detail from the "data" extra
        // and applies it to the user at pos.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            String json = data.getStringExtra("data");
            Detail detail = JSON.parseObject(json, Detail.class);
            Presenter presenter = model.persons.get(pos);
            // When the like state already matches, it returns without touching the count.
            if (detail.getIsLike().equals(presenter.getIsLike())) {
                return;
            }
            presenter.setIsLike(detail.getIsLike());
            presenter.setLikedNumber(detail.getLikedNumber());
            setPresenterStarNumber(pos);
        }
    }
}
