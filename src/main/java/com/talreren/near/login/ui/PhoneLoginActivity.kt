/*
 * Phone-number entry screen for SMS login that hands off to MessageCodeActivity. On creation, any
 * other PhoneLoginActivity is finished first. initViewData reports a page view, sets up the title
 * bar, and either pre-fills an 11-character number from the launching Intent or marks the view
 * model as sending and opens the keyboard. Tapping next validates the number, caches and reports a
 * masked copy, then either opens the code screen directly while a countdown remains or requests a
 * new SMS code and opens it on success. The code screen's result, keyed by KEY_DATA, closes this
 * page or toggles the keyboard.
 */
package com.talreren.near.login.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.SoftInputManager
import com.talreren.base.util.StringUtils
import com.talreren.base.util.ToastUtils
import com.talreren.business.account.entity.RegisterPhone
import com.talreren.common.cache.DataCacheManager
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.single.SingleTypeActivityHelper
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.lib.kit.account.AccountInfoManager
import com.talreren.lib.kit.account.IAccountTrigger
import com.talreren.near.login.R
import com.talreren.near.login.databinding.ActivityPhoneLoginBinding
import com.talreren.near.login.util.getRemainingCountdown
import com.talreren.near.login.util.saveStartTime
import com.talreren.near.login.viewmodel.GetSMSCodeViewModel
import com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel

/**
 * 短信登录
 *
 */
class PhoneLoginActivity : BaseSMSActivityV8<ActivityPhoneLoginBinding>(), IAccountTrigger {

    private val phoneCodeLoginViewModel by viewModels<PhoneCodeLoginViewModel>()
    private val smsCodeViewModel by viewModels<GetSMSCodeViewModel>()
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Missing data gives null and a missing extra gives 0; neither matches a
     * branch, so nothing happens.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val type = it.data?.getIntExtra(KEY_DATA, 0)
            when (type) {
                1 -> {
                    finish()
                }
                2 -> {
                    SoftInputManager.toggleSoftInput2(activity)
                }
            }
        }
    }

    /**
     * 跳转到验证码页面
     */
    private fun goToMessageCode() {
        // The current number is saved before navigating, and passing resultLauncher routes the
        // code screen's result to the callback above.
        AccountInfoManager.getInstance().saveInfo(phoneNumber, null)
        MessageCodeActivity.start(this, phoneNumber, resultLauncher)
    }

    override fun onSmsReceived(verifyCode: String?) {

    }

    /**
     * 处理获取短信验证码结果
     *
     * @param resource 响应
     */
    fun onSendCodeResult(resource: Resource<out ZAResponse.Data>, type: Int) {
        // This dismisses the loading that onNextClick shows, whatever the outcome. On success,
        // saveStartTime records the countdown start that getRemainingCountdown later checks. On
        // failure a toast appears only if the message is non-null.
        LoadingManager.dismissLoading(context)
        when {
            resource.isSuccess() -> {
                saveStartTime(phoneNumber)
                ToastUtils.showToastRes(this, R.string.l)
                goToMessageCode()
            }
            else -> resource.message?.let { ToastUtils.showToastText(activity, it) }
        }

    }

    override fun getBindingLayoutId(): Int = R.layout.e

    override fun init() {
        super.init()
        with(binding) {
            viewModel = phoneCodeLoginViewModel
            clickEvent = ClickEvent()
        }
    }

    override fun initViewData() {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_reg_phoneinputpage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .uploadNow()
        baseTitleBar?.apply {
            setLeftImage(R.drawable.o) {
                SoftInputManager.hideSoftInput(activity)
                onBackPressed()
            }
            setBackgroundColor(ContextCompat.getColor(context, R.color.l))
        }
        val intent = intent ?: return
        val phoneNum: String? = intent.getStringExtra(KEY_BUNDLE_PHONE_NUM)
        intent.getIntExtra(KEY_TAG_RESOURCE, -1)
        // The number is pre-filled only when it is non-empty and stripSpaces yields length 11. The
        // return then skips the keyboard toggle below.
        if (!phoneNum.isNullOrEmpty() && PhoneCodeLoginViewModel.stripSpaces(phoneNum)?.length == 11) {
            phoneCodeLoginViewModel.phoneNumber.set(phoneNum)
            return
        }
        // This path is taken when there is no usable pre-filled number. The keyboard is toggled
        // after a 300 ms delay.
        phoneCodeLoginViewModel.sending.set(true)
        lifecycleScope.launchDelayed(300) {
            SoftInputManager.toggleSoftInput2(activity)
        }
    }

    /**
     * 获取手机号码
     */
    val phoneNumber: String?
        get() = PhoneCodeLoginViewModel.stripSpaces(phoneCodeLoginViewModel.phoneNumber.get())

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and finishes every activity that isTargetActivity
        // matches, meaning any PhoneLoginActivity.
        closeOtherSamePhoneLoginActivity()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard is hidden after the base class has finished its destroy handling.
        SoftInputManager.hideSoftInput(activity)
    }

    private fun closeOtherSamePhoneLoginActivity() {
        object : SingleTypeActivityHelper() {
            override fun isTargetActivity(activity: Activity): Boolean {
                return activity is PhoneLoginActivity
            }
        }.finishActivities(PhoneLoginActivity::class.java)
    }

    inner class ClickEvent {
        fun onNextClick(view: View) {
            val phoneNum = phoneNumber
            // If validation fails, the method returns before anything is cached, reported or
            // requested.
            if (!PhoneCodeLoginViewModel.validatePhoneNotEmpty(phoneNum, activity)) return
            // 手机号码脱敏
            val maskPhone = phoneNum?.let { "(\\d{3})\\d{4}(\\d{4})".toRegex().replace(it, "$1****$2") }
            // 缓存手机号码
            DataCacheManager.instance.put(RegisterPhone(maskPhone))
            // The masking regex keeps the first three and last four of eleven digits, so
            // 13800138000 becomes 138****8000. Input without eleven consecutive digits is reported
            // unchanged.
            UnifiedStatisticsReporter.getInstance()
                .withResourceKey("near_reg_phoneinputpage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtString1(maskPhone)
                .uploadNow()
            // While the earlier code's countdown is still running, no new SMS is requested.
            // Otherwise loading is shown and the request is observed with this activity as
            // lifecycle owner.
            if (getRemainingCountdown(phoneNum) > 0) {
                goToMessageCode()
                return
            }
            LoadingManager.showLoading(context)
            smsCodeViewModel.requestSmsCode(phoneNum, 0).observe(this@PhoneLoginActivity) { onSendCodeResult(it, 0) }
        }
    }

    companion object {
        /**
         * The code screen puts this key in its result data, and resultLauncher reads it.
         */
        const val KEY_DATA = "data"     //结果标识：1 关闭此页面，2 切换软键盘
        private const val KEY_TAG_RESOURCE = "tag_resource"
        private const val KEY_BUNDLE_PHONE_NUM = "phone_num"

        /**
         * 跳转到短信验证登录
         *
         * @param context   上下文
         * @param phoneNum  手机号码
         * @param tagResource  来源标识
         */
        @JvmStatic
        fun start(context: Context, phoneNum: String?, tagResource: Int) {
            // The phone extra is added only when it is non-blank, so initViewData then finds null
            // and opens the keyboard. The tag extra is always added.
            context.startActivity(Intent(context, PhoneLoginActivity::class.java).apply {
                if (!StringUtils.isBlank(phoneNum)) putExtra(KEY_BUNDLE_PHONE_NUM, phoneNum)
                putExtra(KEY_TAG_RESOURCE, tagResource)
            })
        }
    }
}
