/*
 * Delivers location fixes to a NearFragment listener through one shared LocationClient. A call
 * made when the client is missing or stopped, or when no listener is held, builds and starts a new
 * client with that listener registered. Any other call swaps the registered listener and asks for
 * a fresh fix.
 */
package com.talnonex.marryapp.helper;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.fragment.NearFragment;
import com.talnonex.marryapp.util.Log;

public class LocationHelper {
    private static LocationHelper helper;

    private LocationHelper() {

    }

    public static LocationHelper getInstance() {
        if (helper == null) {
            synchronized (LocationHelper.class) {
                if (helper == null) {
                    helper = new LocationHelper();
                }
            }
        }
        return helper;
    }

    //定位客户端
    private LocationClient locationClient;

    private NearFragment.LocationListener locationListener;

    public void getLat(NearFragment.LocationListener listener) {
        if (locationClient == null || !locationClient.isStarted() || locationListener == null) {
            Log.e("TTTTT","为null");
            // The field must be set before initLocation, because initLocation registers this field
            // rather than the argument.
            locationListener = listener;
            initLocation();
        }else {
            Log.e("TTTTT","一启动");
            // 如果locationClient已经存在，那么改变当前的设置
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.registerLocationListener(listener);
            locationListener = listener;
            locationClient.requestLocation();
        }
    }

    private void initLocation() {
        locationClient = new LocationClient(GlobalApplication.getContext());  //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；

        option.setOpenGps(true);

        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        locationClient.setLocOption(option);

        // Registration happens before start(), so the first fix already reaches the listener.
        locationClient.registerLocationListener(locationListener);
        //注册监听函数

        locationClient.start();
    }
}
