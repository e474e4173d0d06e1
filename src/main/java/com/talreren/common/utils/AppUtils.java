/*
 * Small app-wide helpers that read a stored privacy-dialog flag, delegate foreground and
 * system-support checks to SystemUtils with the application context, and shut the app down.
 */
package com.talreren.common.utils;

import android.content.Context;

import com.talreren.base.ActivityManager;
import com.talreren.base.util.PreferenceUtil;
import com.talreren.common.application.BaseApplication;
import com.talreren.zaloggo.utils.SystemUtils;

public class AppUtils {

  public static boolean isPrivacyDialogShown() {
    return PreferenceUtil.getBoolean(BaseApplication.getContext(), "show_privacy_dialog", false);
  }

  /**
   * True when this process is not in the foreground.
   */
  public static boolean isBackground() {
    return SystemUtils.isBackground(BaseApplication.getContext());
  }

  public static boolean isSystemSupported() {
    return SystemUtils.isSystemSupported(BaseApplication.getContext());
  }

  /**
   * 关闭所有页面并退出应用
   */
  public static void exitApp(Context mContext) {
    // All tracked activities are finished before System.exit(0) ends the process.
    ActivityManager.getInstance().finishAll();
    System.exit(0);
  }
}
