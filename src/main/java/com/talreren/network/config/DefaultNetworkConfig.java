/*
 * Fallback IConfig with fixed values: production on, debug off, a 1000 minimum retry interval,
 * 15000 connect and 120000 read timeouts, retry enabled and three request headers. Every logging
 * and cookie-saving callback does nothing. Every list, the host array, the DNS result and the base
 * URL come back null, so callers get null meaning none.
 */
package com.talreren.network.config;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class DefaultNetworkConfig implements IConfig {
    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isProduction() {
        return true;
    }

    @Override
    public int getMinRetryInterval() {
        return 1000;
    }

    @Override
    public HashMap<String, String> getHeaders(HttpUrl url) {
        // A fresh map is built on each call, so a caller can add entries without touching other
        // requests.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Charset", "UTF-8,*;q=0.5");
        headers.put("Cache-Control", "no-cache");
        headers.put("Connection", "Keep-Alive");

        return headers;
    }

    @Override
    public void logHttpContent(String httpLog) {

    }

    @Override
    public List<Interceptor> getInterceptors() {
        return null;
    }

    @Override
    public List<Interceptor> getNetworkInterceptors() {
        return null;
    }

    @Override
    public int getConnectTimeout() {
        return 15000;
    }

    @Override
    public boolean isRetryEnabled() {
        return true;
    }

    @Override
    public int getCacheDuration() {
        // Evaluates to 600000, which is ten minutes if the unit is milliseconds.
        return 60 * 10 * 1000;
    }

    @Override
    public void logRequest(String method, String url, long elapsedMs, String requestHeaders, String responseBody, Exception exception, int code, String responseDate, Map<String, String> requestParams) {
    }

    @Override
    public void saveCookies(List<Cookie> cookies, HttpUrl httpUrl) {
    }

    @Override
    public String[] getBackupHosts() {
        // With null here, RetryWhenHandler skips the backup-host branch and uses its counted
        // retries.
        return null;
    }

    @Override
    public int getReadTimeout() {
        return 120 * 1000;
    }

    @Override
    public void logEvent(String responseBody, String path, Map<String, String> requestParams) {
    }

    @Override
    public List<InetAddress> resolveDns(String host) {
        return null;
    }

    @Override
    public List<Cookie> loadCookies(HttpUrl httpUrl) {
        return null;
    }

    @Override
    public String getBaseUrl() {
        // ZANetwork.buildBaseUrl passes this null on to ZARetrofit.
        return null;
    }

}
