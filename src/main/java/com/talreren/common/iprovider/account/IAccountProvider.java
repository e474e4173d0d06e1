/*
 * Declares the account calls other modules use: login hook, token, location updates, and the
 * current user's id, gender, age, tags and VIP state.
 */
package com.talreren.common.iprovider.account;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * Account module API (/business/provider/AccountProvider).
 */
public interface IAccountProvider extends IProvider {

    void onLoginSuccess(Activity activity);

    void updateLocation(double latitude, double lontitude);

    List<String> getTags();

    int getGender();

    long getUserId();

    void setToken(String token);

    int getAge();

    boolean isVip();
}
