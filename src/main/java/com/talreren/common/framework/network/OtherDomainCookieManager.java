package com.talreren.common.framework.network;

import com.talreren.network.ZANetwork;

public class OtherDomainCookieManager {
    /**
     * Handles the token cookie for the partner host. CookieManager.clearTokenCookie calls this
     * after the main host.
     */
    public static void clearToken() {
        ZANetwork.removeCookie("token", ZANetwork.getEffectiveDomain(ZANetworkConfig.localApiHost() == null
                ? "api.partner.example" : ZANetworkConfig.apiCookieHost()));
    }
}
