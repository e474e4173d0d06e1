package com.talreren.common.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the app shell offers to the other modules (/app/provider/CommonProvider).
 */
public interface ICommonProvider extends IProvider {

    void logout();

    /**
     * Opens the page a push payload points at.
     */
    void openPage(Context context, String pushData);

    void clearData();

    /**
     * Switches the home screen to the tab at pageIndex.
     */
    void setStatusBarMode(int pageIndex);

    /**
     * Shows a push payload as a notification, or as a dialog when dialog is true.
     */
    void showDialog(Context context, String pushData, boolean dialog);

    boolean isDebugMode();

    /**
     * Keeps that the install was reported (read back by isDebugMode).
     */
    void markInstallReported();

    boolean isFeatureEnabled(int busType);
}
