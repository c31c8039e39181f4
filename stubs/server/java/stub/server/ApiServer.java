package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the business API server (SERVER.md §2): every XieHouApi path as POST /api/v1/<path> on
 * 127.0.0.1. Body {"params", "token", "userId"}; answers HTTP 200 with {"result": …} on success
 * (a Boolean result is also sent as "success") and {"code": n, "msg": "…"} on error, which
 * ObservableBinder hands to XieHouRequestUtils.handleResp as {"message": <body>}.
 */
public final class ApiServer {

    interface Route {
        Object answer(Call c);
    }

    /** An error answer with one of the ErrorCode codes. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params and the caller named by token/userId. */
    static final class Call {
        final JSONObject p;
        private final String token;
        private final Integer userId;

        Call(JSONObject body) {
            JSONObject params = body.getJSONObject("params");
            p = params == null ? new JSONObject() : params;
            token = body.getString("token");
            userId = body.getInteger("userId");
        }

        /** The caller, or null for a guest; a token replaced by a later login answers 11013. */
        Member opt() {
            if (token == null || userId == null) return null;
            Member m = Db.members.get(userId);
            if (m == null || !token.equals(m.token)) throw new Fail(11013, "账号已在其他设备登录，请重新登录");
            return m;
        }

        Member me() {
            Member m = opt();
            if (m == null) throw new Fail(11012, "请先登录");
            return m;
        }
    }

    private static final Map<String, Route> routes = new HashMap<>();

    static void on(String path, Route r) {
        routes.put(path, r);
    }

    static void start(int port) throws IOException {
        Accounts.routes();
        Profiles.routes();
        Relations.routes();
        Content.routes();
        Shop.routes();
        Tables.routes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/", ApiServer::handle);
        server.start();
        System.out.println("[api] business API on http://127.0.0.1:" + port + "/api/v1/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/v1/".length());
        JSONObject out = new JSONObject();
        try {
            Route route = routes.get(path);
            if (route == null) throw new Fail(1001, "接口不存在: " + path);
            JSONObject body = JSON.parseObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            Object result;
            synchronized (Db.class) {
                result = route.answer(new Call(body == null ? new JSONObject() : body));
            }
            out.put("result", result);
            if (result instanceof Boolean) out.put("success", result);
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
            System.out.println("[api] " + path + " -> " + f.code + " " + f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("code", 1001);
            out.put("msg", "系统错误");
        }
        byte[] bytes = JSON.toJSONString(out, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toByteArray();
    }
}
