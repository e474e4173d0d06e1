/*
 * Callbacks the splash config presenter uses to report errors, toggle retry and persist a fetched
 * config.
 */
package com.talreren.near.splash.view;

import com.talreren.base.frame.view.BaseView;
import com.talreren.business.account.AppConfigEntity;

public interface AppConfigView extends BaseView {

    void showError(String errorCode, String errorMessage);

    void setRetryVisible(boolean visible);

    void saveConfig(AppConfigEntity appConfig);
}
