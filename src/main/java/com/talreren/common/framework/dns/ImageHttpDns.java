/*
 * Resolves host names for an OkHttp client. It prefers addresses from DnsManager and falls back to
 * the platform resolver. lookup checks the JVM proxy properties first, then asks getHttpDnsIps. It
 * uses Dns.SYSTEM only when a proxy is configured or DnsManager has nothing.
 */
package com.talreren.common.framework.dns;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.network.dns.DnsManager;
import com.talreren.log.LogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class ImageHttpDns implements Dns {


    /**
     * Every miss becomes null: a null host name, or a null or empty DnsManager result, returns
     * null and never an empty list.
     */
    public List<InetAddress> getHttpDnsIps(String hostname) {
        LogUtils.info("ImageHttpDns", "getDnsIPsByHost(" + hostname + ")");
        if (hostname == null) {
            return null;
        }
        List<InetAddress> addresses = DnsManager.getInstance().getIpsByName(hostname);
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        return addresses;
    }

    @Override public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String localProxyHost = System.getProperty("http.proxyHost");
        String localProxyPort = System.getProperty("http.proxyPort");
        // Both properties must be set. With a proxy configured, DnsManager is skipped entirely and
        // the system resolver answers.
        if (localProxyHost != null && localProxyPort != null) {
            if (BaseApplication.getInstance().isDebug()) {
                LogUtils.info("ImageHttpDns", "Using local proxy, proxy host:" + localProxyHost + " port:" + localProxyPort);
            }
            return Dns.SYSTEM.lookup(hostname);
        }

        List<InetAddress> httpDnsIps = getHttpDnsIps(hostname);
        if (httpDnsIps != null && !httpDnsIps.isEmpty()) {
            if (BaseApplication.getInstance().isDebug()) {
                LogUtils.info("ImageHttpDns", "Dns Ips is changed, httpDns inetAddresses: \n" + httpDnsIps);
            }
            return httpDnsIps;
        } else {
            if (BaseApplication.getInstance().isDebug()) {
                LogUtils.info("ImageHttpDns",
                        "Using native method SYSTEM.lookup(hostname), httpDns inetAddresses: \n" + Dns.SYSTEM.lookup(hostname));
            }
            // Dns.SYSTEM throws UnknownHostException when it cannot resolve, so a miss in both
            // sources surfaces as that exception.
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
