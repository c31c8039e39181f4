/*
 * Buying a VIP plan or a zone card looks up its price in the fixed tables and stores an unpaid
 * order in Db.orders, returning a query string with the order number, amount and subject. Zone
 * card 1 can be claimed free by VIP members and card 2 by lifetime members; a claimed card lasts
 * until FOREVER. needCard throws a code that shows which card is missing and whether the caller
 * could claim it free.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Business API stand-in: VIP plans, zone cards and the six zones (SERVER.md §2.4 "VIP and prefecture
 * cards"). No payment provider exists here: buying hands out an order string and the order stays
 * unpaid.
 */
public final class Shop {
    /** 2099-12-31 23:59:59 in China: lifetime VIP and cards. */
    static final Date FOREVER = new Date(4102415999000L);

    static void routes() {
        ApiServer.on("aliPay/buyVip", c -> {
            int plan = c.p.getIntValue("vipId");
            if (plan < 1 || plan > Tables.list("vipTypes").size()) throw new ApiServer.Fail(10002, "会员类型不存在");
            return order(c.me(), "vip", plan, Tables.list("vipTypes").get(plan - 1).getString("cPrice"));
        });
        ApiServer.on("aliPay/buyAreaCard", c -> {
            int type = c.p.getIntValue("prefectureType");
            for (JSONObject card : Tables.list("areaCards"))
                if (card.getIntValue("pkId") == type) return order(c.me(), "card", type, card.getString("price"));
            throw new ApiServer.Fail(10002, "专区卡不存在");
        });
        ApiServer.on("prefecture/receiveAZoneCard", c -> {
            Member me = c.me();
            int type = c.p.getIntValue("prefectureType");
            if (type == 1 && !me.vip()) throw new ApiServer.Fail(20301, "开通会员即可免费领取");
            if (type == 2 && !me.permanent) throw new ApiServer.Fail(20301, "开通终身白金会员即可免费领取");
            if (type != 1 && type != 2) throw new ApiServer.Fail(10002, "专区卡不存在");
            me.cards.put(type, FOREVER);
            return null;
        });
        ApiServer.on("prefecture/userAreaCardList", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (int type : c.me().cards.keySet()) {
                JSONObject card = new JSONObject();
                card.put("prefectureType", type);
                card.put("state", "A");
                card.put("cardTime", Db.fmt(c.me().cards.get(type)));
                out.add(card);
            }
            return out;
        });
        ApiServer.on("prefecture/userList", c -> {
            Member me = c.me();
            int zone = c.p.getIntValue("prefectureId");
            if (zone == 1 || zone == 2) needCard(me, zone);
            return Relations.views(Db.page(Relations.shown(me, Relations.opposite(me).and(m -> m.inZone(zone))), c.p), me);
        });
    }

    /** Zones 1 and 2 (looks, prestigious school) are open to holders of their card only. */
    static void needCard(Member me, int zone) {
        if (me.hasCard(zone)) return;
        if (zone == 1) {
            if (me.vip()) throw new ApiServer.Fail(20304, "会员可免费领取高颜值专区卡");
            throw new ApiServer.Fail(20302, "需要高颜值专区卡才能查看和聊天");
        }
        if (me.permanent) throw new ApiServer.Fail(20306, "终身白金会员可免费领取名校专区卡");
        throw new ApiServer.Fail(me.vip() ? 20305 : 20303, "需要名校专区卡才能查看和聊天");
    }

    private static String order(Member me, String kind, int item, String amount) {
        JSONObject o = new JSONObject();
        o.put("orderNo", Db.format("yyyyMMddHHmmss").format(new Date()) + Db.next());
        o.put("userId", me.id);
        o.put("kind", kind);
        o.put("item", item);
        o.put("amount", amount);
        o.put("paid", false);
        Db.orders.add(o);
        return "out_trade_no=" + o.getString("orderNo") + "&total_amount=" + amount + "&subject=" + kind + "-" + item;
    }
}
