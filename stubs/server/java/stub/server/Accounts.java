package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Date;
import java.util.UUID;

/** Business API stand-in: accounts, verification codes and sessions (SERVER.md §2.4 "Account and session"). */
final class Accounts {
    private static final SecureRandom random = new SecureRandom();

    static void routes() {
        ApiServer.on("user/sendVerify", c -> {
            String phone = c.p.getString("phone");
            boolean exists = find(phone) != null;
            if (c.p.getIntValue("type") == 0 && exists) throw new ApiServer.Fail(11004, "该账号已注册");
            if (c.p.getIntValue("type") == 1 && !exists) throw new ApiServer.Fail(11001, "该账号未注册");
            return send(phone);
        });
        ApiServer.on("user/sendMailVerify", c -> send(c.p.getString("mailAddress")));
        ApiServer.on("user/register", c -> {
            String account = c.p.getString("account");
            if (find(account) != null) throw new ApiServer.Fail(11004, "该账号已注册");
            spend(account, c.p.getString("verifyCode"));
            Integer inviter = null;
            if (c.p.getString("invitaCode") != null) {
                try {
                    inviter = Integer.valueOf(c.p.getString("invitaCode").trim());
                } catch (NumberFormatException e) {
                    inviter = -1;
                }
                if (!Db.members.containsKey(inviter)) throw new ApiServer.Fail(12003, "邀请码不存在");
            }
            Member m = new Member(Db.next(), account, c.p.getString("password"));
            m.invitedBy = inviter;
            Db.members.put(m.id, m);
            System.out.println("[api] registered " + account + " as user " + m.id);
            return null;
        });
        ApiServer.on("user/login", c -> {
            Member m = find(c.p.getString("account"));
            if (m == null) throw new ApiServer.Fail(11001, "该账号未注册");
            if (!m.password.equals(c.p.getString("password"))) throw new ApiServer.Fail(11002, "密码错误");
            m.token = UUID.randomUUID().toString().replace("-", "");
            m.lastLogin = new Date();
            JSONObject user = m.view(m);
            user.put("id", m.id);
            user.put("accessToken", m.token);
            return user;
        });
        ApiServer.on("user/resetPassword", c -> {
            Member m = find(c.p.getString("account"));
            if (m == null) throw new ApiServer.Fail(11001, "该账号未注册");
            spend(m.account, c.p.getString("verifyCode"));
            m.password = c.p.getString("newPassword");
            return null;
        });
        ApiServer.on("user/onlineTime", c -> {
            c.me().lastOnline = new Date();
            return null;
        });
        ApiServer.on("user/cancelRegister", c -> {
            Member m = c.me();
            if (!m.password.equals(c.p.getString("password"))) throw new ApiServer.Fail(11002, "密码错误");
            m.exit = 1;
            m.closeReason = c.p.getString("reason");
            return null;
        });
        ApiServer.on("user/releaseLogout", c -> {
            c.me().exit = 0;
            return null;
        });
        ApiServer.on("Im/getVerify", c -> ImCodes.issue(c.me().id));
    }

    static Member find(String account) {
        for (Member m : Db.members.values()) if (m.account.equals(account)) return m;
        return null;
    }

    /** No SMS or mail can be sent here: the code goes to the log. */
    private static Object send(String account) {
        if (account == null || account.isEmpty()) throw new ApiServer.Fail(10002, "请输入账号");
        String code = String.format("%06d", random.nextInt(1000000));
        Db.codes.put(account, code);
        System.out.println("[api] verification code for " + account + ": " + code);
        return null;
    }

    private static void spend(String account, String code) {
        if (code == null || !code.equals(Db.codes.get(account))) throw new ApiServer.Fail(12002, "验证码错误");
        Db.codes.remove(account);
    }
}
