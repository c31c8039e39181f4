/*
 * Builds one Retrofit proxy per instance. The constructor configures OkHttp timeouts, retry and
 * the supplied interceptors, then implements the given interface against the base URL, and getApi
 * returns the result untyped.
 */
package com.talnonex.marryapp.newhttp.client;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpClient {

    private Object api;

    public HttpClient(String baseUrl, ArrayList<Interceptor> interceptors, Class<?> cls) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The connect, read and write phases each get 200 seconds.
        builder.connectTimeout(200, TimeUnit.SECONDS);
        builder.readTimeout(200, TimeUnit.SECONDS);
        builder.writeTimeout(200, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        // A null list adds nothing, and interceptors are added as application interceptors in list
        // order.
        if (interceptors != null)
            for (Interceptor interceptor : interceptors) builder.addInterceptor(interceptor);

        // Retrofit throws if baseUrl does not end in '/' or if cls is not an interface.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build()
                .create(cls);

    }

    /**
     * Callers must cast the result to the class they passed in, and a mismatched cast fails at
     * runtime.
     */
    public Object getApi() {
        return api;
    }
}
