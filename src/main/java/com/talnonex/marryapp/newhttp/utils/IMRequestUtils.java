/*
 * Talks to the IM service for the current user. verifyImByCode posts a JSON text body with a fixed
 * parameter map and the push registration id. It decrypts the returned token with RC4 keyed on the
 * prefixed user id, stores the token and private key, then fetches the service list and opens the
 * web socket. cancelRegId sends the user id and discards the reply.
 */
package com.talnonex.marryapp.newhttp.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.chatprotocol.util.RC4;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.IMApi;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class IMRequestUtils {

    public static void verifyImByCode(final Context context, String json) {
        // This id is final so the callback can reuse it as the RC4 key.
        final String userId = ToolUtils.addXieHouPrefix(ObjectHelper.getInstance().getUser().getId() + "");
        RequestBody body = BodyFactory.createTextBody(json);
        Map<String,String> map = new HashMap<>();
        map.put("domainId","xiehou");
        map.put("secret","fetch");
        map.put("registrationId", GlobalApplication.getRegId());
        final ObservableBinder binder = new ObservableBinder(context);
        binder.safe(false);
        binder.loading(false);
        binder.callback(new Callback() {
            @Override
            public void onData(String data) {
                JSONObject object = JSON.parseObject(data);
                String temp_token = object.getJSONObject("success").getString("token");
                RC4 rc4 = new RC4(userId);
                // The token is decrypted before it is saved, so storage holds the plain value that
                // the header interceptor reads.
                String token = rc4.decry_RC4(temp_token);
                SpUtil.saveOrUpdate("token",token);
                SpUtil.saveOrUpdate("pri_key",object.getJSONObject("success").getString("prikey"));
                // Runs only after the token and key are stored, so both follow-up steps can find
                // them in storage.
                getServiceList();
                WSListener.createWebSocket();
            }

            private void getServiceList(){
                // Swaps the callback on the same binder before binding the second call, so the
                // service-list reply reaches this handler.
                binder.callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        JSONObject object = JSON.parseObject(data);
                        JSONArray ctt = object.getJSONArray("ctt");
                        object.getJSONArray("im");
                        SpUtil.saveOrUpdate("ctt","http://"+ctt.getJSONObject(0).getString("address")+"/");
                        SpUtil.saveOrUpdate("im_id",ctt.getJSONObject(0).getString("id"));
                    }
                }).bind(ApiFactory.getApi(IMApi.class).getServiceList());
            }
        });
        binder.bind(ApiFactory.getApi(IMApi.class).verifyID(userId,body,map));
    }

    public static void cancelRegId(Context context){
        String user_id = ToolUtils.addXieHouPrefix(ObjectHelper.getInstance().getUser().getId() + "");
        ObservableBinder binder = new ObservableBinder(context);
        binder.safe(false);
        binder.loading(false);
        binder.callback(new Callback() {
            @Override
            public void onData(String data) {

            }
        });
        binder.bind(ApiFactory.getApi(IMApi.class).cancelRegId(user_id));
    }
}
