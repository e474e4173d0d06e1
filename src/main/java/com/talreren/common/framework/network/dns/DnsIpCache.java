/*
 * Holds the resolved addresses for one host, the time they were stored and the time a lookup last
 * failed, all measured against a single time-to-live. The state field moves between 0 (nothing
 * cached), 1 (saved after a non-empty lookup) and 2 (failed). saveIps sets 1 and markFailed sets
 * 2, while getIps or isInFailure drop back to 0 once the relevant time has passed. getIps also
 * notifies the listener when the data has used three quarters of its lifetime, so a refresh can
 * run before it expires.
 */
package com.talreren.common.framework.network.dns;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 自动机原理：
 * 数据自动在3个状态之间转换： {未请求},{请求成功},{请求失败}
 */
public class DnsIpCache {
    public int state = 0; // 0: 未缓存, 1: 已缓存  2: 请求失败
    public long updateTime;
    public long ttlMillis;
    public List<InetAddress> ips;
    public long failTime;//请求失败时间
    public String hostName;
    public Listener listener;

    public interface Listener {
        void onRefreshNeeded(String hostName);
    }

    public DnsIpCache() {
        // The default lifetime is 600000 ms (ten minutes), and it governs both data expiry and how
        // long a failure blocks lookups.
        setTtlMillis(10 * 60 * 1000);
    }

    /**
     * 获取缓存数据
     *
     * @return ips
     */
    public List<InetAddress> getIps() {
        // Cached data is served only while it is non-empty and younger than the TTL. Otherwise the
        // list is emptied in place and null tells the caller to resolve again.
        if (ips != null && !ips.isEmpty() && !isUpdateExpired()) {
            // 如果即将过期，通知外面刷新
            if (listener != null && isNearExpiry()) {
                // The refresh callback fires on every read inside the last quarter of the TTL, so
                // the listener must tolerate repeated calls.
                listener.onRefreshNeeded(hostName);
            }
            return ips;
        } else {
            state = 0;
            if (ips != null) {
                ips.clear();
            }
            return null;
        }
    }

    /**
     * 请求失败是否已过期
     *
     * @return 是否过期
     */
    public final boolean isFailExpired() {
        return System.currentTimeMillis() - failTime >= this.ttlMillis;
    }

    /**
     * 数据更新时间是否过期
     *
     * @return 是否过期
     */
    public final boolean isUpdateExpired() {
        return System.currentTimeMillis() - updateTime >= this.ttlMillis;
    }

    /**
     * 请求是否失败
     *
     * @return true表示失败
     */
    public boolean isInFailure() {
        if (state == 2) {
            if (isFailExpired()) {
                state = 0;
                if (ips != null) {
                    ips.clear();
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 是否即将过期(离过期只剩有效期的1/4)
     *
     * @return true表示是
     */
    public final boolean isNearExpiry() {
        // With the default 600000 ms TTL this turns true 450000 ms after updateTime and stays true
        // until isUpdateExpired takes over at 600000 ms.
        return System.currentTimeMillis() - updateTime >= ttlMillis * 0.75d;
    }

    /**
     * 标记某个hostname 请求失败
     */
    public void markFailed() {
        if (ips != null) {
            ips.clear();
        }
        failTime = System.currentTimeMillis();
        state = 2;
    }

    /**
     * 设置存活时间
     *
     * @param ttlMillis 存活时间(单位：毫秒)
     */
    public void setTtlMillis(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }

    /**
     * 设置ip值
     *
     * @param hostName hostname
     * @param ips      ip地址
     */
    public void saveIps(String hostName, List<InetAddress> ips) {
        // Null or empty results are ignored, which leaves the previous addresses, timestamp and
        // state unchanged.
        if (ips != null && !ips.isEmpty()) {
            this.hostName = hostName;
            if (this.ips == null) {
                // The list is created once and then reused, so the same object that getIps
                // returned is later cleared and refilled in place.
                this.ips = new CopyOnWriteArrayList<>();
            } else {
                //FIXME 如果开启两次请求，这里会有问题，跟获取端的问题类似：线程1，调用clear；线程2，clear并add;线程1，add，导致数据重复
                this.ips.clear();
            }
            this.ips.addAll(ips);
            updateTime = System.currentTimeMillis();
            state = 1;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
