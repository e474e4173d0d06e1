/*
 * Runs the launch screen: it shows a random slogan or a stored splash image, starts startup tasks,
 * decides how to log in, and routes to the guide page or the login-intercept flow. onCreate either
 * handles a brought-to-front relaunch or runs initSetup, which starts the view model timer, checks
 * login cookies and requests the login config. SplashViewModel reports results through
 * uiStateFlow, which initViewData collects to navigate, to load the app config through
 * AppConfigPresenter, or to store the splash image URL and end time in preferences. The presenter
 * reports back through the AppConfigView callbacks, and each path ends by sending
 * AutoLoginComplete to the view model. Push targets are parsed from the launch Intent and stored
 * in AccountManager as JSON.
 */
package com.talreren.near.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.cheng.lib.launchertasklib.TaskDispatcher
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.util.PreferenceUtil
import com.talreren.base.util.StringUtils
import com.talreren.business.IActivityStartProvider
import com.talreren.business.account.AccountManager
import com.talreren.business.account.AccountTool
import com.talreren.business.account.AppConfigEntity
import com.talreren.business.push.PushDataEntity
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.application.BaseApplication
import com.talreren.common.application.init.InitQBSdkX5
import com.talreren.common.application.init.InitToastUtils
import com.talreren.common.application.init.InitUserCacheManager
import com.talreren.common.iprovider.ICommonProvider
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager
import com.talreren.common.utils.AppUtils
import com.talreren.common.utils.MarketReferrerManager
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setGrayscale
import com.talreren.common.widget.BoldTextView
import com.talreren.lib.datasystem.DataSystem
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.lib.image.loader.target.BitmapTarget
import com.talreren.near.login.R
import com.talreren.near.login.auth.onekey.OneKeyAuthHelper
import com.talreren.near.login.entity.LoginConfigInfoEntity
import com.talreren.near.login.guide.GuideActivityDelegate
import com.talreren.near.login.util.LoginInterceptUtil
import com.talreren.near.splash.intent.SplashIntent
import com.talreren.near.splash.state.SplashUiState
import com.talreren.near.splash.view.AppConfigView
import com.talreren.near.splash.viewmodel.SplashViewModel
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.random.Random

class SplashActivity : BaseActivity(), AppConfigView {

    /**
     * Holds the login flow, the timer and the UI state that this activity reacts to.
     */
    private val viewModel by viewModels<SplashViewModel>()
    /**
     * Created without synchronization on first use, which is either checkLoginState's auto-login
     * branch or a LoginSuccess state; it receives this activity as its AppConfigView.
     */
    private val appConfigPresenter by lazy(LazyThreadSafetyMode.NONE) {
        AppConfigPresenter(this)
    }

    /**
     * Filled by LoginConfigSuccess and handed to the guide page; stays null if navigation to the
     * guide happens before the config arrives.
     */
    private var loginConfig: LoginConfigInfoEntity? = null

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun findViews() {}

    override fun bindListener() {}

    override fun init() {}

    /**
     * True only for a launcher-icon start into an existing task (not task root) while
     * AccountManager holds no push data.
     */
    override fun isIntercept(): Boolean {
        return isLauncherEntry() && isNotLoggedIn()
    }

    override fun initViewData() {
        UnifiedStatisticsManager.getInstance().resetRetryAndRequest()

        // repeatOnLifecycle(STARTED) cancels collection on stop and restarts it on each return to
        // started, so states are only handled while the activity is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { state ->
                    when (state) {
                        is SplashUiState.GoGuidePage -> {
                            navigateToGuide()
                        }
                        is SplashUiState.GoMainPage -> {
                            navigateToLoginIntercept()
                        }
                        is SplashUiState.LoginSuccess -> {
                            // A successful renew login goes on to load the app config, whose
                            // callbacks then finish the auto-login step.
                            appConfigPresenter.loadAppConfig()
                        }
                        is SplashUiState.LoginErrorCode -> {
                            navigateToGuide()
                        }

                        is SplashUiState.LoginConfigSuccess -> {
                            // The config is kept even when no splash entry is usable, so the guide
                            // page can still receive it.
                            loginConfig = state.entity

                            // An empty or absent theme list clears both stored splash values, so
                            // isSplashAdValid finds no future end time on later launches.
                            val list = loginConfig?.festivalThemeVisions
                            if (list.isNullOrEmpty()) {
                                PreferenceUtil.putValue(getContext(), "splash_url", "")
                                PreferenceUtil.putValue(getContext(), "splash_end_time", "")
                            } else {
                                // Only the first entry with isVisionTypeOne is used; if none
                                // matches, this return leaves the lambda for this one state and
                                // collection goes on.
                                val loginConfigEntity = list.firstOrNull { it.isVisionTypeOne }
                                    ?: return@collect
                                // 本地还没有开屏图时，保存后立即加载
                                if (TextUtils.isEmpty(
                                        PreferenceUtil.getString(
                                            getContext(),
                                            "splash_url",
                                            ""
                                        )
                                    )
                                ) {
                                    // First-time case: the image is stored and shown right away,
                                    // because the loadSplashImage call at the end of initViewData
                                    // found nothing stored.
                                    PreferenceUtil.putValue(
                                        getContext(),
                                        "splash_url",
                                        loginConfigEntity.imgUrl
                                    )
                                    PreferenceUtil.putValue(
                                        getContext(),
                                        "splash_end_time",
                                        loginConfigEntity.endTimeStamp
                                    )
                                    loadSplashImage()
                                } else {
                                    // When an image is already stored, the new values only replace
                                    // it for the next launch; the current screen keeps what it
                                    // showed.
                                    PreferenceUtil.putValue(
                                        getContext(),
                                        "splash_url",
                                        loginConfigEntity.imgUrl
                                    )
                                    PreferenceUtil.putValue(
                                        getContext(),
                                        "splash_end_time",
                                        loginConfigEntity.endTimeStamp
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // Slogan and stored image are set up at once; if the image loads, it hides the slogan
        // area.
        showSlogan()

        loadSplashImage()
    }

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT：已有任务被带到前台时，只处理推送跳转后关闭
        val flags = intent?.flags ?: 0
        // Kotlin gives the infix and higher precedence than !=, so this reads as (flags and
        // 0x00400000) != 0.
        val isBroughtToFront = flags and 0x00400000 != 0
        if (isBroughtToFront) {
            // The activity closes whether or not push data was found; only a found push target
            // goes on to the start provider.
            if (resolvePushData() != null) {
                launchStartProvider()
            }
            finish()
            return
        }

        WhiteListManager.initDomainListener(WeakReference(this@SplashActivity))

        init()
        // Order matters: the view model timer and login check start before resolvePushData stores
        // the push id.
        initSetup()

        resolvePushData()
    }

    /**
     * 非任务栈根部、且由桌面图标（MAIN + LAUNCHER）启动。
     */
    private fun isLauncherEntry(): Boolean {
        if (isTaskRoot) return false
        val intent = intent
        val action = intent.action
        return intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null
                && action == Intent.ACTION_MAIN
    }

    private fun isNotLoggedIn(): Boolean {
        return AccountManager.getInstance().pushData == null
    }

    private fun initSetup() {
        BroadcastUtil.registerActivity(this@SplashActivity)

        MarketReferrerManager.reportHuaweiCallback(false)

        // The timer starts before the login check, so it runs alongside whichever login path is
        // taken.
        viewModel.dispatchIntent(SplashIntent.StartTimer)

        checkLoginState()

        viewModel.dispatchIntent(SplashIntent.LoginConfig)

        initTasks()

        initAppConvert()

        //首页灰度
        if (AccountManager.getInstance().ashStatus == 2
            || AccountManager.getInstance().ashStatus == 3
        ) {
            findViewById<ImageView>(R.id.iv_splash).setGrayscale()
            findViewById<ConstraintLayout>(R.id.cl_content).setGrayscale()
        }
    }

    override fun onDestroy() {
        // Unregistering and stopping the timer run before super.onDestroy so no broadcast or tick
        // reaches a destroyed activity.
        BroadcastUtil.unregisterTarget(this@SplashActivity)
        viewModel.stopTimer()
        super.onDestroy()
    }

    /**
     * 解析推送数据，依次尝试 URI 参数、Intent Extra、链接路径
     */
    private fun resolvePushData(): PushDataEntity? {
        // Sources are tried in a fixed priority and the first non-null result wins, e.g. a URI
        // with a page query parameter is used even if the Intent also carries the extra.
        var result = parsePushFromUri()
        if (result == null) {
            result = parsePushFromIntent()
        }
        if (result == null) {
            result = parsePushFromLink()
        }
        if (result != null) {
            // The chosen target is stored as JSON; when no source matches, nothing is written and
            // any earlier value is left alone.
            AccountManager.getInstance().setPushId(result.toJson())
        }
        return result
    }

    /**
     * 初始化任务的管理者
     */
    private fun initTasks() {
        // 初始化程序分发管理器
        TaskDispatcher.init(BaseApplication.getContext())
        val taskDispatcher = TaskDispatcher.createInstance()
        taskDispatcher.addTask(InitToastUtils())
        // The X5 task and the one-key pre-login below are added only when
        // AppUtils.isPrivacyDialogShown() is true; toast and user cache tasks always run.
        if (AppUtils.isPrivacyDialogShown()) {
            taskDispatcher.addTask(InitQBSdkX5())
        }
        taskDispatcher.addTask(InitUserCacheManager())
        taskDispatcher.start()

        // 一键登录预取号
        if (AppUtils.isPrivacyDialogShown()) {
            OneKeyAuthHelper.preLogin(applicationContext, null)
        }
    }

    /**
     * 判断开屏图是否仍在有效期内
     */
    private fun isSplashAdValid(): Boolean {
        // A missing end time reads as 0L, which is never later than now, so an image that was
        // never stored counts as expired.
        return PreferenceUtil.getLong(
            BaseApplication.getContext(),
            "splash_end_time", 0L
        ) > System.currentTimeMillis()
    }

    /**
     * Shows the stored image only while its end time is in the future and its URL is non-empty;
     * load failures are ignored, leaving the slogan layout visible.
     */
    private fun loadSplashImage() {
        if (isSplashAdValid()) {
            val splashUrl = PreferenceUtil.getString(this, "splash_url", "")
            if (!TextUtils.isEmpty(splashUrl)) {
                try {
                    ZAImageLoader.getLoader().with(this).load(splashUrl).intoBitmap(object : BitmapTarget {
                        override fun onResourceReady(bitmap: Bitmap) {
                            // Hiding the content area lets the full-screen image replace the
                            // slogan.
                            findViewById<ConstraintLayout>(R.id.cl_content).setGone()
                            findViewById<ImageView>(R.id.iv_splash).setImageBitmap(bitmap)
                        }

                        override fun onLoadFailed(e: Exception) {
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    DataSystem.newNamedCodeBuilder("login").printLog(Log.getStackTraceString(e))
                }
            }
        }
    }

    /**
     * 检查登录状态：有登录 cookie 时续签或自动登录，否则直接结束自动登录流程
     */
    private fun checkLoginState() {
        // The logged-in flag is reset first so every path below starts from logged out.
        AccountTool.setLoggedIn(false)

        // Three outcomes: renew cookie leads to a ReNewLogin intent, cookie without renew loads
        // the app config directly, and no cookie ends auto-login at once.
        if (viewModel.hasLoginCookie()) {
            if (viewModel.hasRenewCookie()) {
                // 2：续签登录
                AppConfigPresenter.setLoginScene(2)
                viewModel.dispatchIntent(SplashIntent.ReNewLogin)
            } else {
                // 1：自动登录 → 加载配置
                AppConfigPresenter.setLoginScene(1)
                appConfigPresenter.loadAppConfig()
            }
        } else {
            // 没有登录 cookie
            viewModel.dispatchIntent(SplashIntent.AutoLoginComplete)
        }
    }

    private fun launchStartProvider(): Boolean {
        // The provider is looked up by route path through ARouter and cast to
        // IActivityStartProvider.
        val activityStartProvider = ARouter.getInstance()
            .build("/app/provider/ActivityStartProvider")
            .navigation() as IActivityStartProvider
        return activityStartProvider.canStartActivity(this, false)
    }

    /**
     * 随机展示一条开屏标语及其作者
     */
    private fun showSlogan() {
        val sloganArray = resources.getStringArray(R.array.splash_slogan)
        val tagArray = resources.getStringArray(R.array.splash_slogan_author)

        if (sloganArray.isEmpty()) {
            return
        }

        // Mismatched array lengths skip the slogan entirely rather than pair a slogan with the
        // wrong author.
        if (sloganArray.size != tagArray.size) {
            return
        }

        // nextInt excludes the upper bound, so index is in 0 until size; with 3 slogans it is 0, 1
        // or 2, and the same index picks the matching author.
        val index = Random.Default.nextInt(0, sloganArray.size)

        // 随机出来的slogan
        val slogan = sloganArray[index]
        val tag = tagArray[index]

        val year = findViewById<BoldTextView>(R.id.tv_slogan)
        year?.text = slogan

        val beta = findViewById<TextView>(R.id.tv_slogan_author)
        beta.text = "—— $tag"
    }

    /**
     * A refresh request does nothing here; any other call ends auto-login so the view model can
     * move on.
     */
    override fun setRetryVisible(isRefresh: Boolean) {
        if (isRefresh) {
            return
        }
        viewModel.dispatchIntent(SplashIntent.AutoLoginComplete)
    }

    /**
     * The config itself is not read here; receiving it only marks auto-login as complete.
     */
    override fun saveConfig(entity: AppConfigEntity?) {
        viewModel.dispatchIntent(SplashIntent.AutoLoginComplete)
    }

    override fun showError(errorCode: String, body: String?) {
    }

    // ==================== 跳转目标页 ====================

    /**
     * 跳转到登录引导页
     */
    private fun navigateToGuide() {
        // Passing 0, 0 turns off the transition animation for the next screen.
        overridePendingTransition(0, 0)
        GuideActivityDelegate.startGuideActivity(this, loginConfig, true)
    }

    /**
     * 按 App 配置中的拦截列表进行登录拦截跳转
     */
    private fun navigateToLoginIntercept() {
        overridePendingTransition(0, 0)
        // The intercept list is read from the app config held by AccountManager at the moment of
        // navigation.
        LoginInterceptUtil.startIntercept(
            this,
            AccountManager.getInstance().loadAppConfig().interceptList
        )
    }

    /**
     * 通过反射调用 Application 的 initAppConvertWithActivity（若存在）
     */
    private fun initAppConvert() {
        if (AppUtils.isPrivacyDialogShown()) {
            try {
                val app = application
                // getMethod finds only a public method with one Activity parameter; if the
                // Application has none, the exception is swallowed and nothing happens.
                app.javaClass
                    .getMethod("initAppConvertWithActivity", Activity::class.java)
                    .invoke(app, this)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * 解析 URI 中的 page / objectID 参数。
     *
     * @return 成功解析并通过校验后返回 PushDataEntity，否则返回 null
     */
    private fun parsePushFromUri(): PushDataEntity? {
        try {
            // Only the query form is read here, e.g. ?page=7&objectID=123 gives directType 7 and
            // memberId 123.
            val data = intent.data ?: return null

            val featureStr = data.getQueryParameter("page")
            if (StringUtils.isBlank(featureStr)) {
                return null
            }

            // A non-numeric page value throws NumberFormatException, which the catch below turns
            // into null.
            val feature = featureStr?.toInt()

            val commonProvider = ARouter.getInstance()
                .build("/app/provider/CommonProvider")
                .navigation() as ICommonProvider
            // Pages the common provider reports as disabled yield no push target.
            if (!commonProvider.isFeatureEnabled(feature ?: 0)) {
                return null
            }

            val memberIdStr = data.getQueryParameter("objectID")

            val pushData = PushDataEntity()
            // A blank objectID leaves memberId at the entity default.
            if (!StringUtils.isBlank(memberIdStr)) {
                pushData.memberId = memberIdStr?.toLong() ?: 0L
            }
            pushData.directType = feature ?: 0
            // Targets built here and in parsePushFromLink share bizType -1 and source 2.
            pushData.bizType = -1
            pushData.source = 2

            return pushData
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 解析 Intent Extra "business_push_source_data"。
     *
     * @return 成功解析后返回 PushDataEntity，否则返回 null
     */
    private fun parsePushFromIntent(): PushDataEntity? {
        try {
            val intent = intent ?: return null
            // A missing extra returns null; malformed JSON that makes fromJson throw is caught and
            // also returns null.
            val json = intent.getStringExtra("business_push_source_data") ?: return null
            return PushDataEntity.fromJson(json)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 解析链接路径 /a/.../{页面类型}/{来源 id}。
     *
     * @return 成功解析后返回 PushDataEntity，否则返回 null
     */
    private fun parsePushFromLink(): PushDataEntity? {
        try {
            val data = intent.data ?: return null

            val host = data.host
            val path = data.path
            // Only the host deeplink.example is accepted, and the path must start with /a.
            if (!StringUtils.isBlank(host) && !StringUtils.isBlank(path)
                && "deeplink.example" == host
            ) {
                if (path != null && path.startsWith("/a")) {
                    // The leading slash gives an empty first segment, e.g. /a/x/5/abc splits into
                    // "", a, x, 5, abc, so segments[3] is 5 and segments[4] is abc.
                    val segments = path.split("/").toTypedArray()
                    // A path such as /a/x has only three segments and gives no push target.
                    if (segments.size < 4) {
                        return null
                    }

                    // A non-numeric page type throws and is caught, returning null; negative
                    // values are rejected below.
                    val pageType = segments[3].toInt()
                    if (pageType < 0) {
                        return null
                    }

                    // The source id is optional and is only reported to statistics, not stored on
                    // the entity.
                    if (segments.size > 4) {
                        val sid = segments[4]
                        // 消息来源上报
                        UnifiedStatisticsReporter
                            .obtain()
                            .withResourceKey("near_push_message")
                            .withAccessPoint(2)
                            .withExtString1(sid)
                            .uploadAsync()
                    }

                    val pushData = PushDataEntity()
                    pushData.directType = pageType
                    pushData.bizType = -1
                    pushData.source = 2

                    return pushData
                }
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    companion object {
        @JvmStatic
        fun startSplash(context: Context) {
            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK empties the
            // task so this activity becomes its root, which makes isLauncherEntry false.
            val intent = Intent(context, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            context.startActivity(intent)
        }
    }
}
