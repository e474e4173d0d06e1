/*
 * Settings and callbacks that the network layer reads from the app. ZANetwork keeps one instance,
 * set by init or rebuilt by reinitConfig.
 */
package com.talreren.network.config;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public interface IConfig {
    boolean isDebug();

    /**
     * ZANetwork.createApi, createSecureApi and buildBaseUrl pass this flag to ZARetrofit.
     */
    boolean isProduction();

    int getMinRetryInterval();

    HashMap<String, String> getHeaders(HttpUrl httpUrl);

    void logHttpContent(String httpLog);

    List<Interceptor> getInterceptors();

    List<Interceptor> getNetworkInterceptors();

    int getConnectTimeout();

    boolean isRetryEnabled();

    int getCacheDuration();

    void logRequest(String method, String url, long elapsedMs, String requestHeaders, String responseBody,
                    Exception exception,
                    int code, String responseDate, Map<String, String> requestParams);

    void saveCookies(List<Cookie> cookies, HttpUrl httpUrl);

    /**
     * When this is non-null and non-empty, RetryWhenHandler reinitialises the host once per
     * subscriber; otherwise it uses counted retries.
     */
    String[] getBackupHosts();

    int getReadTimeout();

    void logEvent(String responseBody, String path, Map<String, String> requestParams);

    List<InetAddress> resolveDns(String host);

    List<Cookie> loadCookies(HttpUrl httpUrl);

    String getBaseUrl();
}
