/*
 * Small string helpers: server state checks, trimming a character from both ends, an RC4-encrypted
 * uid-and-time token, a lowercase random UUID, an image URL's protocol-and-host prefix, and a
 * null-to-empty default.
 */
package com.talnonex.marryapp.util;

import com.talnonex.marryapp.chatprotocol.util.RC4;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class DataUtils {

    /**
     * The constant comes first, so a null state gives false instead of throwing.
     */
    public static boolean isSuccess(String state){
        return "success".equals(state);
    }

    public static boolean isError(String state){
        return  "error".equals(state);
    }

    /**
     * Removes runs of param from both ends; the backslash makes characters such as '.' or '*'
     * match literally. trim("--a-b--", '-') gives "a-b".
     */
    public static String trim(final String target, char param){
        final String reg = "(^\\" + param + "+)|(\\" + param + "+$)";

        return target.replaceAll(reg,"");
    }

    /*
     * 用 RC4 加密 "uid@当前时间戳"，生成发给服务端的 token
     * */
    public static String getTokenToService(String uid,String key){
        RC4 rc4 = new RC4(key);

        // 生成token
        String tokenSource = uid + "@" + System.currentTimeMillis();
        // The plaintext carries the current time in milliseconds, so each call gives a different
        // token.
        String token = rc4.encry_RC4_string(tokenSource);

        Log.e("TAG", uid);

        return token;
    }

    /*
    * 生成小写的随机 uuid 字符串
    * */
    public static String getUUID(){
        return UUID.randomUUID().toString().toLowerCase() ;
    }

    /*
     * 将传递过来的图片地址转化为 url类型 从而达到解析出地址头前缀
     * 例如：http://img.example:8080/dir/1.jpg
     *
     * 进行解析：分别解析出以下内容：
     * 协议头protocol----http
     * 主机host --- img.example
     *
     * 即输出：http://img.example/
     *
     * */
    public static String getURLImagePrefix(String picUrl){
        // A malformed URL returns ""; for a valid one, any port and path are dropped.
        URL imUrl = null;
        try {
            imUrl = new URL(picUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "";
        }

        return imUrl.getProtocol() + "://" + imUrl.getHost() + "/" ;
    }
    /*
     * 获取到一个字符串的函数，如果为空 则返回“”
     * */
    public static String getDefaultString(String data){
        return data == null ? "" : data;
    }

}
