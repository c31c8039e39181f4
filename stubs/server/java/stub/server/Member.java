package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One account of the business API stand-in: login data, the profile fields under the names of the
 * client's Detail/Presenter beans, and what the server derives for a viewer (SERVER.md §2.5).
 */
final class Member {
    final int id;
    final String account;
    String password;
    String token;
    int exit;
    Integer invitedBy;
    String closeReason;
    /** Profile fields as the client names them (states 0 none, 1 passed, 2 rejected, 3 checking). */
    final JSONObject p = new JSONObject();
    Date lastOnline;
    Date lastLogin;
    Date vipUntil;
    boolean permanent;
    Date seenBeLiked = new Date(0);
    Date seenVisited = new Date(0);
    Double lng;
    Double lat;
    String wechat;
    /** Zone card type -> valid until. */
    final Map<Integer, Date> cards = new HashMap<>();
    /** Avatar submissions {cPicture, state}. */
    final List<JSONObject> icons = new ArrayList<>();
    JSONObject idCred;
    JSONObject aliCred;

    Member(int id, String account, String password) {
        this.id = id;
        this.account = account;
        this.password = password;
        p.put("pictureState", 0);
        p.put("idCardState", 0);
        p.put("studentCardState", 0);
        p.put("emotionalState", 1);
    }

    int num(String key) {
        Integer v = p.getInteger(key);
        return v == null ? -1 : v;
    }

    boolean vip() {
        return vipUntil != null && vipUntil.after(new Date());
    }

    boolean hasCard(int type) {
        Date d = cards.get(type);
        return d != null && d.after(new Date());
    }

    /** Whole years since the birthday ("yyyy-MM-dd…"), or null. */
    Integer age() {
        String b = p.getString("birthday");
        if (b == null || b.length() < 10) return null;
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(Db.format("yyyy-MM-dd").parse(b.substring(0, 10)));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Zones 1..6 of prefecture/prefectureList: card holders, overseas school, tall, at school, at work. */
    boolean inZone(int zone) {
        switch (zone) {
            case 1:
            case 2:
                return hasCard(zone);
            case 3:
                return num("schoolProvinceId") == Tables.overseas();
            case 4:
                return num("height") >= (num("sex") == 0 ? 180 : 168);
            case 5:
                return num("graduate") == 0;
            case 6:
                return num("graduate") == 1;
            default:
                return false;
        }
    }

    /** Approved and still shown vehicle or property. */
    private int asset(List<JSONObject> list) {
        for (JSONObject r : list)
            if (r.getIntValue("userId") == id && "A".equals(r.getString("state")) && r.getIntValue("auditStatus") == 1) return 1;
        return 0;
    }

    /** The profile as `viewer` (null for a guest) sees it: Detail fields plus userId. */
    JSONObject view(Member viewer) {
        JSONObject v = p.clone();
        int likedNumber = 0;
        for (Db.Rel r : Db.likes) if (r.to == id) likedNumber++;
        Integer zone = null;
        for (int z = 4; z >= 1; z--) if (inZone(z)) zone = z;
        v.put("userId", id);
        v.put("age", age());
        v.put("pictureNumber", icons.size());
        v.put("likedNumber", likedNumber);
        v.put("isLike", viewer != null && Db.rel(Db.likes, viewer.id, id) != null ? 1 : 0);
        v.put("isItSuperHeart", viewer != null && Db.superHearts.contains(viewer.id + ">" + id) ? 1 : 0);
        v.put("isVipUser", vip() ? 1 : 0);
        v.put("vipTime", Db.fmt(vipUntil));
        v.put("isPermanentPlatinumCard", permanent ? 1 : 0);
        v.put("lastOnlineTime", Db.fmt(lastOnline));
        v.put("lastLoginTime", Db.fmt(lastLogin));
        v.put("vehicleState", asset(Db.vehicles));
        v.put("propertyState", asset(Db.properties));
        v.put("prefectureType", zone);
        v.put("exit", exit);
        v.put("wechatNumber", viewer == this || (viewer != null && Db.weChatAgreed.contains(viewer.id + ">" + id)) ? wechat : null);
        return v;
    }
}
