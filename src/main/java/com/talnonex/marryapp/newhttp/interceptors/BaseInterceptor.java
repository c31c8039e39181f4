/*
 * Builds an ordered OkHttp interceptor list: the subclass's header interceptor first, if it is not
 * null, then a logger that writes full request and response bodies to the app log.
 */
package com.talnonex.marryapp.newhttp.interceptors;

import com.talnonex.marryapp.util.Log;

import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseInterceptor {

    private ArrayList<Interceptor> interceptors = new ArrayList<>();

    public BaseInterceptor(){
        // The abstract hook runs inside the superclass constructor, before subclass fields are
        // initialised, so overrides must not depend on their own instance state.
        Interceptor headerInterceptor = createHeaderInterceptor();
        if(headerInterceptor != null){
            interceptors.add(headerInterceptor);
        }
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("NEWHTTP","拦截到消息"+message);


            }
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptors.add(logInterceptor);
    }

    protected abstract Interceptor createHeaderInterceptor();


    public ArrayList<Interceptor> getInterceptors(){
        return this.interceptors;
    }
}
