/*
 * Regex checks for accounts, passwords and names, plus an 18-character ID number check that
 * verifies its final check character.
 */
package com.talnonex.marryapp.util;

public class ValidatorUtils {

    /**
     * There is one weight for each of the first 17 digits, matched by position.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The check character is looked up in this string by index, using the weighted sum modulo 11.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    // 手机号或邮箱
    public static boolean isAccount(String account) {
        return account.matches("^1\\d{10}$") || account.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    // 至少6位，不含空白
    public static boolean isPassword(String password) {
        return password.matches("^\\S{6,}$");
    }

    // 18位身份证号，末位为校验码
    public static boolean isIDNumber(String number) {
        if (!number.matches("^\\d{17}[\\dXx]$")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already ensured that the first 17 characters are digits, so
            // subtracting '0' gives their values.
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // toUpperCase accepts 'x' as well as 'X'. For example, sum % 11 == 2 requires a final X,
        // and 0 requires 1.
        return Character.toUpperCase(number.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    // 只含中英文字母
    public static boolean isContainEngChi(String name) {
        // The * accepts an empty name as valid.
        return name.matches("^[a-zA-Z\\u4e00-\\u9fa5]*$");
    }
}
