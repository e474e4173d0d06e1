/*
 * Chooses which server address the IM connection uses and builds connection parameters from a
 * fetched entity holding an address list, port, key and server name. getConnect answers from the
 * cached entity while any address is still enabled. Otherwise it asks the IM config for a fresh
 * list, which fetchConnectFromNet turns into an all-enabled list and hands to the callback.
 * disableCurrentIp marks the last address handed out as failed, so the next getConnect moves to
 * the next enabled one. Once none remain, a network fetch restores the full list, and infoState
 * stops a second fetch from starting while one is in progress.
 */
package com.talreren.common.framework.im.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.im.callback.ISimpleCallback;
import com.talreren.common.framework.im.config.IConfig;
import com.talreren.common.framework.im.entity.IMConnectEntity;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class IMIPConnectHelper {
    /**
     * GETTING blocks new fetches in getConnect; SUCCESS and FAIL both let the next call fetch
     * again.
     */
    public static enum GetInfoState {
        GETTING, SUCCESS, FAIL
    }

    public GetInfoState infoState;
    /**
     * 即时通信网址
     */
    public List<IpEnableInfo> ipEnableInfos;
    /**
     * The last entity fetched with a non-empty address list; reset leaves it in place, so later
     * connections reuse its port, key and server name.
     */
    public IMConnectEntity connectEntity;

    /**
     * The address passed to the most recent buildConnect; disableCurrentIp matches entries against
     * it.
     */
    public String   enableIp;

    /**
     * Drops the address list and the current address but keeps connectEntity, so the next
     * getConnect finds no enabled address and fetches again.
     */
    public void reset() {
        if (ipEnableInfos != null) {
            ipEnableInfos = null;
        }
        enableIp = null;
    }

    /**
     * Disables only the first entry equal to the current address, and does nothing when no address
     * was handed out or the list is empty. Example: with list [A, B] and A current, the list
     * becomes [A off, B on], so findEnableIp next returns B.
     */
    public void disableCurrentIp() {
        if (!TextUtils.isEmpty(enableIp)) {
            if (ipEnableInfos == null || ipEnableInfos.isEmpty()) {
                return;
            }
            for (IpEnableInfo ipEnableInfo : ipEnableInfos) {
                if (enableIp.equals(ipEnableInfo.ip)) {
                    ipEnableInfo.enabled = false;
                    return;
                }
            }
        }
    }

    /**
     * The callback runs at once on the cached path. It is never called when a fetch is already in
     * progress, when no config exists, or when the fetch yields no addresses.
     */
    public synchronized void getConnect(ISimpleCallback<ZAIMConnect> callback) {
        if (callback == null) {
            DataSystem.newNamedCodeBuilder("message").printLog("IMIPConnectHelper getIMConnectInfo callback==null");
            return;
        }
        if (connectEntity != null) { // 如果已缓存，选本地ip并回调
            String localEnableIp = findEnableIp();
            if(localEnableIp != null) {
                callback.onResult(buildConnect(connectEntity, localEnableIp));
                DataSystem.newNamedCodeBuilder("message").printLog("IMIPConnectHelper getChatConnect() from local enableIp:" + localEnableIp + " mIMConnectEntity:" + new Gson().toJson(connectEntity));
                return;
            }
        }
        // A call arriving while a fetch runs returns without invoking its callback; only the
        // callback captured by the running fetch gets the result.
        if (GetInfoState.GETTING == infoState) {
            DataSystem.newNamedCodeBuilder("message").printLog("IMIPConnectHelper getInfoState==GetInfoState.GETTING");
            return;
        }

        // Marked before the config request so that overlapping calls stop at the check above.
        infoState = GetInfoState.GETTING;
		IConfig config = ZAIM.getConfig();
		if (config == null) {
			infoState = GetInfoState.FAIL;
			DataSystem.newNamedCodeBuilder("message").printLog("IMIPConnectHelper 没有配置IM，应当执行：ZAIM.config");
			return;
		}
		// The lambda captures this call's callback; fetchConnectFromNet stores the entity and
		// picks the address once the config delivers it.
		config.getIpList2(connectEntity -> fetchConnectFromNet(callback, connectEntity));

    }

    private void fetchConnectFromNet(ISimpleCallback<ZAIMConnect> callback, IMConnectEntity connectEntity) {
        // A null entity or an empty address list fails the fetch, leaves the cached entity and
        // list unchanged, and never calls the callback.
        if (connectEntity == null || connectEntity.ipList == null || connectEntity.ipList.isEmpty()) {
            infoState = GetInfoState.FAIL;
            DataSystem.newNamedCodeBuilder("message").printLog("IMIPConnectHelper getChatConnect() from net getInfoState==GetInfoState.FAIL");
            return;
        }
        this.connectEntity = connectEntity;
        List<String> ipList = connectEntity.ipList;
        // Rebuilding the list re-enables every address, including ones disabled earlier, so a
        // fresh fetch starts again from the first address.
        updateIpList(ipList);
        // Returns the first address of the list that was just rebuilt, since every entry in it is
        // enabled.
        String netEnableIp = findEnableIp();
        callback.onResult(buildConnect(this.connectEntity, netEnableIp));
        // SUCCESS is set only after the callback returns, so the state stays GETTING while the
        // callback starts the connection.
        infoState = GetInfoState.SUCCESS;
        DataSystem.newNamedCodeBuilder("message").printLog("IMIPConnectHelper getChatConnect() from net enableIp:" + netEnableIp + " connectInfo:" + new Gson().toJson(this.connectEntity));
    }

    public String getEnableIp() {
        return enableIp;
    }

    /**
     * Returns the first enabled entry in list order, or null when the list is missing, empty or
     * fully disabled.
     */
    public final String findEnableIp() {
        if (ipEnableInfos == null || ipEnableInfos.isEmpty()) {
            return null;
        }
        for (IpEnableInfo ipEnableInfo : ipEnableInfos) {
            if (ipEnableInfo.enabled) {
                return ipEnableInfo.ip;
            }
        }
        return null;
    }

    /**
     * Besides building the connection, records the address as current, which disableCurrentIp and
     * getEnableIp later read.
     */
    public final ZAIMConnect buildConnect(IMConnectEntity connectEntity, String enableIp) {
        LogUtils.debug("getIMConnectInfo()enableIp:" + enableIp);
        this.enableIp = enableIp;
        return new ZAIMConnect(enableIp, connectEntity.port, connectEntity.secretKey, connectEntity.serverName);
    }

    /**
     * A null or empty list keeps the previous entries; otherwise the list is cleared and refilled
     * in the same order with every entry enabled.
     */
    public final void updateIpList(List<String> ipList) {
        if (ipList == null || ipList.isEmpty()) {
            return;
        }
        if (ipEnableInfos == null) {
            ipEnableInfos = new ArrayList<>();
        } else {
            ipEnableInfos.clear();
        }
        for (String ip : ipList) {
            ipEnableInfos.add(new IpEnableInfo(ip));
        }
    }

    /**
     * One server address and whether it may still be chosen; entries start enabled and only
     * disableCurrentIp turns them off.
     */
    public static class IpEnableInfo  {
        public String ip;
        public boolean enabled;

        public IpEnableInfo(String ip) {
            this.ip = ip;
            this.enabled = true;
        }
    }
}
