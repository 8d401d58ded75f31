package com.dalvavia.baselib.http.intercept;

import android.text.TextUtils;

import com.dalvavia.baselib.common.SPStorage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored token ("token" in SPStorage) as the "token" header; without one the request
 * goes out unchanged.
 */
public class TokenHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SPStorage.getInstance().get(SPStorage.LOGIN_TOKEN, "");
        Request request = chain.request();
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
