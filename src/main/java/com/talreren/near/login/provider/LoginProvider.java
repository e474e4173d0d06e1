package com.talreren.near.login.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.common.iprovider.ILoginProvider;

import java.util.Arrays;
import java.util.List;

/**
 * The login module's provider (/module_login/provider/LoginProvider): the login module's request
 * paths that ZARequestBodyInterceptor gives the device data to.
 */
@Route(path = "/module_login/provider/LoginProvider")
public class LoginProvider implements ILoginProvider {

    @Override
    public List<String> getLoginHistory() {
        return Arrays.asList("sms/getCode", "user/login");
    }

    @Override
    public void init(Context context) {
    }
}
