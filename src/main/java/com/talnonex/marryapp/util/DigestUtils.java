/*
 * Hashes a string's UTF-8 bytes with MD5 and writes each digest byte as two hex digits, giving a
 * 32-character string.
 */
package com.talnonex.marryapp.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    // 字符串的MD5（32位小写十六进制）
    public static String stringToMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Java formats a negative byte with %x as its unsigned value, so -1 becomes "ff"
                // and 10 becomes "0a".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
