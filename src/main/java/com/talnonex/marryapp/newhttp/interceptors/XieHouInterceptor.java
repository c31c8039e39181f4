package com.talnonex.marryapp.newhttp.interceptors;

import okhttp3.Interceptor;

/**
 * Interceptors of the business API: only the logger of BaseInterceptor. The token and user id
 * travel in the JSON body (XieHouRequestUtils.createJSONBody), so no header is added.
 */
public class XieHouInterceptor extends BaseInterceptor {
    @Override
    protected Interceptor createHeaderInterceptor() {
        return null;
    }
}
