/*
 * Tells the server the user is logging out, with a null lifecycle provider. The token cookie is
 * cleared only when the call ends in a business error or a network error. On success nothing is
 * done.
 */
package com.talreren.near.mine.setting.presenter;

import com.talreren.common.framework.network.CookieManager;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.near.mine.setting.SettingService;
import com.talreren.network.ZANetwork;

public class LogoutPresenter {
	public void logout() {
		ZANetwork.createLifecycleRequestManager(null).api(ZANetwork.createApi(SettingService.class).logout()).callback(new ZANetworkCallback<ZAResponse<ZAResponse.Data>>() {
			@Override
			public void onBusinessSuccess(ZAResponse<ZAResponse.Data> response) {

			}

			@Override
			public void onBusinessError(String code, String message) {
				CookieManager.clearTokenCookie();
			}

			@Override
			public void onError(Throwable e) {
				CookieManager.clearTokenCookie();
			}
		});
	}
}
