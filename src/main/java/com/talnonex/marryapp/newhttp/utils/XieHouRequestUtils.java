/*
 * Wraps calls to the XieHouApi backend in static helpers. Each helper builds a fastjson parameter
 * object and passes it to createJSONBody, which nests the parameters under "params" and adds the
 * logged-in user's token and id. The helper then binds the request to an ObservableBinder, set up
 * with a loading flag, a safe flag and success or error callbacks. login chains several follow-up
 * requests (online time, IM verification, paper types), and its error handler routes failures to
 * handleResp. handleResp reads a nested error code and shows toasts or dialogs, or navigates to
 * another screen; it can also set the shared offLine flag, which silences later errors until the
 * next successful login. downLoadFile fetches a file through its own OkHttp client, and
 * checkVersion uses it to fetch and install a newer APK.
 */
package com.talnonex.marryapp.newhttp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talnonex.marryapp.activity.WelcomeActivity;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.activity.account.LogoutPageActivity;
import com.talnonex.marryapp.activity.identification.AuthCenterActivity;
import com.talnonex.marryapp.activity.identification.StepOneActivity;
import com.talnonex.marryapp.activity.info.VIPInformationActivity;
import com.talnonex.marryapp.activity.prefecture.FacialPrefectureActivity;
import com.talnonex.marryapp.activity.prefecture.SchoolPrefectureActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.entity.Paper;
import com.talnonex.marryapp.entity.user.Detail;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.interf.CallbackError;
import com.talnonex.marryapp.interf.ProgressListener;
import com.talnonex.marryapp.newhttp.ApiFactory;
import com.talnonex.marryapp.newhttp.OSSHelper;
import com.talnonex.marryapp.newhttp.ObservableBinder;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.responsebody.DownloadBody;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.util.CameraUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.JsonObjUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.PickerUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.SystemUtils;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.dialog.DownloadProgressDialog;
import com.talnonex.marryapp.view.dialog.LoadingDialog;
import com.talnonex.marryapp.view.dialog.UpdateAlertDialog;

import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.OnCompressListener;

public class XieHouRequestUtils {

    /**
     * Shared by every caller in the process. handleResp sets it to true on code 11013, and from
     * then on returns at once without showing anything. Only a successful login sets it back to
     * false.
     */
    private static boolean offLine = false;

    /**
     * Produces the body every API helper sends. The caller's object is nested rather than merged,
     * so its keys cannot clash with the auth fields. For example, {"account":"a"} with a logged-in
     * user 7 becomes {"params":{"account":"a"},"token":"…","userId":7}; with no logged-in user it
     * is just {"params":{"account":"a"}}.
     */
    public static RequestBody createJSONBody(JSONObject result)  {
        JSONObject json = new JSONObject();
        // The caller's object is stored by reference, so putting keys into it after this call but
        // before serialisation would still change the body.
        json.put("params",result);
        addTokenAndUserId(json);
        // Serialised with fastjson using the WRITE_MAP_NULL_FEATURES mask and quoted field names,
        // then sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(json, SerializerFeature.WRITE_MAP_NULL_FEATURES, SerializerFeature.QuoteFieldNames));
        return body;
    }

    /**
     * Adds the auth fields only when ObjectHelper holds a real user and both its access token and
     * its id are non-null. If any of these is missing, nothing is added, which is what happens
     * during login and register before a user is stored.
     */
    private static void addTokenAndUserId(JSONObject json) {
        User u = ObjectHelper.getInstance().getRealUser();
        if (u != null) {
            String token = u.getAccessToken();
            Integer id = u.getId();
            if (token != null && id != null) {
                json.put("token", token);
                json.put("userId", id);
            }
        }
    }

    /**
     * Sends the credentials without a loading indicator. On success it caches the credentials and
     * the parsed user, clears offLine, and then picks the next screen. On failure it hands the
     * error to handleResp, and when called from WelcomeActivity it also forgets the saved
     * credentials and moves that activity on.
     */
    public static void login(Context context, String account, String password) {
        JSONObject params = new JSONObject();
        params.put("account", account);
        params.put("password", password);
        new ObservableBinder(context)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        // The server wraps the user under "result"; JsonObjUtils.getUser converts
                        // that object into the User that is stored in ObjectHelper below.
                        JSONObject json = JSON.parseObject(data);
                        // The credentials are saved before the user is parsed. cancelRegister
                        // later reads the saved "password" back from SpUtil, and WelcomeActivity's
                        // error branch deletes both keys.
                        SpUtil.saveOrUpdate("account", account);
                        SpUtil.saveOrUpdate("password", password);
                        User user = JsonObjUtils.getUser(json.getJSONObject("result"));
                        ObjectHelper.getInstance().setUser(user);
                        // Resetting offLine here is the only way out of the silenced state that
                        // handleResp enters on code 11013.
                        offLine = false;
                        Log.e("TTTTT",user.toString());

                        // An exit value of 1 sends the user to LogoutPageActivity. In that case
                        // none of the follow-up requests below are made and the activity stack is
                        // left as it is.
                        if (user.getExit() == 1) {//注销
                            ToolUtils.startJsonIntent(null, context, LogoutPageActivity.class);

                        } else {
                            // Three requests run in parallel without waiting on each other: the
                            // online-time ping, the IM verification via regist, and a status
                            // change on all stored messages for this user's prefixed id. regist is
                            // given the application context rather than the calling activity.
                            onlineTime(context);
                            regist(context.getApplicationContext());
                            MessageHelper.getInstance().changeAllMessagesStatus(ToolUtils.addXieHouPrefix("" + user.getId()), 2, 4);
                            // A picture state of 0 means the profile photo step is unfinished. All
                            // open activities are finished before StepOneActivity starts, so the
                            // login screen cannot be returned to with Back.
                            if (user.getPictureState() == 0) {//没上传头像
                                ComponentUtils.showToast(context,"请先完善资料");
                                AppManager.getInstance().finishAllActivity();
                                ToolUtils.startJsonIntent(null,context,StepOneActivity.class);
                            } else {
                                // Paper types are loaded only on this branch, so the journal-type
                                // picker data is filled only for users who reach
                                // ExhibitionActivity.
                                getPaperType(context);
                                AppManager.getInstance().finishAllActivity();
                                ToolUtils.startJsonIntent(null, context, ExhibitionActivity.class);

                            }

                        }

                    }


                })
                .callbackError(new CallbackError() {
                    @Override
                    public void onData(String error) {
                        // When auto-login from the welcome screen fails, the stored credentials
                        // are removed so the next launch does not retry them. handleResp shows the
                        // error, and toNextPage then lets WelcomeActivity continue; other callers
                        // only get the error shown.
                        if (context instanceof WelcomeActivity){
                            SpUtil.delete("account");
                            SpUtil.delete("password");
                            XieHouRequestUtils.handleResp(context, error, null);
                            WelcomeActivity activity = (WelcomeActivity) context;
                            activity.toNextPage();
                        }else {
                            XieHouRequestUtils.handleResp(context, error, null);
                        }
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).login(createJSONBody(params)));
    }
    /**
     * Registers an account and, on success, logs in at once with the same account and password.
     * The login therefore runs its full post-login routine; this call has no error callback of its
     * own.
     */
    public static void register(Context context, String account, String password, String code, String invitaCode) {
        JSONObject params = new JSONObject();
        params.put("account", account);
        params.put("password", password);
        params.put("verifyCode", code);
        // The invitation code is left out only when it is exactly the empty string. A null
        // invitaCode fails the check and is put into params.
        if (!"".equals(invitaCode)) {//填写了邀请码
            params.put("invitaCode", invitaCode);
        }
        new ObservableBinder(context)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        // The register response body is ignored; everything after registration
                        // comes from the login call.
                        login(context,account,password);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).register(createJSONBody(params)));
    }
    /**
     * Sends the account, new password and verification code. On success it shows a toast and
     * closes the calling screen.
     */
    public static void resetPassword(Context context, String account, String code, String newPassword) {
        JSONObject params = new JSONObject();
        params.put("account", account);
        params.put("newPassword", newPassword);
        params.put("verifyCode", code);
        new ObservableBinder(context)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        // The caller must be an Activity, because the next line casts context in
                        // order to finish it.
                        ComponentUtils.showToast(context,"修改密码成功");
                        ((Activity)context).finish();
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).resetPassword(createJSONBody(params)));
    }
    /**
     * Compresses the image at fileUrl, checks the compressed size, and requests an upload token
     * whose request carries the given type. It then hands the token result, the file, the progress
     * listener and the final callback to OSSHelper.upload. The compression step and the upload
     * step each show their own loading dialog.
     */
    public static void uploadFileByXieHouOSS(Context context, String fileUrl, int type, ProgressListener listener, Callback finalCallback){
        CameraUtils.compress(context, fileUrl, new OnCompressListener() {
            // One dialog field serves all three callbacks. onStart creates the compression dialog,
            // onSuccess or onError dismisses it, and onSuccess then reuses the same field for the
            // upload dialog.
            LoadingDialog dialog;
            @Override
            public void onStart() {
                dialog = new LoadingDialog(context);
                dialog.setText("图片压缩中");
                dialog.show();
            }

            @Override
            public void onSuccess(File file) {
                dialog.dismiss();
                // The limit is 15 * 1024 * 1024 = 15,728,640 bytes. A missing file or anything
                // larger ends here with a toast, and no token is requested.
                if (!file.exists() || file.length() > 15 * 1024 * 1024 ) {
                    ComponentUtils.showToast(context,"上传图片过大");
                }else {
                    // This dialog is not dismissed in this method; it is passed to
                    // OSSHelper.upload together with the token result.
                    dialog = new LoadingDialog(context);
                    dialog.setText("图片上传中");
                    dialog.show();
                    JSONObject params = new JSONObject();
                    params.put("type",type);
                    // The loading indicator is turned off because the upload dialog above already
                    // shows progress text.
                    new ObservableBinder(context)
                            .safe(false)
                            .loading(false)
                            .callback(new Callback() {
                                @Override
                                public void onData(String data) {
                                    JSONObject json = JSON.parseObject(data);
                                    JSONObject result = json.getJSONObject("result");
                                    // The "result" object from the token response is passed on
                                    // unchanged, and the upload works on the compressed file's
                                    // path, not the original fileUrl.
                                    OSSHelper.getInstance().upload(context,result,file.getAbsolutePath(),listener,dialog,finalCallback);
                                }
                            })
                            .bind(ApiFactory.getApi(XieHouApi.class).getToken(createJSONBody(params)));

                }
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure dismisses the dialog and shows a toast; the final callback
                // is not called.
                dialog.dismiss();
                ComponentUtils.showToast(context,"图片压缩失败");
            }
        });
    }
    /**
     * Registers the already uploaded picture URL with the server; the raw response goes straight
     * to callback.
     */
    public static void addIcon(Context context,String url,Callback callback){
        JSONObject params = new JSONObject();
        params.put("picture",url);
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addPicture(createJSONBody(params)));

    }
    /**
     * Sends name, identity number and the two uploaded photo references in one request; the caller
     * receives the raw response.
     */
    public static void addIdCred(Context context,String name,String identityNumber,String portraitPhoto,String reversePhoto,Callback callback){
        JSONObject params = new JSONObject();
        params.put("name",name);
        params.put("identityNumber",identityNumber);
        params.put("portraitPhoto",portraitPhoto);
        params.put("reversePhoto",reversePhoto);
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addIdCred(createJSONBody(params)));
    }
    /**
     * The caller builds the whole parameter object; it is wrapped through createJSONBody like
     * every other request.
     */
    public static void addStudentCred(Context context,JSONObject params,Callback callback){
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addStudentCred(createJSONBody(params)));
    }
    /**
     * Same pass-through pattern as addStudentCred: the caller's params go to the complete endpoint
     * unchanged.
     */
    public static void completeInfo(Context context,JSONObject params,Callback callback){
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).complete(createJSONBody(params)));
    }
    /**
     * Unlike the list helpers further down, which fix pageSize at 10, this one takes the page size
     * from the caller.
     */
    public static void getUserList(Context context,int pageNum,int pageSize,Callback callback){
        JSONObject params = new JSONObject();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).userList(createJSONBody(params)));
    }
    /**
     * Fetches another user's details with a loading indicator. Before the result reaches callback,
     * the embedded "anyMore" string is turned back into a JSON object. If the response has no
     * "result", callback is never called.
     */
    public static void getUserDetails(Context context, Integer id, Callback callback){
        JSONObject params = new JSONObject();
        params.put("otherUserId",id);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        JSONObject result = JSON.parseObject(data).getJSONObject("result");
                        if (result!=null){
                            String anyMore = result.getString("anyMore");
                            // The anyMore value arrives as JSON text with escaping backslashes.
                            // Removing every backslash and reparsing turns, for example, {\"a\":1}
                            // into the object {"a":1}. A missing anyMore is written back as an
                            // explicit null.
                            result.put("anyMore",(anyMore != null) ?  JSON.parseObject((anyMore).replace("\\","")) : null);
                            callback.onData(result.toJSONString());
                        }
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).details(createJSONBody(params)));
    }
    /**
     * Same unwrapping as getUserDetails, but against the chat-info endpoint and without a loading
     * indicator. When anyMore is absent, the result is passed on without that key being added.
     */
    public static void getUserInfo(Context context,Integer id,Callback callback){
        JSONObject params = new JSONObject();
        params.put("otherUserId",id);
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        JSONObject result = JSON.parseObject(data).getJSONObject("result");
                        if (result != null) {
                            String anyMore = result.getString("anyMore");
                            if (anyMore != null) {
                                // Every backslash is removed, not only the ones before quotes, so
                                // a value that legitimately holds a backslash would lose it before
                                // reparsing.
                                anyMore = anyMore.replace("\\", "");
                                result.put("anyMore", JSON.parseObject(anyMore));
                                Log.e("TATA", result.toJSONString());
                                Log.e("TATA a", anyMore + " ");

                            }
                            callback.onData(result.toJSONString());
                        }
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).chatInfo(createJSONBody(params)));
    }
    /**
     * Sends a like when operatorStatus is 1 and a dislike when it is 0. errorCallback is attached
     * to be run after the binder's own error handling.
     */
    public static void likeOrDisLike(Context context,Integer toUserId,int operatorStatus,Callback callback,Callback errorCallback){
        JSONObject params = new JSONObject();
        params.put("toUserId",toUserId);

        // The binder is configured once and bound to whichever call the status selects. For any
        // status other than 0 or 1 it is never bound, no request is sent and neither callback
        // runs.
        ObservableBinder binder = new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .afterErrorCallback(errorCallback)
                .callback(callback);
        Log.e("TTT","请求开始 "+operatorStatus);
        if (operatorStatus == 0){//取消喜欢  0
            binder.bind(ApiFactory.getApi(XieHouApi.class).disLike(createJSONBody(params)));
        }else if (operatorStatus == 1){//喜欢   1
            binder.bind(ApiFactory.getApi(XieHouApi.class).like(createJSONBody(params)));
        }
    }
    /**
     * Starts two independent requests, one for places and one for schools, and feeds each response
     * into PickerUtils. They may finish in either order.
     */
    public static void getAllPlace(Context context){
        // The binder is asked to observe on a new thread, so PickerUtils.loadPlace parses the
        // place data away from the calling thread.
        new ObservableBinder(context)
                .observeOn(Schedulers.newThread())
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        // 解析市区数据
                        PickerUtils.loadPlace(data);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).getAllPlace(createJSONBody(new JSONObject())));


        // The school list is requested alongside the place list with the same new-thread
        // observation; it does not wait for the first request.
        new ObservableBinder(context)
                .observeOn(Schedulers.newThread())
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        PickerUtils.loadSchool(data);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).getAllSchool(createJSONBody(new JSONObject())));
    }
    /**
     * Loads the education and income picker data with two parallel requests. Unlike getAllPlace,
     * no observeOn is set here, so parsing runs wherever the binder delivers by default.
     */
    public static void getAllEdu(Context context){
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {

                        PickerUtils.loadEdu(data);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).getAllEdu(createJSONBody(new JSONObject())));
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {

                        PickerUtils.loadIncome(data);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).incomeList(createJSONBody(new JSONObject())));
    }
    /**
     * Loads journal type options into PickerUtils. login calls this only on the branch that opens
     * ExhibitionActivity.
     */
    public static void getPaperType(Context context){
        /**
         * 论文获取
         **/
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        PickerUtils.loadPaperType(data);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).journalTypeList(createJSONBody(new JSONObject())));
    }

    /*获取最新版本号*/
    public static void checkVersion(Context context, boolean isShowLatestToast){
        // Fetches the latest version settings and compares them with the installed version name.
        // It either shows an up-to-date toast or opens UpdateAlertDialog, whose download button
        // starts downLoadApk. The isShowLatestToast flag drives both the loading indicator and the
        // toast, so automatic checks stay silent when no update exists.
        new ObservableBinder(context)
                .safe(false)
                .loading(isShowLatestToast)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {

                        // The result array is read by position: index 0 holds the latest version
                        // string, index 1 a number where any non-zero value means a forced update,
                        // and index 2 the description. Each entry's value sits in its "cValue"
                        // field.
                        JSONArray jsonArray = JSON.parseObject(data).getJSONArray("result");
                        String latestVersion = jsonArray.getJSONObject(0).getString("cValue"); //最新版本号
                        Boolean mustUpdate = jsonArray.getJSONObject(1).getInteger("cValue") != 0; //是否强制更新
                        String detail = jsonArray.getJSONObject(2).getString("cValue"); //描述

                        String currentVersion = SystemUtils.getVersionName(context);
                        // Only the server's version is checked for three dot-separated parts; the
                        // installed version name is split the same way and must also have three
                        // numeric parts. If latestVersion is null or has another shape, nothing is
                        // shown at all.
                        if (latestVersion != null && latestVersion.split("\\.").length == 3) {
                            String[] strings = latestVersion.split("\\.");
                            String[] strings1 = currentVersion.split("\\.");
                            Integer latestVersionBig = Integer.parseInt(strings[0]);
                            Integer latestVersionMiddle = Integer.parseInt(strings[1]);
                            Integer latestVersionSmall = Integer.parseInt(strings[2]);
                            Integer currentVersionBig = Integer.parseInt(strings1[0]);
                            Integer currentVersionMiddle = Integer.parseInt(strings1[1]);
                            Integer currentVersionSmall = Integer.parseInt(strings1[2]);
                            // The latest version counts as not newer when its major part is at
                            // most the current one and neither the minor nor the patch part is
                            // higher under an equal prefix. For example, latest 1.2.3 against
                            // current 1.2.5 passes, so the toast branch runs; latest 1.3.0 against
                            // current 1.2.9 fails on the minor part and opens the update dialog.
                            if (latestVersionBig <=  currentVersionBig &&
                                    !(latestVersionBig.equals(currentVersionBig) &&
                                            latestVersionMiddle >  currentVersionMiddle) &&
                                    !(latestVersionBig.equals(currentVersionBig) &&
                                            latestVersionMiddle.equals(currentVersionMiddle) &&
                                            latestVersionSmall >  currentVersionSmall)) {

                                if (isShowLatestToast){//主动更新
                                    ComponentUtils.showToast(context,"当前已经是最新版本");
                                }
                            }else {//比最新版本小
                                // The dialog gets the version string, the optional description and
                                // the must-update flag. Cancel only dismisses it; download starts
                                // downLoadApk and then dismisses it.
                                UpdateAlertDialog updateAlertDialog = new UpdateAlertDialog(context);
                                updateAlertDialog.setVersion(latestVersion);
                                if (detail!=null)updateAlertDialog.setDetail(detail);
                                updateAlertDialog.setMustUpdate(mustUpdate);
                                updateAlertDialog.setCancel(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        updateAlertDialog.dismiss();
                                    }
                                });
                                updateAlertDialog.setDownload(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        downLoadApk(context);
                                        updateAlertDialog.dismiss();
                                    }
                                });
                                updateAlertDialog.show();
                            }
                        }
                    }


                    private void downLoadApk(Context context) {
                        // The progress dialog is shown before the download URL is requested, so it
                        // stays up across both the URL request and the file transfer.
                        DownloadProgressDialog downloadProgressDialog = ComponentUtils.showDownloadDialog(context);
                        new ObservableBinder(context)
                                .safe(false)
                                .loading(false)
                                .callback(new Callback() {
                                    @Override
                                    public void onData(String data) {
                                        // The APK address comes from a separate endpoint's
                                        // "result.cValue". It is saved as marryapp.apk in the
                                        // app's external Downloads directory, replacing any
                                        // earlier file of that name.
                                        String url = JSON.parseObject(data).getJSONObject("result").getString("cValue");
                                        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "marryapp.apk");
                                        XieHouRequestUtils.downLoadFile(context, url,file, new ProgressListener() {
                                            @Override
                                            public void onProgress(long currByte, long totalByte) {
                                                ((Activity)context).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Progress callbacks come from the download thread,
                                                        // so the dialog is updated through runOnUiThread;
                                                        // this requires context to be an Activity. Only the
                                                        // current byte count is passed to setProgress.
                                                        downloadProgressDialog.setProgress((int) currByte);
                                                    }
                                                });
                                            }
                                        }, new Callback() {
                                            @Override
                                            public void onData(String data) {
                                                // The callback receives the saved file's absolute
                                                // path, which goes straight to
                                                // SystemUtils.installAPK after the progress dialog
                                                // is closed.
                                                downloadProgressDialog.dismiss();
                                                SystemUtils.installAPK(context,data);
                                            }
                                        });
                                    }
                                })
                                .bind(ApiFactory.getApi(XieHouApi.class).getAppDownloadUrl(createJSONBody(new JSONObject())));

                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).getLatestAppVersion(createJSONBody(new JSONObject())));


    }
    /*文件下载*/
    public static void downLoadFile(Context context,String url, File file,ProgressListener listener,Callback callback){
        // Downloads url into file on a background thread with its own OkHttp client. listener
        // reports progress through DownloadBody, and callback receives the absolute path once the
        // bytes are written. On failure a toast is posted and callback is not called.
        Log.e("TTTTTA","下载:"+url+"本地:"+file.getAbsolutePath());
        // The new thread only builds the client and enqueues the call; the actual transfer runs on
        // OkHttp's own dispatcher thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                //添加一个拦截器
                Interceptor interceptor = new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        //用 DownloadBody 包装返回体，添加进度的监听
                        return response.newBuilder().body(new DownloadBody(response, listener)).build();
                    }
                };


                // Connecting must succeed within 2 seconds, while reads and writes may each take
                // up to 2 minutes, which suits a large body on a slow link.
                OkHttpClient build = new OkHttpClient.Builder()
                        .connectTimeout(2, TimeUnit.SECONDS)// 连接超时
                        .readTimeout(2, TimeUnit.MINUTES)//读取超时
                        .writeTimeout(2, TimeUnit.MINUTES)//写入超时
                        //把自己写的拦截器拦截上OkHttp的拦截器上
                        .addInterceptor(interceptor)
                        .build();

                Request request = new Request.Builder().url(url).build();
                // The client is built fresh for each download, so nothing is shared between
                // concurrent downloads.
                Call call = build.newCall(request);
                // 下载是耗时操作，异步请求
                call.enqueue(new okhttp3.Callback() {
                    // OkHttp calls this on a background thread, so the failure toast is posted to
                    // the main looper.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //子线程
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ComponentUtils.showToast(context,"下载文件失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //子线程
                        File parentFile = file.getParentFile();
                        // Missing parent directories are created first; the result of mkdirs is
                        // not checked, so a failure shows up when FileOutputStream opens the file.
                        if (parentFile != null && !parentFile.exists()){
                            parentFile.mkdirs();
                        }
                        // The whole body is read into memory in 1 KB chunks before anything
                        // touches the file. The finally block closes the stream and the response
                        // even if reading throws.
                        InputStream is = response.body().byteStream();//拿到字节流
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        try {
                            int len = 0;
                            byte[] buf = new byte[1024];
                            while ((len = is.read(buf)) != -1) {
                                baos.write(buf, 0, len);
                            }
                        } finally {
                            baos.close();
                            is.close();
                            response.close();
                        }
                        // The buffered bytes are written in one call, and the file is created or
                        // truncated only after the full body has arrived.
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            fos.write(baos.toByteArray());
                        } finally {
                            fos.close();
                        }
                        // callback is optional and runs on OkHttp's background thread with the
                        // absolute file path.
                        if (callback!= null){
                            callback.onData(file.getAbsolutePath());
                        }
                    }
                });

            }
        }).start();


    }

    /**
     * Requests the user's picture for the given state without a loading indicator and hands the
     * raw response to callback.
     */
    public static void checkPortrait(Context context, int type, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("state", type);
        new ObservableBinder(context)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).getUserIcon(createJSONBody(params)));
    }

    /**
     * Requests an IM verification code from the server and passes the "result" string to
     * IMRequestUtils.verifyImByCode. login calls this with the application context.
     */
    public static void regist(Context context){
        new ObservableBinder(context)
                .loading(false)
                .safe(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        String  code= JSON.parseObject(data).getString("result");
                        IMRequestUtils.verifyImByCode(context,code);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).getVerify(createJSONBody(new JSONObject())));
    }

    /**
     * Copies the partner-expectation fields from detail into the c-prefixed keys the endpoint
     * reads; the free text goes under "wantToSay".
     */
    public static void editUserExpect(Context context, Detail detail,Callback callback) {
        JSONObject params = new JSONObject();
        params.put("cMinAge",detail.getUserExpectMinAge());
        params.put("cMaxAge", detail.getUserExpectMaxAge());
        params.put("cMinHeight", detail.getUserExpectMinHeight());
        params.put("cMaxHeight", detail.getUserExpectMaxHeight());
        params.put("cEdu", detail.getUserExpectEdu());
        params.put("cMinIncome", detail.getUserExpectMinIncome());
        params.put("cMaxIncome", detail.getUserExpectMaxIncome());
        params.put("cLocationProvince", detail.getLocationProvince());
        params.put("cLocationCity", detail.getLocationCity());
        params.put("cHometownProvince", detail.getHometownProvince());
        params.put("cHometownCity", detail.getHometownCity());
        params.put("cSmoke", detail.getUserExpectSmoke());
        params.put("cDrink", detail.getUserExpectDrink());
        params.put("wantToSay", detail.getUserExpectWantToSay());

        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        // callback is optional and receives an empty string rather than the server
                        // response, so callers can only learn that the request succeeded.
                        if (callback != null){
                            callback.onData("");
                        }
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).editUserExpect(createJSONBody(params)));
    }

    /**
     * Sends the editable profile fields from detail. anyMore is sent as whatever detail holds, not
     * escaped or parsed here.
     */
    public static void updateInfo(Context context, Detail detail,Callback callback) {
        JSONObject params = new JSONObject();
        params.put("graduate", detail.getGraduate());
        params.put("sex", detail.getSex());
        params.put("birthday", detail.getBirthday());
        params.put("newDistrictProvinceId", detail.getNewDistrictProvinceId());
        params.put("newDistrictCityId", detail.getNewDistrictCityId());
        params.put("newDistrictId", detail.getNewDistrictId());
        params.put("oldDistrictProvinceId", detail.getOldDistrictProvinceId());
        params.put("oldDistrictCityId", detail.getOldDistrictCityId());
        params.put("oldDistrictId", detail.getOldDistrictId());
        params.put("height", detail.getHeight());
        params.put("nickName", detail.getNickName());
        params.put("income", detail.getIncome());
        params.put("hopeTime", detail.getHopeTime());
        params.put("weight", detail.getWeight());
        params.put("constellation", detail.getConstellation());
        params.put("introduce", detail.getIntroduce());
        params.put("anyMore", detail.getAnyMore());
        params.put("smoking", detail.getSmoking());
        params.put("drinking", detail.getDrinking());
        params.put("emotionalState", detail.getEmotionalState());

        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        // After success the cached user from getUser(), not getRealUser(), gets
                        // the new nickname, so screens reading that object see the change without
                        // another fetch. The other updated fields are not copied into the cache.
                        ObjectHelper.getInstance().getUser().setNickName(detail.getNickName());
                        if (callback != null) callback.onData("");
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).updateInfo(createJSONBody(params)));
    }

    /**
     * Uses the binder's default loading and safe settings, unlike most helpers here, which set
     * both explicitly.
     */
    public static void getVipTypeList(Context context, Callback callback) {
        new ObservableBinder(context)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class)
                        .getVipTypeList(createJSONBody(new JSONObject())));
    }

    /**
     * Sends only the chosen VIP id; the raw response goes to callback with the binder's default
     * settings.
     */
    public static void buyVip(Context context, int id, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("vipId", id);
        new ObservableBinder(context)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class)
                        .buyVip(createJSONBody(params)));
    }

    /**
     * Reports the device position as longitude and latitude without a loading indicator;
     * errorCallBack runs after the binder's own error handling.
     */
    public static void geoSet(Context context, Double lng, Double lat, Callback callback,Callback errorCallBack) {
        JSONObject params = new JSONObject();
        params.put("longitude",lng);
        params.put("latitude",lat);

        new ObservableBinder(context)
                .loading(false)
                .callback(callback)
                .afterErrorCallback(errorCallBack)
                .bind(ApiFactory.getApi(XieHouApi.class).geoSet(createJSONBody(params)));

    }
    /**
     * The search radius is fixed at 2000000 in the endpoint's own units; callers cannot change it.
     */
    public static void geoFind(Context context,Callback callback){
        JSONObject params = new JSONObject();
        params.put("distance", 2000000);
        new ObservableBinder(context)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).geoFind(createJSONBody(params)));
    }

    /**
     * The password comes from SpUtil, where login saved it, not from user input. If it has been
     * deleted, the value from SpUtil.find is sent as is.
     */
    public static void cancelRegister(Context context, String reason, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("reason", reason);
        params.put("password", SpUtil.find("password"));

        new ObservableBinder(context)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).cancelRegister(createJSONBody(params)));
    }

    /**
     * Pages through like lists of the given type with pageSize fixed at 10.
     */
    public static void likeList(Context context, int listType, int page, Callback callback){
        JSONObject params = new JSONObject();
        params.put("type", listType);
        params.put("pageNum", page);
        params.put("pageSize", 10);

        new ObservableBinder(context)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).likeList(createJSONBody(params)));
    }
    //访问列表
    public static void visitedList(Context context, int pageNum, Callback callback) {
        // Pages through visitors with pageSize fixed at 10 and no loading indicator.
        JSONObject params = new JSONObject();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        new ObservableBinder(context)
                .loading(false)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).visitedList(createJSONBody(params)));
    }
    //过滤列表
    public static void filterList(Context context, String nickName, int pageNum, Callback callback){
        // Searches by nickname with pageSize fixed at 10. The wrapper callback forwards data
        // unchanged and tolerates a null callback.
        JSONObject params = new JSONObject();
        params.put("nickName", nickName);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);

        new ObservableBinder(context)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                       if (callback != null) callback.onData(data);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).filterList(createJSONBody(params)));
    }
    /**
     * Writes pageNum and pageSize into the caller's own params object, so a reused object keeps
     * these values after the call.
     */
    public static void appropriateList(Context context, JSONObject params, int pageNum, Callback callback) {
        params.put("pageNum" ,pageNum);
        params.put("pageSize", 10);
        new ObservableBinder(context)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                         if (callback != null) callback.onData(data);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).appropriateList(createJSONBody(params)));
    }
    /**
     * Asks whether a message can be sent to the other user; the response is forwarded unchanged
     * when callback is non-null.
     */
    public static void isSendMessage(Context context,int otheruserId,Callback callback){
        JSONObject params = new JSONObject();
        params.put("otherUserId",otheruserId);
        new ObservableBinder(context)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                        if (callback != null) callback.onData(data);
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).newIsSendMessage(createJSONBody(params)));
    }
    /**
     * Loads the address list with the binder's default settings; no parameters besides the auth
     * fields.
     */
    public static void addressList(Context context,Callback callback){
        new ObservableBinder(context)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addressList(createJSONBody(new JSONObject())));
    }
    /**
     * Loads the current user's area cards with default binder settings.
     */
    public static void userAreaCardList(Context context, Callback callback) {
        new ObservableBinder(context)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).userAreaCardList(createJSONBody(new JSONObject())));
    }
    /**
     * Loads the general area card list with default binder settings.
     */
    public static void areaCardList(Context context,Callback callback){
        new ObservableBinder(context)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).areaCardList(createJSONBody(new JSONObject())));
    }
    /**
     * The card type is sent under the key "sex", so the endpoint treats the value as that field.
     */
    public static void goaGoList(Context context, int cardType, Callback callback){
        JSONObject params = new JSONObject();
        params.put("sex", cardType);
        new ObservableBinder(context)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).goaGoList(createJSONBody(params)));
    }
    /**
     * Records a visit to the given user. The success callback is empty, so the response is
     * discarded.
     */
    public static void visit(Context context, int userId){
        JSONObject params = new JSONObject();
        params.put("toUserId", userId);
        new ObservableBinder(context)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {
                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).visited(createJSONBody(params)));
    }
    /**
     * Pages through users in one prefecture, ten per page, without a loading indicator.
     */
    public static void prefectureUserList(Context context, int id, int pageNum, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("prefectureId", id);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        new ObservableBinder(context)
                .callback(callback)
                .loading(false)
                .bind(ApiFactory.getApi(XieHouApi.class).prefectureUserList(createJSONBody(params)));
    }


    /**
     * Claims a zone card of the given prefecture type. handleResp calls this with type 1 for code
     * 20304 and type 2 for code 20306.
     */
    public static void receiveAZoneCard(Context context, int type, Callback callback){
        JSONObject params = new JSONObject();
        params.put("prefectureType", type);
        new ObservableBinder(context)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).receiveAZoneCard(createJSONBody(params)));
    }
    /**
     * Buys an area card for the given prefecture type with default binder settings.
     */
    public static void buyPrefecture(Context context, int type, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("prefectureType", type);
        new ObservableBinder(context)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).buyAreaCard(createJSONBody(params)));
    }
    /**
     * The context parameter is named basicActivity, but any Context is accepted; errorCallback
     * runs after the binder's error handling.
     */
    public static void prefectureList(Context basicActivity, Callback callback, Callback errorCallback) {
        new ObservableBinder(basicActivity)
                .callback(callback)
                .afterErrorCallback(errorCallback)
                .bind(ApiFactory.getApi(XieHouApi.class).prefectureList(createJSONBody(new JSONObject())));
    }
    /**
     * Calls the release-logout endpoint with only the auth fields; the raw response goes to
     * callback.
     */
    public static void releaseLogout(Context context,Callback callback){
        new ObservableBinder(context)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).releaseLogout(createJSONBody(new JSONObject())));
    }


    /**
     * Pings the online-time endpoint and discards the response. login calls it on every successful
     * login that does not take the exit branch.
     */
    public static void onlineTime(Context context) {
        new ObservableBinder(context)
                .safe(false)
                .loading(false)
                .callback(new Callback() {
                    @Override
                    public void onData(String data) {

                    }
                })
                .bind(ApiFactory.getApi(XieHouApi.class).onlineTime(createJSONBody(new JSONObject())));
    }


    /**
     * The vehicle and house property helpers below all turn the loading indicator on, unlike the
     * list helpers above.
     */
    public static void vehiclePropertyList(Context context,Callback callback){
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).vehiclePropertyList(createJSONBody(new JSONObject())));
    }
    /**
     * Fetches another user's vehicle properties by their id.
     */
    public static void otherVehiclePropertyList(Context context,Integer otherId,Callback callback){
        JSONObject params = new JSONObject();
        params.put("otherUserId",otherId);

        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).otherVehiclePropertyList(createJSONBody(params)));
    }
    /**
     * Deletes one vehicle record, identified by the server key pkId.
     */
    public static void delVehicleProperty(Context context, Integer id, Callback callback) {

        JSONObject params = new JSONObject();
        params.put("pkId",id);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).delVehicleProperty(createJSONBody(params)));
    }
    /**
     * Submits the caller's vehicle approval params unchanged.
     */
    public static void addVehicleApprove(Context context,JSONObject params, Callback callback) {

        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addVehicleApprove(createJSONBody(params)));
    }

    /**
     * Fetches the current user's house properties with a loading indicator.
     */
    public static void housePropertyList(Context context,Callback callback){
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).housePropertyList(createJSONBody(new JSONObject())));
    }
    /**
     * Fetches another user's house properties by their id.
     */
    public static void otherHousePropertyList(Context context,Integer otherId,Callback callback){
        JSONObject params = new JSONObject();
        params.put("otherUserId",otherId);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).otherHousePropertyList(createJSONBody(params)));
    }
    /**
     * Deletes one house record, identified by pkId.
     */
    public static void delHouseProperty(Context context, Integer id, Callback callback) {

        JSONObject params = new JSONObject();
        params.put("pkId",id);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).delHouseProperty(createJSONBody(params)));
    }
    /**
     * Submits the caller's house approval params unchanged.
     */
    public static void addHouseApprove(Context context,JSONObject params, Callback callback) {

        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addHouseApprove(createJSONBody(params)));
    }
    /**
     * Loads the report type list used when building an addTip request.
     */
    public static void tipList(Context context,Callback callback){
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).tipTypeList(createJSONBody(new JSONObject())));
    }
    /**
     * Reports a user: the target id, the chosen type id, an optional picture reference and the
     * text go under c-prefixed keys.
     */
    public static void addTip(Context context, Integer toid, Integer typeid, String cPicture,String cContent, Callback callback){
        JSONObject params = new JSONObject();
        params.put("cToUserId",toid);
        params.put("cTypeId",typeid);
        params.put("cPicture",cPicture);
        params.put("cContent",cContent);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addTip(createJSONBody(params)));
    }
    /**
     * Saves the user's WeChat number.
     */
    public static void addWeChat(Context context, String wechat, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("wechatNumber",wechat);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addWeChat(createJSONBody(params)));

    }
    /**
     * Requests a WeChat exchange with the given user through the exchangeWeChat endpoint.
     */
    public static void switchWeChat(Context context,Integer otherId, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("otherUserId",otherId);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).exchangeWeChat(createJSONBody(params)));
    }
    /**
     * Sends a super heart to the given user; the target goes under "otherUserId", unlike shield,
     * which uses "toUserId".
     */
    public static void superHeart(Context context,Integer toUserId, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("otherUserId",toUserId);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).superHeart(createJSONBody(params)));
    }
    /**
     * Blocks the given user; the raw response goes to callback.
     */
    public static void shield(Context context,Integer toUserId, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("toUserId",toUserId);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).shield(createJSONBody(params)));
    }
    /**
     * The caller builds the paging or filter params for the block list.
     */
    public static void shieldList(Context context,JSONObject params, Callback callback) {
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).shieldList(createJSONBody(params)));
    }
    /**
     * Removes a block using params the caller builds.
     */
    public static void cancelShield(Context context,JSONObject params, Callback callback) {
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).cancelShield(createJSONBody(params)));
    }
    /**
     * Sends the problem text and contact details as feedback.
     */
    public static void addFeedback(Context context,String problem,String contact, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("problem",problem);
        params.put("contact",contact);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addFeedback(createJSONBody(params)));
    }
    /**
     * Pages through comments on another user with a caller-chosen page size.
     */
    public static void getUserComment(Context context,Integer otherId,Integer pageNum,Integer pageSize, Callback callback) {

        JSONObject params = new JSONObject();
        params.put("otherUserId",otherId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).getUserCommentList(createJSONBody(params)));
    }
    /**
     * Adds a comment about the given user.
     */
    public static void addComment(Context context,Integer id ,String commentText,Callback callback) {

        JSONObject params = new JSONObject();
        params.put("otherUserId",id);
        params.put("comment",commentText);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addComment(createJSONBody(params)));
    }
    /**
     * Deletes a comment by its pkId.
     */
    public static void deleteComment(Context context,Integer id ,Callback callback) {

        JSONObject params = new JSONObject();
        params.put("pkId",id);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).deleteComment(createJSONBody(params)));
    }

    /**
     * Sends an empty params object, so the body carries only the auth fields besides "params".
     */
    public static void activityList(Context context, Callback callback) {
        JSONObject params = new JSONObject();
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).activityList(createJSONBody(params)));
    }
    /**
     * Same empty-params pattern as activityList, against the activity home endpoint.
     */
    public static void activityHome(Context context, Callback callback) {
        JSONObject params = new JSONObject();
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).activityHome(createJSONBody(params)));
    }
    /**
     * Checks for new messages with a loading indicator; the raw response goes to callback.
     */
    public static void getIsNewMessage(Context context, Callback callback) {
        JSONObject params = new JSONObject();
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).getIsNewMessage(createJSONBody(params)));
    }

    /**
     * Fetches the paper list of the given user.
     */
    public static void getUserThesisList(Context context,Integer otherUserId, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("otherUserId",otherUserId);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).getUserThesisList(createJSONBody(params)));
    }
    /**
     * Copies the journal type, title, impact factor, level and author ranking from paper into the
     * request.
     */
    public static void addUserThesis(Context context,Paper paper, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("journalType",paper.getJournalType());
        params.put("journalTitle",paper.getJournalTitle());
        params.put("impactFactor",paper.getImpactFactor());
        params.put("journalLevel",paper.getJournalLevel());
        params.put("authorRanking",paper.getAuthorRanking());
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).addUserThesis(createJSONBody(params)));
    }

    /**
     * Deletes one paper entry by pkId.
     */
    public static void delUserThesis(Context context,Integer pkId, Callback callback) {
        JSONObject params = new JSONObject();
        params.put("pkId",pkId);
        new ObservableBinder(context)
                .safe(false)
                .loading(true)
                .callback(callback)
                .bind(ApiFactory.getApi(XieHouApi.class).delUserThesis(createJSONBody(params)));
    }


    /**
     * Turns an error string into user feedback. The error's "message" field holds escaped JSON
     * with "code" and "msg". The code picks a toast, a dialog or navigation, and callback then
     * receives an empty string. Any failure while parsing or acting ends in a single fixed toast,
     * and callback is not called.
     */
    public static void handleResp(Context context, String error, Callback callback) {
       // While offLine is set, every error is dropped here, including the callback, so a session
       // already marked as replaced does not keep stacking dialogs.
       if (offLine)return;
        try{
            JSONObject jsonObject = JSON.parseObject(error);
            String text = jsonObject.getString("message");
            // Removing every backslash turns the escaped inner JSON back into parseable text. If
            // "message" is missing, text is null and the resulting exception lands in the catch
            // block.
            String replace = text.replace("\\","");
             jsonObject = JSON.parseObject(replace);
            // getIntValue returns 0 when "code" is absent, which falls through to the default
            // toast with msg.
            int code = jsonObject.getIntValue("code");
            String msg = jsonObject.getString("msg");

            switch (code) {
                case 11002:
                    ComponentUtils.showSingleErrorDialog(context, msg);
                    break;
                case 11001://账号未注册
                    // This branch casts context to Activity, so callers that may receive this code
                    // must pass an Activity.
                    ComponentUtils.showAccountNotExistDialog((Activity) context, msg);
                    break;
                case 11003:
                    ComponentUtils.showSingleErrorDialog(context, msg);
                    break;
                case 11004:
                    ComponentUtils.showToast(context, msg);
                    break;
                case 12002:
                    ComponentUtils.showToast(context, msg);
                    break;
                case 11013://token已经失效,账号已经在其他地方登陆
                    // The flag is set before the notification is shown, so from now on handleResp
                    // ignores all errors until login succeeds again.
                    offLine = true;
                    ComponentUtils.showOffLineNotification(context);
                    break;
                // The VIP dialog's right button opens VIPInformationActivity and closes the
                // dialog; its left button only gets a new label here.
                case 20301: {//开通会员

                    AlertDialog dialog = ComponentUtils.createUserNotAllowedPermissionDialog(context, "开通会员", msg);
                    dialog.setLeftText("狠心放弃");
                    dialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToolUtils.startJsonIntent(null, context, VIPInformationActivity.class);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
                // Both codes share one dialog whose action opens AuthCenterActivity.
                case 11007:
                case 11011: {//去认证

                    AlertDialog dialog = ComponentUtils.createUserNotAllowedPermissionDialog(context, "去认证", msg);
                    dialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToolUtils.startJsonIntent(null, context, AuthCenterActivity.class);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
                // Both codes lead to the photo upload screen. Inside ExhibitionActivity this
                // switches its pager to page index 2; elsewhere the stack is unwound to
                // ExhibitionActivity and a new one is started with operator "select".
                case 11006:
                case 11010://用户头像
                {
                    AlertDialog dialog = ComponentUtils.createUserNotAllowedPermissionDialog(context, "上传头像", msg);
                    dialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (context instanceof ExhibitionActivity) {
                                ((ExhibitionActivity) context).mViewPager.setCurrentItem(2);
                            } else {
                                // finishToTopActivity runs before startActivity, so activities
                                // above ExhibitionActivity are closed before the new intent is
                                // delivered.
                                AppManager.getInstance().finishToTopActivity(ExhibitionActivity.class);
                                Intent intent = new Intent(context, ExhibitionActivity.class);
                                intent.putExtra("operator", "select");
                                context.startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;

                // Opens FacialPrefectureActivity from the right button; 20303 and 20305 below open
                // SchoolPrefectureActivity instead.
                case 20302: {
                    AlertDialog dialog = ComponentUtils.createUserNotAllowedPermissionDialog(context, "立即领取", msg);
                    dialog.setLeftText("狠心放弃");
                    dialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToolUtils.startJsonIntent(null, context, FacialPrefectureActivity.class);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
                case 20303: {
                    AlertDialog dialog = ComponentUtils.createUserNotAllowedPermissionDialog(context, "立即领取", msg);
                    dialog.setLeftText("狠心放弃");
                    dialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToolUtils.startJsonIntent(null, context, SchoolPrefectureActivity.class);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
                // Built directly as an AlertDialog rather than through the permission helper, so
                // the left button carries the action and the dialog can be cancelled.
                case 20304: {//免费领取专区卡，类型1
                    AlertDialog dialog = new AlertDialog(context);
                    dialog.setCancelable(true);
                    dialog.setRealText(msg);
                    dialog.setLeftText("免费领取");
                    dialog.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog closes only when the claim succeeds; if the request
                            // fails, it stays open and the binder handles the error.
                            XieHouRequestUtils.receiveAZoneCard(context, 1, new Callback() {
                                @Override
                                public void onData(String data) {
                                    ComponentUtils.showToast(context, "领取成功");
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    dialog.show();
                }
                break;

                // Like 20303, but the left button keeps the helper's default label.
                case 20305: {
                    AlertDialog dialog = ComponentUtils.createUserNotAllowedPermissionDialog(context, "立即领取", msg);
                    dialog.setRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToolUtils.startJsonIntent(null, context, SchoolPrefectureActivity.class);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
                case 20306: {
                    //免费领取专区卡，类型2
                    AlertDialog dialog = new AlertDialog(context);
                    // Same flow as 20304, but claims type 2 and does not set cancelable, so it
                    // keeps AlertDialog's default.
                    dialog.setRealText(msg);
                    dialog.setLeftText("免费领取");
                    dialog.setLeftListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            XieHouRequestUtils.receiveAZoneCard(context, 2, new Callback() {
                                @Override
                                public void onData(String data) {
                                    ComponentUtils.showToast(context, "领取成功");
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    dialog.show();
                }
                break;

                default:
                    // Unknown codes show the server's msg as a toast; a null msg is passed to
                    // showToast as is.
                    ComponentUtils.showToast(context, msg);
                    break;
            }
            // Reached for every handled code, so callers use this empty-string callback as a
            // signal that the error was shown.
            if (callback != null) {
                callback.onData("");
            }

        }catch (Exception e){
            // Any exception in the parsing or dialog code ends here with a fixed toast.
            ComponentUtils.showToast(context, "服务器异常");
        }
    }
}
