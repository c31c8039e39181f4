/*
 * Wraps RSA key generation, Base64 key import and export, and encryption and decryption with
 * PKCS#1 v1.5 padding. Instance methods use the pubkey and prikey fields, which the two-key
 * constructor, makeKeyfile or the setters fill; those fields must be set before any call that uses
 * them. Static methods take the key directly, either as a Key or as a Base64 string that toPubKey
 * parses as X.509 or toPriKey parses as PKCS#8. Text goes through UTF-8 bytes, and ciphertext
 * travels as Base64 text.
 */
package com.talnonex.marryapp.chatprotocol.util;

import android.util.Base64;

import com.talnonex.marryapp.util.Log;

import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA 加密 解密服务类
 */

public class RSAService {

    /**
     * This charset name is used by both getBytes and new String, so text survives the round trip
     * unchanged.
     */
    private static final String encoding = "utf8";
    /** PKCS#1 v1.5 padding, named so that Android does not take the bare "RSA" as raw RSA. */
    private static final String transformation = "RSA/ECB/PKCS1Padding";

    public RSAService() {
    }

    public RSAService(RSAPublicKey pubkey, RSAPrivateKey prikey) {
        this.pubkey = pubkey;
        this.prikey = prikey;
    }

    /**
     * Replaces both key fields of this instance with a fresh pair and returns them Base64-encoded
     * under the keys "pubkey" and "prikey".
     */
    public Map<String, String> makeKeyfile() throws Exception {
        KeyPairGenerator keygen = KeyPairGenerator.getInstance("RSA");

        // A 2048-bit key gives 256-byte blocks, so with PKCS#1 padding one doFinal call accepts at
        // most 256 - 11 = 245 bytes of input.
        keygen.initialize(2048);

        KeyPair kp = keygen.generateKeyPair();

        prikey = (RSAPrivateKey) kp.getPrivate();

        pubkey = (RSAPublicKey) kp.getPublic();

        Map<String, String> map = new HashMap<>();
        map.put("pubkey", this.getPubkeyBase64());
        map.put("prikey", this.getPrikeyBase64());

        return map;

    }

    /**
     * @param key   使用的密钥
     * @param data  待处理数据
     * @param model 1 加密 / 0 解密
     * @return
     * @throws Exception
     */
    public static byte[] handleData(Key key, byte[] data, int model)
            throws Exception {

        // A new cipher is built on each call. The method returns null without throwing when key is
        // null, or when model is neither 1 nor 0.
        if (key != null) {
            Cipher cipher = Cipher.getInstance(transformation);

            if (model == 1) {

                cipher.init(Cipher.ENCRYPT_MODE, key);

                //数据加密
                byte[] encrypt = cipher.doFinal(data);
                return encrypt;

            } else if (model == 0) {

                cipher.init(Cipher.DECRYPT_MODE, key);

                byte[] decrypt = cipher.doFinal(data);
                return decrypt;
            } else {
                System.out.println("参数必须为: 1 加密 0解密");
            }
        }
        return null;

    }

    /**
     * 公钥加密
     *
     * @param data
     * @return
     * @throws Exception
     */
    public byte[] encrypt(byte[] data) throws Exception {

        Cipher ci = Cipher.getInstance(transformation);

        ci.init(Cipher.ENCRYPT_MODE, pubkey);

        return ci.doFinal(data);

    }

    /**
     * 私钥解密
     *
     * @param data
     * @return
     * @throws Exception
     */
    public byte[] decrypt(byte[] data) throws Exception {

        Cipher ci = Cipher.getInstance(transformation);

        ci.init(Cipher.DECRYPT_MODE, prikey);

        return ci.doFinal(data);

    }

    /**
     * 公钥加密
     *
     * @param text
     * @return
     * @throws Exception
     */
    public String encrypt(String text) throws Exception {

        // Example: a 10-character ASCII string becomes 10 bytes and encrypts to one 256-byte block
        // with a 2048-bit key. Base64 turns that block into 344 characters, which DEFAULT wraps
        // onto several lines.
        byte[] en_byte = encrypt(text.getBytes(encoding));

        return Base64.encodeToString(en_byte, Base64.DEFAULT);

    }


    /**
     * 使用RSA公匙对string加密
     * @param text
     * @param publicKey 使用base64编码过后的string
     * @return
     * @throws Exception
     */
    public static String encrypt(String text, String publicKey) throws Exception {

        Cipher ci = Cipher.getInstance(transformation);
        ci.init(Cipher.ENCRYPT_MODE, RSAService.toPubKey(publicKey));
        // Input longer than the padding limit for this key makes doFinal throw, and the exception
        // goes up to the caller.
        byte[] outBytes = ci.doFinal(text.getBytes(encoding));

        return Base64.encodeToString(outBytes, Base64.DEFAULT);

    }
    /**
     * 私匙解密
     * @param statrString 密文的string
     * @param privateKey base64编码的String
     * @return
     */
    public static String decrypt(String statrString, String privateKey) {

        try {
            // Any failure in this block, from bad Base64 to a wrong key, is only logged and turns
            // into a null return.
            byte[] enByte = Base64.decode(statrString, Base64.DEFAULT);
            Cipher ci = Cipher.getInstance(transformation);

            ci.init(Cipher.DECRYPT_MODE, toPriKey(privateKey));
            byte[] outByte = ci.doFinal(enByte);
            return new String(outByte, encoding);
        } catch (Exception e) {
            Log.e("TAG", "解密失败");
        }

        return null;

    }


    public String decrypt(String str) {
        try {
            byte[] b = decrypt(Base64.decode(str, Base64.DEFAULT));
            String res = new String(b, encoding);
            // Keeps only the last 8 characters of the plaintext, so "abcdefghij" gives "cdefghij".
            // Plaintext shorter than 8 characters throws inside the try, and the method then
            // returns null.
            return res.substring(res.length() - 8, res.length());
        } catch (Exception e) {
            Log.e("TAG", "RSA解密失败");
        }
        return null;

    }

    /**
     * 私钥加密
     *
     * @param data
     * @return
     * @throws Exception
     */

    public byte[] encryptByPrikey(byte[] data) throws Exception {

        // Data encrypted here with the private key can be recovered by decryptByPubkey using the
        // matching public key.
        Cipher ci = Cipher.getInstance(transformation);

        ci.init(Cipher.ENCRYPT_MODE, prikey);

        return ci.doFinal(data);

    }

    /**
     * 公钥解密
     *
     * @param data
     * @return
     * @throws Exception
     */

    public byte[] decryptByPubkey(byte[] data) throws Exception {

        Cipher ci = Cipher.getInstance(transformation);

        ci.init(Cipher.DECRYPT_MODE, pubkey);

        return ci.doFinal(data);

    }


    public String getPubkeyBase64() throws IOException {

        // getEncoded gives the X.509 form for a public key and the PKCS#8 form for a private key,
        // which are the formats toPubKey and toPriKey read back.
        return Base64.encodeToString(pubkey.getEncoded(), Base64.DEFAULT);

    }

    /**
     * 下面是取出私钥的Base64编码
     */

    public String getPrikeyBase64() throws IOException {

        return Base64.encodeToString(prikey.getEncoded(), Base64.DEFAULT);

    }

    public static RSAPublicKey toPubKey(String content) throws Exception {
        // Android's Base64.decode skips the line breaks that DEFAULT encoding inserts, so the
        // output of getPubkeyBase64 parses back unchanged.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(content, Base64.DEFAULT));
        KeyFactory keyFact = KeyFactory.getInstance("RSA");

        RSAPublicKey key = (RSAPublicKey) keyFact.generatePublic(keySpec);
        return key;
    }


    public static RSAPrivateKey toPriKey(String content) throws Exception {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(content, Base64.DEFAULT));
        KeyFactory keyFact = KeyFactory.getInstance("RSA");
        RSAPrivateKey key = (RSAPrivateKey) keyFact.generatePrivate(keySpec);
        return key;
    }

    public void setPubkey(String pubkey) throws Exception {
        // Unlike setPrikey(String), this setter lets parse errors reach the caller.
        this.pubkey = toPubKey(pubkey);
    }

    public void setPrikey(String prikey) {

        try {
            // A malformed key is only logged, and the previous private key stays in place.
            this.prikey = toPriKey(prikey);
        } catch (Exception e) {
            Log.e("TAG", "设置私钥失败");
        }

    }

    public RSAPublicKey getPubkey() {
        return pubkey;
    }

    public void setPubkey(RSAPublicKey pubkey) {
        this.pubkey = pubkey;
    }

    public RSAPrivateKey getPrikey() {
        return prikey;
    }

    public void setPrikey(RSAPrivateKey prikey) {
        this.prikey = prikey;
    }

    /**
     * Both fields are null until a constructor, makeKeyfile or a setter fills them.
     */
    private RSAPublicKey pubkey;
    private RSAPrivateKey prikey;

}
