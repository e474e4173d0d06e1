/*
 * Base guide screen that holds back startup work until the user accepts the privacy prompt.
 * onCreate creates a PrivacyStatementManager. If the user agrees now, its listener may first run a
 * one-key pre-login, then calls onPrivacyAgreed, queues the SDK init tasks and calls two
 * application methods by reflection. If the user had already agreed, it only calls
 * onPrivacyAgreed. onPrivacyAgreed asks for a one-key pre-login unless one has already succeeded,
 * and turns on network log transfer. The agreement helpers open web pages with source and phone
 * query parameters.
 */
package com.talreren.near.login.guide

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.CallSuper
import com.cheng.lib.launchertasklib.TaskDispatcher
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.business.account.AccountManager
import com.talreren.business.security.PrivacyStatementManager
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.application.BaseApplication
import com.talreren.common.application.init.ChannelReferrerTask
import com.talreren.common.application.init.InitBugly
import com.talreren.common.application.init.InitDeviceInfoManager
import com.talreren.common.application.init.InitHttpDNS
import com.talreren.common.application.init.InitIM
import com.talreren.common.application.init.InitOAIDSDKHelper
import com.talreren.common.application.init.InitQBSdkX5
import com.talreren.common.application.init.InitQms
import com.talreren.common.application.init.InitZAPush
import com.talreren.common.framework.device.DeviceInfoManager
import com.talreren.common.framework.network.ZANetworkConfig
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.lib.datasystem.DataSystem
import com.talreren.near.login.R
import com.talreren.near.login.auth.onekey.IOneKeyListener
import com.talreren.near.login.auth.onekey.OneKeyAuthHelper
import com.talreren.near.login.auth.onekey.entity.OneKeyPreLoginEntity
import com.talreren.near.login.entity.LoginConfigInfoEntity
import com.talreren.network.ZANetwork

/**
 * 引导页基类
 */
abstract class BaseGuideActivity : BaseActivity(), IOneKeyListener.IOneKeyPreLoginListener {
    /**
     * Kept so onDestroy can detach the listener, which holds a reference to this activity.
     */
    private var mPrivacyStatementManager: PrivacyStatementManager? = null

    @CallSuper
    override fun init() {
        val loginConfig = intent.getSerializableExtra("login_config_entity") as? LoginConfigInfoEntity
    }

    /**
     * Reached three ways: an earlier agreement, a new agreement, or an activity result with
     * request code 257.
     */
    protected fun onPrivacyAgreed() {
        // 开启一键登录预取号
        startOneKeyPreLogin()
    }

    /**
     * 开启一键登录预取号
     */
    protected fun startOneKeyPreLogin() {
        // Skips the request once a pre-login has succeeded; the outcome comes back through
        // onPreLogin.
        if (!OneKeyAuthHelper.isPreLoginSuccess()) {
            DataSystem.newNamedCodeBuilder("login")
                    .log("一键授权SDK开关打开，且有读手机昨天权限，且未预取号成功")
            OneKeyAuthHelper.requestPreLogin(this, this)
        }
        // Runs whether or not a pre-login was requested.
        enableNetworkConfig()
    }

    protected fun enableNetworkConfig() {
        // Only a ZANetworkConfig has logTransferEnabled; any other config type is left unchanged.
        if (ZANetwork.getConfig() is ZANetworkConfig) {
            (ZANetwork.getConfig() as ZANetworkConfig).logTransferEnabled = true
        }
    }

    /**
     * 查看隐私协议
     *
     * @param source 来源
     */
    fun openPrivacyAgreement(source: Int) {
        // The URL comes from the whitelist with a fallback. The source is then added, so source 2
        // adds source=2 to the query.
        val uriBuilder = Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.PRIVACY_AGREEMENT)).buildUpon()
        uriBuilder.appendQueryParameter("source", source.toString())
        // The phone parameter is added only when a registration phone is non-empty.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getRegisterPhone())) {
            uriBuilder.appendQueryParameter("phone", AccountManager.getInstance().getRegisterPhone())
        }
        BaseHtmlActivity.startUrlWithTitle(this, uriBuilder.toString(), getString(R.string.privacy_agreement))
    }

    /**
     * 查看用户服务协议
     *
     * @param source 来源
     */
    fun openUserAgreement(source: Int) {
        val uriBuilder = Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.USER_AGREEMENT)).buildUpon()
        uriBuilder.appendQueryParameter("source", source.toString())
        if (!TextUtils.isEmpty(AccountManager.getInstance().getRegisterPhone())) {
            uriBuilder.appendQueryParameter("phone", AccountManager.getInstance().getRegisterPhone())
        }
        BaseHtmlActivity.startUrlWithTitle(this, uriBuilder.toString(), getString(R.string.user_agreement))
    }

    /**
     * The pre-login result is ignored here; subclasses may override this to react to it.
     */
    override fun onPreLogin(success: Boolean, oneKeyPreLoginEntity: OneKeyPreLoginEntity?) {
        //do nothing
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 显示隐私弹框
        mPrivacyStatementManager = PrivacyStatementManager(this, 1).also {
            // The listener is set before showPrivacyDialogIfNeeded runs, so whichever callback it
            // fires reaches this activity.
            it.agreeListener = object : PrivacyStatementManager.AgreeListener {
                // An earlier agreement only restarts pre-login; the init tasks and AppConvert are
                // not run on this path.
                override fun onAlreadyAgreed() {
                    onPrivacyAgreed()
                }

                override fun onAgreed() {
                    // 已经勾选协议，预取号
                    if (intent.getBooleanExtra("is_one_key_enable", false)) {
                        OneKeyAuthHelper.preLogin(applicationContext, this@BaseGuideActivity)
                    }
                    // 执行各项初始化
                    onPrivacyAgreed()
                    // The init tasks and AppConvert are started only on this new-agreement path.
                    initTasks()
                    initAppConvert()
                }
            }
            it.showPrivacyDialogIfNeeded()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener keeps a late callback from reaching this destroyed activity.
        mPrivacyStatementManager?.agreeListener = null
    }

    private fun initTasks() {
        // 初始化启动项
        TaskDispatcher.init(BaseApplication.getContext())
        val dispatcher = TaskDispatcher.createInstance()
        // Device IDs are switched on before the dispatcher starts InitDeviceInfoManager and the
        // other tasks.
        DeviceInfoManager.getInstance().setIdEnabled(true)
        dispatcher.addTask(InitQBSdkX5()).
    addTask(InitBugly()).addTask(InitQms()).addTask(InitZAPush()).addTask(InitHttpDNS()).addTask(InitOAIDSDKHelper()).addTask(InitDeviceInfoManager()).addTask(
                    ChannelReferrerTask()).
    addTask(InitIM())
        // Starts every task queued above, handed to the dispatcher in the order they were added.
        dispatcher.start()
        try {
            // Calls the application's no-argument method by name. If the application class lacks
            // it, or the call fails, the exception is printed and startup goes on.
            application.javaClass.getMethod("callInitAfterShowPrivacyDialog").invoke(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initAppConvert() {
        try {
            // 通过反射调用AppConvert的初始化
            val activityClass = Activity::class.java
            // Looks up the application's method that takes an Activity and passes this screen to
            // it. Failures are only printed.
            application.javaClass.getMethod("initAppConvertWithActivity", activityClass).invoke(application, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 257 is treated as agreement whatever the result code is, and it restarts
        // pre-login.
        if (requestCode == 257) {
            onPrivacyAgreed()
        }
    }
}
