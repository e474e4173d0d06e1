/*
 * IConfig implementation that backs token, message storage and user id with a message-module
 * IIMProvider, fetches IM server addresses over the network and builds signed login info. The
 * provider is looked up through RouterManager by path on first need and cached in a shared field.
 * The Retrofit service is cached the same way. getUserInfo depends on getUid, so the uid and the
 * signature come from the provider when it resolves and from 0 when it does not.
 */
package com.talreren.common.framework.im.config;

import com.talreren.base.encrypt.MD5Util;
import com.talreren.common.framework.device.DeviceInfoManager;
import com.talreren.common.framework.im.api.IMConnectService;
import com.talreren.common.framework.im.callback.ISimpleCallback;
import com.talreren.common.framework.im.entity.IMConnectEntity;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.provider.IIMProvider;
import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.im.api.entity.ZAIMUserInfo;
import com.talreren.log.LogUtils;
import com.talreren.network.ZANetwork;

import io.reactivex.Observable;

public class ZAIMConfig extends DefaultIMConfig {
    public final String TAG = ZAIMConfig.class.getSimpleName();

    public IIMProvider provider;
    public IMConnectService connectService;

    @Override
    public void setToken(final String token) {
        // The lookup is lazy. If the router yields null, the field stays null and the lookup is
        // retried on the next call, while this token is dropped.
        if (provider == null) {
            provider = (IIMProvider) RouterManager.getRouteObject("/module_message/provider/IMProvider");
        }
        if (provider != null) {
            provider.setSessionId(token);
        }
    }

    @Override
    public void saveMessage(ChatMessageEntity chatMessageEntity) {
            // A null entity returns before any provider lookup.
            if (chatMessageEntity == null) {
                return;
            }
            if (provider == null) {
                provider = (IIMProvider) RouterManager.getRouteObject("/module_message/provider/IMProvider");
            }
            if (provider != null){
                provider.handleMessage(chatMessageEntity);
        }
    }

    @Override
    public long getUid() {
        if (provider == null) {
            provider = (IIMProvider) RouterManager.getRouteObject("/module_message/provider/IMProvider");
        }
        if (provider != null) {
            return provider.getUserId();
        }
        // Returns the same 0 as DefaultIMConfig when no provider could be resolved.
        return 0;
    }

    @Override
    public void getIpList2(final ISimpleCallback<IMConnectEntity> callback) {
        if (connectService == null) {
            connectService = ZANetwork.createApi(IMConnectService.class);
        }

        final Observable<ZAResponse<IMConnectEntity>> connectObservable = connectService.getIMAvailableServer();
        // Each outcome calls callback.onResult once: with the response data on success, and with
        // null on a business error or a transport error. Callers must treat null as no server
        // list.
        ZANetwork.createRequestManager().request(connectObservable)
                .callback(new ZANetworkCallback<ZAResponse<IMConnectEntity>>() {
                    @Override
                    public void onBusinessError(String code, String message) {
                        callback.onResult(null);
                        LogUtils.debug(TAG, "getIpList() from net business error:" + message);
                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<IMConnectEntity> zaResponse) {
                        // data itself may be null on success, which the log line below handles.
                        callback.onResult(zaResponse.data);
                        // the server's secret key is left out of the log
                        LogUtils.debug(TAG, "getIpList() from net success:" + (zaResponse.data == null ? "null"
                                : zaResponse.data.serverName + " " + zaResponse.data.ipList + ":" + zaResponse.data.port));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onResult(null);
                        LogUtils.debug(TAG, "getIpList() from net error:" + (throwable == null ? "null" : throwable.getMessage()));
                    }
                });
    }

    @Override
    public ZAIMUserInfo getUserInfo() {
        ZAIMUserInfo zaImUserInfo = new ZAIMUserInfo();
        long uid = getUid();
        // The signature is the MD5 of the decimal uid followed by a fixed salt string. For
        // example, uid 42 signs the text 42 followed by the salt. An unresolved provider gives uid
        // 0.
        zaImUserInfo.sign = MD5Util.md5(uid + "YOUR_SIGN_SALT");
        zaImUserInfo.token = CookieManager.getToken();
        zaImUserInfo.uid = uid;
        zaImUserInfo.platform = 17;
        zaImUserInfo.appVersion = DeviceInfoManager.getInstance().getSdkVersion();
        // The business id comes from DefaultIMConfig (23), since it is not overridden here.
        zaImUserInfo.businessId = getBusinessId();
        zaImUserInfo.deviceId = DeviceInfoManager.getInstance().getDeviceId();
        return zaImUserInfo;
    }

    @Override
    public int getPlatform() {
        return 17;
    }
}
