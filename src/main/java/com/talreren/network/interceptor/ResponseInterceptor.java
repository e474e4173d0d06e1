/*
 * Times each call and hands request and response details to the config returned by
 * ZANetwork.getConfig(). Before proceeding, it captures the method, the URL, a header text and a
 * parameter map. If the call throws, it logs the exception with code -1 and rethrows. On success
 * with a config present, it reads the whole response body, passes its text to logEvent and
 * logRequest, and returns a copy that carries a fresh body made from the same bytes. With no
 * config, the response passes through unchanged.
 */
package com.talreren.network.interceptor;

import com.talreren.network.ZANetwork;
import com.talreren.network.config.IConfig;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IConfig config = ZANetwork.getConfig();
        String method = request.method();
        String url = request.url().toString();
        // Captured before proceeding, so the values describe the request as it reaches this
        // interceptor.
        String requestHeaders = describeHeaders(request);
        Map<String, String> requestParams = extractParams(request);
        // Elapsed time is wall-clock milliseconds and includes every interceptor further down the
        // chain.
        long start = System.currentTimeMillis();
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            long end = System.currentTimeMillis();
            if (config != null) {
                config.logRequest(method, url, end - start, requestHeaders, null, e, -1, null, requestParams);
            }
            // Rethrowing keeps the caller's view of the failure unchanged; logging never swallows
            // it.
            throw e;
        }
        long end = System.currentTimeMillis();
        if (config != null && response != null) {
            ResponseBody oldResponseBody = response.body();
            // bytes() reads the whole body and closes it, so the response is rebuilt below from
            // the saved bytes. Otherwise the caller would get an already consumed body.
            MediaType contentType = oldResponseBody.contentType();
            // The whole body is held in memory here, so large responses are buffered completely.
            byte[] oldResponseBodyBytes = oldResponseBody.bytes();
            // The charset comes from the content type, with UTF-8 as the fallback:
            // "application/json; charset=GBK" decodes as GBK, while "application/json" or a
            // missing type decodes as UTF-8.
            Charset charset = contentType != null ? contentType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
            String oldResponseBodyString = new String(oldResponseBodyBytes, charset);
            String path = null;
            try {
                // encodedPath keeps percent escapes, so a path with a space is logged as "/a%20b".
                path = request.url().encodedPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            config.logEvent(oldResponseBodyString, path, requestParams);
            Response newResponse = response.newBuilder()
                    .body(ResponseBody.create(contentType, oldResponseBodyBytes))
                    .build();
            // Only the Date header's value is passed on as the response header text; it is null
            // when the header is absent.
            String responseHeaders = newResponse.header("Date");
            config.logRequest(method, url, end - start, requestHeaders, oldResponseBodyString, null, response.code(), responseHeaders, requestParams);
            return newResponse;
        }
        return response;


    }

    /**
     * Builds "Name: value\n" lines. Content-Type and Content-Length are taken from the body and
     * written first, and request headers with those names are skipped so each appears once. An
     * unknown length of -1 is left out. A null request gives null.
     */
    public static String describeHeaders(Request request) {
        if (request == null) {
            return null;
        }
        StringBuilder headers = new StringBuilder();
        RequestBody rb = request.body();
        if (rb != null) {
            if (rb.contentType() != null) {
                headers.append("Content-Type: ").append(rb.contentType()).append("\n");
            }
            try {
                if (rb.contentLength() != -1) {
                    headers.append("Content-Length: ").append(rb.contentLength()).append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Headers hs = request.headers();
        for (int i = 0; i < hs.size(); i++) {
            String k = hs.name(i);
            if ("Content-Type".equalsIgnoreCase(k) || "Content-Length".equalsIgnoreCase(k)) {
                continue;
            }
            headers.append(k).append(": ").append(hs.value(i)).append("\n");
        }
        return headers.toString();
    }

    /**
     * Only POST with a FormBody and GET fill the map; every other method or body gives an empty
     * map. Form names and values stay percent-encoded, while query names and values are decoded.
     * For a repeated name the later value wins, so "?a=1&a=2" maps a to "2", and a bare "?flag"
     * maps flag to null.
     */
    public static Map<String, String> extractParams(Request request) {
        Map<String, String> params = new HashMap<>();
        if (request.method().equals("POST") && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                params.put(body.encodedName(i), body.encodedValue(i));
            }
        } else if (request.method().equals("GET")) {
            HttpUrl url = request.url();
            for (int i = 0; i < url.querySize(); i++) {
                params.put(url.queryParameterName(i), url.queryParameterValue(i));
            }
        }
        return params;
    }
}
