/*
 * Builds API objects through HttpClient by pairing an API interface with a base URL and an
 * interceptor list. The class-only overload knows XieHouApi and IMApi and returns null for any
 * other class. The URL overload accepts any interface and, when given no list, uses the base
 * interceptors with no header interceptor.
 */
package com.talnonex.marryapp.newhttp;

import com.talnonex.marryapp.newhttp.api.IMApi;
import com.talnonex.marryapp.newhttp.api.XieHouApi;
import com.talnonex.marryapp.newhttp.client.HttpClient;
import com.talnonex.marryapp.newhttp.constant.Url;
import com.talnonex.marryapp.newhttp.interceptors.BaseInterceptor;
import com.talnonex.marryapp.newhttp.interceptors.IMInterceptor;
import com.talnonex.marryapp.newhttp.interceptors.XieHouInterceptor;

import java.util.ArrayList;

import okhttp3.Interceptor;

public class ApiFactory {

    /**
     * 根据接口取到对应的api对象
     *
     * @param clzz retrofit注解对象
     * @param <T>  type
     * @return api对象，接口未知时为null
     */
    public static <T> T getApi(Class<T> clzz) {
        if (XieHouApi.class.equals(clzz)) {
            // The marryapp.api system property overrides the base URL; the default applies when
            // the property is unset.
            String baseUrl = System.getProperty("marryapp.api", "http://api.example:9103/api/v1/");
            ArrayList<Interceptor> interceptorArrayList = new XieHouInterceptor().getInterceptors();
            // A new HttpClient is built on every call, and nothing is cached between calls.
            return (T) new HttpClient(baseUrl, interceptorArrayList, clzz).getApi();
        } else if (IMApi.class.equals(clzz)) {
            String THIRD_BASE_URL = Url.SERVER_AUTH_URL;
            ArrayList<Interceptor> interceptorArrayList = new IMInterceptor().getInterceptors();
            return (T) new HttpClient(THIRD_BASE_URL, interceptorArrayList, clzz).getApi();
        } else
            return null;
    }

    public static <T> T getApi(String url, Class<T> clzz, ArrayList<Interceptor> interceptors) {
        ArrayList<Interceptor> l;
        // A null list selects an anonymous BaseInterceptor whose createHeaderInterceptor returns
        // null; any non-null list, even an empty one, is used as given.
        if (interceptors == null) {
            BaseInterceptor baseInterceptor = new BaseInterceptor() {
                @Override
                protected Interceptor createHeaderInterceptor() {
                    return null;
                }
            };
            l = baseInterceptor.getInterceptors();
        } else {
            l = interceptors;
        }
        return (T) new HttpClient(url, l, clzz).getApi();
    }

}
