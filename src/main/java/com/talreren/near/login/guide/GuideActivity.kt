/*
 * Runs the login start screen in two steps. A cached pre-login result picks step 1, the phone-code
 * path used when no pre-login result exists, or step 2, one-key login that shows the pre-login
 * number and carrier. Both action buttons need the agreement checkbox, and when it is unchecked
 * they ask through LoginPrivacyStatementDialog first. In step 2 the one-key SDK's loginAuth result
 * goes to OneKeyLoginPresenter, whose view callbacks open profile setup, show errors, show an
 * existing-account dialog or start loading app config. When saveConfig receives the config, a
 * local broadcast reaches the inner receiver, which finishes the activity.
 */
package com.talreren.near.login.guide

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.talreren.annotation.broadcast.Action
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.business.account.AccountTool
import com.talreren.business.account.AppConfigEntity
import com.talreren.business.account.entity.RegisterPhone
import com.talreren.business.utils.StringFormatUtils
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.base.dialog.setLeftBtnClickListener2
import com.talreren.common.base.dialog.setLeftBtnText2
import com.talreren.common.base.dialog.setRightBtnClickListener2
import com.talreren.common.base.dialog.setRightBtnText2
import com.talreren.common.cache.DataCacheManager
import com.talreren.common.framework.network.CookieManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.MarketReferrerManager
import com.talreren.common.utils.ZADialogUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.common.widget.BoldTextView
import com.talreren.lib.datasystem.DataSystem
import com.talreren.near.login.R
import com.talreren.near.login.auth.onekey.OneKeyAuthHelper
import com.talreren.near.login.auth.onekey.OneKeyData
import com.talreren.near.login.auth.onekey.entity.OneKeyPreLoginEntity
import com.talreren.near.login.dialog.LoginPrivacyStatementDialog
import com.talreren.near.login.presenter.OneKeyLoginPresenter
import com.talreren.near.login.ui.PhoneLoginActivity
import com.talreren.near.login.ui.ProfileSetupActivity
import com.talreren.near.login.util.LoginInterceptUtil
import com.talreren.near.login.view.IOneKeyLoginView
import com.talreren.near.splash.AppConfigPresenter
import com.talreren.near.splash.view.AppConfigView
import me.yintaibing.universaldrawable.view.UniversalDrawableTextView

/**
 * Registered as an ARouter route. Its user actions report near_reg_startpage events, where extInt2
 * is 1 when no pre-login entity exists and 2 when one does.
 */
@Route(path = "/module_login/guide/GuideActivity")
class GuideActivity : BaseGuideActivity(), IOneKeyLoginView, AppConfigView {

    /**
     * Created on first access without synchronization (LazyThreadSafetyMode.NONE), so it must only
     * be touched from the main thread, as every caller here is.
     */
    private val oneKeyLoginPresenter: OneKeyLoginPresenter by lazy(LazyThreadSafetyMode.NONE) { OneKeyLoginPresenter(this) }
    /**
     * Loads app config after a successful login status and reports back through the AppConfigView
     * callbacks, saveConfig in particular.
     */
    private val appConfigPresenter: AppConfigPresenter by lazy(LazyThreadSafetyMode.NONE) { AppConfigPresenter(this) }

    //预登录获取到的信息
    private var preLoginEntity: OneKeyPreLoginEntity? = null
    // 防连击时间
    private var lastClickTime: Long = 0

    //当前步骤
    private var step = 1
    /**
     * Created in init before registration, because registerBroadcastReceiver dereferences it with
     * !!, and cleared in unregisterBroadcastReceiver.
     */
    private var receiver: AppConfigReceiver? = null

    override fun getLayoutId(): Int {
        return R.layout.c
    }

    /**
     * Order matters: the receiver must exist before registerBroadcastReceiver runs, or the !! in
     * that method throws.
     */
    override fun init() {
        super.init()
        receiver = AppConfigReceiver(this)
        // Passing this stores the activity as receiverContext, which onDestroy later uses to
        // unregister.
        registerBroadcastReceiver(this)
    }

    override fun initViewData() {
        getImmersionBar().statusBarDarkFont(true, 0.2f).init()
        // Forces fake bold on the paint of the view bound to onProceedButtonClick.
        findViewById<UniversalDrawableTextView>(R.id.q1).paint.isFakeBoldText  = true
        findViewById<BoldTextView>(R.id.x1).paint.isFakeBoldText = true
        findViewById<BoldTextView>(R.id.x1).setTypeface(
            Typeface.createFromAsset(assets, "BebasNeue-Regular.ttf")
        )
        // A pre-login result cached earlier decides the starting step; without one, step stays 1.
        val entity = DataCacheManager.instance.get(OneKeyPreLoginEntity::class.java)
        preLoginEntity = entity
        if (entity != null) {
            // 预登录成功
            step = 2
            // This text is replaced at once by updateUiForStep, which writes a different step 2
            // string into the same view.
            findViewById<TextView>(R.id.A1).text = getString(R.string.r, StringFormatUtils.getCarrierName(entity.telecom))
            // 上报预登录成功
            UnifiedStatisticsReporter.getLazyInstance()
                .withResourceKey("near_reg_startpage")
                .withAccessPoint(1)
                .withExtInt2(2)
                .withExtString1(entity.number)
                .withReportTypeOne()
                .uploadNow()
        }
        // Must run after step and preLoginEntity are set, because it chooses texts and visibility
        // from them and then builds the agreement spans.
        updateUiForStep()

        //如果有错误提示语
        intent.getStringExtra("message")?.let {
            // Shows a blocking error dialog when the launching intent carries a "message" extra;
            // showErrorDialog ignores empty strings.
            showErrorDialog(it)
        }

        // 设置动画 动态调整动画图片尺寸 适配不同尺寸屏幕
        val v0Params = findViewById<ImageView>(R.id.v0).layoutParams
        // The size is applied only when the parent is a ConstraintLayout; other layout params keep
        // their XML size.
        if (v0Params is ConstraintLayout.LayoutParams) {
            // The side is the screen width minus 14dp, capped at 326dp. A 320dp-wide screen gives
            // 306dp, while a 400dp screen gives 386dp, which is capped to 326dp.
            val width = DensityUtils.getScreenWidth(context) - 14.dpToPx()
            v0Params.width = if (width < 326.dpToPx())  width else   326.dpToPx()
            // Height equals width, so the animation stays square.
            v0Params.height = if (width < 326.dpToPx())  width else   326.dpToPx()
            v0Params.topMargin = 110.dpToPx()
            // The params are assigned back so the view lays out again with the new size.
            findViewById<ImageView>(R.id.v0).layoutParams = v0Params
        }

        // 设置动画 动态调整动画图片尺寸 适配不同尺寸屏幕
        val w0params = findViewById<ImageView>(R.id.w0).layoutParams
        // Same sizing as the first animation view, so both animations overlap exactly when one is
        // swapped for the other.
        if (w0params is ConstraintLayout.LayoutParams) {
            val width = DensityUtils.getScreenWidth(context) - 14.dpToPx()
            w0params.width = if (width < 326.dpToPx())  width else   326.dpToPx()
            w0params.height = if (width < 326.dpToPx())  width else   326.dpToPx()
            w0params.topMargin = 110.dpToPx()
            findViewById<ImageView>(R.id.w0).layoutParams = w0params
        }
        // 启动引导动画
        startAnimation()
        MarketReferrerManager.reportHuaweiCallback(false)
    }

    /**
     * The two buttons use throttled click listeners, which guards against repeated taps.
     */
    override fun bindListener() {
        // 其他号码登录
        ViewsUtil.setOnThrottledClickListener(findViewById<TextView>(R.id.r1)) { view ->
            onLoginButtonClick(view)
        }

        // 一键登录/获取验证码 - 根据步骤自动切换
        ViewsUtil.setOnThrottledClickListener(findViewById<UniversalDrawableTextView>(R.id.q1)) { view ->
            onProceedButtonClick(view)
        }

        // 用户协议同意
        findViewById<CheckBox>(R.id.u).setOnCheckedChangeListener { buttonView, isChecked ->
            onAgreementCheckChanged(buttonView, isChecked)
        }
    }

    /**
     * Reports the tap, then opens phone login directly or after the privacy dialog confirms.
     */
    private fun onLoginButtonClick(v: View?) {
        UnifiedStatisticsReporter.getLazyInstance()
            .withResourceKey("near_reg_startpage")
            .withAccessPoint(2)
            .withExtInt2(2)
            .withExtInt3(3)
            .withExtString1(if (preLoginEntity != null) preLoginEntity?.number else "")
            .withReportTypeTwo()
            .uploadNow()
        // 如果未勾选协议，先弹窗确认
        if (!findViewById<CheckBox>(R.id.u).isChecked) {
            // Checking the box in the confirm callback fires onAgreementCheckChanged, so a
            // "checked" event (extInt3 4) is also reported before phone login starts.
            val dialog = LoginPrivacyStatementDialog(this)
            dialog.updateProtocolText(R.id.r1, step, preLoginEntity) {
                findViewById<CheckBox>(R.id.u).isChecked = true
                startPhoneLogin()
            }
            dialog.show()
            return
        }
        // 已勾选，直接登录
        startPhoneLogin()
    }

    /**
     * In step 1 an extra tap event is reported first, and then the agreement is checked before
     * proceedLogin runs.
     */
    private fun onProceedButtonClick(v: View?) {
        if (step == 1) {
            // 预登录失败时上报
            UnifiedStatisticsReporter.getLazyInstance()
                .withResourceKey("near_reg_startpage")
                .withAccessPoint(2)
                .withExtInt2(1)
                .withExtInt3(1)
                .withReportTypeTwo()
                .uploadNow()
        }
        // 如果未勾选协议，先弹窗确认
        if (!findViewById<CheckBox>(R.id.u).isChecked) {
            // The view id and the current step let the dialog word its protocol text for this
            // button and step.
            val dialog = LoginPrivacyStatementDialog(this)
            dialog.updateProtocolText(R.id.q1, step, preLoginEntity) {
                findViewById<CheckBox>(R.id.u).isChecked = true
                proceedLogin()
            }
            dialog.show()
            return
        }
        // 已勾选，直接继续
        proceedLogin()
    }

    /**
     * Any step other than 1 or 2 does nothing.
     */
    private fun proceedLogin() {
        when (step) {
            1 -> startPhoneLogin()  // 预登录失败：获取验证码
            2 -> startOneKeyAuth()  // 预登录成功：一键登录
        }
    }

    /**
     * extInt3 is 4 for checked and 5 for unchecked. Programmatic changes from the privacy dialog
     * also arrive here.
     */
    private fun onAgreementCheckChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        UnifiedStatisticsReporter.getLazyInstance()
            .withResourceKey("near_reg_startpage")
            .withAccessPoint(2)
            .withExtInt2(if (preLoginEntity == null) 1 else 2)
            .withExtInt3(if (isChecked) 4 else 5)
            .withExtString1(if (preLoginEntity != null) preLoginEntity?.number else "")
            .withReportTypeTwo()
            .uploadNow()
    }

    /**
     * Loading stays visible until onOneKeyAuthResult dismisses it.
     */
    private fun startOneKeyAuth() {
        LoadingManager.showLoading(this)
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            onOneKeyAuthResult(code, result)
        }
    }

    /**
     * Loading is dismissed first, whatever the code. The code is logged and reported, with extInt4
     * set to 1 on success and 0 otherwise.
     */
    private fun onOneKeyAuthResult(code: Int, result: String) {
        LoadingManager.dismissLoading(this)
        // 一键登录结果上报
        val isSuccess = code == 1000
        DataSystem.newNamedCodeBuilder("login")
            .log("一键授权SDK一键授权 " + (if (isSuccess) "成功" else "失败") + " code:" + code + "  content:" + result)
        UnifiedStatisticsReporter.getLazyInstance()
            .withResourceKey("near_reg_startpage")
            .withAccessPoint(2)
            .withExtInt2(2)
            .withExtInt3(2)
            .withExtInt4(if (isSuccess) 1 else 0)
            .withExtString1(preLoginEntity?.number)
            .withReportTypeTwo()
            .uploadNow()
        if (isSuccess) {
            // The SDK result string is wrapped in OneKeyData, and the phone number cached by
            // OneKeyAuthHelper is attached before the presenter request.
            val oneKeyData = OneKeyData(result)
            val phoneNumber = OneKeyAuthHelper.getCachedPhoneNumber()
            // Without a cached number the login request is never sent; an error-level log (level
            // 6) is written and the failure toast is shown.
            if (!TextUtils.isEmpty(phoneNumber)) {
                oneKeyData.securityPhoneNum = phoneNumber
                // 一键登录模式
                oneKeyLoginPresenter.requestLogin(0, oneKeyData)

            } else {
                DataSystem.newNamedCodeBuilder(
                    "login"
                ).level(6).log("获取加密手机号失败！")
                showAuthFailedToast()
            }
        } else if (code == 1011) {
            DataSystem.newNamedCodeBuilder(
                "login"
            ).log("用户取消")
            showAuthFailedToast()
            DataSystem.newNamedCodeBuilder(
                "login"
            ).log("从换取手机号失败")
        } else {
            showAuthFailedToast()
        }
    }

    private fun showAuthFailedToast() {
        ToastUtils.showToastRes(this, R.string.t)
    }

    /**
     * The show flag is ignored; this callback only dismisses the loading indicator.
     */
    override fun setRetryVisible(show: Boolean) {
        LoadingManager.dismissLoading(this)
    }

    /**
     * Views are looked up with findViewById wherever they are used, so nothing needs to be cached
     * here.
     */
    override fun findViews() {

    }

    /**
     * On success this stores the entity, switches to step 2 and rebuilds the UI. The
     * access-point-1 success event is sent only if no entity was known yet, so a cached entity
     * already reported in initViewData is not reported twice.
     */
    override fun onPreLogin(isSuccess: Boolean, entity: OneKeyPreLoginEntity?) {
        if (isSuccess && entity != null) {
            if (preLoginEntity == null) {
                UnifiedStatisticsReporter.getLazyInstance()
                    .withResourceKey("near_reg_startpage")
                    .withAccessPoint(1)
                    .withExtInt2(2)
                    .withExtString1(entity.number)
                    .withReportTypeOne()
                    .uploadNow()
            }
            preLoginEntity = entity
            step = 2
            updateUiForStep()
        } else {
            UnifiedStatisticsReporter.getLazyInstance()
                .withResourceKey("near_reg_startpage")
                .withAccessPoint(1)
                .withExtInt2(1)
                .withReportTypeOne()
                .uploadNow()
        }
    }

    override fun onOneKeyLoginSuccess(
        code: String?,
        message: String?,
        territoryCode: Int,
        isFirstLogin: Boolean,
        needRegister: Boolean,
    ) {
        // needRegister wins over any code. The two listed codes get a blocking dialog, and any
        // other non-empty message becomes a toast. With neither, nothing is shown.
        if (needRegister) {
            // 需要注册
            navigateToProfileSetup(territoryCode)
        } else if ("-11507004" == code || "-11507005" == code) {
            // 特定错误码以弹窗提示
            showErrorDialog(message)
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastText(context, message)
            return
        }
    }

    /**
     * The status value is not read. The cached phone is stored as RegisterPhone, and then app
     * config loading starts. saveConfig then broadcasts, which leads to finish.
     */
    override fun onOneKeyLoginStatus(status: Int) {
        DataCacheManager.instance.put(RegisterPhone(OneKeyAuthHelper.getCachedPhoneNumber()))
        AppConfigPresenter.noOp(3)
        appConfigPresenter.loadAppConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration done in init, so the receiver does not
        // outlive the activity.
        unregisterBroadcastReceiver(this)
    }

    /**
     * Empty or null messages are dropped silently.
     */
    override fun showError(code: String?, message: String?) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastText(
                this, message
            )
        }
    }

    /**
     * 已有账号弹窗
     */
    override fun onOneKeyLoginFailed(errorCode: Int, phoneNumber: String?) {
        // Indices in this string: 《 of the first title sits at 6 and its 》 at 11, then comes a
        // space at 12, and the second title runs from 13 to 18.
        val spannableString = SpannableString("同意前请确认《用户协议》 《隐私政策》")
        // The color span covers [6,19), so both titles and the space between them take the color.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.a)),
            6,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The click span [6,12) covers the first bracketed title through its closing 》 at 11.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The click span [13,19) covers the second bracketed title, ending at the last character.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Loading from the login request is dismissed before the dialog appears.
        LoadingManager.dismissLoading(this)
        // Only the negative button continues the flow; the positive button just dismisses. Access
        // point 5 is reported right after this dialog is shown, and 6 when the negative button is
        // tapped.
        ZADialogUtils.buildDialog(context)
            .setTitleText("平台检测")
            .setMessageText("为确保用户身份真实性和服务安全性，你所输入的手机号将被用于星缘旗下平台的检测，以保障账号唯一性，保障平台的安全和真实性。")
            .setMessageGravity(Gravity.CENTER)
            .setPositiveText(R.string.g)
            .setNegativeText(R.string.f)
            .setPositiveTextColor(R.color.material_grey_600)
            .setNegativeBackground(R.drawable.bg_login_agree_button)
            .setPositiveListener { obj: DialogInterface, which: Int -> obj.dismiss() }
            .setNegativeListener { obj: DialogInterface, _: Int ->
                UnifiedStatisticsReporter.getLazyInstance().withReportTypeTwo()
                    .withResourceKey("near_reg_startpage").withAccessPoint(6).uploadNow()
                // The first dialog closes before the second opens, so only one is on screen at a
                // time.
                obj.dismiss()
                // The second dialog carries the agreement spans as extra text; setContentLinkable
                // lets its links receive taps.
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
                    .setMessageText("检测到您已注册星缘网星缘APP账号，基于个人信息的真实性和服务的安全性，我们将根据靠近功能需求迁移您在星缘所提供的个人信息。")
                    .setExtraMessageText(spannableString)
                    .setContentLinkable()
                    .setRightBtnText2("同意")
                    .setLeftBtnText2("取消").setRightBtnClickListener2 { dialog: DialogInterface, _: Int ->
                        UnifiedStatisticsReporter.getLazyInstance()
                            .withResourceKey("near_reg_startpage")
                            .withAccessPoint(4)
                            .withReportTypeTwo()
                            .uploadNow()
                        // Agreeing saves phoneNumber through CookieManager and then runs
                        // onOneKeyLoginStatus, which is the same path to app config loading used
                        // after a normal login. Access point 4 is reported first.
                        CookieManager.saveToken(phoneNumber)
                        onOneKeyLoginStatus(errorCode)
                        dialog.dismiss()
                    }.setLeftBtnClickListener2 { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }.showDialog()
                // Reported right after the second dialog is shown, as access point 3.
                UnifiedStatisticsReporter.getLazyInstance()
                    .withResourceKey("near_reg_startpage")
                    .withAccessPoint(3)
                    .withReportTypeOne()
                    .uploadNow()
            }
            .showDialog()
        UnifiedStatisticsReporter.getLazyInstance()
            .withResourceKey("near_reg_startpage")
            .withAccessPoint(5)
            .withReportTypeOne()
            .uploadNow()

    }

    /**
     * The errorCode argument (called with territoryCode) is not used. The cached phone is stored
     * as RegisterPhone before ProfileSetupActivity starts.
     */
    private fun navigateToProfileSetup(errorCode: Int) {
        val phoneNumber = OneKeyAuthHelper.getCachedPhoneNumber()
        DataCacheManager.instance.put(RegisterPhone(phoneNumber))
        ProfileSetupActivity.start(this, phoneNumber)
    }

    /**
     * Shows a single-button dialog that cannot be cancelled and must be closed with its button.
     * Empty or null messages show nothing.
     */
    private fun showErrorDialog(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        ZADialogUtils
            .buildDialog(activity)
            .setTitleText(R.string.N)
            .setMessageText(message)
            .setMessageCentered(true)
            .setPositiveVisible(false)
            .setNegativeText(activity.getString(R.string.D))
            .setNegativeListener { obj: DialogInterface, _: Int -> obj.dismiss() }
            .setCancelable(false)
            .showDialog()
    }

    /**
     * Reached from AppConfigReceiver once the app config has been saved; it closes the start
     * screen.
     */
    @Action
    fun getAppConfigSuccess() {
        finish()
    }

    /**
     * Holds a strong reference to the activity. It is unregistered in onDestroy, so it does not
     * keep the activity after destruction.
     */
    private class AppConfigReceiver(private val activity: GuideActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Only the "get_app_config_success" action reacts, which is the one saveConfig sends.
            if ("get_app_config_success" == intent.action) {
                activity.getAppConfigSuccess()
            }
        }
    }

    /**
     * 跳转手机登录
     */
    private fun startPhoneLogin() {
        // Passes the current account and -1 to PhoneLoginActivity.
        PhoneLoginActivity.start(
            this, AccountTool.getAccount(), -1
        )
    }

    /**
     * The config argument is not read. Loading is dismissed, the login intercept starts, and the
     * local broadcast then makes the receiver finish this activity.
     */
    override fun saveConfig(config: AppConfigEntity?) {
        LoadingManager.dismissLoading(this)
        LoginInterceptUtil.startIntercept(this, listOf(-1))
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("get_app_config_success"))
    }

    /**
     * Remembers the context used to register the receiver, so unregistration uses the same
     * LocalBroadcastManager instance.
     */
    private var receiverContext: Context? = null

    private fun registerBroadcastReceiver(context: Activity?) {
        this.receiverContext = context
        // With a null context nothing is registered, and unregisterBroadcastReceiver skips
        // unregistration because receiverContext is null.
        if (context == null) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("get_app_config_success")
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver!!, filter)
    }

    /**
     * The parameter is not used; the stored receiverContext decides whether to unregister.
     */
    private fun unregisterBroadcastReceiver(context: Any?) {
        if (this.receiverContext != null) receiver?.let {
            LocalBroadcastManager.getInstance(this.receiverContext!!).unregisterReceiver(it)
        }
        // Cleared even when nothing was registered, so a second call does nothing.
        receiver = null
    }

    /**
     * 跳转用户协议页面
     */
    private fun openUserAgreement() {
        // The URL comes from WhiteListManager for the agreement key, with its fallback, and is
        // rebuilt so query parameters can be appended.
        val uriBuilder = Uri.parse(
            WhiteListManager.getUrlWithFallback(
                UrlKey.Key.USER_AGREEMENT
            )
        )
            .buildUpon()
        // source is always 5 here. phone is appended only when AccountManager holds a non-empty
        // register phone.
        uriBuilder.appendQueryParameter("source", "5")
        if (!TextUtils.isEmpty(AccountManager.getInstance().registerPhone)) {
            uriBuilder.appendQueryParameter("phone", AccountManager.getInstance().registerPhone)
        }
        BaseHtmlActivity.startUrlWithTitle(
            context,
            uriBuilder.toString(),
            context.getString(R.string.V)
        )
    }

    /**
     * 跳转隐私协议页面
     */
    private fun openPrivacyAgreement() {
        // Same URL building as openUserAgreement, but for the privacy key and a different page
        // title.
        val uriBuilder = Uri.parse(
            WhiteListManager.getUrlWithFallback(
                UrlKey.Key.PRIVACY_AGREEMENT
            )
        )
            .buildUpon()
        uriBuilder.appendQueryParameter("source", "5")
        if (!TextUtils.isEmpty(AccountManager.getInstance().registerPhone)) {
            uriBuilder.appendQueryParameter("phone", AccountManager.getInstance().registerPhone)
        }
        BaseHtmlActivity.startUrlWithTitle(
            context,
            uriBuilder.toString(),
            context.getString(R.string.O)
        )
    }

    /**
     * 协议链接颜色
     */
    private fun getLinkColor(): Int {
        // Every agreement link span takes its color from here.
        return ContextCompat.getColor(this, R.color.d)
    }

    /**
     * 启动引导动画
     */
    private fun startAnimation() {
        // One CenterInside instance is shared by both Glide requests.
        val centerInside = CenterInside()

        // 第一步：加载并播放第一个guide动画
        Glide.with(this)
            .load(R.drawable.a)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(centerInside))
            .listener(object : RequestListener<Drawable> {
                // Returning false below lets Glide still place the drawable into the target view.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The cast assumes the resource decodes as an animated WebP.
                    val drawable = resource as WebpDrawable
                    // 第一次播放完成后显示第二个动画
                    drawable.setLoopCount(1)
                    drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            super.onAnimationEnd(drawable)
                            // Hides the first animation and shows the second, which has been
                            // loading in parallel and so can appear without a gap.
                            findViewById<ImageView>(R.id.v0).visibility = View.GONE

                            findViewById<ImageView>(R.id.w0).visibility = View.VISIBLE
                        }
                    })
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure Glide handles the target as usual; no swap happens, so the second
                    // view stays in its layout visibility.
                    return false
                }
            }).into(
                findViewById<ImageView>(R.id.v0)
            )

        // 第二步：同时加载第二个动画
        Glide.with(this)
            .load(R.drawable.b)
            .optionalTransform(centerInside)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(centerInside))
            .into(
                findViewById<ImageView>(R.id.w0)
            )
    }

    /**
     * 根据当前步骤更新UI显示
     */
    private fun updateUiForStep() {
        // Must run after preLoginEntity is set for step 2, because it reads the entity's number
        // and carrier.
        when (step) {
            1 -> { // 预登录失败
                // INVISIBLE instead of GONE keeps this view's space, so the layout does not shift
                // between steps.
                findViewById<TextView>(R.id.r1).visibility = View.INVISIBLE
                findViewById<UniversalDrawableTextView>(R.id.q1).setText(R.string.s)
                findViewById<TextView>(R.id.A1).setText(R.string.q)
                findViewById<BoldTextView>(R.id.x1).visibility = View.GONE // 隐藏手机号
                findViewById<TextView>(R.id.J1).visibility = View.GONE // 隐藏运营商说明
            }

            2 -> { // 预登录成功
                findViewById<TextView>(R.id.r1).visibility = View.VISIBLE
                findViewById<UniversalDrawableTextView>(R.id.q1).setText(R.string.w)
                val entity = preLoginEntity
                // With a null entity in step 2, the texts keep their previous values but still
                // become visible.
                if (entity != null) {
                    val guideDescription = getString(
                        R.string.u,
                        StringFormatUtils.getCarrierName(entity.telecom)
                    )
                    findViewById<TextView>(R.id.A1).text = guideDescription

                    findViewById<BoldTextView>(R.id.x1).text = entity.number
                    val mobileDislike =
                        getString(R.string.v, StringFormatUtils.getCarrierName(entity.telecom))
                    findViewById<TextView>(R.id.J1).text =
                        mobileDislike
                }
                findViewById<BoldTextView>(R.id.x1).visibility = View.VISIBLE // 显示手机号
                findViewById<TextView>(R.id.J1).visibility = View.VISIBLE // 显示运营商说明
            }
        } // 更新协议文本的点击样式
        // Rebuilds the spans from the text just written, so it must stay after the text updates
        // above.
        setupAgreementSpans()
    }

    /**
     * 设置协议文本的点击样式
     */
    private fun setupAgreementSpans() { // 获取XML中的协议文本View
        // Reads back the plain text and wraps brackets 《…》 in spans. Each span runs from a 《
        // through its matching 》 inclusive, which is why every end is the 》 index plus 1.
        val agreementTextView = findViewById<TextView>(R.id.A1)
        val text: CharSequence = agreementTextView.text
        val spannable = SpannableString(text)
        // For "a《x》b《y》" the indices are firstStart 1, firstEnd 3, secondStart 5 and secondEnd 7,
        // so the spans are [1,4) and [5,8).
        val firstStart: Int = text.indexOf("《")
        val secondStart: Int = text.indexOf("《", firstStart + 1)
        val firstEnd: Int = text.indexOf("》")
        val secondEnd: Int = text.indexOf("》", firstEnd + 1)
        when (step) {
            1 -> {
                // With no brackets, every index is -1 and the check fails, so the method returns
                // before setting the movement method or the spannable text.
                if (firstStart >= firstEnd || secondStart >= secondEnd) {
                    return
                }
                // 设置用户协议《用户协议》点击事件
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Taps within 1000 ms of the last accepted tap are ignored. The timestamp
                        // is shared by every span: after a tap at t=5000, a tap at 5800 is dropped
                        // and one at 6000 goes through.
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return
                        }
                        UnifiedStatisticsReporter.getLazyInstance()
                            .withResourceKey("near_reg_startpage")
                            .withAccessPoint(2)
                            .withExtInt2(1)
                            .withExtInt3(6) // 点击用户协议
                            .withReportTypeTwo()
                            .uploadNow()
                        openUserAgreement(2)
                        // The time is recorded only after the page opens, so ignored taps do not
                        // extend the window.
                        lastClickTime = System.currentTimeMillis()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false // 无下划线
                    }
                }, firstStart, firstEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 设置用户协议颜色
                spannable.setSpan(
                    ForegroundColorSpan(getLinkColor()),
                    firstStart,
                    firstEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 设置用户协议《用户协议》字体加粗
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    firstStart,
                    firstEnd + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                ) // 设置协议颜色
                spannable.setSpan(
                    ForegroundColorSpan(getLinkColor()),
                    firstStart,
                    firstEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 设置用户协议字体加粗
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    firstStart,
                    firstEnd + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // 设置隐私协议《隐私政策》点击事件
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return
                        }
                        UnifiedStatisticsReporter.getLazyInstance()
                            .withResourceKey("near_reg_startpage")
                            .withAccessPoint(2)
                            .withExtInt2(1)
                            .withExtInt3(7) // 点击隐私政策
                            .withReportTypeTwo()
                            .uploadNow()
                        openPrivacyAgreement(2)
                        lastClickTime = System.currentTimeMillis()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false // 无下划线
                    }
                }, secondStart, secondEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 设置协议颜色
                spannable.setSpan(
                    ForegroundColorSpan(getLinkColor()),
                    secondStart,
                    secondEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    secondStart,
                    secondEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            2 -> {
                // Step 2 expects three bracketed titles. The last pair is found from the end, with
                // the first two located as in step 1.
                val lastStart = text.lastIndexOf("《")
                val lastEnd = text.lastIndexOf("》")
                // Any pair whose 《 is not before its 》 aborts the whole span setup and leaves the
                // text as plain text.
                if (firstStart >= firstEnd || secondStart >= secondEnd || lastStart >= lastEnd) {
                    return
                }

                // 第一个《》：预登录返回的协议链接点击事件
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return
                        }
                        UnifiedStatisticsReporter.getLazyInstance()
                            .withResourceKey("near_reg_startpage")
                            .withAccessPoint(2)
                            .withExtInt2(2)
                            .withExtInt3(8) // 点击协议链接
                            .withExtString1(preLoginEntity?.number)
                            .withReportTypeTwo()
                            .uploadNow()
                        // The protocol page opens only when the pre-login entity has a non-empty
                        // protocolUrl.
                        preLoginEntity?.let {
                            if (!TextUtils.isEmpty(it.protocolUrl)) {
                                BaseHtmlActivity.startUrl(context, it.protocolUrl)
                            }
                        }
                        lastClickTime = System.currentTimeMillis()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false // 无下划线
                    }
                }, firstStart, firstEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 设置协议颜色
                spannable.setSpan(
                    ForegroundColorSpan(getLinkColor()),
                    firstStart,
                    firstEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 设置协议字体加粗
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    firstStart,
                    firstEnd + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // 设置用户协议《用户协议》点击事件
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return
                        }
                        UnifiedStatisticsReporter.getLazyInstance()
                            .withResourceKey("near_reg_startpage")
                            .withAccessPoint(2)
                            .withExtInt2(2)
                            .withExtInt3(6) // 点击用户协议
                            .withExtString1(preLoginEntity?.number)
                            .withReportTypeTwo()
                            .uploadNow()
                        openUserAgreement(3)
                        lastClickTime = System.currentTimeMillis()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false // 无下划线
                    }
                }, secondStart, secondEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 设置用户协议颜色
                spannable.setSpan(
                    ForegroundColorSpan(getLinkColor()),
                    secondStart,
                    secondEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    secondStart,
                    secondEnd + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // 设置隐私协议《隐私政策》点击事件
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return
                        }
                        UnifiedStatisticsReporter.getLazyInstance()
                            .withResourceKey("near_reg_startpage")
                            .withAccessPoint(2)
                            .withExtInt2(2)
                            .withExtInt3(7) // 点击隐私政策
                            .withExtString1(preLoginEntity?.number)
                            .withReportTypeTwo()
                            .uploadNow()
                        openPrivacyAgreement(3)
                        lastClickTime = System.currentTimeMillis()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false // 无下划线
                    }
                }, lastStart, lastEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 设置协议颜色
                spannable.setSpan(
                    ForegroundColorSpan(getLinkColor()),
                    lastStart,
                    lastEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    lastStart,
                    lastEnd + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        // 设置点击效果和文本
        agreementTextView.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is what sends taps to the ClickableSpans; without it the spans only
        // change the look.
        agreementTextView.movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE keeps the spans attached when the text is set on the view.
        agreementTextView.setText(spannable, TextView.BufferType.SPANNABLE)
    }
}
