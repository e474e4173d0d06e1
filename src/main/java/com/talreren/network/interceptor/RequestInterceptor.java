/*
 * Rewrites each request with the headers that ZANetwork's config returns for its URL. With no
 * config, or a null or empty map, the original request goes on unchanged.
 */
package com.talreren.network.interceptor;

import com.talreren.network.ZANetwork;
import com.talreren.network.config.IConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Adds the config's headers for the request's URL (e.g. the device "ua" string) to every request.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IConfig config = ZANetwork.getConfig();
        if (config == null) {
            return chain.proceed(request);
        }
        Map<String, String> headers = config.getHeaders(request.url());
        if (headers == null || headers.isEmpty()) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing value of the same name instead of adding a second one; an
        // entry whose key or value is null is skipped.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(builder.build());
    }
}
