package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stands in for the object store (Aliyun OSS) that the app uploads to and Glide loads from
 * (SERVER.md §4). Listens on 127.0.0.1:<stub.store.port, 9104>; base() = "http://127.0.0.1:<port>".
 * Objects live in memory under their decoded request path (without the leading "/").
 *
 * 1. SDK PutObject: PUT /<bucket>/<key> (path style, as the OSS Android SDK does for an IP endpoint),
 *    with headers x-oss-security-token and "Authorization: OSS <AccessKeyId>:<sig>" being a pair that
 *    sts() handed out through the business API's oss/getToken (host = base(), bucket "marryapp").
 *    The client's presignPublicObjectURL gives base()/<bucket>/<key>, served by GET.
 * 2. Form POST (PostObject), for the IM file server's upload/oss/signatures: the IM server answers with
 *    formSignature(dir) = {accessid, signature, expire, host = base(), dir, policy}. The client POSTs
 *    multipart/form-data to host with fields key (dir + name), OSSAccessKeyId, success_action_status,
 *    signature, policy and file. Accepted when signature = Base64(HMAC-SHA1(secret, policy)), the
 *    policy has not expired and key starts with the policy's dir; answers success_action_status
 *    (default 204), else 403. Public URL = host + "/" + key.
 * 3. GET/HEAD /<path>: the stored bytes with their Content-Type, or 404.
 */
public final class ObjectStore {
    static final String BUCKET = "marryapp";
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private static final Map<String, String> types = new ConcurrentHashMap<>();
    /** STS security token -> access key id. */
    private static final Map<String, String> sts = new ConcurrentHashMap<>();
    private static final String formId = "form" + UUID.randomUUID().toString().replace("-", "");
    private static final String formSecret = UUID.randomUUID().toString();
    private static int port;

    static void start(int p) throws IOException {
        port = p;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
        server.createContext("/", ObjectStore::handle);
        server.start();
        System.out.println("[store] object store on " + base());
    }

    public static String base() {
        return "http://127.0.0.1:" + port;
    }

    public static void put(String path, byte[] data, String contentType) {
        objects.put(path, data);
        types.put(path, contentType == null ? "application/octet-stream" : contentType);
    }

    public static byte[] get(String path) {
        return objects.get(path);
    }

    /** Temporary credentials for one upload (the oss/getToken result). */
    static JSONObject sts(String path) {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        sts.put(token, id);
        JSONObject o = new JSONObject();
        o.put("AccessKeyId", id);
        o.put("AccessKeySecret", UUID.randomUUID().toString());
        o.put("SecurityToken", token);
        o.put("bucket", BUCKET);
        o.put("path", path);
        o.put("host", base());
        return o;
    }

    /** A PostObject policy allowing keys under `dir` for 30 minutes, signed for the form POST. */
    public static JSONObject formSignature(String dir) {
        Instant expire = Instant.now().plusSeconds(1800);
        JSONObject policy = new JSONObject();
        policy.put("expiration", expire.toString());
        policy.put("conditions", JSON.parseArray("[[\"starts-with\",\"$key\"," + JSON.toJSONString(dir) + "]]"));
        String encoded = Base64.getEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        JSONObject o = new JSONObject();
        o.put("accessid", formId);
        o.put("policy", encoded);
        o.put("signature", sign(encoded));
        o.put("expire", String.valueOf(expire.getEpochSecond()));
        o.put("host", base());
        o.put("dir", dir);
        return o;
    }

    private static String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(formSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain placeholder picture: one solid colour picked from the name. */
    static byte[] placeholder(String name) {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[320 * 200];
        Arrays.fill(px, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        img.setRGB(0, 0, 320, 200, px, 0, 320);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String method = ex.getRequestMethod();
        byte[] body = ApiServer.readAll(ex.getRequestBody());
        int status;
        if ("PUT".equals(method)) {
            String id = sts.get(String.valueOf(ex.getRequestHeaders().getFirst("x-oss-security-token")));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            status = id != null && auth != null && auth.startsWith("OSS " + id + ":") ? 200 : 403;
            if (status == 200) {
                put(path, body, ex.getRequestHeaders().getFirst("Content-Type"));
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            }
        } else if ("POST".equals(method)) {
            status = form(ex.getRequestHeaders().getFirst("Content-Type"), body);
        } else {
            byte[] data = objects.get(path);
            if (data == null) {
                status = 404;
            } else {
                ex.getResponseHeaders().set("Content-Type", types.get(path));
                ex.sendResponseHeaders(200, "HEAD".equals(method) ? -1 : data.length);
                try (OutputStream os = ex.getResponseBody()) {
                    if (!"HEAD".equals(method)) os.write(data);
                }
                return;
            }
        }
        System.out.println("[store] " + method + " /" + path + " -> " + status);
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    /** Checks and stores a PostObject form; returns the HTTP status. */
    private static int form(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
        if (!b.find()) return 400;
        Map<String, byte[]> fields = new HashMap<>();
        Map<String, String> partTypes = new HashMap<>();
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length, next = indexOf(body, delimiter, start), head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (name.find()) {
                fields.put(name.group(1), Arrays.copyOfRange(body, head + 4, next - 2));
                if (type.find()) partTypes.put(name.group(1), type.group(1));
            }
            at = next;
        }
        String key = text(fields, "key"), policy = text(fields, "policy");
        if (key == null || policy == null || fields.get("file") == null || !formId.equals(text(fields, "OSSAccessKeyId"))
                || !sign(policy).equals(text(fields, "signature"))) return 403;
        JSONObject p = JSON.parseObject(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
        if (Instant.parse(p.getString("expiration")).isBefore(Instant.now())) return 403;
        for (Object c : p.getJSONArray("conditions"))
            if (c instanceof JSONArray && "$key".equals(((JSONArray) c).getString(1)) && !key.startsWith(((JSONArray) c).getString(2)))
                return 403;
        put(key, fields.get("file"), partTypes.get("file"));
        String wanted = text(fields, "success_action_status");
        return wanted == null ? 204 : Integer.parseInt(wanted);
    }

    private static String text(Map<String, byte[]> fields, String name) {
        return fields.get(name) == null ? null : new String(fields.get(name), StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
