// Stand-in for Tencent's HTTPDNS SDK (MSDKDnsResolver, not served here). Its servers can't be had,
// so names are resolved through the system resolver (java.net.InetAddress). The answer has the
// SDK's shape: IPv4 addresses joined by ';', "0" when nothing resolves.
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();
    private String openId = "NULL";

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String dnsId, String dnsKey, boolean debug, int timeoutMillis) {
    }

    public void WGSetDnsOpenId(String id) {
        openId = id;
    }

    public String getAddrByName(String host) {
        StringBuilder ips = new StringBuilder();
        try {
            for (InetAddress a : InetAddress.getAllByName(host)) {
                if (a instanceof Inet4Address) {
                    if (ips.length() > 0) ips.append(';');
                    ips.append(a.getHostAddress());
                }
            }
        } catch (Exception e) {
            // unresolvable: answered as "0" below
        }
        return ips.length() > 0 ? ips.toString() : "0";
    }
}
