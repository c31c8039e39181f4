package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** What the business API stand-in keeps while it runs (SERVER.md §2.6); guarded by locking Db.class. */
final class Db {
    static final Map<Integer, Member> members = new LinkedHashMap<>();
    /** Phone or e-mail -> the verification code last sent to it. */
    static final Map<String, String> codes = new HashMap<>();
    static final List<Rel> likes = new ArrayList<>();
    static final List<Rel> visits = new ArrayList<>();
    /** "from>to" pairs. */
    static final Set<String> superHearts = new HashSet<>();
    static final Set<String> weChatAsks = new HashSet<>();
    static final Set<String> weChatAgreed = new HashSet<>();
    static final Set<String> shields = new HashSet<>();
    /** Records with pkId/userId and the fields sent. */
    static final List<JSONObject> comments = new ArrayList<>();
    static final List<JSONObject> papers = new ArrayList<>();
    static final List<JSONObject> vehicles = new ArrayList<>();
    static final List<JSONObject> properties = new ArrayList<>();
    static final List<JSONObject> tips = new ArrayList<>();
    static final List<JSONObject> feedbacks = new ArrayList<>();
    static final List<JSONObject> orders = new ArrayList<>();
    /** "userId@yyyy-MM-dd" -> users chatted with that day. */
    static final Map<String, Set<Integer>> chats = new HashMap<>();
    private static int seq;

    /** A like or a visit from one member to another. */
    static final class Rel {
        final int from;
        final int to;
        Date time = new Date();
        int number = 1;

        Rel(int from, int to) {
            this.from = from;
            this.to = to;
        }
    }

    static int next() {
        return ++seq;
    }

    static Rel rel(List<Rel> list, int from, int to) {
        for (Rel r : list) if (r.from == from && r.to == to) return r;
        return null;
    }

    static Member member(Integer id) {
        Member m = id == null ? null : members.get(id);
        if (m == null) throw new ApiServer.Fail(10004, "用户不存在");
        return m;
    }

    static String fmt(Date d) {
        return d == null ? null : format("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f;
    }

    static <T> List<T> page(List<T> all, JSONObject p) {
        int size = p.getInteger("pageSize") == null ? 10 : p.getInteger("pageSize");
        int from = Math.max(0, (p.getInteger("pageNum") == null ? 1 : p.getInteger("pageNum")) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** A new record owned by the member, holding the named params. */
    static JSONObject record(List<JSONObject> list, Member owner, JSONObject p, String... keys) {
        JSONObject r = new JSONObject();
        r.put("pkId", next());
        r.put("userId", owner.id);
        for (String k : keys) r.put(k, p.get(k));
        r.put("gmtCreate", fmt(new Date()));
        list.add(r);
        return r;
    }

    /** The caller's own record, or 10004. */
    static JSONObject own(List<JSONObject> list, Member owner, Integer pkId) {
        for (JSONObject r : list) if (r.getInteger("pkId").equals(pkId) && r.getIntValue("userId") == owner.id) return r;
        throw new ApiServer.Fail(10004, "记录不存在");
    }
}
