/*
 * Shows a vertical list of people, starting with a loading placeholder adapter and switching to
 * MeetAdapter when the first JSON batch arrives. onActivityCreated picks the source. With a
 * non-null type from the host, it loads one list for the sex passed in the intent. Otherwise, a
 * user without both checks passed gets one list for sex (sex + 1) % 2, and a verified user gets
 * paged lists, with the next page requested when a scroll ends near the tail. Like states changed
 * elsewhere are merged back from the shared starMap when the page becomes visible, and from a
 * detail screen's result.
 */
package com.talnonex.marryapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.adapter.LoadingAdapter;
import com.talnonex.marryapp.adapter.MeetAdapter;
import com.talnonex.marryapp.databinding.FragmentMeetBinding;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.Presenter;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.manager.ScrollSpeedLinearLayoutManger;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.view.XieHouRecyclerView;

import java.util.List;

public class MeetFragment extends Fragment {

    public FragmentMeetBinding dataBinding;
    private MeetFragmentModelView model;
    public LinearLayoutManager manager;
    public MeetAdapter adapter;
    /**
     * Page size for paged requests, and also how close to the tail a scroll must end to fetch the
     * next page.
     */
    private static final int LOADING_NUM = 10;
    public String type;
    private User user;
    /**
     * Next page number for getUserList; it starts at 1 and goes up as each request is sent.
     */
    private int index = 1;
    /**
     * Set once init finds both the id card state and the picture state equal to 1; it selects
     * paged loading over the one-shot list.
     */
    private boolean isPassd = false;
    private LoadingAdapter loadingAdapter;
    /**
     * Set while a paged request is in flight, so onFinish does not start a second one.
     */
    private boolean isLoading;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_meet,container,false);
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = ((ExhibitionActivity) getActivity()).type;
        // The first run builds the model and loads data. A later run, where the view was
        // re-created but the model kept, only rebuilds the list over the kept persons and, for a
        // verified user, attaches the scroll listener to the new view.
        if(model == null){
            model = new MeetFragmentModelView(this);
            dataBinding.setModel(model);
            user = ObjectHelper.getInstance().getRealUser();
            init();
            if(type != null){
                initVisiting();
            }else{
                request();
            }
        }else{
            init();
            if(type == null && isPassd){
                initListener();
            }
        }
    }

    /**
     * When the page becomes visible, copies isLike and likedNumber from ObjectHelper.starMap into
     * persons with a matching user id and redraws each changed row. It then empties the map so the
     * same changes are not applied again. The model check covers calls that arrive before
     * onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            Log.e("TTT","清除starMap");
            SparseArray<Presenter> prestenerSparseArray = ObjectHelper.starMap;
            if(prestenerSparseArray.size() > 0 && model != null && model.persons.size() > 0){
                for(int i=0;i<model.persons.size();i++){
                    Presenter person = model.persons.get(i);
                    Presenter preTemp = prestenerSparseArray.get(person.getUserId(), null);
                    if(preTemp != null){
                        person.setIsLike(preTemp.getIsLike());
                        person.setLikedNumber(preTemp.getLikedNumber());
                        adapter.notifyItemChanged(i);
                    }
                }
                prestenerSparseArray.clear();
            }
        }
    }

    private void initVisiting(){
        // -1 is the default when the intent has no sex extra; nothing is then loaded and the
        // placeholder stays.
        int sex = getActivity().getIntent().getIntExtra("sex", -1);
        if(sex >= 0){
            XieHouRequestUtils.goaGoList(getActivity(), sex, new Callback() {
                @Override
                public void onData(String data) {
                    loadPresenter(data);
                }
            });
        }
    }

    private void initListener(){
        dataBinding.verticalRecyclerView.setListener(new XieHouRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int dx, int dy) {

            }
            @Override
            public void onFinish(int scroll) {
                Log.e("TAG",scroll + " " + model.persons.size());
                // Example: with 30 persons and LOADING_NUM 10, a reported scroll value above 20
                // fetches the next page.
                if(scroll > model.persons.size() - LOADING_NUM && !isLoading){
                    request();
                }
            }
        });
    }

    private void request(){
        isLoading = true;
        if(!isPassd){
            Integer sex = user.getSex();
            XieHouRequestUtils.goaGoList(getActivity(), (sex+1)%2, new Callback() {
                @Override
                public void onData(String data) {
                    loadPresenter(data);
                }
            });
        }else{
            // Attaches the scroll listener before the paged fetch, so further pages are triggered
            // by scrolling.
            initListener();
            XieHouRequestUtils.getUserList(getActivity(), index++,LOADING_NUM, new Callback() {
                @Override
                public void onData(String data) {
                    isLoading = false;
                    loadPresenter(data);
                }
            });
        }
    }

    /**
     * Parses the response's result array into Presenter objects, appends them, notifies only the
     * inserted range and starts a picture download for each new entry. The first batch replaces
     * the loading adapter with a MeetAdapter over the same persons list, and later batches append
     * to that list. Example: with 10 held and 10 arriving, rows 10 to 19 are inserted.
     */
    private void loadPresenter(String data) {
        if(model.persons.size() == 0){
            adapter = new MeetAdapter(model.persons,MeetFragment.this);
            dataBinding.verticalRecyclerView.setAdapter(adapter);
        }
        JSONObject dataObj = JSON.parseObject(data);
        List<Presenter> presenters = JSON.parseArray(dataObj.getString("result"), Presenter.class);
        // Start of the new rows; this local shadows the page counter field.
        int index = model.persons.size();
        model.persons.addAll(presenters);
        adapter.notifyItemRangeInserted(index,presenters.size());

        for(int i=index;i<model.persons.size();i++){
            GlideFactory.downLoadFile(model.persons.get(i).getPicture());
        }
    }

    /**
     * Gives the current view a new layout manager and picks the adapter: the loading placeholder
     * while persons is empty, otherwise a new MeetAdapter over the kept list. Verification is
     * checked here, before request reads isPassd.
     */
    private void init() {
        manager = new ScrollSpeedLinearLayoutManger(getActivity(), LinearLayoutManager.VERTICAL,false);
        dataBinding.verticalRecyclerView.setLayoutManager(manager);
        if(model.persons.size() == 0){
            loadingAdapter = new LoadingAdapter();
            dataBinding.verticalRecyclerView.setAdapter(loadingAdapter);
        }else{
            adapter = new MeetAdapter(model.persons,MeetFragment.this);
            dataBinding.verticalRecyclerView.setAdapter(adapter);
        }
        if(user != null && user.getIdCardState() == 1 && user.getPictureState() == 1){ //通过认证
            isPassd = true;
        }
    }

    /**
     * Request 102 returns a Detail as JSON under the data extra. Its isLike is copied to the row
     * given by MeetAdapter's getIndex, and that row is redrawn only when the value changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 102){
                Log.e("TTAT","到MEETFRAGEMENT");
                Detail detail = JSON.parseObject(data.getStringExtra("data"), Detail.class);

                Presenter person = model.persons.get(adapter.getIndex());
                if(!person.getIsLike().equals(detail.getIsLike())){
                    person.setIsLike(detail.getIsLike());
                    adapter.notifyItemChanged(adapter.getIndex());
                }
            }
        }
    }
}
