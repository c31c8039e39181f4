/*
 * Builds and parses the JSON frames exchanged over the chat WebSocket: the registration body,
 * outgoing send, delete and fetch frames, and the handling of every incoming text frame. analyze
 * routes each frame by its top-level key. A registration reply stores the session key, a success
 * array marks a sent message delivered, logout closes the socket and broadcasts, and fail opens a
 * new socket; everything else goes to whenMsgCome, which turns send frames into Message rows and
 * delete frames into type updates. Results are written through the shared MessageHelper and
 * announced with MessageUtils broadcasts. The single instance comes from double-checked locking,
 * and the num field carries the unread count from whenMsgCome to sendNotification.
 */
package com.talnonex.marryapp.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.base.AppManager;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.chatprotocol.util.RC4;
import com.talnonex.marryapp.chatprotocol.util.RSAService;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.marryapp.room.helper.MessageHelper;
import com.talnonex.marryapp.socket.WSListener;
import com.talnonex.marryapp.util.BadgeUtil;
import com.talnonex.marryapp.util.DataUtils;
import com.talnonex.marryapp.util.DateUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.MessageUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;

import java.io.File;
import java.util.Date;
import java.util.Set;

public class WebSocketMsgHelper {
    public static final String TEXT_TYPE = "text/plain";
    /**
     * Declared volatile so that the double-checked locking in getWebSocketMsgHelper never hands
     * another thread a partly constructed instance.
     */
    private static volatile WebSocketMsgHelper webSocketMsgHelper;
    /**
     * Unread total copied from the contacts list fragment each time a live message arrives;
     * sendNotification shows num + 1, so a stored 4 produces a count of 5.
     */
    private int num = 0;
    /**
     * Message store shared by every handler below; all inserts and status or type updates go
     * through it.
     */
    private MessageHelper helper = MessageHelper.getInstance();

    private WebSocketMsgHelper() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static WebSocketMsgHelper getWebSocketMsgHelper() {
        if (webSocketMsgHelper == null) {
            synchronized (WebSocketMsgHelper.class) {
                if (webSocketMsgHelper == null) {
                    webSocketMsgHelper = new WebSocketMsgHelper();
                }
            }
        }
        return webSocketMsgHelper;
    }

    /**
     * Produces {"regist":[{"101":{token,mode,authServer,deviceId}}, userId]}. It needs a logged-in
     * user in ObjectHelper and the token, im_id and deviceId entries in SpUtil.
     */
    public JSONObject createBody() {
        String id = ObjectHelper.getInstance().getUser().getId() + "";
        // The prefixed id is the form used as the sender in every outgoing frame and compared
        // against the sender of incoming ones.
        String userId = ToolUtils.addXieHouPrefix(id);
        String tokenToService = DataUtils.getTokenToService(SpUtil.find("token"), userId);
        JSONObject accontObj = new JSONObject();
        accontObj.put("token", tokenToService);
        accontObj.put("mode", 3);
        accontObj.put("authServer", SpUtil.find("im_id"));
        accontObj.put("deviceId", SpUtil.find("deviceId"));
        JSONObject registObj = new JSONObject();
        registObj.put("101", accontObj);
        JSONArray array = new JSONArray();
        array.add(registObj);
        array.add(userId);
        JSONObject bodyObj = new JSONObject();
        bodyObj.put("regist", array);

        return bodyObj;
    }

    /**
     * Only text starting with "{" is parsed; text starting with "[" reaches an empty branch, and
     * any other text is ignored. The order of the branches matters, because both the registration
     * reply and the delivery ack use the key success.
     */
    public void analyze(String msg) {
        if (msg.startsWith("{")) {
            JSONObject jsonObject = JSON.parseObject(msg);
            // The instanceof test separates the two success shapes: an object holding "?" is the
            // registration reply, and an array is a delivery ack.
            if (jsonObject.containsKey("success") && jsonObject.get("success") instanceof JSONObject && jsonObject.getJSONObject("success").containsKey("?")) {
                //注册成功，获取skey
                JSONObject sJsonObject = jsonObject.getJSONObject("success").getJSONObject("?");
                if (sJsonObject.containsKey("skey") && sJsonObject.containsKey("seq")) {
                    String skey = sJsonObject.getString("skey");
                    String prikey = SpUtil.find("pri_key");
                    RSAService rsaService = new RSAService();
                    rsaService.setPrikey(prikey);
                    // The server key is decrypted with the stored RSA private key. Both the
                    // encrypted and decrypted forms are saved, and createSendBody reads both back
                    // under skey and skey_src.
                    String decry_skey = rsaService.decrypt(skey);
                    SpUtil.saveOrUpdate("skey", skey);
                    SpUtil.saveOrUpdate("skey_src", decry_skey);
                }
            } else if (jsonObject.containsKey("success") && jsonObject.get("success") instanceof JSONArray) {
                //发送信息回复
                updateSentMessage(jsonObject);
            } else if (jsonObject.containsKey("logout")) {
                // The socket is closed first, then the raw logout frame is broadcast as loginOut
                // for the UI.
                WSListener.close();
                logout(jsonObject);
            } else if (jsonObject.containsKey("fail")) {
                Log.e("WEBSOCKET", "failed注册？");
                // A fail frame is logged and answered by creating a new socket through WSListener,
                // not by retrying on this one.
                WSListener.createWebSocket();
            } else {
                whenMsgCome(jsonObject);
            }
        } else if (msg.startsWith("[")) {

        }
    }

    private void logout(JSONObject jsonObject) {
        MessageUtils.broadcastMessage("loginOut", jsonObject.toJSONString());
    }

    /**
     * Expects the array [ {hid: ..., action: ...}, ..., did ]. hid is whichever key of the first
     * element the loop visits last, since each pass overwrites it.
     */
    private void updateSentMessage(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("success");
        Set<String> keySet = jsonArray.getJSONObject(0).keySet();
        String hid = null;
        for (String key : keySet) {
            hid = key;
        }
        String action = jsonArray.getJSONObject(0).getString("action");
        // Echo acks are dropped before index 2 is read, so they never change a stored message.
        if ("echo".equals(action)) {
            return;
        }
        String did = jsonArray.getString(2);
        JSONObject eventJson = new JSONObject();
        eventJson.put("hid", hid);
        eventJson.put("did", did);
        // Status 3 is also the value that createReceivedMessage gives incoming messages, while
        // createMessage starts outgoing ones at 2. The UI is told first, then the row matching
        // both hid and did is updated.
        eventJson.put("status", 3);
        MessageUtils.broadcastMessage("sendSuccess", eventJson.toJSONString());
        helper.updateMessageStatusByHidAndDid(3, hid, did);
    }

    private void whenMsgCome(JSONObject jsonObject) {
        Log.e("WEBSOCKET", "收到信息相关消息" + jsonObject.toJSONString());
        if (jsonObject.containsKey("send")) {
            // A null result means the frame was skipped: it was an object-form send, or its sender
            // lacked the prefix.
            Message message = createReceivedMessage(jsonObject);

            if (message != null) {
                Log.e("WEBSOCKET", message.toString());
                // Requires an ExhibitionActivity registered with AppManager, because its
                // fragment's count is read directly, and this must happen before sendNotification
                // uses num.
                num = AppManager.getInstance().getActivity(ExhibitionActivity.class).contactsListFragment.notReadNumTotal;
                handleReceivedMessage(message);
                Log.e("TTAT", message.isFetch() + "");
                // Messages delivered as replies to a fetch are stored but are neither acknowledged
                // nor notified; only live messages get both.
                if (!message.isFetch()) {
                    replyMessage(message.getHid());
                    sendNotification();
                }
            }
        } else if (jsonObject.containsKey("delete")) {
            // The event returned by handleDeleteMessage is broadcast whether or not a local row
            // was updated.
            JSONObject eventObj = handleDeleteMessage(jsonObject);
            MessageUtils.broadcastMessage("delete", eventObj.toJSONString());
        }
    }


    //发送通知
    public void sendNotification() {
        // A notification is built only when BaseActivity.count is zero; any other value returns at
        // once.
        if (BaseActivity.count != 0) {
            return;
        }
        Context context = GlobalApplication.getContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        Intent intent = new Intent(context, ExhibitionActivity.class);
        intent.putExtra("notification", true);
        // Request code 0 with flags 0 makes every call resolve to the same PendingIntent, which
        // opens ExhibitionActivity with the notification extra set to true.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
        // From API 26 a notification must name a channel, so channel "1" is created on every call;
        // recreating an existing id leaves its importance unchanged, and the builder is given the
        // same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0适配
            NotificationChannel notificationChannel = new NotificationChannel(("1"), "marryapp", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setBypassDnd(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new NotificationCompat.Builder(context, "1").
                    setContentIntent(pi).
                    setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.ic_launcher).setContentText("您有" + (num + 1) + "条消息未读").setContentTitle("邂逅斯年").setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)).setAutoCancel(true).build();

        } else {
            Notification.Builder notificationbuilder = new Notification.Builder(context);
            notification = notificationbuilder.setContentIntent(pi).setSmallIcon(R.mipmap.ic_launcher).setContentText("您有" + (num + 1) + "条消息未读").setContentTitle("邂逅斯年").setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)).setAutoCancel(true).build();
        }
        // The finished notification is passed to BadgeUtil with count num + 1 and id 1, rather
        // than to notificationManager within this method.
        BadgeUtil.setBadge(GlobalApplication.getContext(), num + 1, notification, 1);
    }


    /**
     * Reads the delete array [ {key: {hid}}, sender, did, receiver ]. The current user is placed
     * first in the updateMessageType call, whichever side of the conversation they are on; if they
     * are neither, only the event object is built.
     */
    private JSONObject handleDeleteMessage(JSONObject json) {
        JSONObject eventObj = new JSONObject();
        JSONArray deleteArray = json.getJSONArray("delete");
        Set<String> hidKey = deleteArray.getJSONObject(0).keySet();
        String hid = "";
        for (String key : hidKey) {
            hid = deleteArray.getJSONObject(0).getJSONObject(key).getString("hid");
        }
        String sender = deleteArray.getString(1);
        String did = deleteArray.getString(2);
        String receiver = deleteArray.getString(3);
        String id = ObjectHelper.getInstance().getUser().getId() + "";
        String userId = ToolUtils.addXieHouPrefix(id);
        eventObj.put("sender", sender);
        eventObj.put("receiver", receiver);
        eventObj.put("hid", hid);
        eventObj.put("did", did);
        if (userId.equals(sender)) {
            helper.updateMessageType(sender, receiver, 1, hid, did);
        } else if (userId.equals(receiver)) {
            helper.updateMessageType(receiver, sender, 1, hid, did);
        }
        return eventObj;
    }

    /**
     * Text and system messages are stored and broadcast at once. Image and audio messages are
     * stored only after the download callback runs, with their content replaced by the string that
     * callback delivers. Any other content type is neither stored nor broadcast.
     */
    private void handleReceivedMessage(Message message) {
        if (message.getContentType().contains("text") || message.getContentType().contains("system")) {//系统消息和文字消息
            helper.insertMessage(message);
            MessageUtils.broadcastMessage("receive", JSON.toJSONString(message));
        } else {
            Context context = GlobalApplication.getContext();
            String filePath = null;
            String fileName = null;
            if (message.getContentType().contains("image")) {//图片消息保存到本地
                // The file name comes from the message time, with .jpg for images and .amr for
                // audio, inside the app's external pictures or music directory.
                fileName = DateUtils.date2FileName(message.getTime()) + ".jpg";
                filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            } else if (message.getContentType().contains("audio")) {//语音消息保存到本地
                fileName = DateUtils.date2FileName(message.getTime()) + ".amr";
                filePath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();
            }
            if (fileName != null) {  //图片或语音消息，下载后再保存
                File file = new File(filePath, fileName);
                XieHouRequestUtils.downLoadFile(context, message.getContent(), file, null, new
                        Callback() {
                            @Override
                            public void onData(String data) {
                                message.setContent(data);
                                helper.insertMessage(message);
                                MessageUtils.broadcastMessage("receive", JSON.toJSONString(message));
                            }
                        });
            }
        }
    }


    /**
     * Parses [ {hid: {createTime, replyTo}}, from, {did: {content-type, encrypt, content, skey,
     * duration}}, to ]. Both loops keep the values of the last key they visit, and a replyTo of
     * fetch marks the message as fetched history.
     */
    private Message createReceivedMessage(JSONObject jsonObject) {
        String sendJson = jsonObject.getString("send");

        if (sendJson.startsWith("{")) {//对象格式的数据暂不处理
            JSONObject jsonObject1 = JSON.parseObject(sendJson);
            return null;
        } else {
            JSONArray jsonArray = jsonObject.getJSONArray("send");
            JSONObject event = jsonArray.getJSONObject(0);
            String from = jsonArray.getString(1);
            if (!from.contains("[xiehou]")) {//过滤发送方不带[xiehou]前缀的消息
                return null;
            }
            JSONObject carrier = jsonArray.getJSONObject(2);
            String hid = "";
            String time = "";
            String did = "";
            String type = "";
            String content = "";
            Boolean replyFetch = false;
            Set<String> hidKey = event.keySet();
            for (String key : hidKey) {
                hid = key;
                JSONObject hidObj = event.getJSONObject(key);
                time = hidObj.getString("createTime");
                if ("fetch".equals(hidObj.getString("replyTo"))){
                    replyFetch = true;
                }
            }
            Set<String> didKey = carrier.keySet();
            int duration = 0;
            for (String key : didKey) {

                did = key;
                JSONObject didObj = carrier.getJSONObject(key);
                type = didObj.getString("content-type");
                Boolean encrypt = didObj.getBoolean("encrypt");
                // An encrypted entry carries its own key: the entry's skey is RSA-decrypted with
                // the stored private key and used as the RC4 key for the content. Duration is read
                // only for unencrypted entries.
                if (encrypt != null && encrypt) {
                    String bcontent = didObj.getString("content");
                    String prikey = SpUtil.find("pri_key");
                    String skey = didObj.getString("skey");
                    RSAService rsaService = new RSAService();
                    rsaService.setPrikey(prikey);
                    String decry_skey = rsaService.decrypt(skey);
                    RC4 rc4 = new RC4(decry_skey);
                    content = rc4.decry_RC4(bcontent);
                } else {
                    content = didObj.getString("content");
                    if (didObj.getInteger("duration") != null)
                        duration = didObj.getInteger("duration");
                }
            }

            Message message = new Message();
            message.setContent(content);
            message.setContentType(type);
            message.setDid(did);
            message.setHid(hid);
            message.setTime(time);
            message.setStatus(3);
            String id = ObjectHelper.getInstance().getUser().getId() + "";
            String userId = ToolUtils.addXieHouPrefix(id);
            message.setUserId(userId);
            // When the sender is the current user, the message is stored as type 1 with the
            // receiver at index 3 as the other party, matching the type that createMessage gives
            // outgoing messages; otherwise the sender is the other party and the type is 0.
            if (from.equals(userId)) {
                message.setOtherUserId(jsonArray.getString(3));
                message.setType(1);
            } else {
                message.setOtherUserId(from);
                message.setType(0);
            }
            // For content types such as system...[notify] the content is itself JSON, and only its
            // message field is kept as the visible text.
            if (type.startsWith("system") && type.endsWith("[notify]")) {
                JSONObject object = JSON.parseObject(content);
                String text = object.getString("message");
                message.setContent(text);
            }
            message.setNotReadNum(1);
            message.setRead(false);
            message.setDuration(duration);
            //判断是否是拉取消息
            message.setFetch(replyFetch);
            // Fetched history overrides the defaults set just above, so it is marked read with an
            // unread count of 0 rather than 1.
            if (replyFetch){
                message.setRead(true);
                message.setNotReadNum(0);
            }

            return message;
        }
    }


    //回复信息
    private void replyMessage(String hid) {
        // The frame {"reply": hid} acknowledges a live message to the server by its hid.
        JSONObject replyObj = new JSONObject();
        replyObj.put("reply", hid);
        WSListener.send(replyObj.toJSONString());
    }

    /**
     * Uses fresh UUIDs for hid and did, which updateSentMessage later matches to move the message
     * from status 2 to 3.
     */
    public Message createMessage(String contentType, String otherUserName, String content) {
        String hid = DataUtils.getUUID();
        String did = DataUtils.getUUID();
        String time = DateUtils.date2FormatDate(new Date(), true);
        Message message = new Message();
        message.setContent(content);
        message.setContentType(contentType);
        message.setDid(did);
        message.setHid(hid);
        message.setTime(time);
        message.setType(1);
        message.setStatus(2);
        message.setOtherUserId(ToolUtils.addXieHouPrefix(otherUserName));
        String id = ObjectHelper.getInstance().getUser().getId() + "";
        String to = ToolUtils.addXieHouPrefix(id);
        message.setUserId(to);
        message.setRead(true);
        message.setMessageType(0);
        return message;
    }

    /**
     * Gives {"send":[event, sender, carrier, receiver]}, the same layout that
     * createReceivedMessage parses. The content is sent as given, with encrypt set to false.
     */
    public JSONObject createSendBody(Message message) {
        //获取skey
        String skey = SpUtil.find("skey");
        String src_skey = SpUtil.find("skey_src");
        String content = message.getContent();
        String time = message.getTime();
        String hid = message.getHid();
        String did = message.getDid();
        JSONArray array = new JSONArray();
        JSONObject eventObj = createEvent(hid, time);
        String from_to = message.getUserId();
        JSONObject carrierObj = createCarrier(did, message, content, skey);
        String other_user_id = message.getOtherUserId();
        array.add(eventObj);
        array.add(from_to);
        array.add(carrierObj);
        array.add(other_user_id);
        JSONObject body = new JSONObject();
        body.put("send", array);
        return body;
    }


    /**
     * 微信发送类型的消息，content 包装为 message 和 messageId
     */
    public JSONObject createWeChatSendBody(Message message, String weChatNo) {
        // Builds the normal send body, then overwrites the carrier content in place with a JSON
        // string; the carrier has a single key, did, so only one entry changes.
        JSONObject body = createSendBody(message);
        JSONObject contentJson = new JSONObject();
        JSONObject carrierObj = body.getJSONArray("send").getJSONObject(2);
        Set<String> keySet = carrierObj.keySet();
        contentJson.put("message", message.getContent());
        contentJson.put("messageId", weChatNo);
        for (String key : keySet) {
            carrierObj.getJSONObject(key).put("content", contentJson.toJSONString());
        }
        return body;
    }

    /**
     * The carrier is keyed by did and also carries the current user's nickname and the message
     * duration.
     */
    private JSONObject createCarrier(String did, Message message, String content, String skey) {
        String type = message.getContentType();
        int duration = message.getDuration();
        JSONObject carrierObj = new JSONObject();
        JSONObject didObj = new JSONObject();
        didObj.put("content", content);
        didObj.put("content-type", type);
        didObj.put("encrypt", false);
        didObj.put("duration", duration);
        didObj.put("nickname", ObjectHelper.getInstance().getUser().getNickName());
        carrierObj.put(did, didObj);
        return carrierObj;
    }

    //创建事件
    private JSONObject createEvent(String hid, String time) {
        JSONObject eventObj = new JSONObject();
        JSONObject hidObj = new JSONObject();
        hidObj.put("createTime", time);
        eventObj.put(hid, hidObj);
        return eventObj;
    }

    //删除事件
    public void deleteMessage(Message message) {
        Log.e("TTT", message.toString());
        // The delete frame holds only the hid, under key 301; the stored row is left as it is
        // here.
        WSListener.send(createDeleteMessage(message.getUserId(), message.getHid()));
    }

    private String createDeleteMessage(String from, String hid) {
        JSONObject deleteObj = new JSONObject();
        JSONArray deleteArray = new JSONArray();
        JSONObject cObj = new JSONObject();
        JSONObject detailObj = new JSONObject();
        detailObj.put("hid", hid);
        cObj.put("301", detailObj);
        deleteArray.add(cObj);
        deleteObj.put("delete", deleteArray);
        return deleteObj.toJSONString();
    }

    //创建拉取历史消息
    public String createFetchHistory(String targetId, String locate) {
        // Requests up to 10 send events from the prefixed targetId to the current user, with
        // status all. locate is added only when it is non-null, so passing null leaves it out of
        // the request.
        JSONObject fetchObj = new JSONObject();
        JSONArray fetchArray = new JSONArray();
        JSONObject cObj = new JSONObject();
        JSONObject detailObj = new JSONObject();
        if (locate != null)
            detailObj.put("locate", locate);
        detailObj.put("action", "send");
        detailObj.put("status", "all");
        detailObj.put("from", ToolUtils.addXieHouPrefix(targetId));
        detailObj.put("limit", 10);
        cObj.put("202", detailObj);
        fetchArray.add(cObj);
        String id = ObjectHelper.getInstance().getUser().getId() + "";
        String to = ToolUtils.addXieHouPrefix(id);
        fetchArray.add(to);
        fetchObj.put("fetch", fetchArray);
        return fetchObj.toJSONString();
    }

}
