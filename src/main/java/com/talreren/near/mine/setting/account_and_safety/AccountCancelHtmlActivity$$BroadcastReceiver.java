/*
 * Passes local broadcasts on to the account-cancel page. Each known action string calls the
 * matching method on the activity given to the constructor.
 */
package com.talreren.near.mine.setting.account_and_safety;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 */
public final class AccountCancelHtmlActivity$$BroadcastReceiver extends BroadcastReceiver {
    public AccountCancelHtmlActivity activity;

    public AccountCancelHtmlActivity$$BroadcastReceiver(AccountCancelHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // These are separate checks rather than else-if, but an intent has one action, so at most
        // one branch runs.
        if ("action_clean_login_account_data".equals(intent.getAction())) {
            activity.cleanLoginData();
        }
        if ("action_go_to_login_page".equals(intent.getAction())) {
            // The intent's extras are passed unchanged, and the activity reads the login URL from
            // the "data" key.
            activity.goToLoginPage(intent.getExtras());
        }
        if ("action_go_to_setting_page".equals(intent.getAction())) {
            activity.goToSettingPage();
        }
    }
}
