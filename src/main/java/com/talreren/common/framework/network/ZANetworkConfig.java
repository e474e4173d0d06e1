/*
 * Supplies the settings ZANetwork runs with: base host, interceptors, DNS lookup, headers and
 * request logging. The host comes from the near.api.host system property when it is set, otherwise
 * a fixed host, and apiCookieHost strips the port for the cookie lookups CookieManager makes.
 * logRequest reports failures and business errors to RequestApiReport and samples successes;
 * logEvent feeds error bodies to handleErrorCode, which turns certain codes into an account
 * provider call or app-wide broadcasts. enabled and logTransferEnabled are volatile flags written
 * by setters or a background thread and read by isProduction and isCookieExempt.
 */
package com.talreren.common.framework.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.talreren.annotation.BroadcastUtil;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.base.util.StringUtils;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.dns.DnsManager;
import com.talreren.common.framework.network.interceptors.LogTransferInterceptor;
import com.talreren.common.framework.report.RequestApiReport;
import com.talreren.common.iprovider.account.IAccountProvider;
import com.talreren.im.utils.JsonUtils;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;
import com.talreren.network.config.DefaultNetworkConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * description : 项目网络配置
 */
public class ZANetworkConfig extends DefaultNetworkConfig {
    /**
     * Starts true and is overwritten by the constructor's background read and by setEnabled;
     * volatile so every thread sees the latest write.
     */
    public volatile boolean enabled = true;
    /**
     * When true, isCookieExempt counts the log upload path as exempt while no user is logged in;
     * false by default and changed only through setLogTransferEnabled.
     */
    public volatile boolean logTransferEnabled = false;

    public ZANetworkConfig(final Context context) {
        super();
        // The preference is read off the calling thread; until that read finishes, enabled keeps
        // its default of true, so early isProduction calls can see the default instead of the
        // stored value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing preference falls back to true, matching the field's initial value.
                enabled = PreferenceUtil.getBoolean(context, "%u^zsHADI6ukE20y", true);
            }
        }).start();
    }

    @Override
    public boolean isDebug() {
        return BaseApplication.getInstance().isDebug();
    }

    @Override
    public boolean isProduction() {
        // Production only when the stored flag is on and no local host override is set; setting
        // near.api.host always makes this false.
        return enabled && localApiHost() == null;
    }

    @Override
    public void logHttpContent(String httpLog) {
        if (httpLog != null) {
            DataSystem.newNamedCodeBuilder("httpContent").log(httpLog);
        }
    }

    /**
     * 接口域名
     */
    @Override
    public String getBaseUrl() {
        return apiHost();
    }

    /**
     * Java system property that points the app at a local replacement of its backend, e.g.
     * "127.0.0.1:8080" (then spoken to over http). Unset, the app uses its own host.
     */
    public static final String API_HOST_PROPERTY = "near.api.host";

    public static String localApiHost() {
        String host = System.getProperty(API_HOST_PROPERTY);
        // An empty property is treated the same as an unset one.
        return host == null || host.isEmpty() ? null : host;
    }

    public static String apiHost() {
        String host = localApiHost();
        return host == null ? "near-api.example" : host;
    }

    /**
     * The API host without its port, as the cookie store keys it.
     */
    public static String apiCookieHost() {
        String host = apiHost();
        int colon = host.lastIndexOf(':');
        return colon > 0 ? host.substring(0, colon) : host;
    }

    /**
     * 备用域名列表
     */
    @Override
    public String[] getBackupHosts() {
        return null;
    }

    /**
     * 是否需要重试
     */
    @Override
    public boolean isRetryEnabled() {
        return true;
    }

    @Override
    public List<Interceptor> getInterceptors() {
        // Interceptors run in list order, so LogTransferInterceptor sees each request before
        // ZARequestBodyInterceptor can add its "data" parameter.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new LogTransferInterceptor());
        interceptors.add(new ZARequestBodyInterceptor());
        return interceptors;
    }

    @Override
    public List<Interceptor> getNetworkInterceptors() {
        return null;
    }

    @Override
    public void logRequest(String method, String url, long elapsedMs, String requestHeaders, String responseBody, Exception exception, int code, String responseDate, Map<String, String> requestParams) {
        // Any URL containing cdnlog.example is skipped entirely, with no logging or report.
        if (url.contains("cdnlog.example")) {
            return;
        }
        IAccountProvider accountProvider = (IAccountProvider) ARouter.getInstance()
                .build("/business/provider/AccountProvider").navigation();
        // Successes are sampled one in sampleRate: the default is 100, replaced by the account
        // provider's getGender value when the provider exists and that value is positive.
        int sampleRate = 100;
        if (accountProvider != null && accountProvider.getGender() > 0) {
            sampleRate = accountProvider.getGender();
        }

        if (exception != null) {
            String errorInfo = exception.toString();
            LogUtils.info(errorInfo);
            // With an exception, a positive HTTP code is reported as the code; otherwise a socket
            // timeout is reported as "-00004" and anything else with the raw code. All three
            // branches use type 2.
            if (code > 0) {
                RequestApiReport.reportRequestApi(url, 1, 2, elapsedMs, code + "", exception.getMessage());
            } else if (errorInfo.contains("SocketTimeoutException")) {
                RequestApiReport.reportRequestApi(url, 1, 2, elapsedMs, "-00004", exception.getMessage());
            } else {
                LogUtils.info(String.format("report error code: %s, msg: %s", code, exception.getMessage()));
                RequestApiReport.reportRequestApi(url, 1, 2, elapsedMs, code + "", exception.getMessage());
            }
        } else if (code >= 200 && code <= 207) {
            // A status from 200 to 207 means the transport succeeded, so the body is parsed as a
            // ZAResponse; if parsing yields null nothing is reported.
            ZAResponse response = JsonUtils.fromJson(responseBody, ZAResponse.class);
            if (response == null) {
                return;
            }
            if (response.isError) {
                String errorCode = response.errorCode;
                String errorMessage = response.errorMessage;
                // A business error without a code is not reported.
                if (errorCode == null) {
                    return;
                }
                int type;
                // "-001" and "-002" are reported as type 2 like transport failures; every other
                // business code is type 3.
                if (errorCode.equals("-001") || response.errorCode.equals("-002")) {
                    type = 2;
                } else {
                    type = 3;
                }
                LogUtils.info("上报业务异常信息");
                RequestApiReport.reportRequestApi(url, 1, type, elapsedMs, errorCode, errorMessage);
            } else {
                Random random = new Random();
                // nextInt(sampleRate) is 0 with probability 1/sampleRate, e.g. about one success
                // in 100 at the default, and sampleRate is passed as the second argument where
                // failures pass 1.
                if (random.nextInt(sampleRate) == 0) {
                    RequestApiReport.reportRequestApi(url, sampleRate, 1, elapsedMs, String.valueOf(code), "");
                }
            }
        } else {
            // Any other status with no exception, such as 404 or 500, is reported as type 2 with
            // the status code and an empty message.
            RequestApiReport.reportRequestApi(url, 1, 2, elapsedMs, String.valueOf(code), "");
        }

    }

    @Override
    public List<Cookie> loadCookies(HttpUrl url) {
        return super.loadCookies(url);
    }

    @Override
    public void saveCookies(List<Cookie> cookies, HttpUrl url) {
        super.saveCookies(cookies, url);
    }

    @Override
    public void logEvent(String responseBody, String path, Map<String, String> requestParams) {
        // Empty and "ok" bodies need no handling. Any other body is parsed as an error body, and
        // parse failures are logged with the path.
        if (!TextUtils.isEmpty(responseBody) && !"ok".equals(responseBody)) {
            try {
                Gson gson = new Gson();
                // A body of JSON null makes fromJson return null, so reading errorCode throws and
                // lands in the catch with the other parse failures.
                ZAResponse exceptionBean = gson.fromJson(responseBody, ZAResponse.class);
                String errorCode = exceptionBean.errorCode;
                String errorMsg = exceptionBean.errorMessage;
                handleErrorCode(errorCode, errorMsg, path);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("Network", "url:" + path + "\nonResponse:" + responseBody);
            }
        }
    }

    public final void handleErrorCode(String errorCode, String errorMessage, String path) {
        // Blank codes are ignored, and codes not listed fall to the default branch and do nothing.
        if (StringUtils.isBlank(errorCode)) {
            return;
        }

        switch (errorCode) {
            // Code "-006" hands the request path to the account provider's setToken; nothing
            // happens if the provider cannot be resolved.
            case "-006":
                IAccountProvider provider = (IAccountProvider) ARouter.getInstance()
                        .build("/business/provider/AccountProvider").navigation();
                if (provider != null) {
                    provider.setToken(path);
                }
                break;
            case "-00015":
                // "-00015" sends the other_device_login broadcast, while "-00004" and "-00003"
                // share login_invalid; both carry the server message under "message".
                sendOtherDeviceLoginBroadcast(errorMessage);
                break;
            case "-00004":
            case "-00003":
                sendLoginInvalidBroadcast(errorMessage);
                break;
            default:
                break;
        }

    }

    public final void sendLoginInvalidBroadcast(String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("message", errorMessage);
        BroadcastUtil.sendBroadcasts(BaseApplication.getContext(), bundle, "login_invalid");
    }

    public final void sendOtherDeviceLoginBroadcast(String errorMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("message", errorMessage);
        BroadcastUtil.sendBroadcasts(BaseApplication.getContext(), bundle, "other_device_login");
    }

    @Override
    public List<InetAddress> resolveDns(String host) {
        LogUtils.info("Dns", "getDnsIPsByHost(" + host + ")");
        // The lookup is delegated to DnsManager; an empty list is returned as null, the same as no
        // result.
        List<InetAddress> inetAddressList = DnsManager.getInstance().getIpsByName(host);
        if (inetAddressList == null || inetAddressList.isEmpty()) {
            return null;
        }
        return inetAddressList;
    }

    @Override
    public HashMap<String, String> getHeaders(HttpUrl url) {
        // putAll runs last, so the ua and User-Agent values from CookieManager replace any
        // same-named headers from the base class.
        HashMap<String, String> headers = super.getHeaders(url);
        headers.putAll(CookieManager.getRequestHeaders(url, isCookieExempt(url)));
        return headers;
    }

    /**
     * Decides the isExemptUrl flag that getHeaders passes to CookieManager.getRequestHeaders;
     * matching is by substring anywhere in the full URL, query included.
     */
    public final boolean isCookieExempt(HttpUrl url) {
        String baseUrlString = url.toString();
        if (TextUtils.isEmpty(baseUrlString)) {
            return false;
        }
        // 注册/登录/续期接口
        for (String str : loginExemptPaths) {
            // Any URL containing one of loginExemptPaths, e.g. ".../user/login?x=1", is exempt
            // regardless of login state.
            if (baseUrlString.contains(str)) {
                return true;
            }
        }
        // 日志上报接口：开关打开且未登录时才算
        if (baseUrlString.contains("log/logTransferDc.do")) {
            // Checked only after loginExemptPaths, so a URL matching both is exempt even with the
            // switch off.
            if (!logTransferEnabled) {
                return false;
            }
            return !CookieManager.isLoggedIn();
        }
        return false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLogTransferEnabled(boolean logTransferEnabled) {
        this.logTransferEnabled = logTransferEnabled;
    }

    /**
     * Matched as substrings, so "user/login" also matches any longer path that contains it.
     */
    public static final String[] loginExemptPaths = {
            "user/register",    // 注册
            "user/login",       // 登录
            "user/renewal",     // 续期token
    };
}
