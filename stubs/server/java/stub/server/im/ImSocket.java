/*
 * Stand-in for the IM server's websocket ws://127.0.0.1:4580/action (system property stub.ws.port), as
 * helper/WebSocketMsgHelper and socket/WSListener use it: regist, echo, send, reply, delete and fetch frames
 * in, success/send/delete/logout/fail frames out; a sent WeChat "agree" notice is told to the business API
 * (Relations.weChatAgreed). The websocket itself is org.java-websocket's server.
 */
package stub.server.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;

import stub.server.Relations;
import stub.server.im.ImServer.Msg;
import stub.server.im.ImServer.User;

class ImSocket extends WebSocketServer {

    static int port;
    private static final Map<String, WebSocket> online = new HashMap<>();
    /** Recall frames for receivers that were not connected. */
    private static final Map<String, List<String>> pending = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int seq;
    private final CountDownLatch started = new CountDownLatch(1);

    private ImSocket(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
    }

    static void startSocket(int port) throws InterruptedException {
        ImSocket.port = port;
        ImSocket socket = new ImSocket(port);
        socket.setReuseAddr(true);
        socket.start();
        socket.started.await();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!"/action".equals(handshake.getResourceDescriptor())) {
            conn.close(1008, "path");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (ImServer.users) {
            String user = conn.getAttachment();
            if (user != null && online.get(user) == conn) {
                online.remove(user);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JSONObject frame = JSON.parseObject(text);
        synchronized (ImServer.users) {
            String me = conn.getAttachment();
            if (frame.containsKey("regist")) {
                regist(conn, frame.getJSONArray("regist"));
            } else if (frame.containsKey("echo")) {
                conn.send("{\"success\":[{\"?\":{},\"action\":\"echo\"}]}");
            } else if (me == null) {
                conn.send(fail("regist"));
            } else if (frame.containsKey("send")) {
                send(conn, me, frame.getJSONArray("send"));
            } else if (frame.containsKey("reply")) {
                Msg msg = find(frame.getString("reply"));
                if (msg != null && msg.to.equals(me)) {
                    msg.delivered = true;
                }
            } else if (frame.containsKey("delete")) {
                delete(me, frame.getJSONArray("delete"));
            } else if (frame.containsKey("fetch")) {
                fetch(conn, me, first(frame.getJSONArray("fetch").getJSONObject(0)));
            }
        }
    }

    private void regist(WebSocket conn, JSONArray regist) {
        String me = regist.getString(1);
        JSONObject account = first(regist.getJSONObject(0));
        User user = ImServer.auth(me, account.getString("token"));
        if (user == null) {
            conn.send(fail("token"));
            return;
        }
        char[] key = new char[8];
        for (int i = 0; i < key.length; i++) {
            key[i] = (char) ('a' + random.nextInt(26));
        }
        String skey;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, user.keys.getPublic());
            skey = Base64.getEncoder().encodeToString(cipher.doFinal(new String(key).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String device = account.getString("deviceId");
        WebSocket old = online.put(me, conn);
        if (old != null && old != conn && old.isOpen() && !Objects.equals(device, user.deviceId)) {
            old.send(entry("logout", entry("?", entry("reason", "device"))).toJSONString());
        }
        user.deviceId = device;
        conn.setAttachment(me);
        conn.send("{\"success\":{\"?\":{\"skey\":\"" + skey + "\",\"seq\":" + ++seq + "}}}");
        for (Msg msg : ImServer.messages) {
            if (msg.to.equals(me) && !msg.delivered && !msg.recalled) {
                conn.send(sendFrame(msg, false));
            }
        }
        List<String> frames = pending.remove(me);
        if (frames != null) {
            for (String f : frames) {
                conn.send(f);
            }
        }
    }

    private void send(WebSocket conn, String me, JSONArray send) {
        JSONObject event = send.getJSONObject(0);
        JSONObject carrier = send.getJSONObject(2);
        Msg msg = new Msg();
        msg.hid = event.keySet().iterator().next();
        msg.time = event.getJSONObject(msg.hid).getString("createTime");
        msg.did = carrier.keySet().iterator().next();
        msg.carrier = carrier.getJSONObject(msg.did);
        msg.from = me;
        msg.to = send.getString(3);
        ImServer.messages.add(msg);
        if ("system/wechat[notify]".equals(msg.carrier.getString("content-type"))
                && "agree".equals(JSON.parseObject(msg.carrier.getString("content")).getString("message"))) {
            // the sender agreed to the exchange the receiver asked for: from now on each sees the other's number
            Relations.weChatAgreed(id(me), id(msg.to));
        }
        conn.send(frame("success", entry(msg.hid, new JSONObject()), me, msg.did, msg.to));
        WebSocket peer = online.get(msg.to);
        if (peer != null) {
            peer.send(sendFrame(msg, false));
        }
    }

    /** Recall of an own message, told to both sides. */
    private void delete(String me, JSONArray delete) {
        Msg msg = find(first(delete.getJSONObject(0)).getString("hid"));
        if (msg == null || !msg.from.equals(me) || msg.recalled) {
            return;
        }
        msg.recalled = true;
        String frame = frame("delete", delete.getJSONObject(0), msg.from, msg.did, msg.to);
        for (String user : new String[]{msg.from, msg.to}) {
            WebSocket conn = online.get(user);
            if (conn != null) {
                conn.send(frame);
            } else {
                List<String> frames = pending.get(user);
                if (frames == null) {
                    pending.put(user, frames = new ArrayList<>());
                }
                frames.add(frame);
            }
        }
    }

    /** History with one peer, older than "locate" when given, newest first. */
    private void fetch(WebSocket conn, String me, JSONObject query) {
        String peer = query.getString("from");
        int end = ImServer.messages.size();
        Msg locate = find(query.getString("locate"));
        if (locate != null) {
            end = ImServer.messages.indexOf(locate);
        }
        int limit = query.getIntValue("limit");
        for (int i = end - 1; i >= 0 && limit > 0; i--) {
            Msg msg = ImServer.messages.get(i);
            if (!msg.recalled && (msg.from.equals(me) && msg.to.equals(peer) || msg.from.equals(peer) && msg.to.equals(me))) {
                conn.send(sendFrame(msg, true));
                limit--;
            }
        }
    }

    private static String sendFrame(Msg msg, boolean fetched) {
        JSONObject head = new JSONObject();
        head.put("createTime", msg.time);
        if (fetched) {
            head.put("replyTo", "fetch");
        }
        return frame("send", entry(msg.hid, head), msg.from, entry(msg.did, msg.carrier), msg.to);
    }

    /** {"action":[items...]}, the shape of every IM action. */
    static String frame(String action, Object... items) {
        JSONArray array = new JSONArray();
        Collections.addAll(array, items);
        return entry(action, array).toJSONString();
    }

    static JSONObject entry(String key, Object value) {
        JSONObject object = new JSONObject();
        object.put(key, value);
        return object;
    }

    private static Msg find(String hid) {
        for (Msg msg : ImServer.messages) {
            if (msg.hid.equals(hid)) {
                return msg;
            }
        }
        return null;
    }

    private static int id(String user) {
        return Integer.parseInt(user.substring(ImServer.PREFIX.length()));
    }

    /** The value of the single entry of an action element such as {"101":{...}}. */
    private static JSONObject first(JSONObject element) {
        return element.getJSONObject(element.keySet().iterator().next());
    }

    static String fail(String error) {
        return entry("fail", entry("?", entry("error", error))).toJSONString();
    }
}
