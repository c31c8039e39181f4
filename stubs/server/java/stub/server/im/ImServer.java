/*
 * Stand-in for the IM server's HTTP side (newhttp/api/IMApi.java): verificode, servers, push/destroy and the
 * "ctt" file server's upload/oss/signatures and upload/oss/post. It also holds the users and the message
 * store that the websocket side (ImSocket) uses. Port 4582 (system property stub.im.port).
 */
package stub.server.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stub.server.ImCodes;
import stub.server.ObjectStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ImServer {

    static final String PREFIX = "[xiehou]";

    static class User {
        String token;
        KeyPair keys;
        String regId;
        String deviceId;
    }

    static class Msg {
        String hid, did, from, to, time;
        JSONObject carrier;
        boolean delivered, recalled;
    }

    static final Map<String, User> users = new HashMap<>();
    static final List<Msg> messages = new ArrayList<>();
    static final Map<String, String> media = new HashMap<>();

    private static HttpServer http;
    private static int port;

    public static synchronized void start() {
        if (http != null) {
            return;
        }
        try {
            port = Integer.getInteger("stub.im.port", 4582);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", ImServer::handle);
            http.start();
            front(port, http.getAddress().getPort());
            ImSocket.startSocket(Integer.getInteger("stub.ws.port", 4580));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user whose "token" header (RC4 keyed by the user id, of "<IM token>@<ms>") matches, else null. */
    static User auth(String userId, String token) {
        User user = userId == null ? null : users.get(userId);
        if (user == null || token == null) {
            return null;
        }
        try {
            String plain = new String(rc4(Cipher.DECRYPT_MODE, userId, Base64.getDecoder().decode(token)), StandardCharsets.UTF_8);
            int at = plain.lastIndexOf('@');
            return at > 0 && plain.substring(0, at).equals(user.token) ? user : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** RC4 (the JDK's ARCFOUR) keyed by the UTF-8 bytes of the key, as the app codes its IM token. */
    private static byte[] rc4(int mode, String key, byte[] in) {
        try {
            Cipher cipher = Cipher.getInstance("ARCFOUR");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
            return cipher.doFinal(in);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        String ren = ex.getRequestHeaders().getFirst("ren");
        String answer = null;
        synchronized (users) {
            if (path.startsWith("/verificode/")) {
                answer = verify(path.substring("/verificode/".length()), body.trim(),
                        ex.getRequestHeaders().getFirst("registrationId"));
            } else if (path.equals("/push/destroy")) {
                answer = destroy(body);
            } else if (auth(ren, ex.getRequestHeaders().getFirst("token")) == null) {
                answer = ImSocket.fail("token");
            } else if (path.equals("/servers")) {
                answer = servers();
            } else if (path.equals("/upload/oss/signatures")) {
                answer = signatures(ren);
            } else if (path.equals("/upload/oss/post")) {
                answer = post(ren, JSON.parseObject(body));
            }
        }
        if (answer == null) {
            send(ex, 404, ImSocket.fail(path));
        } else {
            send(ex, answer.startsWith("{\"fail\"") ? 403 : 200, answer);
        }
    }

    private static String verify(String userId, String code, String regId) {
        String id = userId.startsWith(PREFIX) ? userId.substring(PREFIX.length()) : "";
        if (!id.matches("\\d{1,9}") || !ImCodes.check(Integer.parseInt(id), code)) {
            return ImSocket.fail("code");
        }
        User user = users.get(userId);
        if (user == null) {
            user = new User();
            users.put(userId, user);
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            user.keys = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.regId = regId;
        JSONObject success = new JSONObject();
        success.put("token", Base64.getEncoder().encodeToString(rc4(Cipher.ENCRYPT_MODE, userId, user.token.getBytes(StandardCharsets.UTF_8))));
        success.put("prikey", Base64.getEncoder().encodeToString(user.keys.getPrivate().getEncoded()));
        return ImSocket.entry("success", success).toJSONString();
    }

    private static String destroy(String form) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.startsWith("userId=")) {
                User user = users.get(URLDecoder.decode(pair.substring(7), "UTF-8"));
                if (user != null) {
                    user.regId = null;
                }
            }
        }
        return "{\"success\":{}}";
    }

    private static String servers() {
        JSONObject answer = new JSONObject();
        answer.put("ctt", JSON.parseArray("[{\"address\":\"127.0.0.1:" + port + "\",\"id\":\"ctt-1\"}]"));
        answer.put("im", JSON.parseArray("[{\"address\":\"127.0.0.1:" + ImSocket.port + "\",\"id\":\"im-1\"}]"));
        return answer.toJSONString();
    }

    /** A form-POST description for the object store, keys under chat/<user>/. */
    private static String signatures(String ren) {
        return ObjectStore.formSignature("chat/" + ren.substring(PREFIX.length()) + "/").toJSONString();
    }

    /** Records the uploaded media under its message did and answers it as a carrier at index 2. */
    private static String post(String ren, JSONObject file) {
        String did = file.getString("did");
        String url = file.getString("url");
        media.put(did, url);
        String type = URLConnection.guessContentTypeFromName(url);
        JSONObject item = new JSONObject();
        item.put("content-type", type != null ? type : file.getString("mediaType"));
        item.put("content", url);
        if (file.containsKey("duration")) {
            item.put("duration", file.getIntValue("duration"));
        }
        return ImSocket.frame("success", ImSocket.entry(did, new JSONObject()), ren, ImSocket.entry(did, item));
    }

    /**
     * The app puts its user id into the path unencoded (verificode/[xiehou]1), which the JDK server
     * refuses; this front encodes the brackets of each request line and hands the connection on,
     * one request per connection.
     */
    private static void front(int port, int inner) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
        daemon(() -> {
            while (true) {
                Socket client = server.accept();
                daemon(() -> {
                    try (Socket c = client; Socket s = new Socket("127.0.0.1", inner)) {
                        InputStream in = c.getInputStream();
                        ByteArrayOutputStream line = new ByteArrayOutputStream();
                        for (int b; (b = in.read()) != -1 && b != '\n'; ) line.write(b);
                        String first = line.toString("ISO-8859-1").trim().replace("[", "%5B").replace("]", "%5D");
                        OutputStream out = s.getOutputStream();
                        out.write((first + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        daemon(() -> copy(in, out));
                        copy(s.getInputStream(), c.getOutputStream());
                    }
                });
            }
        });
    }

    interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
