package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;

/**
 * Test code's reach into the stand-in's tables: the verification codes it printed, and the payment
 * provider's notice that no provider sends here.
 */
public final class TestAccess {

    /** The verification code last handed out for a phone number or e-mail address. */
    public static String lastCode(String account) {
        synchronized (Db.class) {
            return Db.codes.get(account);
        }
    }

    /** The number of the member's newest order, or null. */
    public static String lastOrder(int userId) {
        synchronized (Db.class) {
            for (int i = Db.orders.size() - 1; i >= 0; i--)
                if (Db.orders.get(i).getIntValue("userId") == userId) return Db.orders.get(i).getString("orderNo");
            return null;
        }
    }

    /** What the payment notification would do for a paid order. */
    public static void markPaid(String orderNo) {
        synchronized (Db.class) {
            for (JSONObject o : Db.orders) {
                if (!o.getString("orderNo").equals(orderNo) || o.getBooleanValue("paid")) continue;
                o.put("paid", true);
                Member m = Db.members.get(o.getInteger("userId"));
                int item = o.getIntValue("item");
                if ("card".equals(o.getString("kind"))) {
                    m.cards.put(item, Shop.FOREVER);
                } else if (item == 1) {
                    m.permanent = true;
                    m.vipUntil = Shop.FOREVER;
                } else {
                    long from = m.vip() ? m.vipUntil.getTime() : new Date().getTime();
                    m.vipUntil = new Date(from + Tables.list("vipTypes").get(item - 1).getLongValue("cDay") * 86400000L);
                }
            }
        }
    }
}
