/*
 * Declares Retrofit calls for the server list, upload signatures and file posts, push
 * deregistration and verification codes. Each returns an RxJava Observable that emits the raw
 * response body as a String once subscribed.
 */
package com.talnonex.marryapp.newhttp.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IMApi {

    @GET("servers")
    Observable<String> getServiceList();

    @GET("upload/oss/signatures")
    Observable<String> signatures(@HeaderMap Map<String, Object> header);

    @POST("upload/oss/post")
    Observable<String> postFile(@HeaderMap Map<String, Object> header, @Body RequestBody body);

    /**
     * This is the only call here that sends form-encoded fields, so userId travels in the body
     * rather than the path.
     */
    @FormUrlEncoded
    @POST("push/destroy")
    Observable<String> cancelRegId(@Field("userId") String userId);

    /**
     * userId fills the {userId} path segment, and Retrofit URL-encodes it by default.
     */
    @POST("verificode/{userId}")
    Observable<String> verifyID(@Path("userId") String userId, @Body RequestBody body, @HeaderMap Map<String, String> header);
}
