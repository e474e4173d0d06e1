package com.talreren.common.framework.network;

import com.talreren.network.ZANetwork;

public class OtherDomainCookieManager {
    /**
     * Handles the token cookie for the partner host. CookieManager.syncTokenCookie calls this
     * after the main host.
     */
    public static void syncToken() {
        ZANetwork.setCookie("token", ZANetwork.resolveUrl(ZANetworkConfig.localApiHost() == null
                ? "api.partner.example" : ZANetworkConfig.apiCookieHost()));
    }
}
