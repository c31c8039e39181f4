/*
 * routes() must run before list() or overseas(), because it loads tables.json into the shared
 * field they read. During that load, each "static/" string in the prefectures, events and version
 * tables gets a placeholder file in the object store and is replaced by its store URL. The first
 * three version entries answer the latest-version call, and the fourth answers the download-URL
 * call.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Business API stand-in: the fixed tables shipped in tables.json — regions, schools per province (in
 * province order), education, income, journal types, report reasons, VIP plans, zone cards, the six
 * zones, events and the app version (SERVER.md §2.4). "static/…" values become object store URLs;
 * their pictures are plain placeholders put into the store.
 */
final class Tables {
    private static JSONObject tables;

    static void routes() throws IOException {
        try (InputStream in = Tables.class.getResourceAsStream("tables.json")) {
            tables = JSON.parseObject(new String(ApiServer.readAll(in), StandardCharsets.UTF_8));
        }
        for (String name : new String[]{"prefectures", "events", "version"})
            for (JSONObject o : list(name))
                for (Map.Entry<String, Object> e : o.entrySet()) {
                    if (!(e.getValue() instanceof String) || !((String) e.getValue()).startsWith("static/")) continue;
                    String path = (String) e.getValue();
                    if (path.endsWith(".png")) ObjectStore.put(path, ObjectStore.placeholder(path), "image/png");
                    if (path.endsWith(".html")) ObjectStore.put(path, ("<html><body><h3>" + o.getString("eventName")
                            + "</h3></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                    if (path.endsWith(".apk")) ObjectStore.put(path, ("placeholder package " + o.getString("cKey"))
                            .getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
                    e.setValue(ObjectStore.base() + "/" + path);
                }
        ApiServer.on("province/getAddressList", c -> list("regions"));
        ApiServer.on("choose/addressList", c -> list("regions"));
        ApiServer.on("school/getAllPlaceSelectList", c -> list("schools"));
        ApiServer.on("choose/educationList", c -> list("educations"));
        ApiServer.on("choose/incomeList", c -> list("incomes"));
        ApiServer.on("journalType/journalTypeList", c -> list("journalTypes"));
        ApiServer.on("tip/tipTypeList", c -> list("tipTypes"));
        ApiServer.on("vip/getVipTypeList", c -> list("vipTypes"));
        ApiServer.on("prefecture/areaCardList", c -> list("areaCards"));
        ApiServer.on("prefecture/prefectureList", c -> list("prefectures"));
        ApiServer.on("xh/activityList", c -> events(false));
        ApiServer.on("xh/activityHome", c -> events(true).isEmpty() ? null : events(true).get(0));
        ApiServer.on("version/getLatestAppVersion", c -> list("version").subList(0, 3));
        ApiServer.on("version/getAppDownloadUrl", c -> list("version").get(3));
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> list(String name) {
        return (List<JSONObject>) (List<?>) tables.getJSONArray(name);
    }

    static int overseas() {
        return tables.getIntValue("overseasProvinceId");
    }

    /** Events for the list, or those still to pop up on the home screen. */
    private static List<JSONObject> events(boolean home) {
        String now = Db.fmt(new Date());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : list("events"))
            if (home ? e.getIntValue("isShowHome") == 1 && now.compareTo(e.getString("popUpDeadline")) < 0
                    : e.getIntValue("isShowList") == 1) out.add(e);
        return out;
    }
}
