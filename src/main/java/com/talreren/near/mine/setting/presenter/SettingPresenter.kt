/*
 * Asks the server whether an app update exists, then picks exactly one outcome for the settings
 * screen. The outcomes are: offer to install a newer package already on the device, say the app is
 * current, say a download is running, offer to install a finished download, start a notified
 * download on Wi-Fi, or show the update window. The checks run in that fixed order and each one
 * returns, so an earlier match hides every later one. Every callback first dismisses the view's
 * update window, and only the last fallback opens it again.
 */
package com.talreren.near.mine.setting.presenter

import android.text.TextUtils
import com.talreren.base.util.DeviceUtils
import com.talreren.base.util.ToastUtils
import com.talreren.business.download.DownloadState
import com.talreren.business.download.ZADownloadManager
import com.talreren.business.framework.download.DownloadNotificationHelper
import com.talreren.business.upgrade.login_layer.LoginUpdateWindowEntity
import com.talreren.business.utils.FileLoadUtil
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.utils.VersionUtils
import com.talreren.near.mine.R
import com.talreren.near.mine.setting.SettingService
import com.talreren.near.mine.setting.update_app.iview.ISettingView
import com.talreren.near.mine.setting.update_app.presenter.UpdateAppPresenter
import com.talreren.near.mine.setting.update_app.utils.UpdateAppUtil
import com.talreren.network.ZANetwork
import com.talreren.network.fileLoad.download.entity.DownloadInfo

/**
 * Holds the view it reports to; the view supplies the lifecycle provider for the request and the
 * context used for every dialog, toast and file lookup.
 */
class SettingPresenter(val view: ISettingView) {
    fun checkAppUpdate() {
        ZANetwork.createLifecycleRequestManager(view.lifecycleProvider).api(ZANetwork.createApi(SettingService::class.java).getLoginUpdateWindowData())
            .callback(object : ZANetworkCallback<ZAResponse<LoginUpdateWindowEntity>>() {
                // A business error only closes the window; no message is shown here beyond what
                // the superclass does.
                override fun onBusinessError(errorCode: String, errorMessage: String) {
                    super.onBusinessError(errorCode, errorMessage)
                    view.dismissUpdateWindow()
                }

                override fun onBusinessSuccess(response: ZAResponse<LoginUpdateWindowEntity>) {
                    // Dismissing first means any earlier window is closed before one of the
                    // outcomes below runs, including the silent return on missing data.
                    view.dismissUpdateWindow()
                    val entity = response.data
                    // With no data or no download URL the check ends quietly: no toast and no
                    // window.
                    if (entity == null || TextUtils.isEmpty(entity.downloadURL)) {
                        return
                    }
                    val currentVersion: String = DeviceUtils.getVersionName(view.context)
                    val remoteVersion = entity.latestVersion

                    currentVersion.startsWith("00")
                    // 本地已有更新的安装包时，直接提示安装
                    val apkPath = UpdateAppUtil.instance
                        .findNewerApkPath(view.context, currentVersion, remoteVersion)
                    // This runs before the version comparison, so a package found on the device is
                    // offered even in cases that would otherwise toast that the app is current.
                    if (!TextUtils.isEmpty(apkPath)) {
                        // The version shown here is read from the package file itself rather than
                        // taken from the server's latestVersion.
                        UpdateAppUtil.instance.showInstallAppDialog(view.context, "",
                            UpdateAppUtil.instance.getApkVersionName(view.context, apkPath ?: ""),
                            { di, _ ->
                                UpdateAppUtil.instance.installApk(view.context, apkPath)
                                di.dismiss()
                            }, true)
                        return
                    }
                    // When the local version counts as latest, the user gets a toast and no
                    // download state is examined.
                    if (VersionUtils.isLatestVersion(
                            currentVersion, remoteVersion)
                    ) {
                        // 无更新
                        ToastUtils.showToastRes(view.context, R.string.already_latest_version)
                        return
                    }
                    //看看有没有更新的安装包
                    val downloadInfo: DownloadInfo =
                        FileLoadUtil.createDownloadInfo(response.data?.downloadURL, 4)
                    // The path is computed before the downloading check, but a running task still
                    // wins because that check returns first.
                    val downloadedFilePath = UpdateAppUtil.instance.getDownloadedFilePath(downloadInfo)
                    if (ZADownloadManager.instance
                            .obtainTaskInfo(downloadInfo.url, 4)
                            .state === DownloadState.DOWNLOADING
                    ) { //下载中
                        ToastUtils.showToastRes(view.context, R.string.app_downloading)
                        return
                    }
                    // A non-null path is taken as a finished download; if the data check inside
                    // fails, the method still returns without showing anything.
                    if (downloadedFilePath != null) {
                        val data = response.data
                        if (data != null && !TextUtils.isEmpty(data.downloadURL)) {
                            //下好了安装包，安装
                            UpdateAppUtil.instance.showInstallAppDialog(view.context, data.document
                            , remoteVersion, { di, _ ->
                                UpdateAppUtil.instance.installApk(view.context, downloadedFilePath)
                                di.dismiss()
                            }, true)
                        }
                        return
                    }
                    // On Wi-Fi the download starts with a notification and only a toast is shown,
                    // so the update window never opens.
                    if (DeviceUtils.isWifi(view.context)) {
                        //wifi下自动更新
                        val configTag = UpdateAppPresenter.ConfigTag(
                            false,
                            false,
                            true,
                            false,
                            true
                        )
                        configTag.updateVersionTips = response.data?.document
                        configTag.updateVersionName = remoteVersion
                        DownloadNotificationHelper.downloadWithNotification(downloadInfo.url
                            , BaseApplication.getContext().getString(R.string.app_downloading), true)
                        ToastUtils.showToastRes(view.context, R.string.wifi_auto_download_start)
                        return
                    }
                    // Reached only off Wi-Fi with nothing downloaded or downloading; the window
                    // gets both the server data and the prepared download info.
                    view.showUpdateWindow(response.data, downloadInfo)
                }

                // A transport failure is handled like a business error: the window closes and
                // nothing else happens.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissUpdateWindow()
                }
            })
    }
}
