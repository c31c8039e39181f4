/*
 * Keeps one app-wide WebSocket connection through OkHttp, held in static fields. createWebSocket
 * closes any current socket, opens a new one with a fresh listener, and starts a heartbeat thread
 * that sends an echo JSON every two seconds. onOpen publishes the socket so send works, then sends
 * the helper's body; text frames go to WebSocketMsgHelper.analyze. Closing, closed and failure
 * callbacks interrupt that listener's heartbeat and clear the shared socket only if it is theirs.
 * A failure on the current listener reconnects when the network is up.
 */
package com.talnonex.marryapp.socket;

import com.alibaba.fastjson.JSONArray;
import com.talnonex.marryapp.newhttp.constant.Url;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.base.GlobalApplication;
import com.talnonex.marryapp.helper.WebSocketMsgHelper;
import com.talnonex.marryapp.newhttp.utils.NetworkUtils;
import com.talnonex.marryapp.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WSListener extends WebSocketListener {

    /**
     * Null until onOpen runs and again after this socket's close or failure callback, so send
     * silently drops anything sent while it is null.
     */
    private static WebSocket webSocket;

    /**
     * The listener of the newest connection; onFailure compares against it so that only this one
     * reconnects.
     */
    private static WSListener wsListener;
    private Thread heart = null;

    private static final int CLOSE_STATE = 1000;
    private static final String CLOSE_REASON = "close";

    private static WebSocketMsgHelper helper = WebSocketMsgHelper.getWebSocketMsgHelper();

    /**
     * True only between onOpen and the matching close or failure callback; the log line reports
     * whether a listener exists, not whether the socket is open.
     */
    public static boolean isConnect() {
        Log.e("WEBSOCKET", (wsListener != null) + "");
        return webSocket != null;
    }

    public static void createWebSocket() {
        // close only starts the close handshake; the old socket stays in the field until its own
        // callback clears it.
        close();

        wsListener = new WSListener();
        Request request = new Request.Builder()
                .url(Url.WEB_SOCKET_URL)
                .build();
        OkHttpClient client = new OkHttpClient();
        // Connecting is asynchronous, so the heartbeat started below may tick before onOpen, and
        // those early sends are dropped.
        client.newWebSocket(request, wsListener);

        // 心跳线程：每2秒发送一次 echo 消息，被中断时退出
        wsListener.heart = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray echo = new JSONArray();

                        JSONObject val = new JSONObject();
                        JSONObject emptyVal = new JSONObject();

                        val.put("?", emptyVal);
                        echo.add(val);
                        jsonObject.put("echo", echo);
                        send(jsonObject.toJSONString());

                        // An interrupt from closeThread makes sleep throw, which leaves the loop
                        // and ends the thread.
                        Thread.sleep(2000);
                    }
                } catch (InterruptedException e) {
                    Log.e("WEBSOCKET", "关闭心跳线程");
                }
            }
        });
        wsListener.heart.start();
    }

    public static void send(String msg) {
        if (webSocket != null) {
            Log.e("TAG", "发送的消息：" + msg);
            webSocket.send(msg);
        }
    }

    public static void close() {
        if (webSocket != null) {
            webSocket.close(CLOSE_STATE, CLOSE_REASON);
        }
    }

    /**
     * Takes the socket that closed, so a late callback from a replaced connection leaves the newer
     * socket in place.
     */
    private void closeThread(WebSocket closed) {
        // each connection stops its own heartbeat; a replaced one's late close leaves the new socket alone
        if (webSocket == closed) webSocket = null;
        if (heart != null) {
            if (!heart.isInterrupted()) {
                heart.interrupt();
                heart = null;
            }
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // The socket is published only here, so nothing is sent before the connection is open.
        WSListener.webSocket = webSocket;
        // The helper's body is the first message on each new connection.
        send(helper.createBody().toJSONString());
        Log.e("WEBSOCKET", "onOpen");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Log.e("WEBSOCKET", "received1: " + text);
        helper.analyze(text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        Log.e("TAG", "received1:" + bytes);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Log.e("WEBSOCKET", "onClosing");
        closeThread(webSocket);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.e("WEBSOCKET", "onClosed");
        closeThread(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.e("WEBSOCKET", "onFailure " + t.getMessage());
        closeThread(webSocket);
        // A stale listener whose connection was already replaced does not reconnect, so failures
        // cannot create parallel connections.
        if (this == wsListener && NetworkUtils.isConnected(GlobalApplication.getContext())) {
            createWebSocket();
        }
    }


}
