/*
 * Routed IAccountProvider that keeps no state and delegates straight to AccountManager or
 * AccountTool. Its answers come from the loaded AppConfigEntity, the intercept-URL list, the token
 * expiry days and the login state.
 */
package com.talreren.business.account.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.base.util.StringUtils;
import com.talreren.business.account.AccountManager;
import com.talreren.business.account.AccountTool;
import com.talreren.business.account.AppConfigEntity;
import com.talreren.common.iprovider.account.IAccountProvider;

import java.util.List;

/**
 * @Description 账号功能对外接口
 */
@Route(path = "/business/provider/AccountProvider")
public class AccountProvider implements IAccountProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onLoginSuccess(Activity activity) {
        AccountTool.logoutAndRedirect(activity);
    }

    @Override
    public void updateLocation(double latitude, double lontitude) {
        AccountManager.getInstance().setLatitude(latitude);
        AccountManager.getInstance().setLongitude(lontitude);
    }

    @Override
    public List<String> getTags() {
        return AccountManager.getInstance().getInterceptUrlList();
    }

    /**
     * Reads logRate from the app config rather than a profile field; returns 0 when no config is
     * loaded.
     */
    @Override
    public int getGender() {
        AppConfigEntity appConfigEntity = AccountManager.getInstance().loadAppConfig();
        return null == appConfigEntity ? 0 : appConfigEntity.logRate;
    }

    @Override
    public long getUserId() {
        // Returns 0 when loadAppConfig gives null.
        AppConfigEntity appConfigEntity = AccountManager.getInstance().loadAppConfig();
        return null == appConfigEntity ? 0 : appConfigEntity.userId;
    }

    @Override
    public void setToken(String token) {
        // Blank tokens are dropped; the rest are appended to the intercept-URL list that getTags
        // returns.
        if (StringUtils.isBlank(token)) return;
        AccountManager.getInstance().addInterceptUrl(token);
    }

    /**
     * Answers with the token expiry day count from AccountTool.
     */
    @Override
    public int getAge() {
        return AccountTool.getTokenExpiredDay();
    }

    /**
     * True whenever the user is logged in, with no VIP lookup.
     */
    @Override
    public boolean isVip() {
        return AccountManager.getInstance().isLogin();
    }
}
