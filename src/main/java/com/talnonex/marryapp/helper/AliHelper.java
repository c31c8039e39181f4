/*
 * Starts real-name identity verification by posting the name and ID number to the backend, reading
 * the "result" string from its JSON reply, and handing that string to an external app through an
 * alipays deep link. If no installed app handles that scheme, the user is asked whether to open a
 * download page in the browser instead. The single instance holds no state, so calls are
 * independent of each other and of their order.
 */
package com.talnonex.marryapp.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.Log;

import java.net.URLEncoder;
import java.util.List;

public class AliHelper {

    private static AliHelper helper;

    private AliHelper() {
    }

    /**
     * Lazily creates the one instance. The lock is taken only while the field is still null, and
     * the second check stops two racing threads from both constructing it.
     */
    public static AliHelper getInstance() {
        if (helper == null) {
            synchronized (AliHelper.class) {
                if (helper == null) {
                    helper = new AliHelper();
                }
            }
        }
        return helper;
    }

    // 实名验证
    public void verifyIDCard(final Context context, String name, String identityNumber) {
        JSONObject object = new JSONObject();
        object.put("name", name);
        object.put("identityNumber", identityNumber);
        object.put("returnUrl", "scheme://marryapp/auth");
        new ObservableBinder<String>(context)
                .safe(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        JSONObject model = JSON.parseObject(data);
                        // A reply without a "result" field gives null here, and the flow then
                        // stops with no message to the user.
                        String result = model.getString("result");
                        if (result != null) {
                            doVerify(context, result);
                        }
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).startCred(XieHouRequestUtils.createJSONBody(object)));
    }

    // 执行验证
    private void doVerify(final Context context, String result){
        if (hasApplication(context)) {
            // The result is URL-encoded before it is appended as the url parameter, so its own ?,
            // & and = characters stay inside that one value; for example "a?b=1&c=2" becomes
            // "a%3Fb%3D1%26c%3D2".
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Log.e("TTT", "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(result));
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url="
                    + URLEncoder.encode(result)));
            context.startActivity(intent);
        } else {
            new AlertDialog.Builder(context)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * 判断是否安装了支付宝客户端
     */
    private boolean hasApplication(Context context) {
        boolean hasApp = false;

        PackageManager manager = context.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        // Any activity that resolves a VIEW intent for the bare scheme counts as the app being
        // installed. GET_RESOLVED_FILTER only adds filter details to each match.
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            hasApp = true;
        }
        return hasApp;
    }
}
