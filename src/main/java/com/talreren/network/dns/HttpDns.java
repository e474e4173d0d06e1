/*
 * Resolves host names for OkHttp. If a JVM HTTP proxy is configured, it uses the system resolver.
 * Otherwise it asks the network config's resolver first, and falls back to the system resolver
 * when that returns nothing or no config is set.
 */
package com.talreren.network.dns;

import com.talreren.log.LogUtils;
import com.talreren.network.ZANetwork;
import com.talreren.network.config.IConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class HttpDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        //如果使用了本地代理,直接走系统DNS
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        // Both proxy properties must be non-null for this bypass. With only one of them set, the
        // lookup goes on to the config resolver.
        if (proxyHost != null && proxyPort != null) {
            LogUtils.info("DNS_LOG", "Using local proxy, proxy host:" + proxyHost + " port:" + proxyPort);
            return Dns.SYSTEM.lookup(hostname);
        }
        List<InetAddress> httpDnsIps = null;
        IConfig config = ZANetwork.getConfig();
        if (config != null) {
            httpDnsIps = config.resolveDns(hostname);
            // A null or empty list counts as no answer and leads to the system lookup below.
            if (httpDnsIps != null && !httpDnsIps.isEmpty()) {
                if (config.isDebug()) {
                    LogUtils.info("DNS_LOG", "Dns Ips is changed, httpDns inetAddresses: \n" + httpDnsIps);
                }
                return httpDnsIps;
            }
            if (config.isDebug()) {
                // In debug mode this runs a system lookup only for logging, before the separate
                // lookup that is returned below.
                LogUtils.info("DNS_LOG", "Using native method SYSTEM.lookup(hostname), httpDns inetAddresses: \n" + Dns.SYSTEM.lookup(hostname));
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
