/*
 * Callbacks a view receives for one-key login: success with token, phone and flags, failure with
 * code and message, or a status code.
 */
package com.talreren.near.login.view;

import com.talreren.base.frame.view.BaseView;

/**
 * <p>
 * 文 件 名: IOneKeyLoginView
 */
public interface IOneKeyLoginView extends BaseView {

    void onOneKeyLoginSuccess(String token, String securityPhone, int operateType, boolean autoBind, boolean autoRegister);

    void onOneKeyLoginFailed(int code, String msg);

    void onOneKeyLoginStatus(int codeStatus);
}
