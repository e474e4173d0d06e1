/*
 * Resolves host names to addresses through the MSDK DNS resolver and keeps one DnsIpCache per host
 * in a shared map. getIpsByName creates and registers the cache entry, refuses hosts whose last
 * lookup failed, and serves cached addresses only while the network type matches the last one
 * seen. Otherwise it resolves synchronously on the calling thread. queryMsdkIps parses the
 * resolver's semicolon-separated answer into addresses, writes them into the host's cache and,
 * when asked, marks the cache failed on an empty result. Caches call back into onRefreshNeeded
 * near expiry, which re-resolves on an IO thread without setting the failure state.
 */
package com.talreren.common.framework.network.dns;

import android.text.TextUtils;

import com.tencent.msdk.dns.MSDKDnsResolver;
import com.talreren.base.util.DeviceUtils;
import com.talreren.common.application.BaseApplication;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;
import com.talreren.zaloggo.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * msdk-dns业务层，管理了缓存的刷新
 * <p>
 * 进行了DnsManager内存缓存，当网络变化的情况下就不会使用缓存，优化了一部分的性能
 */

public class DnsManager implements DnsIpCache.Listener {
    public static DnsManager instance;
    public ConcurrentHashMap<String, DnsIpCache> caches;

    public static synchronized DnsManager getInstance() {
        if (instance == null) {
            instance = new DnsManager();
        }
        return instance;
    }

    @Override
    public synchronized void onRefreshNeeded(final String hostName) {
        LogUtils.info("DNS_LOG", "go2GetIp() start");
        // Only one background refresh runs at a time across all hosts, because the flag is shared.
        // Requests that arrive while one is in flight are dropped rather than queued.
        if (resolving) {
            return;
        }
        resolving = true;
        Observable.create(new ObservableOnSubscribe<List<InetAddress>>() {
            @Override
            public void subscribe(ObservableEmitter<List<InetAddress>> e) {
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Passing false means a failed background refresh never puts the host into the
                    // failure state, while a non-empty result still updates the cache inside
                    // queryMsdkIps.
                    List<InetAddress> ipsByName = resolveHost(hostName, false);
                    LogUtils.info("DNS_LOG", "go2GetIp() get ips from MSDKDns, ips is "
                            + (ipsByName.isEmpty() ? "" : "not") + " empty. consume time: " + (System.currentTimeMillis() - currentTimeMillis));
                    e.onNext(ipsByName);
                    e.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DisposableObserver<List<InetAddress>>() {
                    @Override
                    public void onNext(List<InetAddress> inetAddresses) {
                        LogUtils.info("DNS_LOG", "go2GetIp(" + hostName + ")  \nresult ips:" + inetAddresses);
                    }

                    @Override
                    public void onComplete() {
                        // The flag is cleared on both completion and error so that later refreshes
                        // are not blocked.
                        resolving = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        resolving = false;
                    }
                });
    }

    public boolean resolving = false;
    public int networkType = -1;

    public DnsManager() {
        caches = new ConcurrentHashMap<>();
    }

    /**
     * @param hostName hostname
     */
    public synchronized List<InetAddress> getIpsByName(String hostName) {
        if (hostName == null) {
            return null;
        }
        DnsIpCache cache = caches.get(hostName);
        if (cache == null) {
            cache = new DnsIpCache();
            cache.setListener(this);
            // The entry is registered before resolving because queryMsdkIps looks the cache up by
            // host name to store results or mark failure.
            caches.put(hostName, cache);
        }

        LogUtils.info("DNS_LOG", "getIPByName(" + hostName + ") start");
        if (cache.isInFailure()) {
            LogUtils.info("DNS_LOG", "getIPByName(" + hostName + ") fail");
            return null;
        }
        List<InetAddress> ips = null;
        int networkType = DeviceUtils.getNetworkType(BaseApplication.getContext());
        // 比较网络是否有变化，如果有变化，就继续走下面去走网络请求
        LogUtils.info("DNS_LOG", "getIPByName(" + hostName + ")  network type is " +
                "changeNextOne:" + this.networkType + " --> " + networkType);
        // The network type starts at -1, so the first call resolves fresh unless the device
        // reports that same value. The stored type is shared by all hosts. The first lookup after
        // a change records the new type, and later lookups for any host on that network read their
        // caches normally.
        if (networkType == this.networkType) {
            ips = cache.getIps();
            LogUtils.info("DNS_LOG", "getIPByName(" + hostName + ")  get ips from cacheData , ips is " +
                        ((ips!=null && !ips.isEmpty()) ? "not" :"") + " null");
        } else {
            this.networkType = networkType;
        }

        if (ips == null || ips.isEmpty()) {
            long currentTimeMillis = System.currentTimeMillis();
            // Resolving here passes true, so an empty answer puts the host into the failure state.
            // Later calls then return null until the TTL has passed.
            ips = resolveHost(hostName, true);
            LogUtils.info("DNS_LOG", "getIPByName(" + hostName + ")  get ips from MSDKDns, ips is "
                    + (ips.isEmpty() ? "" : "not") + " null. consume time: " + (System.currentTimeMillis() - currentTimeMillis));
        }
        if (ips.isEmpty()) {
            return null;
        }
        try {
            // The copy keeps callers from holding the cache's own list, which getIps and
            // markFailed clear in place.
            return new ArrayList<>(ips);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final List<InetAddress> resolveHost(String hostName, boolean markFailed) {
        // Every resolution, empty or not, is also written to the framework's named log with the
        // address list as JSON.
        List<InetAddress> inetAddresses = queryMsdkIps(hostName, markFailed);
        DataSystem.newNamedCodeBuilder("framework")
                .log("http dns hostName:" + hostName + ", ips:" + JsonUtils.toJson(inetAddresses));
        return inetAddresses;
    }

    public final List<InetAddress> queryMsdkIps(String hostName, boolean markFailed) {
        String ipStr;
        String[] ipsStr = null;
        try {
            // A resolver exception is handled the same way as no answer: nothing is cached, and
            // the failure rule below still applies.
            ipStr = com.tencent.msdk.dns.MSDKDnsResolver.getInstance().getAddrByName(hostName);
        } catch (Exception e) {
            e.printStackTrace();
            ipStr = null;
        }
        DnsIpCache cache = caches.get(hostName);
        List<InetAddress> ips = new CopyOnWriteArrayList<>();
        if (ipStr != null) {
            // The answer is split on semicolons. Empty pieces and the two literal values checked
            // below are skipped.
            ipsStr = ipStr.split(";");
            for (String ip : ipsStr) {
                if (TextUtils.isEmpty(ip) || "0.0.0.127".equals(ip) || "0".equals(ip)) {
                    continue;
                }
                String[] split = ip.split("\\.");
                if (split.length == 4 || split.length == 6) {
                    boolean success = true;
                    byte[] datas = new byte[split.length];
                    for (int i = 0; i < split.length; i++) {
                        byte data = 0;
                        try {
                            int ipNum = Integer.parseInt(split[i]);
                            if (ipNum >= 0 || ipNum < 512) {
                                data = (byte) ipNum;
                            } else {
                                throw new NumberFormatException();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            success = false;
                        }
                        if (!success) {
                            break;
                        }
                        datas[i] = data;
                    }
                    if (success) {
                        InetAddress address = null;
                        try {
                            // getByAddress attaches the requested host name to the address without
                            // another lookup.
                            address = InetAddress.getByAddress(hostName, datas);
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }
                        // 以List的形式返回
                        if (address != null) {
                            ips.add(address);
                        }
                    }
                }
            }
            // Only a non-empty result is written, and only to an entry that already exists. A host
            // never registered through getIpsByName gets no entry here.
            if (!ips.isEmpty() && cache != null) {
                cache.saveIps(hostName, ips);
            }
        }
        // 如果请求到的IP为空，则标记失败。
        if (markFailed && ips.isEmpty()) {
            cache.markFailed();
        }
        return ips;
    }

}
