/*
 * Shows a list of nearby users, sorted by distance, once the device reports a location. When the
 * fragment becomes visible, it asks for location and phone-state permissions. If they are granted
 * and location services are on, it wires up the views, pull-to-refresh and the location listener,
 * then asks LocationHelper for a location fix. The listener sends the coordinates to geoSet, and
 * geoSet's success callback calls geoFind, whose result replaces the list in a new GeoAdapter. If
 * location services are off, a settings dialog is shown and isRequestLocation makes onResume retry
 * when the user comes back.
 */
package com.talnonex.marryapp.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.adapter.GeoAdapter;
import com.talnonex.marryapp.adapter.LoadingAdapter;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.entity.user.Geo;
import com.talnonex.marryapp.helper.LocationHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PermissionUtils;
import com.talnonex.marryapp.view.layout.RefreshLoadLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NearFragment extends Fragment {


    private RefreshLoadLayout refreshLoadLayout;
    private RecyclerView recyclerView;
    private TextView header;
    private AVLoadingIndicatorView avl;
    /**
     * Replaced as a whole by each geoFind result and cleared when locating or geoSet fails.
     */
    private List<Geo> list=new ArrayList<>();
    private GeoAdapter adapter;
    /**
     * Placeholder adapter shown while a fetch runs; dataBind creates it only while nothing has
     * been fetched yet.
     */
    private LoadingAdapter loadingAdapter;
    private RxPermissions rxPermissions;
    /**
     * Set after the first location request from checkPermission; together with isLocationSuccess
     * it decides whether a later visit asks for a location again.
     */
    private boolean isFirstRequest;
    private LocationListener locationListener;
    /**
     * Set to true when geoFind returns data; nothing shown sets it back to false.
     */
    private boolean isLocationSuccess=false;
    /**
     * Set whenever the location-services dialog is shown; onResume reads it once and clears it.
     */
    private boolean isRequestLocation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_near, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint uses this instance to request permissions, so it must exist before
        // the fragment is shown.
        rxPermissions=new RxPermissions(this);
    }

    /**
     * Views come first because both the refresh listener and dataBind use them. Each successful
     * checkPermission calls this again, so views, the refresh listener and the location listener
     * are rebuilt every time.
     */
    private void initData(){
        initView();
        initListener();
        dataBind();
        initLocation();
    }

    private void initLocation(){
        // Every location result arrives here; all outcomes end in refreshFinish, either directly
        // or through the onSelect callbacks.
        locationListener = new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //在这里获取定位信息
                if (bdLocation == null) {
                    return;
                }
                double lat=bdLocation.getLatitude();
                double lng=bdLocation.getLongitude();
                Log.e("TTTTT","经度："+lng+" 维度："+lat);
                //纬度为 Double.MIN_VALUE 时表示定位失败
                if((bdLocation.getLatitude()+"").equals("4.9E-324")){
                    ComponentUtils.showToast(getActivity(),"定位失败，请重试");

                    refreshFinish();
                    list.clear();
                    adapter=new GeoAdapter(list,getActivity());
                    recyclerView.setAdapter(adapter);
                    return;
                }

                // Sends the location to the server first; the nearby list is fetched only after
                // that call succeeds.
                onSelect(lat,lng);


                //获取定位精度
                float radius = bdLocation.getRadius();
            }
        };
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, so the permission request and the check that follows
        // repeat each time.
        if(isVisibleToUser){
            //手机定位
            rxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override public void accept(Boolean granted) throws Exception {
                            // With several permissions in one request, RxPermissions emits true
                            // only when all of them are granted.
                            if (granted) {
                                checkPermission();
                            } else {
                                // permission denied
                                ComponentUtils.showToast(getActivity(),"您需要打开定位权限，才能使用附近的人功能");
                            }
                        }
                    });
        }
    }

    private void checkPermission(){
        if(!PermissionUtils.isLocationEnabled(getActivity())){
            isRequestLocation=true;
            PermissionUtils.showLocationDialog(getActivity());
        }else {
            initData();
            // Asks for a location on the first visit, or while no fetch has succeeded. After a
            // success both flags are true, so the kept list from dataBind stays on screen.
            if(!isFirstRequest||!isLocationSuccess){
                isFirstRequest=true;
                recyclerView.setAdapter(loadingAdapter);
                requestLocation();
            }
        }
    }

    private void initListener(){
        refreshLoadLayout.setListener(new RefreshLoadLayout.OnChangeListener() {
            @Override
            public void change(RefreshLoadLayout layout, int dragDistance, int height, int status) {
                // Status 3 refreshes only if the drag passed half the height: with height 200, a
                // drag of 120 is over 100 and refreshes, while 80 just closes the layout. Status 1
                // updates the hint text using the same threshold.
                if(status== 3){
                    if(dragDistance>height/2){
                        if(!PermissionUtils.isLocationEnabled(getActivity())){
                            isRequestLocation=true;
                            PermissionUtils.showLocationDialog(getActivity());
                            return;
                        }
                        avl.smoothToShow();
                        header.setText("正在查找附近的人...");
                        requestLocation();
                        // Ends the refresh animation after 1500 ms even if the request is still
                        // pending; the network callbacks also call refreshFinish.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshFinish();
                            }
                        },1500);
                    }else {
                        refreshLoadLayout.finish();
                    }
                }else if(status== 1){
                    if(dragDistance>height/2){
                        header.setText("松开刷新");
                    }else{
                        header.setText("下拉刷新");
                    }
                }
            }
        });
    }

    private void initView(){
        // getView() is non-null only after onCreateView, so this runs only from the permission and
        // resume paths.
        refreshLoadLayout=(RefreshLoadLayout) getView().findViewById(R.id.refresh_layout);
        recyclerView=(RecyclerView)getView().findViewById(R.id.recycler);
        header=(TextView)getView().findViewById(R.id.text);
        avl=(AVLoadingIndicatorView) getView().findViewById(R.id.avl);
    }

    private void dataBind(){
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        Log.e("nearfragment",list.size()+" ");
        // An empty list that has not been fetched yet shows the loading placeholder. A list kept
        // from an earlier fetch is shown again directly.
        if(list.size()==0&&!isLocationSuccess){
            loadingAdapter=new LoadingAdapter();
            recyclerView.setAdapter(loadingAdapter);
        }else {
            adapter=new GeoAdapter(list,getActivity());
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Resets the pull-to-refresh header; it is called on every success and failure path and by the
     * 1500 ms timer.
     */
    private void refreshFinish(){
        avl.hide();
        header.setText("刷新结束");
        refreshLoadLayout.finish();
    }

    /**
     * Passes longitude before latitude to geoSet and uses the current activity from AppManager as
     * context. Success goes on to getLocations; failure shows an empty list.
     */
    public void onSelect(double lat, double lng) {
        //修改当前已选中位置的经纬度
        XieHouRequestUtils.geoSet(AppManager.getInstance().currentActivity(), lng, lat, new Callback() {
            @Override public void onData(String json) {
                getLocations();
            }
        }, new Callback() {
            @Override
            public void onData(String json) {
                refreshFinish();
                list.clear();
                adapter=new GeoAdapter(list,getActivity());
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Only a success callback is given to geoFind here.
     */
    private void getLocations(){
        //获取数据
        XieHouRequestUtils.geoFind(AppManager.getInstance().currentActivity(), new Callback() {
            @Override public void onData(String json) {
                isLocationSuccess=true;
                //解析
                String str=JSON.parseObject(json).getString("result");
                list=JSON.parseArray(str,Geo.class);
                Collections.sort(list, new Comparator<Geo>() {
                    @Override
                    public int compare(Geo o1, Geo o2) {
                        return o1.getDistance().compareTo(o2.getDistance());
                    }
                });
                // Both branches set a new adapter; an empty result also shows a toast.
                if(list.size()==0){
                    refreshFinish();
                    adapter=new GeoAdapter(list,getActivity());
                    recyclerView.setAdapter(adapter);
                    ComponentUtils.showToast(getActivity(),"当前没有人在你附近");
                }else{
                    refreshFinish();
                    adapter=new GeoAdapter(list,getActivity());
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles the return from the location-services dialog. The flag is cleared in both
        // outcomes, so each dialog leads to at most one retry.
        if(isRequestLocation){
            if(!PermissionUtils.isLocationEnabled(getActivity())){
                ComponentUtils.showToast(getActivity(),"定位开启失败");
            }else {
                // A null listener means initData has never run, because the dialog was shown
                // before the first setup.
                if(locationListener==null){
                    initData();
                }
                recyclerView.setAdapter(loadingAdapter);
                requestLocation();
            }
            isRequestLocation=false;
        }
    }

    /**
     * Empty base type for the locationListener field; initLocation supplies the real
     * onReceiveLocation.
     */
    public static class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
        }
    }

    /**
     * Hands LocationHelper whatever listener initLocation last created.
     */
    public void requestLocation(){
        LocationHelper.getInstance().getLat(locationListener);
    }

}
