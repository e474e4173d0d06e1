/*
 * Base class for each registration step fragment. A subclass supplies an action view (its next
 * control) and its step index. This base shows or hides that view from the login config, throttles
 * its clicks, and on a click calls goToNextStep. navigateToStep receives the current step's index
 * and opens the fragment that follows it, using profile data to skip some steps. Through the
 * BasicRegisterActivity host it reaches the shared profile, the progress bar, registration submit
 * and login interception.
 */
package com.talreren.near.register

import android.text.TextUtils
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.mvvm.activity.BaseFragmentBindingActivity
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.ViewsUtil
import com.talreren.common.framework.network.CookieManager
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.log.LogUtils
import com.talreren.near.login.R
import com.talreren.near.login.manager.LoginConfigManager
import com.talreren.near.register.entity.BasicRegisterProfileEntity
import org.jetbrains.anko.backgroundResource

/**
 * desc   :注册流程基础Fragment
 */
abstract class BasicRegisterFragment<VB : ViewBinding> : BaseBindingFragment<VB>(), IRegisterNavigate {
    companion object {
        /**
         * A companion field is shared by every step fragment, so the 1.5 s throttle spans steps: a
         * click on a new step soon after the previous step's click is ignored.
         */
        private var lastClickTime = 0L
    }

    /**
     * When this returns null, no visibility or click handling is set up.
     */
    abstract fun getActionView(): View?
    abstract fun getStepIndex(): Int
    /**
     * While this returns true, clicks on the action view do not move to the next step, but they
     * still restart the throttle window.
     */
    open fun isBusy(): Boolean = false
    open fun shouldShowView(isEnabled: Boolean): Boolean = isEnabled

    /**
     * Does nothing when the host is not BasicRegisterActivity.
     */
    private fun submitInActivity() {
        if (activity is BasicRegisterActivity) {
            (activity as BasicRegisterActivity).submitRegister()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so the fragment gets broadcasts only while
        // started.
        BroadcastUtil.registerFragment(this)
    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onStop() {
        super.onStop()
        BroadcastUtil.unregisterTarget(this)
    }

    override fun initViews() {
        initOptionalView()
        // Logs a group label for the optimize code. Any value other than "0" or "1", including
        // null, gets the third label.
        LogUtils.debug("BasicClickRegisterFragment 注册code:${CookieManager.getLoginRegisterOptimizeCode()}---", when {
            TextUtils.equals(CookieManager.getLoginRegisterOptimizeCode(), "0") -> "测试组1"
            TextUtils.equals(CookieManager.getLoginRegisterOptimizeCode(), "1") -> "测试组2"
            else -> "对照组"
        })
    }

    /**
     * The steps' view-data hook, run at the end of initData.
     */
    open fun initViewData() {
    }

    override fun initData() {
        contentView?.setBackgroundColor(getColorById(R.color.register_background))
        initViewData()
    }

    /**
     * Null when the fragment is hosted by any other activity, so callers use safe calls.
     */
    val profileEntity: BasicRegisterProfileEntity? get() {
        if (activity is BasicRegisterActivity) {
            return (activity as BasicRegisterActivity).getProfileEntity()
        }
        return null
    }

    fun isConfigEnabled(): Boolean {
        // When no config info has loaded, the action view counts as enabled.
        return if (LoginConfigManager.getInstance().configInfo != null) LoginConfigManager.getInstance().configInfo.isShowNextButton() else true
    }

    fun hideOptionalView() {
        getActionView()?.let {
            if (it.visibility == View.VISIBLE) {
                it.setGone()
            }
        }
    }

    /**
     * 跳转下一步
     */
    open fun goToNextStep(sendApi: Boolean) {
        // sendApi is ignored here; subclasses can override and use it. The default navigates from
        // this step's own index.
        navigateToStep(getStepIndex())
    }

    fun navigateToStep(stepIndex: Int) {
        // Hosts that are not BaseFragmentBindingActivity get no navigation at all.
        when (val host = activity) {
            is BaseFragmentBindingActivity<*> -> {
                when (stepIndex) {
                    0 ->  //身高
                        host.startFragment(RegisterHeightFragment::class.java, null)
                    1 ->  //学历
                        host.startFragment(RegisterEducationFragment::class.java, null)
                    2 ->  //选择学校
                        if (profileEntity?.isDegreeEducation() == true) {
                            host.startFragment(RegisterOccupationAndSalaryFragment::class.java, null)
                        } else {
                            host.startFragment(RegisterSchoolFragment::class.java, null)
                        }

                    3 ->  //选择单位和薪资
                        host.startFragment(RegisterOccupationAndSalaryFragment::class.java, null)
                    4 ->  //城市和家乡
                        host.startFragment(RegisterCityAndHometownFragment::class.java, null)
                    5 ->  //婚姻
                        host.startFragment(MarriageFragment::class.java, null)
                    6 ->  //交友目的
                        host.startFragment(RegisterSocialPurposeFragment::class.java, null)
                    7 ->  //昵称
                        host.startFragment(RegisterNicknameFragment::class.java, null)
                    8 ->  //头像
                        host.startFragment(RegisterAvatarFragment::class.java, null)
                    9 ->  //相册
                        host.startFragment(RegisterLifePhotosFragment::class.java, null)
                    10 ->  //关于我
                        host.startFragment(RegisterAboutMeFragment::class.java, null)
                    11 ->  //个性标签
                        if (TextUtils.isEmpty(profileEntity?.bio)) {
                            host.startFragment(RegisterOwnLabelsFragment::class.java, null)
                        } else {
                            host.startFragment(RegisterOppositeLabelsFragment::class.java, null)
                        }

                    12 ->  //个性标签
                        host.startFragment(RegisterOppositeLabelsFragment::class.java, null)
                    13 -> {  //开通实名
                        // Registration is submitted while the real-name step opens, so the
                        // activity's status can be ready by the time that step calls runWhenReady.
                        host.startFragment(RegisterRealNameCertificationFragment::class.java, null)
                        submitInActivity()
                    }
                    14 ->  //拦截登录
                        if (activity is BasicRegisterActivity) {
                            (activity as BasicRegisterActivity).interceptLogin()
                        }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * 设置按钮状态（启用）
     *
     * @param floatButton 浮动按钮
     * @param isEnabled           是否可用
     * @param plainButton 常规按钮
     */
    fun setButtonEnableUI(floatButton: View?, isEnabled: Boolean, plainButton: View? = null) {
        // Each null view is skipped, so a step with only one kind of button passes null or leaves
        // out the other.
        floatButton?.backgroundResource = if (isEnabled) R.drawable.bg_register_float_button_enabled else R.drawable.bg_register_float_button_disabled
        plainButton?.backgroundResource = if (isEnabled) R.drawable.bg_register_button_enabled else R.drawable.bg_register_button_disabled
    }

    /**
     * 更新step
     */
    fun updateProgress() {
        if (activity is BasicRegisterActivity) {
            (activity as BasicRegisterActivity).updateProgress(getStepIndex())
        }
    }

    fun showOptionalView() {
        getActionView()?.let {
            // Shows the view only if it is hidden and shouldShowView allows it for the current
            // config, so an override can keep it hidden.
            if (it.visibility != View.VISIBLE && shouldShowView(isConfigEnabled())) {
                it.setVisible()
            }
        }
    }

    fun initOptionalView() {
        getActionView()?.let {
            val isConfigEnabled = isConfigEnabled()
            if (shouldShowView(isConfigEnabled)) {
                it.setVisible()
            } else {
                it.setGone()
            }

            // Subclasses get the raw config flag, not the result of shouldShowView.
            onOptionalChanged(isConfigEnabled)
            // 1.5 秒内的重复点击不处理
            ViewsUtil.setOnThrottledClickListener(it) {
                // For example, a click at 1000 ms sets the mark, a click at 2200 ms is dropped
                // (1200 < 1500), and one at 2600 ms goes through. This check runs on top of the
                // ViewsUtil throttle.
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    return@setOnThrottledClickListener
                }
                lastClickTime = System.currentTimeMillis()
                if (!isBusy()) {
                    goToNextStep(true)
                }
            }
        }
    }

    open fun onOptionalChanged(isEnabled: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
