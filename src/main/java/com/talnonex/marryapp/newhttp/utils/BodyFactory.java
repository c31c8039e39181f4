/*
 * Static helpers that turn a JSON object, a string or a file into an OkHttp request body with a
 * matching content type.
 */
package com.talnonex.marryapp.newhttp.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BodyFactory {

    public static final String JSON_TYPE = "application/json; charset=utf-8";
    public static final String TEXT_TYPE = "text/plain; charset=utf-8";
    public static final String STREAM_TYPE = "application/octet-stream";

    public static RequestBody createJSONBody(JSONObject object){
        // WRITE_MAP_NULL_FEATURES is passed as the base feature set for this call, and field names
        // are always quoted on top of it.
        RequestBody body = RequestBody.create(MediaType.parse(JSON_TYPE),JSON.toJSONString(object,
                SerializerFeature.WRITE_MAP_NULL_FEATURES, SerializerFeature.QuoteFieldNames));
        return body;
    }

    public static RequestBody createTextBody(String text){
        RequestBody body = RequestBody.create(MediaType.parse(TEXT_TYPE),text);
        return body;
    }

    public static RequestBody createStreamBody(File file){
        // The file is not read here; OkHttp streams it when the body is written.
        RequestBody body = RequestBody.create(MediaType.parse(STREAM_TYPE),file);
        return body;
    }
}
