/*
 * Declares the login module's one call, the login history as strings.
 */
package com.talreren.common.iprovider;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * Login module API (/module_login/provider/LoginProvider).
 */
public interface ILoginProvider extends IProvider {

    List<String> getLoginHistory();
}
