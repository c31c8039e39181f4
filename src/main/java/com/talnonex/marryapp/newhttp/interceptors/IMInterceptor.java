/*
 * Adds IM auth headers to each outgoing request. When a stored token exists, it sends a value
 * derived from that token and the prefixed user id, plus the prefixed id itself; otherwise the
 * request passes through unchanged.
 */
package com.talnonex.marryapp.newhttp.interceptors;

import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.util.DataUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class IMInterceptor extends BaseInterceptor {
    @Override
    protected Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                String token = SpUtil.find("token");
                String userId = ToolUtils.addXieHouPrefix("" + ObjectHelper.getInstance().getUser().getId());
                if (token != null) {
                    // Both headers are added only when a token is saved, so requests made before
                    // one is stored go out without them.
                    builder.addHeader("token", DataUtils.getTokenToService(SpUtil.find("token"), userId));
                    builder.addHeader("ren", userId);
                }
                return chain.proceed(builder.build());
            }
        };
    }
}
