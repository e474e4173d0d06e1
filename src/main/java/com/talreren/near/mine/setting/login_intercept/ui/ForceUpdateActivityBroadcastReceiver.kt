/*
 * Forwards the three download broadcasts registered by ForceUpdateActivity to its matching @Action
 * methods, passing the intent extras. Each action is checked separately, with the literal on the
 * left, so a null action matches none.
 */
package com.talreren.near.mine.setting.login_intercept.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 文件名：ForceUpdateActivityBroadcastReceiver
 * 描述：ForceUpdateActivity页面的广播接收者
 **/
class ForceUpdateActivityBroadcastReceiver(private val activity: ForceUpdateActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("download_app_update_progress".equals(intent.action)) {
            activity.onDownloadUpdateProgress(intent.extras)
        }
        if ("download_app_fail".equals(intent.action)) {
            activity.onDownloadFail(intent.extras)
        }

        if ("download_app_success".equals(intent.action)) {
            activity.onDownloadSuccess(intent.extras)
        }
    }
}
