/*
 * Exchanges a one-key login token for a login result through shanyanLogin and reports the outcome
 * to the view. requestLogin shows a loading indicator in onBegin and removes it in onEnd. Every
 * failure path funnels into onPhoneChangeFailed, which notifies the view and records a login
 * event.
 */
package com.talreren.near.login.presenter;

import android.text.TextUtils;

import com.talreren.base.util.LoadingManager;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.near.login.auth.onekey.OneKeyData;
import com.talreren.near.login.entity.LoginRespondEntity;
import com.talreren.near.login.service.LoginServiceKt;
import com.talreren.near.login.view.IOneKeyLoginView;
import com.talreren.network.ZANetwork;

public class OneKeyLoginPresenter {
	/**
	 * Sent with every request and not changed here; the view callbacks on failure receive 0
	 * instead.
	 */
	public int loginType = 1;
	public IOneKeyLoginView view;

	public OneKeyLoginPresenter(IOneKeyLoginView view) {
		this.view = view;
	}

	public void fallBackToPhoneLogin() {
		onPhoneChangeFailed("", "", 0, false, false);
	}

	public void onPhoneChangeFailed(String code, String message, int loginType, boolean has_parent,
									boolean isFullPageBtnLoginFail) {
		view.onOneKeyLoginSuccess(code, message, loginType, has_parent, isFullPageBtnLoginFail);
		DataSystem.newNamedCodeBuilder("login").record("从换取手机号失败");
	}

	public void requestLogin(final int status, OneKeyData oneKeyData) {
		DataSystem.newNamedCodeBuilder("login").record("请求后台获取手机号");
		ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider())
				.api(ZANetwork.createApi(LoginServiceKt.class).shanyanLogin(oneKeyData.token, loginType))
				.callback(new ZANetworkCallback<ZAResponse<LoginRespondEntity>>() {
					@Override
					public void onBegin() {
						LoadingManager.showLoading(view.getContext());
					}

					@Override
					public void onBusinessError(String errorCode, String errorMessage) {
						// Error -11507001 is reported with isFullPageBtnLoginFail set, -11507004
						// and -11507005 pass their code and message with that flag cleared, and
						// any other code falls back with an empty code and message.
						if ("-11507001".equals(errorCode)) {
							onPhoneChangeFailed(errorCode, errorMessage, 0, false, true);
						} else if ("-11507004".equals(errorCode)
								|| "-11507005".equals(errorCode)) {
							onPhoneChangeFailed(errorCode, errorMessage, 0, false, false);
						} else {
							fallBackToPhoneLogin();
						}
					}

					@Override
					public void onBusinessSuccess(ZAResponse<LoginRespondEntity> response) {
						// A non-empty token goes to the view together with the caller's status; an
						// empty one reports only the status.
						if (!TextUtils.isEmpty(response.data.token)) {
							view.onOneKeyLoginFailed(status, response.data.token);
						} else {
							view.onOneKeyLoginStatus(status);
						}
					}

					@Override
					public void onEnd() {
						LoadingManager.dismissLoading(view.getContext());
					}

					@Override
					public void onError(Throwable e) {
						// Transport errors take the same empty-code fallback as unknown business
						// errors.
						super.onError(e);
						fallBackToPhoneLogin();
					}
				});
	}

}
