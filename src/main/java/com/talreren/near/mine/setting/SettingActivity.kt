/*
 * Settings screen opened by router path: it routes taps on its rows and buttons to navigation,
 * feedback, an update check and logout, and reports a statistics event when the page loads and on
 * every tap. The view fields are assigned in findViews and then read by initViewData and
 * bindListener. The clear-cache button shows loading and asks SettingPresenter for update data,
 * and the presenter answers through the ISettingView callbacks dismissUpdateWindow and
 * showUpdateWindow. Logout goes through a confirm dialog whose show, confirm and cancel actions
 * report under their own resource key.
 */
package com.talreren.near.mine.setting

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.frame.activity.BaseTitleActivity
import com.talreren.base.util.DeviceUtils
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountTool
import com.talreren.business.framework.download.DownloadNotificationHelper
import com.talreren.business.upgrade.login_layer.LoginUpdateWindowEntity
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.widget.ListItemLayoutV8
import com.talreren.near.mine.R
import com.talreren.near.mine.setting.presenter.LogoutPresenter
import com.talreren.near.mine.setting.presenter.SettingPresenter
import com.talreren.near.mine.setting.update_app.iview.ISettingView
import com.talreren.near.mine.setting.update_app.utils.UpdateAppUtil
import com.talreren.network.fileLoad.download.entity.DownloadInfo

@Route(path = "/module_mine/SettingActivity")
class SettingActivity : BaseTitleActivity(), ISettingView {
    /**
     * Each field is null until findViews assigns it from the layout.
     */
    private var feedbackItem: ListItemLayoutV8? = null  // 意见反馈
    private var aboutItem: ListItemLayoutV8? = null  // 关于APP
    private var rightsItem: ListItemLayoutV8? = null  // 功能权限
    private var clearCacheButton: Button? = null
    private var logoutButton: Button? = null // 退出登录
    private var versionText: TextView? = null  // 版本号
    private var accountSafetyItem: ListItemLayoutV8? = null // 账号与安全

    /**
     * Created on first use, holding this activity as the ISettingView it calls back.
     */
    private val presenter: SettingPresenter by lazy { SettingPresenter(this) }

    override fun getLayoutId(): Int {
        return R.layout.v
    }

    override fun init() {
        setTitle(getString(R.string.R0))
    }

    override fun findViews() {
        feedbackItem = findViewById(R.id.B0)
        aboutItem = findViewById(R.id.c)
        rightsItem = findViewById(R.id.u3)
        clearCacheButton = findViewById(R.id.s)
        versionText = findViewById(R.id.i5)
        logoutButton = findViewById(R.id.z)
        accountSafetyItem = findViewById(R.id.d)
    }

    override fun initViewData() {
        // The version name from DeviceUtils is formatted into a string resource, not shown raw.
        versionText?.text =
            getString(R.string.c1, DeviceUtils.getVersionName(context))

        // Page-view event: access point 1 with report type one. Tap events use access point 2 with
        // report type two, and extInt2 marks the control: 1 back, 2 feedback, 3 about and also
        // rights, 4 clear cache, 5 logout, 6 account and safety.
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingpage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtInt1(0)
            .uploadNow()
    }

    override fun bindListener() {
        baseTitleBar.setLeftBackListener { v -> onBackClick(v) }
        // Each control is wired through ViewsUtil.setOnThrottledClickListener, and the nullable
        // fields are passed as they are.
        ViewsUtil.setOnThrottledClickListener(accountSafetyItem) { v -> onAccountSafetyClick(v) }
        ViewsUtil.setOnThrottledClickListener(feedbackItem) { v -> onFeedbackClick(v) }
        ViewsUtil.setOnThrottledClickListener(aboutItem) { v -> onAboutClick(v) }
        ViewsUtil.setOnThrottledClickListener(rightsItem) { v -> onRightsClick(v) }
        ViewsUtil.setOnThrottledClickListener(clearCacheButton) { v -> onClearCacheClick(v) }
        ViewsUtil.setOnThrottledClickListener(logoutButton) { v -> onLogoutClick(v) }
    }

    //点击返回按钮事件监听
    private fun onBackClick(v: View?) {
        // Back is handled before the report, so the event is still uploaded after the activity has
        // started finishing.
        onBackPressed()

        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingpage")
            .withAccessPoint(2)
            .withExtInt2(1)
            .withReportTypeTwo()
            .withExtInt1(0)
            .uploadNow()
    }

    // 点击账号与安全
    private fun onAccountSafetyClick(v: View?) {
        // 账号与安全
        RouterManager.buildPostcard("/module_mine/mine/AccountAndSafetyActivity")
            .navigation()

        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingpage")
            .withAccessPoint(2)
            .withExtInt2(6)
            .withReportTypeTwo()
            .withExtInt1(0)
            .uploadNow()
    }

    // 点击意见反馈
    private fun onFeedbackClick(v: View?) {
        openFeedback()
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingpage")
            .withAccessPoint(2)
            .withExtInt2(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .uploadNow()
    }

    // 点击关于「搜附近」
    private fun onAboutClick(v: View?) {
        RouterManager.buildPostcard("/module_mine/AboutNearActivity")
            .navigation()
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingpage")
            .withAccessPoint(2)
            .withExtInt2(3)
            .withReportTypeTwo()
            .withExtInt1(0)
            .uploadNow()
    }

    // 点击 功能权限
    private fun onRightsClick(v: View?) {
        RouterManager.buildPostcard("/module_mine/RightsManageActivity")
            .navigation()

        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingpage")
            .withAccessPoint(2)
            .withExtInt2(3)
            .withReportTypeTwo()
            .withExtInt1(0)
            .uploadNow()
    }

    // 显示加载并检查更新
    private fun onClearCacheClick(v: View?) {
        // Despite its name, this button runs an update check; the loading indicator stays until
        // the presenter calls dismissUpdateWindow.
        LoadingManager.showLoading(this)
        presenter.checkAppUpdate()

        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingpage")
            .withAccessPoint(2)
            .withExtInt2(4)
            .withReportTypeTwo()
            .withExtInt1(0)
            .uploadNow()
    }

    //点击退出登录按钮
    private fun onLogoutClick(v: View?) {
        showLogoutDialog()

        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingpage")
            .withAccessPoint(2)
            .withExtInt2(5)
            .withReportTypeTwo()
            .withExtInt1(0)
            .uploadNow()
    }

    /**
     * Only the loading indicator is dismissed here; no dialog is closed.
     */
    override fun dismissUpdateWindow() {
        LoadingManager.dismissLoading(this)
    }

    override fun showUpdateWindow(entity: LoginUpdateWindowEntity?, info: DownloadInfo?) {
        // TextUtils.isEmpty is true for null as well as empty, so a missing entity or URL returns
        // without showing any dialog.
        if (TextUtils.isEmpty(entity?.downloadURL)) {
            return
        }

        // The dialog shows the entity's document text and latest version; the first listener only
        // closes it, and the second starts the download.
        UpdateAppUtil.showDownloadWithoutWifiDialog(
            context,
            entity?.document,
            entity?.latestVersion,
            { di, _ -> dismissDialog(di) },

            { di, _ -> onUpdateConfirm(info, di) }
        )
    }

    private fun onUpdateConfirm(info: DownloadInfo?, di: DialogInterface) {
        // The dismiss runs after 3000 ms in lifecycleScope, which is cancelled when the activity
        // is destroyed.
        lifecycleScope.launchDelayed(3000L) { di.dismiss() }
        // The download uses the URL from the DownloadInfo argument, not the entity's downloadURL
        // checked in showUpdateWindow.
        DownloadNotificationHelper.downloadWithNotification(
            info?.url,
            getString(R.string.F),
            true
        )
    }

    private fun dismissDialog(di: DialogInterface) {
        di.dismiss()
    }

    /**
     * 退出登录弹框
     */
    private fun showLogoutDialog() {
        // Positive goes to logoutConfirm and negative to onLogoutCancel; showing the dialog also
        // reports a page view under the confirm-page key.
        ZAUIDialogUtil.create(this)
            .setMessage(R.string.W)
            .setPositiveButton { di, _ -> logoutConfirm(di) }
            .setNegativeButton { di, _ -> onLogoutCancel(di) }
            .show()
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingcomfirmpage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtInt1(0)
            .uploadNow()
    }

    private fun logoutConfirm(di: DialogInterface) {
        // Order: close the dialog, send the logout request through LogoutPresenter, then clear the
        // account and redirect through AccountTool; the report follows last.
        di.dismiss()
        LogoutPresenter().logout()
        AccountTool.logoutAndRedirect(this)

        // extInt2 is 1 for confirm here and 2 for cancel in onLogoutCancel.
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingcomfirmpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(
                1
            ).uploadNow()
    }

    private fun onLogoutCancel(di: DialogInterface) {
        di.dismiss()

        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_settingcomfirmpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(
                2
            ).uploadNow()
    }

    /**
     * 打开意见反馈页面
     */
    private fun openFeedback() {
        // The feedback address comes from WhiteListManager with a fallback and is passed to the
        // web activity as the "URL" extra.
        val url = WhiteListManager.getUrlWithFallback(UrlKey.Key.FEED_BACK)
        RouterManager.buildPostcard("/module_common/web/BaseHtmlActivity")
            .withString("URL", url)
            .navigation()
    }

    companion object
}
