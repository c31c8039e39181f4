package stub.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * One-time codes shared by the business API stand-in and the IM server stand-in (SERVER.md §3.3):
 * Im/getVerify hands one out, the IM server's verificode/{userId} spends it.
 */
public final class ImCodes {
    private static final SecureRandom random = new SecureRandom();
    private static final Map<Integer, String> codes = new HashMap<>();

    public static synchronized String issue(int userId) {
        String code = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
        codes.put(userId, code);
        return code;
    }

    /** True once for the code last issued to the user. */
    public static synchronized boolean check(int userId, String code) {
        if (code == null || !code.equals(codes.get(userId))) return false;
        codes.remove(userId);
        return true;
    }
}
