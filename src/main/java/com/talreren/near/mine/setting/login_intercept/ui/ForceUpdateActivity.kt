/*
 * Runs a screen that blocks use until the app is updated: the back press is swallowed and the
 * button leads to installing a new APK. On start it registers a local receiver for download
 * broadcasts, reads interceptCode from the intent and asks the presenter for the update text and
 * download URL, which arrive through showForceUpdate. Tapping the update button installs an
 * already-downloaded file or, after a Wi-Fi check or user confirmation, starts the download
 * service. Progress, failure and success broadcasts come back through
 * ForceUpdateActivityBroadcastReceiver to the @Action methods, and success ends in installation.
 */
package com.talreren.near.mine.setting.login_intercept.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.broadcast.Action
import com.talreren.base.ActivityManager
import com.talreren.base.util.DeviceUtils
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.utils.FileLoadUtil
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity
import com.talreren.common.framework.use_case.Callback
import com.talreren.common.framework.use_case.UseCase
import com.talreren.common.framework.use_case.UseCaseUtil
import com.talreren.common.utils.StringHelper
import com.talreren.near.login.R
import com.talreren.near.login.databinding.ActivityForceUpdateLayoutBinding
import com.talreren.near.mine.setting.login_intercept.contract.IForceUpdateAppContract
import com.talreren.near.mine.setting.login_intercept.entity.ForceUpdateEntity
import com.talreren.near.mine.setting.login_intercept.presenter.ForceUpdateAppPresenter
import com.talreren.near.mine.setting.update_app.presenter.UpdateAppPresenter
import com.talreren.near.mine.setting.update_app.utils.UpdateAppUtil

@Route(path = "/module_mine/mine/ForceUpdateActivity")
class ForceUpdateActivity : BaseTitleTransparentBindingActivity<ActivityForceUpdateLayoutBinding>(), View.OnClickListener, IForceUpdateAppContract.IView {

    /**
     * Sent with every intercept-data request; it defaults to 0 when the intent has no such extra.
     */
    private var interceptCode = 0

    private var receiver: ForceUpdateActivityBroadcastReceiver? = null
    private var context: Context? = null

    private var copyWriting: String = ""
    /**
     * Empty until showForceUpdate supplies one. While it is empty, getApkFilePath re-requests the
     * data and downloadOrInstall shows the empty-URL toast.
     */
    private var downloadUrl: String = ""

    private val updatePresenter: ForceUpdateAppPresenter by lazy {
        ForceUpdateAppPresenter(this)
    }


    //强制更新
    override fun showForceUpdate(entity: ForceUpdateEntity?) {
        // A null entity leaves the previous copy and URL in place, and null fields become empty
        // strings.
        entity?.let {
            copyWriting = it.copyWriting ?: ""
            downloadUrl = it.downloadUrl ?: ""
        }

        if (StringHelper.isNotEmptyOrNullString(copyWriting)) {
            binding.version.text = copyWriting
        }
    }

    override fun getBindingLayoutId(): Int {
        return R.layout.activity_force_update_layout
    }

    override fun bindListener() {
        ViewsUtil.setOnThrottledClickListener(binding.tvNewRemark, this)
        ViewsUtil.setOnThrottledClickListener(binding.checkUpdate, this)
    }

    override fun init() {
        // The receiver must exist before registerReceiver8 runs, because that method dereferences
        // it.
        receiver = ForceUpdateActivityBroadcastReceiver(this)
        registerReceiver8(this)

        intent?.let {
            interceptCode = it.getIntExtra("interceptCode", 0)
        }
    }

    override fun initViewData() {
        setTitleBarVisible(false)
        //请求强制更新文案和apk下载地址
        updatePresenter.requestInterceptData(interceptCode)
    }

    override fun onClick(v: View) {
        when (v) {
            //更新按钮
            binding.checkUpdate -> {
                // Example with no URL yet: getApkFilePath requests the data and returns null.
                // requestInstallPermission then leads to downloadOrInstall, which calls
                // getApkFilePath again; if the URL is still empty, it shows the button and the
                // toast.
                val apkFilePath = getApkFilePath()
                if (apkFilePath != null) {
                    UpdateAppUtil.installApk(this, apkFilePath)
                } else {
                    requestInstallPermission()
                }
            }
        }
    }

    /**
     * Left empty, so the back key cannot close this screen.
     */
    override fun onBackPressed() {

    }

    override fun onDestroy() {
        unregisterReceiver8(this)
        super.onDestroy()
    }

    @Action
    fun onDownloadUpdateProgress(bundle: Bundle?) {
        bundle ?: return
        val progress = bundle.getInt("progress")
        // The same value goes to the primary and secondary progress, so both bars advance
        // together.
        binding.downProgress.progress = progress
        binding.downProgress.secondaryProgress = progress
    }

    @Action
    fun onDownloadFail(bundle: Bundle?) {
        // Restored before the bundle check, so a failure without extras still gives the user the
        // button back.
        binding.checkUpdate.visibility = View.VISIBLE
        bundle ?: return
        val string: String? = bundle.getString("error_message")
        ToastUtils.showToastText(activity, string)
    }

    @Action
    fun onDownloadSuccess(bundle: Bundle?) {
        bundle ?: return
        binding.checkUpdate.visibility = View.VISIBLE
        val filePath = bundle.getString("file_path")

        // Reads the downloaded archive's package info as a use case, then installs the file in
        // onEnd.
        UseCaseUtil.createManagerFor(this)
                .useCase(object : UseCase<Any>() {
                    override fun exe(): Any? {
                        packageManager.getPackageArchiveInfo(filePath!!, PackageManager.GET_ACTIVITIES)
                        return null
                    }
                })
                .callback(object : Callback<Any>() {
                    override fun onEnd() {
                        UpdateAppUtil.installApk(this@ForceUpdateActivity, filePath)
                    }
                })
    }

    private fun downloadOrInstall() {
        // An existing download wins. Otherwise a non-empty URL starts the download service from
        // progress 0, and an empty URL restores the button with a toast.
        val apkFilePath = getApkFilePath()
        if (apkFilePath != null) {
            UpdateAppUtil.installApk(this, apkFilePath)
        } else if (StringHelper.isNotEmptyOrNullString(downloadUrl)) {
            binding.downProgress.progress = 0
            val downloadInfo = FileLoadUtil.getDownloadInfo(downloadUrl, 4)
            val configTag = UpdateAppPresenter.ConfigTag(true, true, true, true, true)
            UpdateAppUtil.startDownloadService(this, downloadInfo, configTag)
        } else {
            binding.checkUpdate.visibility = View.VISIBLE
            ToastUtils.showToastRes(this, R.string.download_url_empty)
        }
    }

    private fun getApkFilePath(): String? {
        //如果下载地址为空，重新获取下载地址
        if (TextUtils.isEmpty(downloadUrl)) {
            updatePresenter.requestInterceptData(interceptCode)
            return null
        }
        val downloadInfo = FileLoadUtil.getDownloadInfo(downloadUrl, 4)
        return UpdateAppUtil.getDownloadedFilePath(downloadInfo)
    }

    /**
     * Wi-Fi 下直接下载，否则先弹窗确认
     */
    private fun requestInstallPermission() {
        // On Wi-Fi the download restarts at once. Otherwise a confirmation dialog offers either
        // closing every activity or downloading anyway.
        if (DeviceUtils.isWifi(this)) {
            restartDownload()
        } else {
            UpdateAppUtil.showConfirmDialog(this, {
                dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                ActivityManager.getInstance().finishAll()
            }, { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                restartDownload()
            })
        }
    }

    /**
     * 重新下载更新包
     */
    private fun restartDownload() {
        // Hides the button during the download; the fail and success handlers show it again.
        binding.checkUpdate.visibility = View.GONE
        binding.downProgress.progress = 0
        downloadOrInstall()
    }

    fun registerReceiver8(context: Activity?) {
        this@ForceUpdateActivity.context = context
        // The context is stored even when it is null, so unregisterReceiver8 skips unregistering
        // if registration never happened.
        context ?: return
        val intentFilter = IntentFilter()
        intentFilter.addAction("download_app_update_progress")
        intentFilter.addAction("download_app_fail")
        intentFilter.addAction("download_app_success")
        LocalBroadcastManager.getInstance(this@ForceUpdateActivity.context!!)
                .registerReceiver(receiver!!, intentFilter)
    }

    fun unregisterReceiver8(context: Any?) {
        if (this@ForceUpdateActivity.context != null) {
            LocalBroadcastManager.getInstance(this@ForceUpdateActivity.context!!)
                    .unregisterReceiver(receiver!!)
        }
        // Cleared whether or not a context was stored.
        this@ForceUpdateActivity.receiver = null
    }
}
