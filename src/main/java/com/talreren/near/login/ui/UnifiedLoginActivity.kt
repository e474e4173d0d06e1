/*
 * Drives a two-step SMS login screen: the user first enters an 11-character phone number, then a
 * 4-character verification code. The get-code tap either requests a code through
 * GetSMSCodeViewModel or, if a saved resend countdown for that number is still running, goes
 * straight to the code step. Typing or auto-filling four code characters submits the login. A
 * successful login stores the token and loads app config through AppConfigPresenter, whose
 * callbacks finish the activity or show an error. The resend countdown is tied to a saved start
 * time for each number, and a lifecycle observer pauses it on stop and rebuilds it from that saved
 * time on start.
 */
package com.talreren.near.login.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.SoftInputManager
import com.talreren.base.util.ToastUtils
import com.talreren.business.account.AccountManager
import com.talreren.business.account.AppConfigEntity
import com.talreren.business.account.entity.RegisterPhone
import com.talreren.common.cache.DataCacheManager
import com.talreren.common.framework.network.CookieManager
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.single.SingleTypeActivityHelper
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.Otherwise
import com.talreren.common.utils.ext.WithData
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.lib.kit.account.AccountInfoManager
import com.talreren.lib.kit.account.IAccountTrigger
import com.talreren.near.login.R
import com.talreren.near.login.databinding.ActivityUnifiedLoginBinding
import com.talreren.near.login.entity.LoginRespondEntity
import com.talreren.near.login.util.LoginInterceptUtil
import com.talreren.near.login.util.getRemainingCountdown
import com.talreren.near.login.util.saveStartTime
import com.talreren.near.login.viewmodel.GetSMSCodeViewModel
import com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel
import com.talreren.near.splash.AppConfigPresenter
import com.talreren.near.splash.view.AppConfigView

/**
 * Implements AppConfigView so the AppConfigPresenter built with this activity can call back into
 * the overrides below.
 */
class UnifiedLoginActivity : BaseSMSActivityV8<ActivityUnifiedLoginBinding>(), AppConfigView, IAccountTrigger {

    // 创建 ClickEvent 对象
    private val clickEvent: ClickEvent = ClickEvent()

    // 手机号码
    private var phoneNum: String? = null

    // 是否已显示验证码步骤
    private var validCodeStepShown = false

    // 倒计时剩余秒数
    private var countDownSeconds = 60

    // 页面停止时的时间
    private var stopTimeMillis: Long = -1

    /**
     * Read from the tag_resource intent extra, -1 when absent, and passed to LoginInterceptUtil
     * once config is saved.
     */
    private var tagResource: Int = 0

    /*倒计时*/
    fun countDown(seconds: Int) {
        // Zero or negative starts no timer, so the resend button keeps whatever state it already
        // has.
        if (seconds <= 0) {
            return
        }
        // Each tick disables resend and shows the remaining seconds, and a tick of 1 or less is
        // stored as 0; the finish callback re-enables resend with its plain label.
        getSmsCodeViewModel().startCountDownTimer({ remainingSeconds ->
            countDownSeconds = if (remainingSeconds > 1) remainingSeconds else 0
            getSmsCodeViewModel().sendEnabled.set(false)
            getSmsCodeViewModel().resendText.set(getString(R.string.login_resend_timer, countDownSeconds))
        }, {
            getSmsCodeViewModel().sendEnabled.set(true)
            getSmsCodeViewModel().resendText.set("重新发送")
        }, seconds)
    }

    /**
     * Drops the loading dialog and shows the given message, or a generic failure text when it is
     * null.
     */
    override fun showError(code: String?, msg: String?) {
        LoadingManager.dismissLoading(this)
        ToastUtils.showToastText(this, msg ?: "请求失败")
    }

    /**
     * Reads codeInput, which on this screen holds the phone number because its watcher enables
     * submit at 11 characters; returns null when the field has no text.
     */
    fun getPhoneText(): String? {
        val editable: Editable? = binding.codeInput.getText()
        val phoneNum: String? = editable?.toString()
        return phoneNum
    }

    /**
     * 获取验证码结果处理
     */
    private fun onLoginResult(resource: Resource<out ZAResponse.Data>) {
        // Handles the first code request from onGetCodeClick, and loading is dismissed before
        // either branch.
        LoadingManager.dismissLoading(getContext())
        val result = if (resource.isSuccess()) {
            // On success the number is saved, and a countdown start time is recorded for that
            // number.
            AccountInfoManager.getInstance().saveInfo(phoneNum, null)
            saveStartTime(phoneNum)
            ToastUtils.showToastRes(this, R.string.msg_send_success)
            showCodeStep()
            WithData(Unit)
        } else {
            Otherwise
        }
        // On failure a toast appears only if the resource carries a message, and the user stays on
        // the phone step.
        when (result) {
            is Otherwise -> resource.message?.let { error ->
                ToastUtils.showToastText(getActivity(), error)
            }
            is WithData -> result.data
        }
    }

    /**
     * 重新发送验证码结果处理
     */
    private fun onSmsCodeResult(resource: Resource<out ZAResponse.Data>) {
        // Handles a resend from the code step: it stays on that step, clears any typed code, saves
        // a new start time and restarts a full 60 second countdown.
        LoadingManager.dismissLoading(getContext())
        val result = if (resource.isSuccess()) {
            ToastUtils.showToastRes(this, R.string.msg_send_success)
            binding.phoneInput.setText("")
            saveStartTime(phoneNum)
            countDown(60)
            WithData(Unit)
        } else {
            Otherwise
        }
        when (result) {
            is Otherwise -> resource.message?.let { error ->
                ToastUtils.showToastText(this, error)
            }
            is WithData -> result.data
        }
    }

    // 显示验证码步骤
    private fun showCodeStep() {
        // Set first so that onSmsReceived and the lifecycle observer treat the screen as the code
        // step from here on.
        validCodeStepShown = true
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_reg_validcodepage")
                        .withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().getRegisterPhone())
            .withReportTypeOne().uploadNow()
        binding.phoneContainer.visibility = View.GONE
        binding.agreementText.visibility = View.VISIBLE
        binding.formContainer.visibility = View.VISIBLE
        binding.codeContainer.visibility = View.VISIBLE
        // 表单从下往上滑入
        ObjectAnimator.ofFloat(binding.formContainer, "translationY", 100f, 0f).apply {
            duration = 300
            start()
        }
        // Focus moves to phoneInput, which holds the verification code, and the keyboard toggle
        // waits 300 ms, the same as the slide-in duration.
        binding.phoneInput.requestFocus()
        lifecycleScope.launchDelayed(300) {
            SoftInputManager.toggleSoftInput2(getActivity())
        }
        // Starts the countdown from the time still remaining for this number's saved start time.
        countDown(getRemainingCountdown(phoneNum))
    }

    /**
     * Both view models come from the activity's ViewModel store, so they outlive configuration
     * changes and are the same instances bound to the layout in init.
     */
    private val phoneCodeLoginViewModelLazy: Lazy<PhoneCodeLoginViewModel> = viewModels()
    private fun getPhoneCodeLoginViewModel() = phoneCodeLoginViewModelLazy.value

    // GetSmsCodeViewModel
    private val smsCodeViewModelLazy: Lazy<GetSMSCodeViewModel> = viewModels()
    private fun getSmsCodeViewModel() = smsCodeViewModelLazy.value

    /**
     * The presenter holds this activity as its view and is built only when a successful login
     * first needs app config.
     */
    private val appConfigPresenterLazy: Lazy<AppConfigPresenter> = lazy {
        AppConfigPresenter(this)
    }
    private fun getAppConfigPresenter() = appConfigPresenterLazy.value

    override fun getBindingLayoutId(): Int {
        return R.layout.activity_unified_login
    }

    /**
     * 绑定事件监听器，包括输入框文本变化的监听器
     * 重写父类的绑定事件监听器，添加对代码输入框和手机输入框文本变化的监听
     */
    override fun bindListener() {
        super.bindListener()

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                getPhoneCodeLoginViewModel().phoneNumber.set(value)
                // Submit is enabled only at exactly 11 characters, so 10 or 12 leave it disabled.
                getPhoneCodeLoginViewModel().submitEnabled.set(value.length == 11)
            }
        })

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                // Exactly four characters triggers login at once, so pasted or auto-filled codes
                // need no tap; any other length clears the loading flag.
                if (code.length == 4) {
                    getSmsCodeViewModel().loading.set(true)
                    submitPhoneLogin()
                } else {
                    getSmsCodeViewModel().loading.set(false)
                }
            }
        })
        // Resend validates the stored phoneNum from the first step, not the current codeInput
        // text, then routes the result to onSmsCodeResult.
        getSmsCodeViewModel().setOnCancel {
            if (!PhoneCodeLoginViewModel.validatePhoneNotEmpty(phoneNum, this)) {
                return@setOnCancel
            }
            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_reg_validcodepage")
                .withAccessPoint(2)
                .withExtInt2(2)
                .withExtString1(AccountManager.getInstance().getRegisterPhone())
                .withReportTypeTwo().uploadNow()
            LoadingManager.showLoading(getContext())
            getSmsCodeViewModel().requestSmsCode(phoneNum, 0)
                .observe(this@UnifiedLoginActivity) { resource: Resource<out ZAResponse.Data> ->
                    onSmsCodeResult(resource)
                }
        }

    }

    /*登录*/
    private fun submitPhoneLogin() {
        val code = binding.phoneInput.text?.toString()
        // Guards both the watcher path and the submit button, so fewer than four characters does
        // nothing.
        if (code.isNullOrEmpty() || code.length < 4) {
            return
        }
        // phoneNum is set only by onGetCodeClick, so it is empty if the phone step was never
        // passed.
        if (phoneNum.isNullOrEmpty()) {
            ToastUtils.showToastText(this, "手机号不能为空")
            LoadingManager.dismissLoading(this)
            return
        }
        LoadingManager.showLoading(getActivity())
        // Only the code is passed here, and each call adds a new observer for the returned result.
        getSmsCodeViewModel().loginByCode(0, code).observe(this) { resource: Resource<out LoginRespondEntity?> ->
            handleLoginStatus(resource)
        }
    }

    private fun handleLoginStatus(resource: Resource<out LoginRespondEntity?>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // Any SUCCESS records 0 as this number's start time, even before the token is
                // checked.
                saveStartTime(phoneNum, 0L)
                val data = resource.data
                if (data?.token != null && data.token.isNotEmpty()) {
                    CookieManager.saveToken(data.token)
                    // The loading dialog stays up during the config load; saveConfig and
                    // setRetryVisible each dismiss it.
                    AppConfigPresenter.noOp(4)
                    getAppConfigPresenter().loadAppConfig()
                } else {
                    LoadingManager.dismissLoading(this)
                    ToastUtils.showToastText(this, "登录失败，请重试")
                }
            }

            // Both error kinds clear the typed code so it can be re-entered; any other status is
            // ignored.
            Status.ERROR, Status.BUSINESS_ERROR -> {
                LoadingManager.dismissLoading(this)
                binding.phoneInput.setText("")
                resource.message?.let { message ->
                    ToastUtils.showToastText(this, message)
                }
            }

            else -> {}
        }
    }

    override fun init() {
        super.init()
        // 设置状态栏为全透明，布局延伸到状态栏下
        window.getDecorView().systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.setStatusBarColor(Color.TRANSPARENT)

        // Exposes the view models and click handler to the layout's binding expressions.
        binding.phoneCodeLoginViewModel = getPhoneCodeLoginViewModel()
        binding.getSmsCodeViewModel = getSmsCodeViewModel()
        binding.clickEvent = clickEvent

    }

    // 初始化界面数据，设置默认行为
    override fun initViewData() {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_reg_phoneinputpage")
                        .withAccessPoint(1)
            .withReportTypeOne().uploadNow()
        // 获取传递的手机号码
        val intent: Intent? = getIntent()
        if (intent != null) {
            // 获取手机号码并设置到输入框
            val phoneNum = intent.getStringExtra("phone_num")
            tagResource = getIntent().getIntExtra("tag_resource", -1)
            if (!phoneNum.isNullOrEmpty()) {
                val phoneStr = PhoneCodeLoginViewModel.stripSpaces(phoneNum)
                // Only a value of exactly 11 characters after stripSpaces is prefilled; that path
                // raises no keyboard and returns early, so it adds the observer itself.
                if (phoneStr != null && phoneStr.length == 11) {
                    binding.codeInput.setText(phoneStr)
                    getPhoneCodeLoginViewModel().phoneNumber.set(phoneStr)
                    lifecycle.addObserver(lifecycleObserver)
                    return
                }
            }
            // Without a usable number, focus goes to the phone field and the keyboard is raised
            // after 300 ms.
            binding.codeInput.requestFocus()
            lifecycleScope.launchDelayed(300) {
                SoftInputManager.toggleSoftInput2(getActivity())
            }
        }
        // Reached on every path except the prefill return, including a null intent.
        lifecycle.addObserver(lifecycleObserver)
    }

    // 在 onCreate 方法中，调用父类的 onCreate 方法
    override fun onCreate(savedInstanceState: Bundle?) {
        // Asks SingleTypeActivityHelper to finish activities of this type, matched by
        // isTargetActivity, before super.onCreate runs.
        closeOtherSameUnifiedLoginActivity()
        super.onCreate(savedInstanceState)
    }

    // 关闭其他 UnifiedLoginActivity 页面
    private fun closeOtherSameUnifiedLoginActivity() {
        object : SingleTypeActivityHelper() {
            override fun isTargetActivity(activity: Activity): Boolean {
                return activity is UnifiedLoginActivity
            }
        }.finishActivities(UnifiedLoginActivity::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        SoftInputManager.hideSoftInput(getActivity())
    }

    val lifecycleObserver = LifecycleEventObserver { source, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (validCodeStepShown) {
                    if (stopTimeMillis != -1L) {
                        // Subtracts whole elapsed seconds from countDownSeconds, so 25,900 ms
                        // stopped removes 25; the label and timer below come from
                        // getRemainingCountdown instead.
                        val diff = System.currentTimeMillis() - stopTimeMillis
                        countDownSeconds -= (diff / 1000).toInt()
                    }
                    val remaining = getRemainingCountdown(phoneNum)
                    // The saved start time decides: 0 or less re-enables resend, otherwise the
                    // label is set at once and the timer restarts from that value.
                    if (remaining <= 0) {
                        getSmsCodeViewModel().sendEnabled.set(true)
                        getSmsCodeViewModel().resendText.set("重新发送")
                    } else {
                        getSmsCodeViewModel().sendEnabled.set(false)
                        getSmsCodeViewModel().resendText.set(getString(R.string.login_resend_timer, remaining))
                        countDown(remaining)
                    }
                }
            }

            Lifecycle.Event.ON_STOP -> {
                if (validCodeStepShown) {
                    // Records the stop time and cancels the timer so that it is rebuilt on the
                    // next ON_START rather than kept running.
                    stopTimeMillis = System.currentTimeMillis()
                    getSmsCodeViewModel().cancelCountDown()
                }
            }

            else -> {}

        }
    }

    /**
     * Inner so its handlers can set the activity's phoneNum and reach its view models and
     * showCodeStep.
     */
    inner class ClickEvent {

        fun onGetCodeClick(view: View) {
            val phoneNumber: String? = getPhoneText()
            // phoneNum is stored only after validation passes, and later resend and login steps
            // read it.
            if (!PhoneCodeLoginViewModel.validatePhoneNotEmpty(phoneNumber, getActivity())) {
                return
            }
            phoneNum = phoneNumber

            // 构造脱敏手机号
            val maskedPhone = phoneNumber?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
            // The mask keeps the first three and last four digits, so 12345678901 becomes
            // 123****8901; input not matching the pattern stays unchanged, and only this masked
            // form is cached and reported.
            val registerPhone = RegisterPhone(maskedPhone)
            DataCacheManager.instance.put(registerPhone)
            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_reg_phoneinputpage")
                                .withAccessPoint(2)
                .withReportTypeTwo().withExtString1(maskedPhone).uploadNow()
            // If a countdown is still running for this number, the request is skipped and the code
            // step reopens with its timer resumed; otherwise a new code is requested and handled
            // by onLoginResult.
            val remaining = getRemainingCountdown(phoneNumber)
            if (remaining > 0) {
                showCodeStep()
            } else {
                LoadingManager.showLoading(getContext())
                getSmsCodeViewModel().requestSmsCode(phoneNumber, 0)
                    .observe(this@UnifiedLoginActivity) { resource: Resource<out ZAResponse.Data> ->
                        onLoginResult(resource)
                    }
            }
        }

        fun onSubmitClick(view: View) {
            submitPhoneLogin()
        }

    }

    override fun onSmsReceived(code: String?) {
        // Codes arriving before the code step are ignored; setting the text fires the phoneInput
        // watcher, which submits when the code has four characters.
        if (validCodeStepShown && code != null) {
            // 自动填充验证码
            binding.phoneInput.setText(code)
        }
    }

    /**
     * Config load failed after the token was stored; the activity stays open.
     */
    override fun setRetryVisible(visible: Boolean) {
        LoadingManager.dismissLoading(this)
        ToastUtils.showToastText(this, "获取配置失败")
    }

    override fun saveConfig(appConfigEntity: AppConfigEntity?) {
        LoadingManager.dismissLoading(this)
        // Runs the login intercept with the tag from the intent, sends a local broadcast that
        // config loaded, then closes this screen.
        LoginInterceptUtil.startIntercept(this, listOf(tagResource))
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("get_app_config_success"))
        finish()
    }

}
