package com.talreren.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Outermost interceptor: an unchecked exception thrown further down the chain is handed on as an
 * IOException, so it reaches the request's onError instead of ending the calling thread.
 */
public class ErrorHandleInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
