/*
 * Fetches intercept data for a given code and passes a non-null payload to the view. The
 * constructor builds the API object once. Each requestInterceptData call ties its request to the
 * view's lifecycle provider, so view must be set before a request is made.
 */
package com.talreren.near.mine.setting.login_intercept.presenter;

import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.log.LogUtils;
import com.talreren.near.mine.setting.login_intercept.api_service.UpdateAppService;
import com.talreren.near.mine.setting.login_intercept.contract.IForceUpdateAppContract;
import com.talreren.near.mine.setting.login_intercept.entity.ForceUpdateEntity;
import com.talreren.network.ZANetwork;

/**
 * 拉取更新应用数据
 */
public class ForceUpdateAppPresenter implements IForceUpdateAppContract.IPresenter {
	public IForceUpdateAppContract.IView view;
	public UpdateAppService updateService;

	public ForceUpdateAppPresenter(IForceUpdateAppContract.IView view) {
		this.view = view;
		this.updateService = ZANetwork.createApi(UpdateAppService.class);
	}

	/**
	 * 请求拦截数据
	 * @param code 拦截类型
	 */
	public void requestInterceptData(int code) {
		// Binding to the view's lifecycle provider lets the request manager link the call to that
		// view's lifecycle.
		ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider())
				.api(updateService.getInterceptData(code))
				.callback(new ZANetworkCallback<ZAResponse<ForceUpdateEntity>>() {

					@Override
					public void onBusinessSuccess(ZAResponse<ForceUpdateEntity> response) {
						// A successful response with no data is only logged, so showForceUpdate
						// never receives null.
						if (response.data != null) {
							view.showForceUpdate(response.data);
						} else {
							LogUtils.info("server error data is null");
						}
					}
				});
	}
}
