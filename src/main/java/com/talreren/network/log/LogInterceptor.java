/*
 * Builds an HttpLogEntity for each call. It records the request and connection before proceeding
 * and the response afterwards, then passes the JSON text to the config's logHttpContent. Errors
 * while recording are printed and ignored, but a failure in chain.proceed propagates with nothing
 * logged.
 */
package com.talreren.network.log;

import androidx.annotation.NonNull;

import com.talreren.network.ZANetwork;
import com.talreren.network.config.IConfig;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // OkHttp returns null here for application interceptors, which leaves the logged protocol
        // null.
        Connection connection = chain.connection();

        HttpLogEntity logEntity = new HttpLogEntity();
        try {
            logEntity.recordRequest(request, connection);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed outside any try block, so network errors reach the caller unchanged.
        Response response = chain.proceed(request);

        try {
            logEntity.recordResponse(response);
            IConfig config = ZANetwork.getConfig();
            if (config != null) {
                config.logHttpContent(logEntity.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return response;
    }
}
