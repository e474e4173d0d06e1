/*
 * Shows an H5 account-cancellation page on top of BaseHtmlActivity and lets broadcasts from
 * elsewhere drive the native steps. bindListener creates the receiver and registers it for three
 * actions: clearing login data, opening the login page, or closing back to settings. onDestroy
 * unregisters the receiver and drops the reference. The title bar's left button and the system
 * back key both go through onBackPressed.
 */
package com.talreren.near.mine.setting.account_and_safety;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.annotation.broadcast.Action;
import com.talreren.base.util.SoftInputManager;
import com.talreren.business.account.AccountTool;
import com.talreren.common.web.h5.BaseHtmlActivity;

/**
 * 账号注销 html 页面
 */
@Route(path = "/module_mine/mine/AccountCancelHtmlActivity")
public class AccountCancelHtmlActivity extends BaseHtmlActivity {
    public AccountCancelHtmlActivity$$BroadcastReceiver mBroadcastReceiver;
    public Context context;

    @Override
    public void bindListener() {
        super.bindListener();
        // The receiver must exist before registering, because registerBroadcastReceiver hands
        // mBroadcastReceiver to LocalBroadcastManager.
        mBroadcastReceiver = new AccountCancelHtmlActivity$$BroadcastReceiver(this);
        registerBroadcastReceiver(this);
    }

    @Action
    public void cleanLoginData() {
        AccountTool.logout();
        // After logout the title bar's left button is hidden; that button is the one wired to
        // onBackPressed.
        getBaseTitleBar().hideLeftButton();
    }

    @Override
    public void loadPage(String url) {
        // Null or empty URLs stop here, so the base class is never asked to load them.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        super.loadPage(url);
    }

    @Action
    public void goToLoginPage(Bundle extra){
        String url = extra.getString("data");
        // Stored account data is cleared before loginSuccess receives the URL taken from the
        // "data" extra.
        AccountTool.clearAccountData();
        AccountTool.loginSuccess(getActivity(), url);
    }

    @Action
    public void goToSettingPage(){
        finish();
    }

    @Override
    public void initViewData() {
        super.initViewData();
        getBaseTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When intercept_go_back is set and the WebView has history, back steps the web page and
        // returns without closing the activity.
        if (intercept_go_back){
            // 使用H5自身返回
            WebView webView = this.mWebView;
            if (webView != null && webView.canGoBack()) {
                this.mWebView.goBack();
                return;
            }
        }

        if (shouldClearCookies()) {
            clearSessionCookies();
        }
        SoftInputManager.hideSoftInput(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver(this);
    }

    // 注册广播
    public final void registerBroadcastReceiver(Activity target) {
        // context is assigned even when target is null, so a later unregister sees null and skips
        // the manager call.
        context = target;
        if (target == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_clean_login_account_data");
        intentFilter.addAction("action_go_to_login_page");
        intentFilter.addAction("action_go_to_setting_page");
        LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    // 取消注册
    public final void unregisterBroadcastReceiver(Object target) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
        }
        // The reference is dropped after unregistering, whether or not a context was recorded.
        mBroadcastReceiver = null;
    }
}
