/*
 * Network callback that, on a successful business response, hands the returned switch entity to
 * AccountManager, which persists it only when it is non-null.
 */
package com.talreren.business.account;

import com.talreren.business.account.switch_entity.SwitchEntity;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;

public class AccountSwitchCallback extends ZANetworkCallback<ZAResponse<SwitchEntity>> {

    @Override
    public void onBusinessSuccess(ZAResponse<SwitchEntity> data) {
        AccountManager.getInstance().setSwitchEntity(data.data);
    }

}
