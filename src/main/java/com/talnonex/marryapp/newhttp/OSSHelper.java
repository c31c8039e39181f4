/*
 * Uploads local files to object storage in two ways. upload reads STS credentials from a JSON
 * object and puts the file through the OSS SDK under a timestamped random key, then hands the
 * public object URL to the callback on the UI thread. uploadFileToO1 chains three asynchronous
 * steps for chat messages: it fetches a POST signature from IMApi, sends a multipart form upload
 * over OkHttp, and reports the stored file back to IMApi, passing that response to the caller.
 * getSuffix keeps the source extension on each generated key.
 */
package com.talnonex.marryapp.newhttp;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.interf.ProgressListener;
import com.talnonex.marryapp.newhttp.api.IMApi;
import com.talnonex.marryapp.newhttp.responsebody.UploadBody;
import com.talnonex.marryapp.newhttp.utils.BodyFactory;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.marryapp.util.DataUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OSSHelper {
    private static OSSHelper ossHelper;

    /**
     * Lazily creates the shared instance; the class holds no state besides this singleton.
     */
    public static OSSHelper getInstance() {
        if (ossHelper == null) {
            synchronized (OSSHelper.class) {
                if (ossHelper == null) {
                    ossHelper = new OSSHelper();
                }
            }
        }
        return ossHelper;
    }

    public void upload(Context context, JSONObject object, String fileSrc, ProgressListener progress,
                       LoadingDialog loadingDialog, Callback callback) {
        // Expects the keys SecurityToken, bucket, path, AccessKeyId, AccessKeySecret and host; a
        // missing key gives null from fastjson's getString.
        String token = object.getString("SecurityToken");
        String bucket = object.getString("bucket");
        String path = object.getString("path");
        String accessKeyId = object.getString("AccessKeyId");
        String accessKeySecret = object.getString("AccessKeySecret");
        String host = object.getString("host");

        // Key example: path up/, millis 1234, random 56 and file a.jpg give up/123456.jpg. The
        // random part is 0 to 999999 with no padding.
        String imagePath = path + System.currentTimeMillis() + ((int) (Math.random() * 1000000)) + getSuffix(fileSrc);

        OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyId,
                accessKeySecret,
                token
        );

        // A new client with default configuration is created for each upload, with host used as
        // the endpoint.
        OSSClient ossClient = new OSSClient(context, host, ossStsTokenCredentialProvider, new ClientConfiguration());

        final PutObjectRequest put = new PutObjectRequest(bucket, imagePath, fileSrc);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (progress != null) {
                    progress.onProgress(currentSize, totalSize);
                }
            }
        });
        // The URL is built locally before the upload starts and is handed to the callback only
        // after success.
        String url = ossClient.presignPublicObjectURL(bucket, imagePath);
        // asyncPutObject returns at once; the outcome arrives later through one of these two
        // methods.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("TTT", "UploadSuccess");
                Log.e("TTTETAG", result.getETag());
                Log.e("TTTREQUESTID", result.getRequestId());
                Log.e("TTTURL", url);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deleteFile(fileSrc);
                        callback.onData(url);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest requestMessage, ClientException clientException, ServiceException serviceException) {
                // On failure the callback is not invoked: the file is deleted, the dialog is
                // dismissed and errors are logged, so the caller gets no result.
                deleteFile(fileSrc);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("TTT", serviceException.getErrorCode());
                    Log.e("TTT", serviceException.getRequestId());
                    Log.e("TTT", serviceException.getHostId());
                    Log.e("TTT", serviceException.getRawMessage());
                }
            }

            // Deletes the source only when it exists as a regular file. Both outcomes call this,
            // so the local copy is removed either way.
            private void deleteFile(String fileSrc) {
                Log.e("TTTURL", fileSrc);
                File file = new File(fileSrc);
                if (file.exists() && file.isFile()) {
                    Log.e("FILEFILE", "删除成功");
                    file.delete();
                }
            }
        });
    }

    public void uploadFileToO1(Context context, Message message, ProgressListener listener, Callback callback) {
        String contentType = message.getContentType();
        // Only type-1 messages whose content type contains image, or any message whose content
        // type contains audio, proceed; all others return without any request. A null content type
        // throws here.
        if ((message.getType() == 1 && contentType.contains("image")) || contentType.contains("audio")) {
            // ctt is the base URL, taken from preferences, that both IMApi calls use.
            String ctt = SpUtil.find("ctt");
            Map<String, Object> params = new HashMap<>();
            // ren is the current user id passed through addXieHouPrefix. It and a token derived
            // from the stored token and ren go with both IMApi calls.
            String ren = ToolUtils.addXieHouPrefix(ObjectHelper.getInstance().getUser().getId() + "");
            params.put("token", DataUtils.getTokenToService(SpUtil.find("token"), ren));
            params.put("ren", ren);
            new ObservableBinder(context).safe(false)
                    .loading(false)
                    .callback(new com.talnonex.marryapp.interf.Callback() {
                        @Override
                        public void onData(String data) {
                            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                            // Step one: the signature response is wrapped together with the
                            // message's did as filename, and that did becomes the object key's
                            // name.
                            json.put("signature", com.alibaba.fastjson.JSONObject.parseObject(data));
                            json.put("filename", message.getDid());
                            requestOSS(json, message.getContent(), listener, new com.talnonex.marryapp.interf.Callback() {
                                @Override
                                public void onData(String data) {
                                    com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(data);
                                    // Step three runs only when the form upload in step two
                                    // reports success.
                                    submitFileToO1(context, message, object, callback);
                                }
                            });
                        }
                    })
                    .bind(ApiFactory.getApi(ctt, IMApi.class, null).signatures(params));
        }
    }

    private void requestOSS(com.alibaba.fastjson.JSONObject object, String filePath, ProgressListener listener, final Callback callback) {
        com.alibaba.fastjson.JSONObject jsonObject = object.getJSONObject("signature");
        String accessId = jsonObject.getString("accessid");
        String signature = jsonObject.getString("signature");
        String expire = jsonObject.getString("expire");
        String host = jsonObject.getString("host");
        String dir = jsonObject.getString("dir");
        String policy = jsonObject.getString("policy");
        // Key example: dir chat/, filename d1 and path /x/v.amr give chat/d1.amr.
        String uploadFileName = dir + object.getString("filename") + getSuffix(filePath);
        final File file = new File(filePath);
        Log.e("TTT", "文件大小 " + file.length());
        UploadBody body = new UploadBody(file, listener);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("key", uploadFileName);
        multipartBuilder.addFormDataPart("OSSAccessKeyId", accessId);
        // success_action_status 200 asks the storage service to answer a successful POST with
        // status 200, which isSuccessful accepts.
        multipartBuilder.addFormDataPart("success_action_status", "200");
        multipartBuilder.addFormDataPart("signature", signature);
        multipartBuilder.addFormDataPart("policy", policy);
        // The object URL is the host, a slash and the key, and it is computed before the upload is
        // sent.
        final String url = host + "/" + uploadFileName;
        final String localFileName = file.getName();
        multipartBuilder.addFormDataPart("file", localFileName, body);
        MultipartBody multipartBody = multipartBuilder.build();
        OkHttpClient client = new OkHttpClient();
        Log.e("TTT", host);
        // The form is posted to host itself; the key field, not the request path, names the stored
        // object.
        Request request = new Request.Builder().url(host).post(multipartBody).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("OSS_UPLOAD", "上传失败 " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is closed at once because only the status code is read afterwards.
                response.close();
                if (!response.isSuccessful()) {
                    Log.e("OSS_UPLOAD", "上传失败 " + response.code());
                    return;
                }
                Log.e("OSS_UPLOAD", "上传成功 ");
                com.alibaba.fastjson.JSONObject object1 = new com.alibaba.fastjson.JSONObject();
                object1.put("url", url);
                object1.put("fileName", uploadFileName);
                object1.put("fileSize", file.length());
                object1.put("localFileName", localFileName);
                // Step two passes url, fileName, fileSize and localFileName on. This runs on an
                // OkHttp worker thread, not the UI thread.
                callback.onData(object1.toJSONString());
            }
        });
    }

    private void submitFileToO1(Context context, Message message, com.alibaba.fastjson.JSONObject object, final Callback callBack) {
        String ctt = SpUtil.find("ctt");
        Map<String, Object> map = new HashMap<>();
        String ren = ToolUtils.addXieHouPrefix(ObjectHelper.getInstance().getUser().getId() + "");
        map.put("token", DataUtils.getTokenToService(SpUtil.find("token"), ren));
        map.put("ren", ren);
        com.alibaba.fastjson.JSONObject o = new com.alibaba.fastjson.JSONObject();
        o.put("filename", object.getString("localFileName"));
        o.put("did", message.getDid());
        o.put("url", object.getString("url"));
        // mediaSize is sent as the byte count in string form.
        o.put("mediaSize", object.getInteger("fileSize") + "");
        o.put("mediaType", message.getContentType());
        o.put("burnAfterReading", false);
        // Only audio messages carry a duration field.
        if (message.getContentType().contains("audio")) {
            o.put("duration", message.getDuration());
        }
        new ObservableBinder(context).safe(false)
                .loading(false)
                .callback(new com.talnonex.marryapp.interf.Callback() {
                    @Override
                    public void onData(String data) {
                        // The IMApi response string reaches the caller of uploadFileToO1
                        // unchanged.
                        callBack.onData(data);
                    }
                })
                .bind(ApiFactory.getApi(ctt, IMApi.class, null).postFile(map, BodyFactory.createJSONBody(o)));
    }

    private String getSuffix(String path) {
        // Returns the extension with its dot, or an empty string when there is no dot. The last
        // dot anywhere in the path counts, so /a.b/c gives .b/c.
        int index = path.lastIndexOf('.');
        return index != -1 ? path.substring(index) : "";
    }
}
