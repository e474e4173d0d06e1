/*
 * Runs the registration flow as a series of step fragments, starting with the sex-and-birthday
 * step and sharing one profile entity that the steps fill in. submitRegister sends that profile
 * through the view model. On success it asks the app-config presenter to load config, and the
 * presenter's callbacks (saveConfig, showError, setRetryVisible) set the final status in
 * statusLiveData. runWhenReady lets a step delay an action until that status is SUCCESS, and it
 * submits again after a network error. updateProgress animates a bar of max 140 for each step
 * index and swaps step icons when certain steps are reached. The back key is ignored.
 */
package com.talreren.near.register

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.util.LoadingManager
import com.talreren.business.account.AppConfigEntity
import com.talreren.business.utils.ZAUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingFragmentActivity
import com.talreren.common.framework.network.api.Status
import com.talreren.log.LogUtils
import com.talreren.near.login.R
import com.talreren.near.login.databinding.ActivityBasicClickRegisterBinding
import com.talreren.near.login.util.LoginInterceptUtil
import com.talreren.near.register.entity.BasicRegisterProfileEntity
import com.talreren.near.register.photos.RegisterPhotosUploadManager
import com.talreren.near.register.viewmodel.RegisterViewModel
import com.talreren.near.splash.AppConfigPresenter
import com.talreren.near.splash.view.AppConfigView
import org.jetbrains.anko.imageResource

class BasicRegisterActivity : BaseTitleTransparentBindingFragmentActivity<ActivityBasicClickRegisterBinding>(), AppConfigView {
    private val registerViewModel by viewModels<RegisterViewModel>()
    /**
     * Created on first use with this activity as its AppConfigView, so the config callbacks below
     * report back here.
     */
    private val appConfigPresenter: AppConfigPresenter by lazy { AppConfigPresenter(this) }
    /**
     * Holds LOADING, SUCCESS, ERROR or BUSINESS_ERROR. It stays null until submitRegister or a
     * config callback sets it, and runWhenReady reads and observes it.
     */
    private val statusLiveData = MutableLiveData<Status>()

    /**
     * 上一个进度
     */
    private var lastProgress = 0

    /**
     * Built lazily by getProfileEntity, so every step fragment that asks gets the same instance.
     */
    private var profileEntity: BasicRegisterProfileEntity? = null
    /**
     * Set only in saveConfig. Until config has loaded, interceptLogin passes a null intercept
     * list.
     */
    private var appConfig: AppConfigEntity? = null

    companion object {}

    override fun bindListener() {
    }

    override fun initViewData() {
    }

    override fun init() {
        setTitleBarVisible(false)
        BroadcastUtil.registerActivity(this)
        launchFragment(RegisterSexAndBirthDayFragment::class.java, null, false, false)
        intent.getIntExtra("source", 0)
        // 140 equals the value updateProgress maps step 14 to, so the last step fills the bar.
        mBinding.progressBar.max = 140
    }

    /**
     * 状态成功后执行操作
     * @param isReady 是否显示加载框
     * @param unit 状态成功后执行的操作
     */
    fun runWhenReady(isReady: Boolean = true, unit: () -> Unit) {
        // If the status is already SUCCESS, the action runs at once and no observer is added.
        if (statusLiveData.value == Status.SUCCESS) {
            unit()
        } else {
            // After a network error the step the user takes submits the registration again.
            if (statusLiveData.value == Status.ERROR) {//重新提交注册
                submitRegister()
            }
            if (isReady) {
                LoadingManager.showLoading(this)
            }
            // Each call adds its own observer, bound to this activity's lifecycle. With isReady
            // false, ERROR does not remove it, so it stays and runs unit on a later SUCCESS.
            statusLiveData.observe(this, object : Observer<Status?> {
                override fun onChanged(status: Status?) {
                    if (status == Status.SUCCESS) {
                        // The observer removes itself before running unit, so unit runs once for
                        // this call.
                        statusLiveData.removeObserver(this)
                        if (isReady) {
                            LoadingManager.dismissLoading(this@BasicRegisterActivity)
                        }
                        unit()
                    } else if (status == Status.ERROR && isReady) {
                        // A network error from either register or app config loading ends the wait
                        // behind the loading dialog; the user's next step submits again.
                        statusLiveData.removeObserver(this)
                        LoadingManager.dismissLoading(this@BasicRegisterActivity)
                    }
                }
            })
        }
    }

    @JvmName("hostAppConfigPresenter") fun getAppConfigPresenter(): AppConfigPresenter {
        return appConfigPresenter
    }

    /**
     * Creates the entity on the first call. On the main thread every later call returns that same
     * instance, so in practice the result is non-null.
     */
    fun getProfileEntity(): BasicRegisterProfileEntity? {
        if (profileEntity == null) {
            profileEntity = BasicRegisterProfileEntity()
        }
        return profileEntity
    }

    @JvmName("hostRegisterViewModel") fun getRegisterViewModel() = registerViewModel

    override fun getBindingLayoutId(): Int {
        return R.layout.activity_basic_click_register
    }

    fun loadData() {}
    override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    /**
     * Forwards the result to every fragment the manager holds, including earlier steps still in
     * the back stack.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments: MutableList<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BroadcastUtil.unregisterTarget(this)
    }

    /**
     * super is not called, so the default finish on back never happens and the user cannot leave
     * the flow this way.
     */
    override fun onBackPressed() {
        //屏蔽返回键
    }

    /**
     * 拦截登录
     */
    fun interceptLogin() {
        LoginInterceptUtil.startIntercept(this, appConfig?.interceptList)
    }

    /**
     * 提交注册
     */
    fun submitRegister() {
        // getProfileEntity creates the entity when it is missing, so this block runs on every
        // call.
        getProfileEntity()?.let {
            // LOADING is set first so that a runWhenReady observer added now sees the new attempt
            // instead of a stale ERROR.
            statusLiveData.value = Status.LOADING
            // Each call observes a fresh LiveData from register. Success does not set SUCCESS
            // here; that waits until the app config has loaded.
            getRegisterViewModel().register(it).observe(this, { result ->
                if (result.isSuccess()) {//注册成功
                    LogUtils.info("BasicRegisterActivity", "register[1] sumit success")
                    getAppConfigPresenter().loadAppConfig()
                } else if (result.isBusinessError()) {//注册失败
                    LogUtils.info("BasicRegisterActivity", "register[1] fail: business error")
                    statusLiveData.value = Status.BUSINESS_ERROR
                    // A business error sets the status and sends the user to the guide activity;
                    // no retry follows.
                    ZAUtils.startGuideActivity(activity, null)
                } else if (result.isError()) {
                    LogUtils.info("BasicRegisterActivity", "register[1] fail: network error")
                    statusLiveData.value = Status.ERROR
                }
            })
        }
    }

    /**
     * Whatever the retry flag, this is treated as a business error of the config load and ends the
     * flow like a register business error.
     */
    override fun setRetryVisible(retry: Boolean) {
        LogUtils.info("BasicRegisterActivity", "register[2] get appconfig fail: business error")
        statusLiveData.value = Status.BUSINESS_ERROR
        ZAUtils.startGuideActivity(activity, null)
    }

    override fun saveConfig(appConfigEntity: AppConfigEntity?) {
        LogUtils.info("BasicRegisterActivity", "register[2] get appconfig success")
        appConfig = appConfigEntity
        // After the broadcast, setting SUCCESS releases any actions waiting in runWhenReady, and
        // then the profile's photos are uploaded.
        BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getContext(), "get_app_config_success")
        statusLiveData.value = Status.SUCCESS
        RegisterPhotosUploadManager.uploadPhotos(getProfileEntity()?.photoList)
    }

    /**
     * ERROR makes the next runWhenReady call submit the registration again.
     */
    override fun showError(errorCode: String?, errorMsg: String?) {
        LogUtils.info("BasicRegisterActivity", "register[2] get appconfig fail: network error")
        statusLiveData.value = Status.ERROR
    }

    /**
     * 到达对应步骤时更新步骤图标
     * @param stepIndex 步骤
     */
    private fun showStepImage(stepIndex: Int) {
        // This runs from animator callbacks that can fire after the activity has begun finishing,
        // so it stops before touching views.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Only steps 7, 9 and 14 change an icon, to the done state of the first, second and third
        // stage. Any other index leaves the icons unchanged.
        when (stepIndex) {
            //1
            7 -> mBinding.imageFirst.imageResource = R.drawable.ic_register_step1_done
            //2
            9 -> mBinding.imageSecond.imageResource = R.drawable.ic_register_step2_done
            //3
            14 -> mBinding.imageThird.imageResource = R.drawable.ic_register_step3_done
            else -> {

            }
        }
    }

    /**
     * 根据步骤以动画更新进度条
     */
    fun updateProgress(stepIndex: Int) {
        // Maps a step index to a bar value. For example, step 7 gives 74, step 9 gives 95 and step
        // 14 gives 140. An unknown index gives 0, which animates the bar back to empty.
        val progress = when (stepIndex) {
            0 -> 9
            1 -> 18
            2 -> 27
            3 -> 36
            4 -> 45
            5 -> 54
            6 -> 63
            7 -> 74
            8 -> 88
            9 -> 95
            10 -> 112
            11 -> 119
            12 -> 126
            13 -> 133
            14 -> 140
            else -> 0
        }
        // Posting defers the animation to the view's message queue, so the guard below checks the
        // activity state at run time.
        mBinding.progressBar.post {
            if (activity.isFinishing || activity.isDestroyed) {
                return@post
            }
            // Animates from the last target. For example, after step 6 (63) a call for step 7
            // animates 63 to 74 over 250 ms and then shows the first done icon.
            ObjectAnimator.ofInt(mBinding.progressBar, "progress", lastProgress, progress)
                .setDuration(250L)
                .apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            showStepImage(stepIndex)
                        }

                        // A cancelled animation still updates the icon, so a step's icon change is
                        // not lost when its animation is cut short.
                        override fun onAnimationCancel(animation: Animator?) {
                            showStepImage(stepIndex)
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })
                    start()
                    // This is recorded as soon as the animation starts, so a quick next call
                    // starts from this target even if the bar has not reached it yet.
                    lastProgress = progress
                }
        }
    }
}
