/*
 * Converts login JSON into a User, and reduces a user JSON object to the three fields that list
 * items use.
 */
package com.talnonex.marryapp.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.entity.user.User;

public class JsonObjUtils {

    // 登录结果转为User；anyMore以JSON字符串返回，先转成对象
    public static User getUser(JSONObject result) {
        Object anyMore = result.get("anyMore");
        if (anyMore instanceof String) {
            // This parses anyMore in place, so the caller's result object is modified too.
            // toJavaObject then sees an object instead of a string.
            result.put("anyMore", JSON.parseObject((String) anyMore));
        }
        return result.toJavaObject(User.class);
    }

    // 只保留列表项要用的userId、portrait（头像）、nickName
    public static JSONObject getSimpleMainUser(JSONObject user) {
        JSONObject simple = new JSONObject();
        simple.put("userId", user.getInteger("userId"));
        // The source key is "picture", and it is stored under "portrait".
        simple.put("portrait", user.getString("picture"));
        simple.put("nickName", user.getString("nickName"));
        return simple;
    }
}
