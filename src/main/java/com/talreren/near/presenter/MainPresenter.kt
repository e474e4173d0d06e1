/*
 * Drives the main screen's startup network requests: tab status, push binding, and a two-step
 * update prompt. Each request goes through a lifecycle-bound request manager built from the view's
 * lifecycle provider. getLoginWindowFlag asks the server for a window list, and calls
 * checkLoginUpdate only when the first entry is 1 and a live MainActivity on its home tab is on
 * top. That second request compares the local version name with the server's latest version. It
 * then offers to install an already downloaded file, starts a background download on Wi-Fi, or
 * asks the view to show a dialog off Wi-Fi.
 */
package com.talreren.near.presenter

import com.igexin.sdk.PushManager
import com.talreren.base.ActivityManager
import com.talreren.base.util.DeviceUtils
import com.talreren.business.upgrade.entity.LoginWindowFlag
import com.talreren.business.upgrade.login_layer.LoginUpdateWindowEntity
import com.talreren.business.utils.FileLoadUtil
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.utils.StringHelper
import com.talreren.common.utils.VersionUtils
import com.talreren.lib.datasystem.DataSystem
import com.talreren.log.LogUtils
import com.talreren.near.MainActivity
import com.talreren.near.api.MainService
import com.talreren.near.entity.TabStatusInfoEntity
import com.talreren.near.mine.setting.update_app.presenter.UpdateAppPresenter
import com.talreren.near.mine.setting.update_app.utils.UpdateAppUtil
import com.talreren.near.view.IMainView
import com.talreren.network.ZANetwork

/**
 * view may be null, but getLoginWindowFlag and checkLoginUpdate unwrap it with !!, so they need a
 * non-null view, while the other requests pass a possibly null lifecycle provider.
 */
class MainPresenter(val view: IMainView?) {

    /**
     * One API instance is created with the presenter and shared by all four requests, each
     * reaching it through a safe call.
     */
    private var service: MainService? = ZANetwork.createApi(MainService::class.java)

    /**
     * 请求更新提示的弹框
     */
    private fun checkLoginUpdate(activity: MainActivity) {
        // Being private, this is reached only from getLoginWindowFlag, after that method's own
        // home-tab and lifecycle checks.
        ZANetwork.createLifecycleRequestManager(view!!.lifecycleProvider)
                .createSingleRequest(service?.getLoginUpdateWindowData())
                .callback(object : ZANetworkCallback<ZAResponse<LoginUpdateWindowEntity>>() {
                    override fun onBusinessSuccess(response: ZAResponse<LoginUpdateWindowEntity>) {
                        //再次校验生命周期是否允许弹框
                        if (!canShowUpdate(response.data, activity)) {
                            return
                        }
                        val currentVersion = DeviceUtils.getVersionName(activity)
                        //服务器版本
                        val lastVersion = response.data!!.latestVersion
                        var updateMessage: String? = null
                        //版本名是否以00开头的结果未被使用
                        currentVersion.startsWith("00")
                        //当前版本大于或等于服务器
                        if (VersionUtils.isNotLowerVersion(currentVersion, lastVersion)) {
                            return
                        }
                        val downloadInfo = FileLoadUtil.createDownloadInfo(response.data!!.downloadURL, 4)
                        val updateAppUtil = UpdateAppUtil
                        // A non-null path means a file for this download info is already on disk,
                        // so the user is offered installation instead of a new download.
                        val localFilePath = updateAppUtil.getDownloadedFilePath(downloadInfo)
                        if (localFilePath != null) {
                            if (canShowUpdate(response.data, activity)) {
                                updateMessage = response.data?.document
                                // A missing document becomes an empty string so the dialog always
                                // gets text; the click handler installs the local file first and
                                // then dismisses the dialog.
                                updateAppUtil.showInstallAppDialog(activity, updateMessage
                                        ?: "", lastVersion, { dialogInterface, which ->
                                    //用户点击安装，安装nativeFile
                                    updateAppUtil.installApk(activity, localFilePath)
                                    dialogInterface?.dismiss()
                                })
                            }
                        } else {
                            // At most one branch runs: on Wi-Fi the download starts with no
                            // further lifecycle check, off Wi-Fi the view's dialog appears only if
                            // UpdateAppUtil allows it and the lifecycle check passes, and
                            // otherwise nothing happens.
                            when {
                                //检测wifi
                                DeviceUtils.isWifi(activity) -> {
                                    val updateConfigTag = UpdateAppPresenter.ConfigTag(false, false, true, false, true)
                                    updateConfigTag.updateVersionTips = response.data?.document
                                    updateConfigTag.updateVersionName = response.data?.latestVersion ?: updateMessage
                                    updateAppUtil.startDownloadService(activity, downloadInfo, updateConfigTag)
                                    return
                                }

                                //检测非wifi是否展示非wifi更新
                                updateAppUtil.shouldShowDownloadWithoutWifiDialog(activity) -> {
                                    //检测页面生命周期
                                    if (canShowUpdate(response.data, activity)) {
                                        view?.showUpdateDialog(response.data, downloadInfo)
                                    }
                                }
                            }
                        }
                    }
                })
    }

    /**
     * 请求是否需要加载LoginUpdateWindow的flag
     */
    fun getLoginWindowFlag(context: MainActivity) {
        ZANetwork.createLifecycleRequestManager(view!!.lifecycleProvider)
                .createSingleRequest(service?.getLoginWindowFlag())
                .callback(object : ZANetworkCallback<ZAResponse<LoginWindowFlag>>() {

                    override fun onBusinessSuccess(response: ZAResponse<LoginWindowFlag>?) {
                        if (response?.data == null) {
                            return
                        }
                        // A null list ends the handler here; an empty list gets past this line but
                        // fails the isNotEmpty check below.
                        val windowList = response.data!!.windowList ?: return
                        //当前正在主页，并且生命周期正常
                        if (windowList.isNotEmpty() && !context.isFinishing && !context.isDestroyed && context.isHomeTabSelected && ActivityManager.getInstance().topBaseActivity is MainActivity) {
                            // Only the first entry is read; it is cast to Int, and just the value
                            // 1 starts the update check.
                            if (windowList[0] as Int == 1) {
                                checkLoginUpdate(context)
                            }
                        }
                    }
                })
    }

    /**
     * 加载tab状态信息
     */
    fun loadTabStatus() {
        ZANetwork.createLifecycleRequestManager(view?.lifecycleProvider)
                .createSingleRequest(service?.getTabStatusInfo())
                .callback(object : ZANetworkCallback<ZAResponse<TabStatusInfoEntity>>() {
                    override fun onBusinessSuccess(response: ZAResponse<TabStatusInfoEntity>) {
                        // The entity is handed to the view as received, possibly null.
                        view?.updateTabStatus(response.data)
                    }
                })

    }


    /**
     * 把设备id和用户id进行绑定
     */
    fun bindPush() {
        ZANetwork.createLifecycleRequestManager(view?.lifecycleProvider)
                .createSingleRequest(service?.pushBind(PushManager.getInstance().getClientid(view?.context)))
                .callback(object : ZANetworkCallback<ZAResponse<ZAResponse.Data>>() {
                    override fun onBusinessSuccess(response: ZAResponse<ZAResponse.Data>?) {
                        LogUtils.info("PushBind", "push bind success")
                    }

                    override fun onBusinessError(code: String?, message: String?) {
                        // A failure is only reported to the framework data channel, with message
                        // and code embedded in the path; the request is not retried.
                        DataSystem.newNamedCodeBuilder("framework")
                                .report("/system/pushBind-->message:$message code:$code")
                    }
                })
    }

    /**
     * 校验更新的生命周期
     */
    fun canShowUpdate(entity: LoginUpdateWindowEntity?, context: MainActivity): Boolean {
        // All five conditions must hold: a non-null entity with a non-empty download URL, an
        // activity neither finishing nor destroyed, its home tab selected, and MainActivity as the
        // top base activity.
        return (entity != null && !context.isFinishing && !context.isDestroyed
                && StringHelper.isNotEmptyOrNullString(entity.downloadURL) && context.isHomeTabSelected
                && ActivityManager.getInstance().topBaseActivity is MainActivity)
    }
}
