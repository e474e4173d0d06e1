/*
 * Exposes the basic profile cache to other modules through a routed IMyBasicProfileCacheProvider.
 * refresh sends its own profile request and stores a non-null result through the cache's
 * saveEntity. clear delegates to the cache's static clear. hasCache reads the cached VIP flag for
 * logged-in users.
 */
package com.talreren.business.account.cache;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.business.account.AccountManager;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.iprovider.profile.BasicProfileEntity;
import com.talreren.common.iprovider.profile.IMyBasicProfileCacheProvider;
import com.talreren.network.ZANetwork;

/**
 * @Description 我的基础资料功能对外接口
 */
@Route(path = "/business/provider/MyBasicProfileCache")
public class MyBasicProfileCacheProvider implements IMyBasicProfileCacheProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void refresh() {
        // Builds a new request on each call and does not check the cache's requesting flag, so it
        // can run alongside fetchFromNet; a null lifecycle provider is passed.
        ZANetwork.createLifecycleRequestManager(null)
                .api(ZANetwork.createApi(MyBasicProfileApi.class).getMyBasicProfile())
                .callback(new ZANetworkCallback<ZAResponse<BasicProfileEntity>>() {
                    @Override
                    public void onBusinessSuccess(ZAResponse<BasicProfileEntity> res) {
                        if (res.data != null) {
                            MyBasicProfileCache.getInstance().saveEntity(res.data);
                        }
                    }

                    @Override
                    public void onBusinessError(String errorCode, String errorMsg) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    @Override
    public void clear() {
        MyBasicProfileCache.clear();
    }

    @Override
    public boolean hasCache() {
        // Uses isVip, which may itself load from disk or start a network fetch; logged-out users
        // get false without touching the cache.
        if (AccountManager.getInstance().isLogin()) {
            return MyBasicProfileCache.getInstance().isVip();
        } else {
            return false;
        }
    }
}
