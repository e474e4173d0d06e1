/*
 * Manages in-app update packages: it starts the download service, finds or deletes APK archives in
 * one download directory by comparing their versions with the installed app, and opens the system
 * installer for a chosen file. Archive versions come from PackageManager.getPackageArchiveInfo and
 * are compared by version name through VersionUtils or by version code against DeviceUtils. The
 * once-a-day prompts keep the time they last showed through PreferenceUtil and write it when they
 * show. Dialogs use UpdateTipDialog or ZAUIDialogUtil and pass button clicks on to caller
 * listeners.
 */
package com.talreren.near.mine.setting.update_app.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.util.DateUtils
import com.talreren.base.util.DeviceUtils
import com.talreren.base.util.FilePathUtils
import com.talreren.base.util.PreferenceUtil
import com.talreren.business.constants.BusinessConstants
import com.talreren.business.utils.UserCacheTool
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.use_case.Callback
import com.talreren.common.framework.use_case.UseCase
import com.talreren.common.framework.use_case.UseCaseUtil
import com.talreren.common.utils.VersionUtils
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.near.mine.R
import com.talreren.near.mine.setting.update_app.dialog.UpdateTipDialog
import com.talreren.near.mine.setting.update_app.presenter.UpdateAppPresenter
import com.talreren.near.mine.setting.update_app.service.UpdateAppIntentService
import com.talreren.network.fileLoad.download.entity.DownloadInfo

import java.io.File

/**
 * Stateless singleton; every method reads its inputs, files or PreferenceUtil fresh on each call.
 */
object UpdateAppUtil {
    /** The object itself, as callers reach it (UpdateAppUtil.instance). */
    val instance: UpdateAppUtil get() = this

    fun startDownloadService(context: Context?, downloadInfo: DownloadInfo?, configTag: UpdateAppPresenter.ConfigTag?) {
        UpdateAppIntentService.start(context, downloadInfo, configTag)
    }

    /**
     * 下载更新
     *
     * @param context
     * @param downloadInfo
     */
    fun startDownload(context: Context?, downloadInfo: DownloadInfo?, isShowRequireTip: Boolean) {
        // Always builds a ConfigTag with true as its first argument; only the require-tip flag
        // comes from the caller.
        startDownloadService(context, downloadInfo, UpdateAppPresenter.ConfigTag(true, isShowRequireTip))
    }

    /**
     * 获取安装包
     * 安装包的版本大于当前版本(该版本过低)
     */
    fun findNewerApkPath(context: Context, currentVersion: String, newVersion: String): String? {
        // The directory is scanned only when VersionUtils.isUpToDate(currentVersion, newVersion)
        // is false; otherwise the result is null without touching the disk.
        if (!VersionUtils.isUpToDate(currentVersion, newVersion)) {
            val currentFile = File(FilePathUtils.getTypeDir(BaseApplication.getContext(), 4))
            if (currentFile.exists() && currentFile.isDirectory) {
                val files = currentFile.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // listFiles gives no guaranteed order, so if several archives qualify, which
                    // one is returned is not fixed.
                    for (file in files) {
                        if (file.exists() && isApkVersionDifferent(context, currentVersion, file.path)
                                && !isTempApkFile(file.path)) {
                            return file.path
                        }
                    }
                }
            }
        }
        return null
    }

    fun isApkVersionDifferent(context: Context, currentVersion: String, filePath: String): Boolean {
        // This is a substring test, so "x.apk_temp" or "a.apk.bak" also passes; an archive
        // PackageManager cannot parse gives false.
        if (!filePath.contains(".apk")) return false
        val pm = context.packageManager
        val apkInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
        return if (apkInfo != null) {
            !VersionUtils.isUpToDate(currentVersion, apkInfo.versionName)
        } else false
    }

    fun isTempApkFile(filePath: String): Boolean {
        return filePath.contains(".apk_temp")
    }

    /**
     * 获取安装包的版本名name
     *
     * @param context
     * @param path
     * @return
     */
    fun getApkVersionName(context: Context, path: String?): String? {
        // Returns null for a null, non-".apk" or temp path, but "" when the archive cannot be
        // parsed or has no version name, so callers can tell the two cases apart.
        return if (path != null && path.contains(".apk") && !isTempApkFile(path)) {
            val packageInfo = context.packageManager
                    .getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
            packageInfo?.versionName ?: ""
        } else {
            null
        }
    }

    /**
     * 下载完毕安装更新
     *
     * @param activity
     * @param path     文件路径
     */
    fun installAppAfterDownload(activity: BaseActivity?, path: String?) {
        if (activity == null) {
            return
        }

        try {
            // The use case parses the archive and discards the result; installApk runs only from
            // the callback's onEnd. The catch covers exceptions thrown while the chain is being
            // built.
            UseCaseUtil
                    .createManagerFor(activity)
                    .useCase(object : UseCase<Any?>() {
                        override fun exe(): Any? {
                            val pm = activity.packageManager
                            pm.getPackageArchiveInfo(path!!, PackageManager.GET_ACTIVITIES)
                            return null
                        }
                    })
                    .callback(object : Callback<Any?>() {
                        override fun onEnd() {
                            installApk(activity, path)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取下载的文件路径
     *
     * @param downloadInfo downloadInfo
     * @return
     */
    fun getDownloadedFilePath(downloadInfo: DownloadInfo): String? {
        // The file is the fileName inside fileSavePath; if nothing exists there yet, the result is
        // null.
        val targetFile = File(downloadInfo.fileSavePath, downloadInfo.fileName)
        return if (targetFile.exists()) {
            targetFile.path
        } else null
    }

    /**
     * 下载已完成且本地版本低于缓存的新版本时，重新启动下载
     *
     * @param context
     * @param downloadSatus
     */
    fun showPendingDownloadPrompt(context: Context?, downloadSatus: Int) {
        // Returns unless the status is exactly 3, the cached new version is non-empty, and the
        // version check below fails.
        if (3 != downloadSatus) {
            return
        }
        val newVersion = UserCacheTool.getNewVersion()
        if (TextUtils.isEmpty(newVersion)) {
            return
        }
        // "00" is appended to the installed version name before the comparison; for example, "5.2"
        // is compared as "5.200" against the cached version.
        if (VersionUtils.isUpToDate(DeviceUtils.getVersionName(context) + "00", newVersion)) {
            return
        }
        // Restarts only from the DownloadInfo cached under "download_info", and only if it has a
        // non-empty URL; the require tip is always shown.
        val targetDownloadInfo = UserCacheTool.getObject("download_info", DownloadInfo::class.java)
        if (targetDownloadInfo != null && !TextUtils.isEmpty(targetDownloadInfo.url)) {
            startDownload(context, targetDownloadInfo, true)
        }
    }

    /**
     * 删除过期的安装包
     */
    fun clearStaleApkFiles(context: Context) {
        val currentFile = File(FilePathUtils.getTypeDir(BaseApplication.getContext(), 4))
        if (currentFile.exists() && currentFile.isDirectory) {
            val files = currentFile.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    // isNewerApk returns false for any path without ".apk", so every non-temp file
                    // in the directory without that substring is deleted. An APK is kept only if
                    // its versionCode is above the installed one.
                    if (file.exists() && !isNewerApk(context, file.path) && !isTempApkFile(file.path)) {
                        file.delete()
                    }
                }
            }
        }
    }

    fun isNewerApk(context: Context, filePath: String): Boolean {
        return if (!filePath.contains(".apk")) false else {
            val localPackageInfo = context.packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
            // Compares version codes, not names, so this can disagree with the name-based checks
            // in findNewerApkPath.
            localPackageInfo != null && localPackageInfo.versionCode > DeviceUtils.getVersionCode(context)
        }
    }

    /**
     * 非Wi-Fi情况下下载提示(每天一次)
     *
     * @param context
     * @return
     */
    fun shouldShowDownloadWithoutWifiDialog(context: Context?): Boolean {
        val action = "show_download_without_wifi_dialog_time"
        val beforeTime = PreferenceUtil.getLong(context, action, 0L)
        var isFirstTime = true
        // A stored value of 0 means no time has been recorded, so the first call ever returns
        // true.
        if (beforeTime != 0L && DateUtils.isSameDayMillis(System.currentTimeMillis(), beforeTime)) {
            isFirstTime = false
        }
        // The check also consumes the day's allowance: a first call returns true and stores now,
        // and a second call that DateUtils.isSameDayMillis places on the same day returns false.
        if (isFirstTime) {
            PreferenceUtil.putValue(context, action, System.currentTimeMillis())
        }
        return isFirstTime
    }

    /**
     * 安装更新
     *
     * @param context  context
     * @param filepath filePath
     */
    fun installApk(context: Context, filepath: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets a non-Activity context start the installer.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val data: Uri?
        if (Build.VERSION.SDK_INT >= 24) {
            val permission = Intent.FLAG_GRANT_READ_URI_PERMISSION
            data = FileProvider.getUriForFile(context, BusinessConstants.getFileProviderAuthority(),
                    File(filepath!!))
            intent.addFlags(permission)
        } else {
            data = Uri.fromFile(File(filepath!!))
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        context.startActivity(intent)
    }

    /**
     * 非Wi-Fi网络下下载
     *
     * @param context
     */
    fun showDownloadWithoutWifiDialog(context: Context?, title: String?, content: String?, cancelListener: DialogInterface.OnClickListener?,
                                      confirmListener: DialogInterface.OnClickListener?) {
        // With a null context, nothing is shown and no listener is ever called.
        val dialog = if (context != null) UpdateTipDialog(context) else null
        // The first handler forwards to confirmListener with which = 0 and leaves the dialog open;
        // the second dismisses first, then calls cancelListener.
        dialog?.setOnButtonClickListeners({
            confirmListener?.onClick(dialog, 0)
        }, {
            dialog?.dismiss()
            cancelListener?.onClick(dialog, 0)
        })
        dialog?.show()
        // The tip content and title are set only after show(), using mode 2 here and mode 1 in
        // showInstallAppDialog.
        dialog?.setTipContent(2, content, title)
    }

    /**
     * 默认确定取消Dialog
     *
     * @param context
     */
    fun showConfirmDialog(context: Context?, cancelListener: DialogInterface.OnClickListener?, confirmListener: DialogInterface.OnClickListener?) {
        // The texts and title colour come from fixed resources; the caller supplies only the two
        // button listeners.
        ZAUIDialogUtil.builder(context)
                .setMessage(R.string.update_confirm_message)
                .setTitle(R.string.update_confirm_title)
                .setTitleColor(R.color.update_confirm_title_color)
                .setNegativeText(R.string.update_confirm_cancel)
                .setNegativeListener(cancelListener)
                .setPositiveText(R.string.update_confirm_ok)
                .setPositiveListener(confirmListener)
                .show()
    }

    /**
     * 安装应用吗
     *
     * @param context
     * @param title
     * @param content
     */
    @JvmOverloads
    fun showInstallAppDialog(context: Context?, title: String?, content: String?, confirmListener: DialogInterface.OnClickListener?, isForceShowDialog: Boolean = false) {
        // Unless forced, the dialog shows at most once per day per this key. The Kotlin default
        // makes isForceShowDialog false, and @JvmOverloads gives Java callers an overload without
        // it.
        val prefKey = "is_show_install_app_without_flow_dialog_time"
        if (!isForceShowDialog) {
            val beforeTime = PreferenceUtil.getLong(context, prefKey, 0L)
            if (beforeTime != 0L && DateUtils.isSameDayMillis(System.currentTimeMillis(), beforeTime)) {
                return
            }
        }
        val dialog = if (context != null) UpdateTipDialog(context) else null
        dialog?.setOnButtonClickListeners({
            confirmListener?.onClick(dialog, 0)
        }, {
            dialog?.dismiss()
        })
        dialog?.show()
        dialog?.setTipContent(1, content, title)
        // The time is written even when forced, so a forced showing also suppresses unforced ones
        // later that day.
        PreferenceUtil.putValue(context, prefKey, System.currentTimeMillis())
    }
}
