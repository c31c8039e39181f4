package com.talnonex.marryapp.chatprotocol.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * RC4 stream cipher keyed by a string. The same key decrypts what it encrypts. Cipher text = Base64
 * (standard alphabet, padded, no line breaks) of the RC4 bytes of the UTF-8 plain text; key = UTF-8
 * bytes of the key string.
 */
public class RC4 {

    private final byte[] key;

    public RC4(String key) {
        this.key = key.getBytes(StandardCharsets.UTF_8);
    }

    public String encry_RC4_string(String plain) {
        return Base64.encodeToString(rc4(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decry_RC4(String cipher) {
        return new String(rc4(Base64.decode(cipher, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private byte[] rc4(byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            swap(s, i, j);
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            swap(s, i, j);
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    private static void swap(int[] s, int i, int j) {
        int t = s[i];
        s[i] = s[j];
        s[j] = t;
    }
}
