/*
 * Keeps discovery and relation state in Db's shared collections, keyed by "from>to" strings. Every
 * discovery list goes through shown: it leaves out the viewer, members who have exited or lack
 * pictureState 1, and anyone the viewer blocked, then sorts by last online and then id, newest
 * first. Likes are stored once per pair, and super likes and WeChat requests need VIP. Opening the
 * received-likes or visits list stamps a seen time, which relation/number compares against to
 * count new entries. A non-VIP member may open chats with at most three distinct people per day;
 * the zone card checks run first and may throw.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Business API stand-in: discovery lists, likes, super likes, visits, blocks, positions, the chat quota
 * and WeChat exchanges (SERVER.md §2.4 "Discovery, relations").
 */
public final class Relations {
    /** Different people a member without VIP may start chatting with per day. */
    private static final int FREE_CHATS = 3;

    static void routes() {
        ApiServer.on("user/userList", c -> {
            Member me = c.me();
            return views(Db.page(shown(me, opposite(me)), c.p), me);
        });
        ApiServer.on("user/goaGoList", c -> {
            Member viewer = c.opt();
            int sex = c.p.getIntValue("sex");
            List<Member> shown = shown(viewer, m -> m.num("sex") == sex);
            return views(shown.subList(0, Math.min(20, shown.size())), viewer);
        });
        ApiServer.on("user/filterList", c -> {
            Member me = c.me();
            String nick = c.p.getString("nickName") == null ? "" : c.p.getString("nickName");
            Predicate<Member> named = m -> m.p.getString("nickName") != null && m.p.getString("nickName").contains(nick);
            return views(Db.page(shown(me, opposite(me).and(named)), c.p), me);
        });
        ApiServer.on("user/appropriateList", c -> {
            Member me = c.me();
            JSONObject q = c.p;
            Predicate<Member> match = m -> between(m.age(), q.getInteger("startAge"), q.getInteger("endAge"))
                    && between(m.p.getInteger("height"), q.getInteger("startHeight"), q.getInteger("endHeight"))
                    && same(q.get("school"), m.num("schoolId"));
            for (String k : new String[]{"newDistrictProvinceId", "newDistrictCityId", "edu", "income",
                    "oldDistrictProvinceId", "oldDistrictCityId"})
                match = match.and(m -> same(q.get(k), m.num(k)));
            return views(Db.page(shown(me, opposite(me).and(match)), q), me);
        });
        ApiServer.on("geoCoordinate/geoSet", c -> {
            Member me = c.me();
            me.lng = c.p.getDouble("longitude");
            me.lat = c.p.getDouble("latitude");
            return null;
        });
        ApiServer.on("geoCoordinate/geoFind", c -> {
            Member me = c.me();
            List<JSONObject> out = new ArrayList<>();
            if (me.lat == null || me.lng == null) return out;
            double max = c.p.getDoubleValue("distance") / 1000;
            for (Member m : shown(me, opposite(me).and(m -> m.lat != null && m.lng != null))) {
                double km = km(me.lat, me.lng, m.lat, m.lng);
                if (km > max) continue;
                JSONObject v = m.view(me);
                v.put("distance", Math.round(km * 100) / 100.0);
                out.add(v);
            }
            out.sort(Comparator.comparingDouble(v -> v.getDoubleValue("distance")));
            return out;
        });
        ApiServer.on("relation/like", c -> {
            like(c.me(), Db.member(c.p.getInteger("toUserId")));
            return null;
        });
        ApiServer.on("relation/disLike", c -> {
            Member me = c.me(), other = Db.member(c.p.getInteger("toUserId"));
            Db.likes.remove(Db.rel(Db.likes, me.id, other.id));
            Db.superHearts.remove(me.id + ">" + other.id);
            return null;
        });
        ApiServer.on("relation/superHeart", c -> {
            Member me = c.me(), other = Db.member(c.p.getInteger("otherUserId"));
            if (!me.vip()) throw new ApiServer.Fail(20301, "开通会员即可使用超级心动");
            like(me, other);
            Db.superHearts.add(me.id + ">" + other.id);
            return null;
        });
        ApiServer.on("relation/shield", c -> {
            Member me = c.me(), other = Db.member(c.p.getInteger("toUserId"));
            if (me != other) Db.shields.add(me.id + ">" + other.id);
            return null;
        });
        ApiServer.on("relation/shieldList", c -> {
            Member me = c.me();
            List<Member> shielded = new ArrayList<>();
            for (Member m : Db.members.values()) if (Db.shields.contains(me.id + ">" + m.id)) shielded.add(m);
            JSONObject out = new JSONObject();
            out.put("userList", views(shielded, me));
            return out;
        });
        ApiServer.on("relation/cancelShield", c -> {
            Db.shields.remove(c.me().id + ">" + c.p.getInteger("toUserId"));
            return null;
        });
        ApiServer.on("relation/visited", c -> {
            Member me = c.me(), other = Db.member(c.p.getInteger("toUserId"));
            if (me == other) return null;
            Db.Rel r = Db.rel(Db.visits, me.id, other.id);
            if (r == null) {
                Db.visits.add(new Db.Rel(me.id, other.id));
            } else {
                r.number++;
                r.time = new Date();
            }
            return null;
        });
        ApiServer.on("relation/likeList", c -> {
            Member me = c.me();
            boolean mine = c.p.getIntValue("type") == 1;
            List<JSONObject> out = records(Db.likes, me, mine, c.p);
            if (!mine) {
                for (JSONObject v : out)
                    v.put("isItSuperHeart", Db.superHearts.contains(v.getInteger("userId") + ">" + me.id) ? 1 : 0);
                me.seenBeLiked = new Date();
            }
            return out;
        });
        ApiServer.on("relation/visitedList", c -> {
            Member me = c.me();
            List<JSONObject> out = records(Db.visits, me, false, c.p);
            me.seenVisited = new Date();
            return out;
        });
        ApiServer.on("relation/number", c -> {
            Member me = c.me();
            int like = 0, beLike = 0, visited = 0, newBeLike = 0, newVisited = 0;
            for (Db.Rel r : Db.likes) {
                if (r.from == me.id) like++;
                if (r.to == me.id) beLike++;
                if (r.to == me.id && r.time.after(me.seenBeLiked)) newBeLike++;
            }
            for (Db.Rel r : Db.visits) {
                if (r.to == me.id) visited++;
                if (r.to == me.id && r.time.after(me.seenVisited)) newVisited++;
            }
            JSONObject n = new JSONObject();
            n.put("likeNumber", like);
            n.put("beLikeNumber", beLike);
            n.put("visitedNumber", visited);
            n.put("addBeLikeNumber", newBeLike);
            n.put("addVisitedNumber", newVisited);
            return n;
        });
        ApiServer.on("user/newIsSendMessage", c -> {
            Member me = c.me(), other = Db.member(c.p.getInteger("otherUserId"));
            for (int zone = 1; zone <= 2; zone++) if (other.inZone(zone)) Shop.needCard(me, zone);
            if (me.vip()) return true;
            Set<Integer> today = Db.chats.computeIfAbsent(me.id + "@" + Db.format("yyyy-MM-dd").format(new Date()),
                    k -> new HashSet<>());
            if (!today.contains(other.id) && today.size() >= FREE_CHATS) return false;
            today.add(other.id);
            return true;
        });
        ApiServer.on("weChat/addWeChat", c -> {
            c.me().wechat = c.p.getString("wechatNumber");
            return null;
        });
        ApiServer.on("weChat/exchangeWeChat", c -> {
            Member me = c.me(), other = Db.member(c.p.getInteger("otherUserId"));
            if (!me.vip()) throw new ApiServer.Fail(20301, "开通会员即可交换微信");
            Db.weChatAsks.add(me.id + ">" + other.id);
            return null;
        });
    }

    /**
     * For the IM server: `userId` agreed (a system/wechat[notify] "agree" chat message) to the
     * exchange `otherId` asked for, so from now on each sees the other's wechatNumber.
     */
    public static void weChatAgreed(int userId, int otherId) {
        synchronized (Db.class) {
            if (!Db.weChatAsks.contains(otherId + ">" + userId)) return;
            Db.weChatAgreed.add(otherId + ">" + userId);
            Db.weChatAgreed.add(userId + ">" + otherId);
        }
    }

    private static void like(Member me, Member other) {
        if (me != other && Db.rel(Db.likes, me.id, other.id) == null) Db.likes.add(new Db.Rel(me.id, other.id));
    }

    /** Profiles others may see (completed, not closed, not the viewer, not blocked by it), last online first. */
    static List<Member> shown(Member viewer, Predicate<Member> filter) {
        List<Member> out = new ArrayList<>();
        for (Member m : Db.members.values())
            if (m != viewer && m.exit == 0 && m.num("pictureState") == 1 && filter.test(m)
                    && (viewer == null || !Db.shields.contains(viewer.id + ">" + m.id))) out.add(m);
        out.sort(Comparator.comparing((Member m) -> m.lastOnline == null ? new Date(0) : m.lastOnline)
                .thenComparing(m -> m.id).reversed());
        return out;
    }

    static Predicate<Member> opposite(Member me) {
        int sex = me.num("sex");
        return m -> sex < 0 || m.num("sex") == 1 - sex;
    }

    static List<JSONObject> views(List<Member> members, Member viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (Member m : members) out.add(m.view(viewer));
        return out;
    }

    /** Likes or visits of `me` (mine) or to `me`, newest first, as Recorder beans. */
    private static List<JSONObject> records(List<Db.Rel> rels, Member me, boolean mine, JSONObject p) {
        List<Db.Rel> found = new ArrayList<>();
        for (Db.Rel r : rels) if ((mine ? r.from : r.to) == me.id) found.add(r);
        found.sort(Comparator.comparing((Db.Rel r) -> r.time).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (Db.Rel r : Db.page(found, p)) {
            JSONObject v = Db.member(mine ? r.to : r.from).view(me);
            v.put("number", r.number);
            v.put("interviewTime", Db.fmt(r.time));
            out.add(v);
        }
        return out;
    }

    private static boolean between(Integer v, Integer low, Integer high) {
        return (low == null || v != null && v >= low) && (high == null || v != null && v <= high);
    }

    private static boolean same(Object wanted, int value) {
        return wanted == null || String.valueOf(value).equals(String.valueOf(wanted));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
