/*
 * Reads and writes the login token and related cookies in the ZANetwork cookie store, keyed by the
 * API host without its port from ZANetworkConfig.apiCookieHost. ZANetworkConfig.getHeaders merges
 * in getRequestHeaders to add the ua and User-Agent headers, and getCookieList packs sid, token
 * and ua into cookie strings. Token timing uses the token's dot-separated segments: the second
 * drives isTokenExpired and the first is read by getTokenIssueTime. clearTokenCookie, getSid and
 * getToken are synchronized on the class; the other methods are not.
 */
package com.talreren.common.framework.network;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.base.util.StringUtils;
import com.talreren.common.framework.device.DeviceInfoManager;
import com.talreren.common.iprovider.account.IAccountProvider;
import com.talreren.lib.image.loader.utils.LogUtil;
import com.talreren.network.ZANetwork;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * description : Cookie 管理类
 */
public class CookieManager {


    /**
     * Removes the token cookie for the main API host, then has OtherDomainCookieManager clear the
     * token for its domain; the class lock keeps this from overlapping getToken and getSid.
     */
    public static synchronized void clearTokenCookie() {
        ZANetwork.removeCookie("token", ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost()));

        OtherDomainCookieManager.clearToken();
    }

    public static HashMap<String, String> getRequestHeaders(HttpUrl url, boolean isExemptUrl) {
        // The token is looked up by the cookie domain of the request URL itself, not by
        // apiCookieHost, so a request to another host carries that host's token.
        String token = ZANetwork.getCookieValue("token", ZANetwork.getCookieDomain(url));

        // An empty token is passed on as null, so buildRequestInfo only ever sees a real value or
        // null.
        if (TextUtils.isEmpty(token)) {
            token = null;
        }

        HashMap<String, String> headers = new HashMap<>();

        String json = DeviceInfoManager.getInstance().buildRequestInfo(token, isExemptUrl);

        headers.put("ua", json);
        // 为系统设置ua HTTP 头
        String userAgentFromSys = System.getProperty("http.agent");

        // A non-blank system http.agent property wins; otherwise User-Agent repeats the same JSON
        // that is sent in the ua header.
        if (StringUtils.isBlank(userAgentFromSys)) {
            headers.put("User-Agent", json);
        } else {
            headers.put("User-Agent", userAgentFromSys);
        }

        return headers;
    }

    public static List<String> getCookieList() {
        String token = getToken();

        // sid
        String sid = getSid();

        List<String> list = new ArrayList<>();

        // Entries come in the order sid, token, ua, each as name=value; the token entry takes the
        // raw value, because the empty-to-null step below only applies to the ua build.
        list.add("sid=" + sid);

        list.add("token=" + token);

        if (TextUtils.isEmpty(token)) {
            token = null;
        }

        list.add("ua=" + DeviceInfoManager.getInstance().buildRequestInfo(token, false));

        return list;
    }

    public static String getShouldCertificate() {
        String shouldCertificate = ZANetwork.getCookieValue("shouldCertificate", ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost()));
        try {
            // Decodes percent escapes, e.g. "a%2Cb" becomes "a,b"; if decoding throws, for example
            // on a null value or a malformed escape, the undecoded value is returned.
            shouldCertificate = URLDecoder.decode(shouldCertificate, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldCertificate;
    }

    public static String getLoginRegisterOptimizeCode() {
        String loginRegisterOptimizeCode = ZANetwork.getCookieValue("loginRegisterOptimizeCode", ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost()));
        try {
            // Decoded the same way as getShouldCertificate, with the undecoded value kept when
            // decoding fails.
            loginRegisterOptimizeCode = URLDecoder.decode(loginRegisterOptimizeCode, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginRegisterOptimizeCode;
    }

    public static synchronized String getSid() {
        return ZANetwork.getCookieValue("sid", ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost()));
    }

    /**
     * 解析token中以"."分隔的第二段时间
     */
    public static long parseTokenSuffixTime(String token) {
        // Returns 0 for a null token, a token with no dot, or a non-numeric second segment;
        // "111.222.abc" yields 222.
        if (token == null) return 0;
        long suffixTime = 0;
        String[] splits = token.split("\\.");
        if (splits.length > 1) {
            try {
                suffixTime = Long.parseLong(splits[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return suffixTime;
    }

    /**
     * 解析token中以"."分隔的第一段数值
     */
    public static long getTokenIssueTime() {
        // The cookie is read directly so a missing or blank value can be caught before splitting;
        // either case gives 0.
        Cookie cookie = ZANetwork.getCookie("token", ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost()));

        long time = 0;
        if (cookie != null && !StringUtils.isBlank(cookie.value())) {
            String[] splits = cookie.value().split("\\.");
            // At least two segments are required even though only the first is read: "111" gives
            // 0, "111.222" gives 111.
            if (splits.length > 1) {
                try {
                    time = Long.parseLong(splits[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return time;
    }

    public static synchronized String getToken() {
        return ZANetwork.getCookieValue("token", ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost()));
    }

    public static void saveToken(String token) {
        String domain = ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost());
        // With no effective domain for the API host nothing is saved, and the call returns
        // silently.
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        List<Cookie> newCookieList = new ArrayList<>();
        // No expiry is set, so OkHttp builds a non-persistent cookie; Cookie.Builder throws on a
        // null value.
        Cookie newCookie = new Cookie.Builder().domain(domain).name("token").value(token).build();
        newCookieList.add(newCookie);

        ZANetwork.updateCookies(domain, newCookieList);
    }

    /**
     * @return true 已登录（token 非空） ; false 未登录
     */
    public static boolean isLoggedIn() {
        Cookie tokenCookie = ZANetwork.getCookie("token", ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost()));
        // Logs all cookie strings stored for the API host on every call.
        LogUtil.log("CookieManager == " + ZANetwork.getCookieStrings(ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost())));
        if (tokenCookie == null || TextUtils.isEmpty(tokenCookie.value())) {
            return false;
        }
        return true;
    }

    /**
     * 超过token有效期的一半时才刷新token
     *
     * @return true 要刷token ; false 不要刷token
     */
    public static boolean isTokenExpired() {
        Cookie tokenCookie = ZANetwork.getCookie("token", ZANetwork.getEffectiveDomain(ZANetworkConfig.apiCookieHost()));
        // A missing or empty token gives true, the same answer as an expired one.
        if (tokenCookie == null || TextUtils.isEmpty(tokenCookie.value())) {
            // 未登录
            return true;
        }
        // Fourteen days is the fallback lifetime when the account provider cannot be resolved;
        // otherwise its getAge value is used as the number of days.
        int tokenDays = 14;
        IAccountProvider provider = (IAccountProvider) ARouter.getInstance()
                .build("/business/provider/AccountProvider").navigation();
        if (provider != null) {
            tokenDays = provider.getAge();
        }
        // The 24L promotes the product to long before it can overflow int; for 14 days this is 14
        // × 86,400,000 / 2 = 604,800,000 ms, i.e. 7 days.
        long halfLifetimeMillis = tokenDays * 24L * 60L * 60L * 1000L / 2L;
        // The second token segment is compared as milliseconds; an unparseable segment gives 0, so
        // the deadline falls just after the epoch and the token counts as expired.
        long tokenExpiredTime = parseTokenSuffixTime(tokenCookie.value()) + halfLifetimeMillis;

        long currentTime = System.currentTimeMillis();

        // Exactly at the deadline the token still counts as fresh; only a strictly later time
        // returns true.
        if (currentTime <= tokenExpiredTime) {
            return false;
        }
        return true;
    }
}
