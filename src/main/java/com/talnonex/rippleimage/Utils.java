/*
 * Turns "#RRGGBB" or "#AARRGGBB" into four ints (alpha, red, green, blue) from 0 to 255, and
 * returns null for any other length or prefix.
 */
package com.talnonex.rippleimage;

public class Utils {

    public static int[] hexArgb2Decimal(String argb) {
        char[] chars = argb.toUpperCase().toCharArray();
        // A six-digit color gets an opaque alpha: "#336699" becomes "#FF336699" and then [255, 51,
        // 102, 153]. An empty string throws here.
        if (chars[0] == '#' && chars.length == 7) {
            StringBuilder sb = new StringBuilder(argb.toUpperCase());
            sb.insert(1, "FF");
            chars = sb.toString().toCharArray();
        }
        if (chars[0] == '#' && chars.length == 9) {
            int[] bytes = new int[4];
            char char0, char1;
            for (int i = 0; i < 4; i++) {
                char0 = chars[i * 2 + 1];
                char1 = chars[i * 2 + 2];
                bytes[i] = (int) (hex2Decimal(char0, 1) + hex2Decimal(char1, 0));
            }
            return bytes;
        }
        return null;
    }

    /**
     * Returns the digit's value times 16 to the power p, so the high digit uses p = 1 and the low
     * digit p = 0.
     */
    private static double hex2Decimal(char c, int p) {
        if (c >= 'A' && c <= 'F') {
            return (c - 65 + 10) * Math.pow(16, p);
        } else {
            return (c - 48) * Math.pow(16, p);
        }
    }

}
