/*
 * Writes whitelisted request parameters (COMPLETE, UPDATE, EXPECT) straight into the caller's
 * Member property map, and sets each submitted credential's state to 1 at once. A non-string
 * anyMore value is stored as a JSON string. Avatars are appended to the member's icon list, and
 * getUserIcon returns the most recently added icon whose state matches the request. Vehicle and
 * property records get state "A" through Db.record, withdrawing one sets "D", and another user's
 * lists show only "A" records. Upload tokens cover the type's key prefix plus the member id, and a
 * type below 1 or above 6 is rejected.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Business API stand-in: profile, wizard, pictures and verification (SERVER.md §2.4). No reviewer
 * exists here, so every avatar, ID, student card, vehicle and property is approved when submitted.
 */
final class Profiles {
    private static final String[] COMPLETE = {"graduate", "sex", "newDistrictProvinceId", "newDistrictCityId",
            "newDistrictId", "oldDistrictProvinceId", "oldDistrictCityId", "oldDistrictId", "height", "nickName"};
    private static final String[] UPDATE = {"graduate", "sex", "birthday", "newDistrictProvinceId", "newDistrictCityId",
            "newDistrictId", "oldDistrictProvinceId", "oldDistrictCityId", "oldDistrictId", "height", "nickName", "income",
            "hopeTime", "weight", "constellation", "introduce", "smoking", "drinking", "emotionalState"};
    /** editUserExpect param -> Detail field. */
    private static final String[][] EXPECT = {{"cMinAge", "userExpectMinAge"}, {"cMaxAge", "userExpectMaxAge"},
            {"cMinHeight", "userExpectMinHeight"}, {"cMaxHeight", "userExpectMaxHeight"}, {"cEdu", "userExpectEdu"},
            {"cMinIncome", "userExpectMinIncome"}, {"cMaxIncome", "userExpectMaxIncome"},
            {"cLocationProvince", "locationProvince"}, {"cLocationCity", "locationCity"},
            {"cHometownProvince", "hometownProvince"}, {"cHometownCity", "hometownCity"}, {"cSmoke", "userExpectSmoke"},
            {"cDrink", "userExpectDrink"}, {"wantToSay", "userExpectWantToSay"}};
    /** oss/getToken type -> key prefix. */
    private static final String[] PATHS = {null, "avatar/", "card/", "gallery/", "report/", "property/", "vehicle/"};

    static void routes() {
        ApiServer.on("user/complete", c -> {
            Member m = c.me();
            copy(c.p, m.p, COMPLETE);
            avatar(m, c.p.getString("picture"));
            return null;
        });
        ApiServer.on("cred/addpicture", c -> {
            avatar(c.me(), c.p.getString("picture"));
            return null;
        });
        ApiServer.on("user/info", c -> view(c));
        ApiServer.on("user/details", c -> view(c));
        ApiServer.on("user/update/message", c -> {
            Member m = c.me();
            copy(c.p, m.p, UPDATE);
            Object anyMore = c.p.get("anyMore");
            if (c.p.containsKey("anyMore"))
                m.p.put("anyMore", anyMore == null || anyMore instanceof String ? anyMore : JSON.toJSONString(anyMore));
            return null;
        });
        ApiServer.on("user/editUserExpect", c -> {
            Member m = c.me();
            for (String[] e : EXPECT) if (c.p.containsKey(e[0])) m.p.put(e[1], c.p.get(e[0]));
            return null;
        });
        ApiServer.on("user/addLandscapePicture", c -> {
            c.me().p.put("allPicture", c.p.getString("allPicture"));
            return null;
        });
        ApiServer.on("cred/getUserIcon", c -> {
            List<JSONObject> icons = c.me().icons;
            for (int i = icons.size() - 1; i >= 0; i--)
                if (icons.get(i).getIntValue("state") == c.p.getIntValue("state")) return icons.get(i);
            return null;
        });
        ApiServer.on("oss/getToken", c -> {
            int type = c.p.getIntValue("type");
            if (type < 1 || type >= PATHS.length) throw new ApiServer.Fail(10002, "上传类型错误");
            return ObjectStore.sts(PATHS[type] + c.me().id + "/");
        });
        ApiServer.on("cred/addIdCred", c -> {
            Member m = c.me();
            m.idCred = c.p;
            m.p.put("idCardState", 1);
            return null;
        });
        ApiServer.on("cred/addStudentCred", c -> {
            Member m = c.me();
            copy(c.p, m.p, "graduate", "schoolProvinceId", "schoolId", "edu", "major", "studentCardPhoto");
            m.p.put("studentCardState", 1);
            return null;
        });
        // The identity check runs at a third party that cannot be reached here: a session is opened,
        // but nothing reports it passed, so finishing it fails.
        ApiServer.on("aliCred/startCred", c -> {
            Member m = c.me();
            m.aliCred = c.p;
            return "certify-" + m.id + "-" + Db.next();
        });
        ApiServer.on("aliCred/finishCred", c -> {
            if (c.me().aliCred == null) throw new ApiServer.Fail(14001, "认证记录不存在");
            throw new ApiServer.Fail(13002, "实名认证未通过");
        });
        ApiServer.on("userVehicle/addApprove", c -> approve(Db.vehicles, c, "picture", "brand"));
        ApiServer.on("userProperty/addApprove",
                c -> approve(Db.properties, c, "picture", "primaryAddressDirectory", "secondaryAddressDirectory"));
        ApiServer.on("userVehicle/propertyList", c -> list(Db.vehicles, c.me().id, false));
        ApiServer.on("userProperty/propertyList", c -> list(Db.properties, c.me().id, false));
        ApiServer.on("userVehicle/otherPropertyList", c -> list(Db.vehicles, c.p.getIntValue("otherUserId"), true));
        ApiServer.on("userProperty/otherPropertyList", c -> list(Db.properties, c.p.getIntValue("otherUserId"), true));
        ApiServer.on("userVehicle/delProperty", c -> withdraw(Db.vehicles, c));
        ApiServer.on("userProperty/delProperty", c -> withdraw(Db.properties, c));
    }

    private static Object view(ApiServer.Call c) {
        Member viewer = c.opt();
        Integer id = c.p.getInteger("otherUserId");
        return Db.member(id == null && viewer != null ? viewer.id : id).view(viewer);
    }

    private static void avatar(Member m, String url) {
        if (url == null) throw new ApiServer.Fail(11006, "请上传头像");
        JSONObject icon = new JSONObject();
        icon.put("cPicture", url);
        icon.put("state", 1);
        m.icons.add(icon);
        m.p.put("picture", url);
        m.p.put("pictureState", 1);
    }

    private static Object approve(List<JSONObject> list, ApiServer.Call c, String... keys) {
        JSONObject r = Db.record(list, c.me(), c.p, keys);
        r.put("state", "A");
        r.put("auditStatus", 1);
        return null;
    }

    private static Object withdraw(List<JSONObject> list, ApiServer.Call c) {
        Db.own(list, c.me(), c.p.getInteger("pkId")).put("state", "D");
        return null;
    }

    private static List<JSONObject> list(List<JSONObject> all, int userId, boolean shownOnly) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : all)
            if (r.getIntValue("userId") == userId && (!shownOnly || "A".equals(r.getString("state")))) out.add(r);
        return out;
    }

    private static void copy(JSONObject from, JSONObject to, String... keys) {
        for (String k : keys) if (from.containsKey(k)) to.put(k, from.get(k));
    }
}
