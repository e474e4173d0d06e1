package com.talreren.message.ui;

import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;

/**
 * Ignores a successful response; errors keep ZANetworkCallback's default handling.
 */
public class MessagePresenter$4 extends ZANetworkCallback<ZAResponse<ZAResponse.Data>> {
	@Override
	public void onBusinessSuccess(ZAResponse<ZAResponse.Data> dataZAResponse) {

	}
}
