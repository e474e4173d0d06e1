/*
 * Drives the SMS-code step of phone login for the number passed in the "phone_num" extra. A
 * completed code in the input box goes through submitVerifyCode to loginByCode and then
 * handleVerifyCodeResult. With a non-empty token, two chained dialogs must be accepted before the
 * token is saved and app config is loaded; without a token, config loads directly. The resend
 * button flows through requestSmsCode, handleSendCodeResult and startCountDown. A lifecycle
 * observer stops the countdown on ON_STOP and rebuilds it on ON_START, and nearly every step also
 * uploads a statistics event.
 */
package com.talreren.near.login.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope

import com.talreren.annotation.BroadcastUtil
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.SoftInputManager
import com.talreren.base.util.StringUtils
import com.talreren.base.util.ToastUtils
import com.talreren.business.account.AccountManager
import com.talreren.business.account.AppConfigEntity
import com.talreren.business.account.entity.RegisterPhone
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.application.BaseApplication
import com.talreren.common.base.dialog.setLeftBtnClickListener2
import com.talreren.common.base.dialog.setLeftBtnText2
import com.talreren.common.base.dialog.setRightBtnClickListener2
import com.talreren.common.base.dialog.setRightBtnText2
import com.talreren.common.cache.DataCacheManager
import com.talreren.common.framework.network.CookieManager
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZADialogUtils
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.lib.datasystem.DataSystem
import com.talreren.lib.image.loader.utils.LogUtil
import com.talreren.near.login.R
import com.talreren.near.login.databinding.ActivityMessageCodeBinding
import com.talreren.near.login.entity.LoginRespondEntity
import com.talreren.near.login.util.getRemainingCountdown
import com.talreren.near.login.util.saveStartTime
import com.talreren.near.login.util.LoginInterceptUtil
import com.talreren.near.login.viewmodel.GetSMSCodeViewModel
import com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel
import com.talreren.near.splash.AppConfigPresenter
import com.talreren.near.splash.view.AppConfigView
import com.talreren.near.splash.viewmodel.SplashViewModel

/**
 * Acts as the AppConfigView for its own appConfigPresenter, so the config callbacks below
 * (saveConfig, setRetryVisible, showError) are where a config request started here ends up.
 */
class MessageCodeActivity : BaseSMSActivityV8<ActivityMessageCodeBinding>(), AppConfigView {

    /**
     * Set only in init from the intent extra and null when the extra was absent; it keys the
     * countdown helpers and feeds resend and profile setup.
     */
    private var phoneNumber: String? = null
    private val self = this
    val smsCodeViewModel: GetSMSCodeViewModel by viewModels()
    private val splashViewModel: SplashViewModel by viewModels()
    /**
     * Updated on each countdown tick and reduced on ON_START by the whole seconds spent stopped;
     * the resend label formats the value it holds on each tick.
     */
    private var countDownSeconds = 60
    private val appConfigPresenter by lazy { AppConfigPresenter(this) }
    /**
     * Stays at -1 until the first ON_STOP, so the first ON_START skips the elapsed-time
     * subtraction.
     */
    private var pausedAtMillis: Long = -1

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            phoneNumber: String?,
            launcher: ActivityResultLauncher<Intent>?
        ) {
            val intent = Intent(context, MessageCodeActivity::class.java)
            // A blank number is not stored at all, so the activity reads null from the extra in
            // that case.
            if (!StringUtils.isBlank(phoneNumber)) {
                intent.putExtra("phone_num", phoneNumber)
            }
            // launch returns Unit, so the elvis fallback runs only when launcher is null; only the
            // launcher path lets the caller receive the "data" result set in saveConfig and
            // onBackPressed.
            launcher?.launch(intent) ?: context.startActivity(intent)
        }
    }

    /**
     * Cancels the running timer on ON_STOP and restarts it on ON_START, so no ticks update the
     * view while the activity is not visible.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (pausedAtMillis != -1L) {
                    // For example, stopping at 10,000 ms and starting at 12,500 ms gives 2,500 ms,
                    // and integer division subtracts 2 seconds.
                    val pausedTime = System.currentTimeMillis() - pausedAtMillis
                    countDownSeconds -= (pausedTime / 1000).toInt()
                }
                // The seconds actually used for the restart come from
                // getRemainingCountdown(phoneNumber), not from countDownSeconds; zero or less
                // re-enables the send button instead of restarting.
                val secondsLeft = getRemainingCountdown(phoneNumber)
                if (secondsLeft <= 0) {
                    smsCodeViewModel.sendEnabled.set(true)
                    smsCodeViewModel.resendText.set("重新发送")
                } else {
                    smsCodeViewModel.sendEnabled.set(false)
                    smsCodeViewModel.resendText.set(getString(R.string.C, secondsLeft))
                    startCountDown(secondsLeft)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                pausedAtMillis = System.currentTimeMillis()
                smsCodeViewModel.cancelCountDown()
            }
            else -> {}
        }
    }

    override fun getBindingLayoutId(): Int = R.layout.d

    /**
     * Reports the page entry, wires the title-bar back icon with its own report, and registers
     * lifecycleObserver, which onDestroy removes again.
     */
    override fun initViewData() {
        super.initBaseViews()
        
        // 用户行为埋点 - 进入验证码页面
        UnifiedStatisticsReporter.create()
            .withResourceKey("near_reg_validcodepage")
            .withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne().uploadNow()

        // 设置标题栏
        baseTitleBar?.let { titleBar ->
            titleBar.setLeftImage(R.drawable.o) { view ->
                // 用户行为埋点 - 验证码页面 - 点击返回
                UnifiedStatisticsReporter.create()
                    .withResourceKey("near_reg_validcodepage")
                    .withAccessPoint(2)
                    .withExtInt2(1)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withReportTypeTwo()
                    .uploadNow()
                // Goes through the overridden onBackPressed below, so leaving by the icon also
                // sets the result extra "data" to 2.
                onBackPressed()
            }
            titleBar.setBackgroundColor(ContextCompat.getColor(titleBar.context, R.color.l))
        }

        // 注册生命周期监听
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun init() {
        super.init()
        // 绑定 ViewModel 到布局
        binding.viewModel = smsCodeViewModel
        // 获取传入的手机号
        intent?.let {
            // getStringExtra returns null when start received a blank number, and that null is
            // then formatted into the phone label.
            phoneNumber = it.getStringExtra("phone_num")
            smsCodeViewModel.phone.set(getString(R.string.k, phoneNumber))
        }

        // 准备输入框，延迟弹出软键盘
        binding.inputBox.requestInputFocus()
        // The input box gets focus first; the soft-input toggle runs 300 ms later on
        // lifecycleScope, so it is cancelled if the activity is destroyed sooner.
        lifecycleScope.launchDelayed(300) {
            SoftInputManager.toggleSoftInput2(activity)
        }
    }

    /**
     * Links the input box and the view model callbacks (resend and close) to this activity's
     * handlers.
     */
    override fun bindListener() {
        super.bindListener()

        // 验证码输入完成
        binding.inputBox.setOnInputBoxListener {
            submitVerifyCode()
        }

        // 重发验证码
        smsCodeViewModel.setOnCancel {
            // When the check fails, nothing is reported, no loading is shown and no request is
            // sent.
            if (!PhoneCodeLoginViewModel.validatePhoneNotEmpty(phoneNumber, self)) {
                return@setOnCancel
            }
            // 用户行为埋点
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_reg_validcodepage")
                .withAccessPoint(2)
                .withExtInt2(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withReportTypeTwo()
                .uploadNow()

            // This loading indicator is dismissed in handleSendCodeResult, whatever the outcome.
            LoadingManager.showLoading(context)
            smsCodeViewModel.requestSmsCode(phoneNumber, 0)
                .observe(this) { resource -> handleSendCodeResult(resource) }
        }

        // 关闭页面
        smsCodeViewModel.setOnFinish { finish() }
    }

    /**
     * 处理发送验证码的结果
     */
    private fun handleSendCodeResult(resource: Resource<out ZAResponse.Data>) {
        // Dismisses the loading before branching, so success and failure both clear it.
        LoadingManager.dismissLoading(context)
        if (resource.isSuccess()) {
            ToastUtils.showToastRes(this, R.string.l)
            binding.inputBox.clear()
            // The start time is stored before the 60-second countdown starts, so a later ON_START
            // can rebuild the remaining seconds from it.
            saveStartTime(phoneNumber)
            startCountDown(60)
        } else {
            // A failure with a null message shows no toast, and the countdown is left as it was.
            resource.message?.let {
                ToastUtils.showToastText(self, it)
            }
        }
    }

    /**
     * A value of zero or below returns at once, so the send button keeps whatever state the caller
     * gave it.
     */
    fun startCountDown(seconds: Int) {
        if (seconds <= 0) {
            return
        }
        // The first lambda runs on each tick and the second at the end. A tick of 5 shows 5, while
        // a tick of 1 or less stores and shows 0.
        smsCodeViewModel.startCountDownTimer({ count ->
            if (count > 1) {
                countDownSeconds = count
            } else {
                countDownSeconds = 0
            }
            smsCodeViewModel.sendEnabled.set(false)
            smsCodeViewModel.resendText.set(getString(R.string.C, countDownSeconds))
        }, {
            // When the countdown ends, sending is enabled again and the label reads "重新发送".
            smsCodeViewModel.sendEnabled.set(true)
            smsCodeViewModel.resendText.set("重新发送")
        }, seconds)
    }

    /**
     * 提交验证码
     */
    private fun submitVerifyCode() {
        val content = binding.inputBox.text?.toString()
        // An empty or null code returns without showing loading, so a partial input never reaches
        // the server.
        if (content.isNullOrEmpty()) {
            return
        }
        LoadingManager.showLoading(activity)
        // The phone number is not passed here; only the code text and 0 go to loginByCode.
        smsCodeViewModel.loginByCode(0, content)
            .observe(this) { resource -> handleVerifyCodeResult(resource) }
    }

    /**
     * 处理验证码登录的结果
     */
    private fun handleVerifyCodeResult(
        resource: Resource<out LoginRespondEntity>
    ) {
        // Status values other than SUCCESS, BUSINESS_ERROR and ERROR fall to the empty else
        // branch, and any loading stays shown.
        when (resource.status) {
            Status.SUCCESS -> {
                // Any successful login stores 0L as the start time, whether or not a token came
                // back.
                saveStartTime(phoneNumber, 0L)
                if (resource.data?.token?.isNotEmpty() == true) {
                    // Indexes in this 19-character text: "《用户协议》" spans 6..12 and "《隐私政策》" spans
                    // 13..19 (end exclusive). The color span 6..19 covers both titles and the
                    // space between them.
                    val introduceSpan = SpannableString("同意前请确认《用户协议》 《隐私政策》")
                    introduceSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.a)),
                        6,
                        19,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Each ClickableSpan opens one agreement page and turns off the underline that
                    // ClickableSpan draws by default.
                    introduceSpan.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openUserAgreement()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // 不添加下划线
                            ds.isUnderlineText = false
                        }
                    }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    introduceSpan.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openPrivacyAgreement()
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // 不添加下划线
                            ds.isUnderlineText = false
                        }
                    }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Loading is dismissed before the dialog shows. The positive button only
                    // closes the dialog and ends the flow without saving the token; the negative
                    // button leads on to showStartPageDialog.
                    LoadingManager.dismissLoading(this)
                    ZADialogUtils.buildCommonDialog(context)
                        .setTitleText("平台检测")
                        .setMessageText("为确保用户身份真实性和服务安全性，你所输入的手机号将被用于晨星旗下平台的检测，以保障账号唯一性，保障平台的安全和真实性。")
                        .setMessageGravity(Gravity.CENTER)
                        .setPositiveText(R.string.g)
                        .setNegativeText(R.string.f)
                        .setPositiveTextColor(R.color.material_grey_600)
                        .setNegativeBackground(R.drawable.bg_login_agree_button)
                        .setPositiveListener { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setNegativeListener { dialog, _ ->
                            showStartPageDialog(introduceSpan, resource, dialog, self)
                        }
                        .show()
                    // 用户行为埋点
                    UnifiedStatisticsReporter.create()
                        .withReportTypeOne()
                        .withResourceKey("near_reg_startpage")
                        .withAccessPoint(5)
                        .uploadNow()
                } else {
                    // With no token, the app config is requested at once, and the result arrives
                    // through saveConfig, setRetryVisible or showError.
                    AppConfigPresenter.noOp(4)
                    appConfigPresenter.loadAppConfig()
                }
                // 用户行为埋点
                UnifiedStatisticsReporter.create()
                    .withResourceKey("near_reg_validcodepage")
                    .withAccessPoint(3)
                    .withExtInt2(1)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withReportTypeTwo()
                    .uploadNow()
            }
            // Writes a log entry at level 6 with the error code and message, then routes the code
            // through handleVerifyError, which dismisses the loading.
            Status.BUSINESS_ERROR -> {
                DataSystem.newNamedCodeBuilder("login").setLevel(6)
                    .write("login error! errorCode=${resource.errorCode}  errorMessage=${resource.message}")
                handleVerifyError(resource.errorCode, resource.message)
                UnifiedStatisticsReporter.create()
                    .withResourceKey("near_reg_validcodepage")
                    .withAccessPoint(3)
                    .withExtInt2(2)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withReportTypeTwo()
                    .uploadNow()
                // Clears the input box so the next full code entry triggers submitVerifyCode
                // again.
                binding.inputBox.clear()
            }
            // Unlike BUSINESS_ERROR, this path does not inspect error codes; it only shows the
            // message when it is not null and logs the whole resource.
            Status.ERROR -> {
                //未知异常
                LoadingManager.dismissLoading(activity)
                resource.message?.let {
                    ToastUtils.showToastText(self, it)
                }
                DataSystem.newNamedCodeBuilder("login").setLevel(6)
                    .write("login error! error=${resource}")
                UnifiedStatisticsReporter.create()
                    .withResourceKey("near_reg_validcodepage")
                    .withAccessPoint(3)
                    .withExtInt2(2)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withReportTypeTwo()
                    .uploadNow()
                binding.inputBox.clear()
            }
            else -> {
            }
        }
    }

    /**
     * 处理验证码登录的错误
     */
    fun handleVerifyError(errorCode: String?, message: String?) {
        // The loading is dismissed first, so every error-code branch below starts with no loading
        // shown.
        LoadingManager.dismissLoading(activity)
        when (errorCode) {
            "-11507001" -> {
                // This code leads to profile setup with the phone number, not to a retry.
                navigateToProfileSetup(-1)
            }
            "-11507005" -> {
                // This code and the next one show the same non-cancelable dialog; an empty message
                // shows nothing.
                showErrorDialog(message)
            }
            "-11507004" -> {
                showErrorDialog(message)
            }
            "-11515002" -> {
                // Stores 0L as the start time and shows the message with the application context,
                // so the toast does not depend on this activity, which finishes on the next line.
                saveStartTime(phoneNumber, 0L)
                ToastUtils.showToastText(BaseApplication.getContext(), message)
                finish()
            }
            else -> {
                // Any other code, including null, shows its message as a toast.
                ToastUtils.showToastText(self, message)
            }
        }
    }

    /**
     * 跳转到资料设置页
     */
    private fun navigateToProfileSetup(loginType: Int) {
        LoadingManager.dismissLoading(self)
        // Spaces are stripped from the number before it is both cached as RegisterPhone and passed
        // to ProfileSetupActivity; this activity then finishes.
        val phone = PhoneCodeLoginViewModel.stripSpaces(phoneNumber)
        val registerPhone = RegisterPhone(phone)
        DataCacheManager.instance.put(registerPhone)
        // 进入资料设置页
        ProfileSetupActivity.start(self, phone)
        finish()
    }

    /**
     * 显示错误对话框（错误码 -11507004 和 -11507005）
     */
    private fun showErrorDialog(message: String?) {
        // An empty or null message returns without showing a dialog.
        if (TextUtils.isEmpty(message)) return
        // The positive button is hidden and the dialog cannot be cancelled, so the negative button
        // is the only way to close it.
        ZADialogUtils.buildCommonDialog(activity)
            .setTitleText(R.string.N)
            .setMessageText(message)
            .setMessageCentered(true)
            .setPositiveVisible(false)
            .setNegativeText(activity.getString(R.string.D))
            .setNegativeListener { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }

    /**
     * 填入收到的短信内容
     */
    override fun onSmsReceived(content: String?) {
        // A null SMS content is ignored; otherwise the text replaces what is in the input box.
        content?.let {
            binding.inputBox.setText(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the splash timer and removes lifecycleObserver, undoing the addObserver in
        // initViewData.
        splashViewModel.stopTimer()
        lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Called as the AppConfigView success callback. It sets the result extra "data" to 1, starts
     * the intercept flow with entity.interceptList and sends the "get_app_config_success"
     * broadcast, but does not finish the activity or dismiss the loading.
     */
    override fun saveConfig(entity: AppConfigEntity) {
        val data = Intent()
        data.putExtra("data", 1)
        setResult(RESULT_OK, data)
        LoginInterceptUtil.startIntercept(self, entity.interceptList)
        BroadcastUtil.sendBroadcastsWithoutExtras(
            BaseApplication.getContext(),
            "get_app_config_success"
        )
    }

    /**
     * Logs the config failure and only dismisses the loading; retryVisible is not used.
     */
    override fun setRetryVisible(retryVisible: Boolean) {
        LogUtil.logTagged("Intercept", "requestAppConfigFailure:失败")
        LoadingManager.dismissLoading(self)
    }

    /**
     * Both error arguments are ignored; only the loading is dismissed.
     */
    override fun showError(errorCode: String?, error: String?) {
        LoadingManager.dismissLoading(self)
    }

    /**
     * Sets the result extra "data" to 2 and finishes without calling super.
     */
    override fun onBackPressed() {
        val data = Intent()
        data.putExtra("data", 2)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * 显示启动页对话框
     * @param introduceSpan 用户协议和隐私政策的 SpannableString
     * @param resource 登录响应资源，包含 token 等数据
     * @param dialog 当前对话框
     * @param activity 宿主 Activity
     */
    private fun showStartPageDialog(
        introduceSpan: SpannableString,
        resource: Resource<out LoginRespondEntity>,
        dialog: DialogInterface,
        activity: MessageCodeActivity
    ) {
        // The first dialog is dismissed before this one is built, and the event uploads before the
        // dialog shows.
        UnifiedStatisticsReporter.create()
            .withReportTypeTwo()
            .withResourceKey("near_reg_startpage")
            .withAccessPoint(6)
            .uploadNow()
        dialog.dismiss()

        // introduceSpan becomes the extra message, so its ClickableSpans open the agreement pages.
        // "同意" leads to onStartPageAgree, while "取消" only dismisses and leaves the token unsaved.
        ZADialogUtils.buildCommonButtonDialog(context)
            .setTitleSize(18f)
            .setTitleColor(com.talreren.common.R.color.c)
            .setTitleMargin(0f, 24f, 0f, 0f)
            .setTitleBold()
            .setMessageColor(com.talreren.common.R.color.f)
            .setMessageSize(14f)
            .setExtraMessageSize(12f)
            .setMessageMargin(24f, 16f, 24f, 0f)
            .setExtraMessageMargin(24f, 20f, 24f, 12f)
            .setPositiveTextSize(16f)
            .setPositiveTextColor(com.talreren.common.R.color.b)
            .setNegativeBackground(com.talreren.common.R.drawable.d)
            .setNegativeTextSize(16f)
            .setTitleText("温馨提示")
            .setMessageText("检测到您已注册晨星网晨星APP账号，基于个人信息的真实性和服务的安全性，我们将根据靠近功能需求迁移您在晨星所提供的个人信息。")
            .setExtraMessageText(introduceSpan)
            .setContentLinkable()
            .setRightBtnText2("同意")
            .setLeftBtnText2("取消")
            .setRightBtnClickListener2({ d, _ ->
                onStartPageAgree(activity, resource, d)
            })
            .setLeftBtnClickListener2({ d, _ ->
                d.dismiss()
            })
            .show()
        // 用户行为埋点
        UnifiedStatisticsReporter.create()
            .withResourceKey("near_reg_startpage")
            .withAccessPoint(3)
            .withReportTypeOne()
            .uploadNow()
    }

    /**
     * 点击启动页"同意"按钮的处理逻辑
     */
    private fun onStartPageAgree(
        activity: MessageCodeActivity,
        resource: Resource<out LoginRespondEntity>,
        dialog: DialogInterface
    ) {
        // 用户行为埋点
        UnifiedStatisticsReporter.create()
            .withResourceKey("near_reg_startpage")
            .withAccessPoint(4)
            .withReportTypeTwo()
            .uploadNow()

        // 保存 token
        val data = resource.data
        // The token is saved before loadAppConfig runs, and a null data or token is passed
        // straight to saveToken.
        CookieManager.saveToken(data?.token)

        AppConfigPresenter.noOp(4)
        // Runs through the activity parameter, which showStartPageDialog always fills with self,
        // so it is the same presenter as appConfigPresenter.
        activity.appConfigPresenter.loadAppConfig()
        dialog.dismiss()
    }

    /**
     * 跳转到隐私协议
     */
    private fun openPrivacyAgreement() {
        // Always appends source=5, and adds the phone query parameter only when registerPhone is
        // not empty, before opening the page with its title string.
        val privacyUri = Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.PRIVACY_AGREEMENT))
        val builder = privacyUri.buildUpon().apply {
            appendQueryParameter("source", "5")
            if (!TextUtils.isEmpty(AccountManager.getInstance().registerPhone)) {
                appendQueryParameter("phone", AccountManager.getInstance().registerPhone)
            }
        }
        BaseHtmlActivity.startUrlWithTitle(context, builder.toString(), context.getString(R.string.O))
    }

    /**
     * 跳转到用户协议
     */
    private fun openUserAgreement() {
        // Builds the user agreement URL the same way as openPrivacyAgreement (source=5 and an
        // optional phone) and opens it under its own title string.
        val privacyUri = Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.USER_AGREEMENT))
        val builder = privacyUri.buildUpon().apply {
            appendQueryParameter("source", "5")
            if (!TextUtils.isEmpty(AccountManager.getInstance().registerPhone)) {
                appendQueryParameter("phone", AccountManager.getInstance().registerPhone)
            }
        }
        BaseHtmlActivity.startUrlWithTitle(context, builder.toString(), context.getString(R.string.V))
    }
}
