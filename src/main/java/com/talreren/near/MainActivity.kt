/*
 * Hosts the app's main screen: tab fragments are looked up by route path, stored in tabFragments
 * under indices 0 to 4, added to one container, and then shown or hidden as the bottom tab layout
 * reports selections through onTabSelected. Local broadcasts registered in init reach
 * ActionBroadcastReceiver, which passes each one to an @Action method. Those methods refresh tab
 * badges, the cached profile, the status bar, the second tab's fragment and a test-prompt overlay.
 * Update dialogs, download completion and network changes are handed to UpdateAppUtil, and less
 * urgent start-up work runs once from an idle handler added in onCreate.
 */
package com.talreren.near

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.mvvm.activity.BaseFragmentBindingActivity
import com.talreren.base.util.PreferenceUtil
import com.talreren.base.util.RomUtils
import com.talreren.base.util.ToastUtils
import com.talreren.business.account.AccountManager
import com.talreren.business.account.AccountTool
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.config.HideEntryConfigManager
import com.talreren.business.framework.download.DownloadNotificationHelper
import com.talreren.business.upgrade.login_layer.LoginUpdateWindowEntity
import com.talreren.business.utils.UserCacheTool
import com.talreren.common.application.BaseApplication
import com.talreren.common.base.BaseBindingLazyTabFragment
import com.talreren.common.framework.network_change.NetworkChangeManager
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.framework.use_case.UseCase
import com.talreren.common.framework.use_case.UseCaseUtil
import com.talreren.common.iprovider.IMineProvider
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager
import com.talreren.common.utils.DateUtils
import com.talreren.common.utils.MainDialogManager
import com.talreren.common.utils.MarketReferrerManager
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.removeFromParent
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setGrayscale
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.picker_view.DataDictionaryHelper
import com.talreren.log.LogUtils
import com.talreren.message.im.session.list.MessageManager
import com.talreren.message.ui.chat.widget.expression.ExpressionResourceManager
import com.talreren.near.databinding.ActivityMainBinding
import com.talreren.near.databinding.LayoutPsyTestDialogBinding
import com.talreren.near.entity.TabStatusInfoEntity
import com.talreren.near.framework.push.PushRouterUtil
import com.talreren.near.login.manager.LoginConfigManager
import com.talreren.near.mine.setting.update_app.utils.UpdateAppUtil
import com.talreren.near.presenter.MainPresenter
import com.talreren.near.register.associational.FuzzyDictionaryHelper
import com.talreren.near.view.IMainView
import com.talreren.near.widget.BottomTabLayout
import com.talreren.network.fileLoad.download.entity.DownloadInfo
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

/**
 * @Description 入口页面：底部页签
 *               1.推荐
 *               2.赏花
 *               3.互动
 *               4.消息
 *               5.我的
 */
@Route(path = "/app/main/MainActivity")
class MainActivity : BaseFragmentBindingActivity<ActivityMainBinding>(),
    BottomTabLayout.OnCheckChangeListener, IMainView, NetworkChangeManager.NetworkChangeListener {
    /**
     * Starts at 0, so the first back press always falls outside the exit interval and only shows
     * the toast.
     */
    var lastBackPressTime: Long = 0 // 上次点击返回按钮的时间
    private val exitIntervalTime = 2000L // 两次返回的间隔时间
    private var receiver: ActionBroadcastReceiver? = null
    private val logTag = "MainActivityTrace"
    /**
     * Slot per tab index: 0 recommend, 1 research (filled only by ensureResearchTab), 2 the like
     * or web-view fragment chosen by the show_like_tab preference, 3 message, 4 mine; a missing
     * slot reads as null.
     */
    private val tabFragments = HashMap<Int?, BaseBindingLazyTabFragment<*>?>()
    private val stateKey: String? = ""
    /**
     * May be restored from saved state in onCreate before any tab is selected, while
     * previousCheckedTab always starts at -1.
     */
    private var checkedTab = -1 // 当前tab位置
    private var previousCheckedTab = -1 // 上次tab位置
    /**
     * Set to an absolute count by updateTabStatus and then moved by deltas in
     * messageUnreadCountChange, never below 0.
     */
    private var messageUnreadCount = 0 // 展示自己未读消息数
    /**
     * Non-null only while the test-prompt overlay is inflated and attached to the root layout;
     * both close paths set it back to null.
     */
    private var psyTestBinding: LayoutPsyTestDialogBinding? = null
    override fun getBindingLayoutId(): Int
        = R.layout.activity_main

    override fun getFragmentContainerId(): Int
        = R.id.fl_fragmentContainer

    /**
     * Applies a server tab status: the message badge (index 3) is always overwritten, the mine
     * badge (index 4) only when its count is positive, and the badge on index 2 is always hidden.
     */
    public override fun updateTabStatus(statusInfoEntity: TabStatusInfoEntity?) {
        if (statusInfoEntity == null) {
            return
        }
        messageUnreadCount = statusInfoEntity.getUnreadMsgCount()
        binding.tabLayout.updateBadge(3, statusInfoEntity.getUnreadMsgCount())
        if (statusInfoEntity.getUnreadMineCount() > 0) {
            binding.tabLayout.updateBadge(4, statusInfoEntity.getUnreadMineCount())
        }
        binding.tabLayout.hideBadge(2)
    }

    private val presenter: MainPresenter = MainPresenter(this)

    override fun bindListener() {
        binding.tabLayout.setOnCheckedChangeListener(this)
    }

    /**
     * The receiver must exist before registerBroadcastReceiver runs, since registration
     * dereferences it with !!; the network listener added here is removed in onDestroy.
     */
    override fun init() {
        // 注册本地广播
        receiver = ActionBroadcastReceiver(this)
        registerBroadcastReceiver(this)

        setTitleBarVisible(false)
        //  注册网络变化临听
        NetworkChangeManager.getInstance().registerListener(context, this)
    }

    /**
     * Builds the tab set and then forces the recommend tab; the research tab is added only when
     * the account flag allows it, otherwise slot 1 stays empty.
     */
    override fun initViewData() {
        LogUtils.debug("DEV-D-MainActivity-initViewData")
        LogUtils.debug(
            logTag,
            "initViewData start checked=$checkedTab preChecked=$previousCheckedTab"
        )
        binding.tabLayout.setTabBackground(binding.tabPointFirst, binding.tabPointSecond)
        // 创建底层Fragment
        val recommendFragment =
            RouterManager.getFragment("/module_recommend/RecommendFragment") as BaseBindingLazyTabFragment<*>?
        val showLike = PreferenceUtil.getBoolean(this, "show_like_tab", false)
        // 创建次底层Fragment
        val secondTabFragment: BaseBindingLazyTabFragment<*>?
        if (showLike) {
            secondTabFragment =
                RouterManager.getFragment("/module_mine/LikeFragment") as BaseBindingLazyTabFragment<*>?
        } else {
            secondTabFragment =
                RouterManager.getFragment("/module_mine/NearChatWebViewFragment") as BaseBindingLazyTabFragment<*>?
        }

        val messageFragment =
            RouterManager.getFragment("/module_message/MessageFragment") as BaseBindingLazyTabFragment<*>?
        val mineFragment =
            RouterManager.getFragment("/module_mine/MineFragment") as BaseBindingLazyTabFragment<*>?
        tabFragments[0] = recommendFragment
        addFragment(recommendFragment, false, false, false)
        // The 0.5 guideline applies when there is no research tab; ensureResearchTab moves it to
        // 0.375 once slot 1 is filled.
        binding.lineTab.setGuidelinePercent(0.5f)
        val userColorAuthentication = AccountManager.getInstance().isResearchShow
        if (userColorAuthentication) {
            ensureResearchTab()
        }
        tabFragments[2] = secondTabFragment
        addFragment(secondTabFragment, false, false, false)
        tabFragments[3] = messageFragment
        addFragment(messageFragment, false, false, false)
        tabFragments[4] = mineFragment
        addFragment(mineFragment, false, false, false)
        binding.tabLayout.setLikeTabText(showLike)
        LogUtils.debug(logTag, "initViewData force select recommend previousChecked=$checkedTab")
        // Forced to tab 0 even after a restore; because checkedTab may hold a restored index while
        // previousCheckedTab is -1, onTabSelected hides that restored tab's fragment here.
        onTabSelected(0, false)
        // 取消消息接收监听
        MessageManager.getInstance(this).unregister()
        immersionBar.keyboardMode(32).init()
        // 渲染成灰色
        if (AccountManager.getInstance().ashStatus == 2 || AccountManager.getInstance().ashStatus == 3) {
            binding.tabLayout.setGrayscale()
        }
    }

    /**
     * 添加赏花页面，并展示对应的tab
     */
    fun ensureResearchTab() {
        // Guarded by the slot check, so repeated calls add the research fragment and move the
        // guideline only once, while the tab is made visible on every call.
        if (tabFragments[1] == null) {
            val fragment =
                RouterManager.getFragment("/module_research/ResearchFragment") as BaseBindingLazyTabFragment<*>?
            tabFragments[1] = fragment
            addFragment(fragment, false, false, false)
            binding.lineTab.setGuidelinePercent(0.375f)
        }
        binding.tabLayout.setFunnymanVisible(true)
    }

    /**
     * 切换页面
     *
     * @param index
     */
    fun switchTab(index: Int) {
        LogUtils.debug("DEV-D-MainActivity-switchTab_$index")
        LogUtils.debug(logTag, "switchTab tab=" + index + " checked=" + checkedTab)
        // Open dialogs are dismissed only when the target differs from the current tab, so
        // reselecting the same tab keeps them.
        if (checkedTab != index) {
            // tab发生变化关闭弹窗
            MainDialogManager.dismissAll()
        }
        onTabSelected(index, false)
        // onTabSelected has already marked the tab, and this marks checkedTab selected once more
        // after the switch.
        updateTabSelection(checkedTab, true)
    }

    /**
     * Synchronized on the activity, so selections from the tab listener and from switchTab or
     * switchLikeTab cannot interleave their hide, show and index updates.
     */
    @Synchronized
    public override fun onTabSelected(checkTab: Int, isActiveClick: Boolean) {
        LogUtils.debug(
            logTag,
            "onCheckedChanged start checkTab=" + checkTab + " checked=" + checkedTab + " preChecked=" + previousCheckedTab + " isActiveClick=" + isActiveClick
        )
        // With no fragments registered there is nothing to show, so the indices stay unchanged.
        if (tabFragments.isEmpty()) {
            return
        }
        // Example: current 3 and new 0 hides fragment 3 and clears its visible hint; after the
        // first selection previousCheckedTab always equals checkedTab, so this condition is
        // effectively checkedTab != checkTab.
        if (checkedTab != -1 && previousCheckedTab != checkTab) {
            hideFragment(tabFragments[checkedTab])
            tabFragments[checkedTab]?.setUserVisibleHint(false)
        }
        if (checkedTab != -1) {
            updateTabSelection(checkedTab, false)
        }
        // A target of -1 shows nothing, but checkedTab still becomes -1 below, leaving no tab
        // selected.
        if (checkTab != -1) {
            tabFragments[checkTab]?.onPreLoad()
            showFragment(tabFragments[checkTab])
            tabFragments[checkTab]?.setUserVisibleHint(true)
            updateTabSelection(checkTab, true)
        }
        checkedTab = checkTab
        // Runs after checkedTab was set to checkTab, so the new fragment is always told it is
        // visible.
        tabFragments[checkTab]?.onUserVisibilityChanged(checkedTab == checkTab)
        // previousCheckedTab still holds the old index here, so when the tab being left is 1 (the
        // research tab), that fragment is also told it is hidden.
        if (previousCheckedTab == 1) tabFragments[previousCheckedTab]?.onUserVisibilityChanged(
            false
        )
        previousCheckedTab = checkedTab
        // 切换tab更新一下个人信息
        updateUserData()
        onTabSwitched(checkTab)
        UnifiedStatisticsManager.getInstance().syncTimeIfNeeded()
    }

    fun onTabSwitched(checkTab: Int) {
    }

    val isHomeTabSelected: Boolean
        get() = checkedTab == 0

    public override fun showUpdateDialog(entity: LoginUpdateWindowEntity?, downloadInfo: DownloadInfo) {
        // A null entity gives an empty message and a null version to the dialog.
        val msg: String = entity?.document ?: ""
        val latestVersion = entity?.latestVersion
        UpdateAppUtil.showDownloadWithoutWifiDialog(
            context,
            msg,
            latestVersion,
            { dialog, which ->
                dialog.dismiss()
                // Stores the latest version, or an empty string when entity is null, together with
                // the download info.
                UserCacheTool.saveNewVersion(
                    entity?.latestVersion ?: "",
                    downloadInfo
                )
            }
        ) { dialog, which ->
            // 下载更新（用户选择在非wifi环境也更新app），更新进度在通知栏显示
            lifecycleScope.launchDelayed(3000L) {
                dialog.dismiss()
            }
            DownloadNotificationHelper.downloadWithNotification(
                downloadInfo.url,
                BaseApplication.getContext().getString(R.string.app_name),
                true
            )
        }
    }

    /**
     * 更新tab选中状态
     */
    fun updateTabSelection(position: Int, isSelected: Boolean) {
        binding.tabLayout.updateTabSelection(position, isSelected)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 257 is answered with a refresh broadcast instead of being passed to
        // fragments; every other result is forwarded to each fragment in the support fragment
        // manager.
        if (requestCode == 257) {
            BroadcastUtil.sendBroadcastsWithoutExtras(
                BaseApplication.getContext(),
                "refresh_message_list_page"
            )
        } else {
            val fragmentManager = supportFragmentManager
            val fragments = fragmentManager.getFragments()
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onNetworkChanged(networkState: Int) {
        UpdateAppUtil.showPendingDownloadPrompt(this, networkState)
    }

    /**
     * A null activity leaves nothing registered. Each action added here must match one of the
     * checks in ActionBroadcastReceiver.onReceive for it to have any effect.
     */
    fun registerBroadcastReceiver(activity: Activity?) {
        registeredContext = activity
        if (registeredContext == null) {
            return
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("update_my_nickname")
        intentFilter.addAction("action_update_mine_tab")
        intentFilter.addAction("refresh_main_tab_red_dot")
        intentFilter.addAction("show_psy_test_dialog")
        intentFilter.addAction("close_psy_test_dialog")
        intentFilter.addAction("change_status_bar_dark_font")
        intentFilter.addAction("face_certification_complete")
        intentFilter.addAction("recommend_tab_red_point_change")
        intentFilter.addAction("message_unread_count_change")
        intentFilter.addAction("other_device_login")
        intentFilter.addAction("action_pay_vip_success")
        intentFilter.addAction("switch_like_tab")
        intentFilter.addAction("refresh_msg_count")
        intentFilter.addAction("upload_avatar_success")
        intentFilter.addAction("login_invalid")
        intentFilter.addAction("personal_info_update")
        intentFilter.addAction("download_app_success")
        intentFilter.addAction("update_like_me_unread_count_from_push")
        intentFilter.addAction("action_reset_like_red")
        // Needs receiver to be non-null, so this cannot run again after
        // unregisterBroadcastReceiver has cleared it.
        LocalBroadcastManager.getInstance(registeredContext!!).registerReceiver(receiver!!, intentFilter)
    }

    fun unregisterBroadcastReceiver(owner: Any?) {
        // Skipped when registration never happened; receiver is cleared either way.
        if (registeredContext != null) {
            LocalBroadcastManager.getInstance(registeredContext!!).unregisterReceiver(receiver!!)
        }
        receiver = null
    }

    private var registeredContext: Context? = null

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcastReceiver(this)
        // Restores message receiving that initViewData turned off, then drops the shared manager
        // instance.
        MessageManager.getInstance(this).register()
        MessageManager.getInstance(this).clearInstance()
        NetworkChangeManager.getInstance().unregisterListener(context)
    }

    @Action
    fun refreshMsgCount() {
        presenter.loadTabStatus()
    }

    @Action
    fun messageUnreadCountChange(bundles: Bundle) {
        // The count is a delta; for example, 3 unread plus -5 gives -2, which is clamped to 0
        // before the message badge (index 3) is updated.
        val count = bundles.getInt("count")
        messageUnreadCount = messageUnreadCount + count
        if (messageUnreadCount <= 0) {
            messageUnreadCount = 0
        }
        try {
            if (binding.tabLayout != null) {
                binding.tabLayout.updateBadge(3, messageUnreadCount)
            }
        } catch (throwable: Throwable) {
            LogUtils.error("MainActivity", throwable.toString())
        }
    }

    @Action
    fun mineUnreadCountChange(bundle: Bundle) {
        try {
            val count = bundle.getInt("count")
            // Negative counts are ignored, leaving the mine badge (index 4) as it was.
            if (count >= 0) {
                if (binding.tabLayout != null) {
                    binding.tabLayout.updateBadge(4, count)
                }
            }
        } catch (e: Exception) {
            LogUtils.error("MainActivity", e.toString())
        }
    }

    @Action
    fun loginStateError(bundle: Bundle?) {
        // A missing bundle passes an empty message.
        AccountTool.onLogin(
            this,
            if (bundle != null) bundle.getString("message") else ""
        )
    }

    @Action
    fun onRefreshTab() {
        presenter.loadTabStatus()
    }

    @Action
    fun onDownloadSuccess(bundle: Bundle?) {
        if (bundle == null) return
        val filePath = bundle.getString("file_path")
        val isWifi = bundle.getBoolean("is_wifi")
        val title = bundle.getString("update_version_tips")
        val message = bundle.getString("version_name")
        // On Wi-Fi the user confirms installation in a dialog; otherwise installation starts right
        // away.
        if (isWifi) {
            // wifi环境下载完成，弹窗提示安装
            UpdateAppUtil.showInstallAppDialog(
                context,
                title,
                message,
                { dialog, which ->
                    // 安装新版本
                    UpdateAppUtil.installAppAfterDownload(
                        activity as BaseActivity,
                        filePath
                    )
                    dialog.dismiss()
                }
            )
        } else {
            // 安装新版本
            UpdateAppUtil.installAppAfterDownload(this, filePath)
        }
    }

    @Action
    fun updateStatusBarColor(bundle: Bundle?) {
        if (bundle != null) {
            this.setStatusBarDarkFont(bundle.getBoolean("status_color"))
        }
    }

    fun setStatusBarDarkFont(isDarkFont: Boolean) {
        try {
            immersionBar.statusBarDarkFont(isDarkFont)
            // On one ROM type the keyboard mode is also changed before the bar is reapplied; any
            // exception is printed and the status bar is left as it was.
            if (RomUtils.getRom().getRomType() === RomUtils.RomType.VIVO) {
                immersionBar.keyboardMode(48)
            }
            immersionBar.init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Action
    fun dealWhenPayVipSuccess() {
        // Sends -1 for the recommend badge, the same value changeRecommendRedPoint uses when the
        // bundle has no red_dot_count.
        binding.tabLayout.updateBadge(0, -1)
        updateUserData()
    }

    @Action
    fun likeRedChange(bundle: Bundle?) {
        binding.tabLayout.hideBadge(2)
    }

    @Action
    fun updateUserData() {
        MyBasicProfileCache.getInstance().fetchEntity()
    }

    @Action
    fun changeRecommendRedPoint(bundle: Bundle?) {
        if (bundle != null) {
            val isShow = bundle.getInt("red_dot_count", -1)
            this.binding.tabLayout.updateBadge(0, isShow)
        }
    }

    @Action
    fun showPsyTestDialog() {
        // 当天已经看过就不看了
        if (DateUtils.isToday(
                PreferenceUtil.getLong(
                    context,
                    "recommend_page_psy_dialog_show_time" + AccountManager.getInstance()
                        .getUserId(),
                    0L
                )
            )
        ) {
            return
        }
        // The overlay is inflated, pinned to the bottom of the tab layout and time-stamped only on
        // its first creation; later calls reuse the existing binding.
        if (this.psyTestBinding == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            this.psyTestBinding = LayoutPsyTestDialogBinding.inflate(inflater, null, false)
            this.binding.root.addView(
                this.psyTestBinding?.root,
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { this.bottomToBottom = binding.tabLayout.getId() })

            val paint = this.psyTestBinding?.tvTitle?.paint
            paint?.isFakeBoldText = true
            psyTestBinding?.icImage3?.setCornerRadius(30.dpToFloat())

            // The show time is saved when the overlay is built rather than when the user closes
            // it, so a second call on the same day returns early.
            PreferenceUtil.putValue(
                context,
                "recommend_page_psy_dialog_show_time" + AccountManager.getInstance()
                    .getUserId(),
                System.currentTimeMillis()
            )
        }
        val dialogRoot = this.psyTestBinding?.root
        // The fade-in and exposure report happen only when the overlay is not already visible, so
        // repeated broadcasts do not replay them.
        if (dialogRoot != null && dialogRoot.visibility != View.VISIBLE) {
            val alphaAnimation = ObjectAnimator.ofPropertyValuesHolder(
                dialogRoot,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("translationY", 20.dpToFloat(), 0f)
            ).apply {
                this.duration = 500
            }
            // The view becomes visible at animation start, so it fades from alpha 0 and rises 20
            // dp instead of appearing at full opacity.
            alphaAnimation.addListener(object : Animator.AnimatorListener by noOpDelegate() {
                override fun onAnimationStart(animation: Animator) {
                    dialogRoot.setVisible()
                }
            })
            alphaAnimation.start()

            //曝光点
            EventReporter.create().setActionTypeTwo()
                .setResourceKey("near_common_soulassessment")
                .setExtInteger1(1)
                .setExtString1("3").flush()
        }
        // An empty handler on the root consumes clicks, so they do not reach views underneath the
        // overlay.
        psyTestBinding?.root?.throttleClick {}
        psyTestBinding?.tvContent?.throttleClick {

            //点击问卷入口点
            EventReporter.create().setActionTypeTwo()
                .setResourceKey("near_common_soulassessment")
                .setExtInteger1(2)
                .setExtString1("3").flush()

            val mineProvider =
                RouterManager.buildPostcard("/module_mine/provider/MineProvider")
                    .navigation() as IMineProvider?
            mineProvider?.openTab(this.context, 3)
        }
        // Closing removes the overlay at once, without the fade used by closePsyTestDialog, and
        // records a separate close time for this user.
        psyTestBinding?.icImage2?.throttleClick {
            if (this.psyTestBinding?.root != null) {
                this.psyTestBinding?.root?.setGone()
            }
            this.psyTestBinding?.root.removeFromParent()
            this.psyTestBinding = null
            PreferenceUtil.putValue(
                context,
                "recommend_page_psy_dialog_close_time" + AccountManager.getInstance()
                    .getUserId(),
                System.currentTimeMillis()
            )
        }
    }

    @Action
    fun closePsyTestDialog() {
        // Nothing happens when no overlay exists or when it is already gone.
        val dialogRoot = this.psyTestBinding?.root ?: return
        if (dialogRoot.visibility == View.GONE) {
            return
        }
        val alphaAnimation = ObjectAnimator.ofPropertyValuesHolder(
            dialogRoot,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
            PropertyValuesHolder.ofFloat("translationY", 0f, 20.dpToFloat())
        )
        alphaAnimation.setDuration(500)
        alphaAnimation.addListener(object : Animator.AnimatorListener by noOpDelegate() {
            // The binding is released only after the 500 ms fade-out ends, so showPsyTestDialog
            // called during the fade still finds the old binding.
            override fun onAnimationEnd(animation: Animator) {
                dialogRoot.setGone()
                psyTestBinding?.root?.removeFromParent()
                psyTestBinding = null
            }
        })
        alphaAnimation.start()
    }

    public override fun onResume() {
        LogUtils.debug("DEV-D-MainActivity-onResume")
        super.onResume()
        // Looks up the fragment for checkedTab; with -1 or an empty slot the lookup is null and
        // nothing is called.
        val fragment = tabFragments[checkedTab]
        fragment?.initData2()
    }

    public override fun onPause() {
        LogUtils.debug("DEV-D-MainActivity-onPause")
        super.onPause()
        val fragment = tabFragments[checkedTab]
        fragment?.initView()
    }

    val isActivityGone: Boolean
        get() {
            if (isFinishing
                || isDestroyed
            ) {
                return true
            }
            return false
        }

    /**
     * 点击两次返回退出，提醒用户
     */
    fun handleBackPress(): Boolean {
        // Example: a press 1500 ms after the previous one is within 2000 ms and sends the task
        // back; a press after 2500 ms only restarts the timer and shows the toast.
        if ((System.currentTimeMillis() - lastBackPressTime) > exitIntervalTime) {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.showToastResWithDuration(
                context,
                R.string.double_click_exit,
                3000
            )
            return false
        } else {
            // Resetting to 0 means the next press after returning to the app shows the toast
            // again.
            lastBackPressTime = 0
            (ToastUtils.cancelToast())
            moveTaskToBack(true)
            // 退出应用（置于后台运行），发送此广播
            BroadcastUtil.sendBroadcastsWithoutExtras(
                BaseApplication.getContext(),
                "action_move_to_back"
            )
            return true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every back key press goes through the double-press check; other keys keep the default
        // handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
        } else super.onKeyDown(keyCode, event)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        LogUtils.debug("DEV-D-MainActivity-onSaveInstanceState-$stateKey-$checkedTab")
        // Only the current tab index is written; super is not called, which SuppressLint
        // acknowledges.
        outState.putInt(stateKey, checkedTab)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of super.onCreate; when initViewData later forces tab 0, this restored index
        // is the tab that gets hidden.
        checkedTab = if (savedInstanceState != null) {
            savedInstanceState.getInt(stateKey, -1)
        } else {
            -1
        }
        LogUtils.debug("DEV-D-MainActivity-onCreate-$savedInstanceState-$checkedTab")
        LogUtils.debug(
            logTag,
            "onCreate savedInstanceState=" + (savedInstanceState != null) + " restoredChecked=" + checkedTab + " intentShowTab=" + intent?.getIntExtra(
                "show_tab_position",
                -1
            )
        )
        super.onCreate(savedInstanceState)
        handleShowTabIntent(false, getIntent())
        // Deferred work runs when the main queue first goes idle, after the start-up messages
        // already queued.
        Looper.myQueue().addIdleHandler(MainIdleHandler())
        // The login window check starts 500 ms after creation and is tied to the lifecycle scope.
        lifecycleScope.launchDelayed(500L) {
            presenter.getLoginWindowFlag(this@MainActivity)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        LogUtils.debug("DEV-D-MainActivity-onNewIntent")
        super.onNewIntent(intent)
        handleShowTabIntent(true, intent)
    }

    private fun handleShowTabIntent(isNewIntent: Boolean, intent: Intent) {
        val tabPosition = intent.getIntExtra("show_tab_position", -1)
        // The start() extra selects a tab; -1 means none was requested.
        if (tabPosition != -1) {
            switchTab(tabPosition)
        }
        val contentView = findViewById<View?>(android.R.id.content)
        val viewGroup = contentView as? ViewGroup
        val rootView = viewGroup?.getChildAt(0)
        // Posting to the content root defers push routing until the view hierarchy handles its
        // queued work; the push ID is cleared afterwards so the same push is not routed twice.
        rootView?.post(Runnable {
            PushRouterUtil.routeFromPush(
                this@MainActivity,
                AccountManager.getInstance().getPushData(),
                AccountManager.getInstance().getPushId(),
                true
            )
            AccountManager.getInstance().setPushId(null)
        })
    }

    private fun clearStaleApk() {
        // Clearing old APK files is handed to a use case rather than done inline.
        UseCaseUtil.createManagerFor(this).execute(object : UseCase<Any>() {
            override fun exe(): Any? {
                UpdateAppUtil.clearStaleApkFiles(this@MainActivity)
                return null
            }
        }).start(null)
    }

    @Action
    fun onCertifySuccess() {
        MyBasicProfileCache.getInstance().fetchFromNet(this)
    }

    // 主线程空闲时处理不太重要的初始化逻辑
    internal inner class MainIdleHandler : MessageQueue.IdleHandler {
        /**
         * Returning false removes the handler after one run, so this work happens at most once per
         * activity; it is skipped entirely if the activity is already finishing or destroyed.
         */
        override fun queueIdle(): Boolean {
            if (isActivityGone) return false

            clearStaleApk()
            presenter.bindPush()
            presenter.loadTabStatus()
            DataDictionaryHelper.downLoadDicWithVersion(this@MainActivity)
            FuzzyDictionaryHelper.getDicFromNet()
            LoginConfigManager.requestStaticResources(WeakReference(this@MainActivity))
            ExpressionResourceManager.fetchExpressionList()
            MarketReferrerManager.reportHuaweiCallback(true)
            HideEntryConfigManager.applyDefaultConfig()
            return false
        }
    }

    /**
     * Holds a strong reference to the activity until unregisterBroadcastReceiver removes it from
     * LocalBroadcastManager.
     */
    internal class ActionBroadcastReceiver(private val activity: MainActivity) :
        BroadcastReceiver() {
        /**
         * The checks are independent and compare against the actions registered in
         * registerBroadcastReceiver; action_update_mine_tab and message_unread_count_change
         * require extras because of the !!.
         */
        override fun onReceive(context: Context?, intent: Intent) {
            if ((intent.getAction() == "update_my_nickname")) {
                activity.updateUserData()
            }
            if ((intent.getAction() == "action_update_mine_tab")) {
                activity.mineUnreadCountChange(intent.getExtras()!!)
            }
            if ((intent.getAction() == "refresh_main_tab_red_dot")) {
                activity.onRefreshTab()
            }
            if ((intent.getAction() == "show_psy_test_dialog")) {
                activity.showPsyTestDialog()
            }
            if ((intent.getAction() == "close_psy_test_dialog")) {
                activity.closePsyTestDialog()
            }
            if ((intent.getAction() == "change_status_bar_dark_font")) {
                activity.updateStatusBarColor(intent.getExtras())
            }
            if ((intent.getAction() == "face_certification_complete")) {
                activity.onCertifySuccess()
            }
            if ((intent.getAction() == "recommend_tab_red_point_change")) {
                activity.changeRecommendRedPoint(intent.getExtras())
            }
            if ((intent.getAction() == "message_unread_count_change")) {
                activity.messageUnreadCountChange(intent.getExtras()!!)
            }
            if ((intent.getAction() == "other_device_login")) {
                activity.loginStateError(intent.getExtras())
            }
            if ((intent.getAction() == "action_pay_vip_success")) {
                activity.dealWhenPayVipSuccess()
            }
            if ((intent.getAction() == "switch_like_tab")) {
                activity.switchLikeTab()
            }
            if ((intent.getAction() == "refresh_msg_count")) {
                activity.refreshMsgCount()
            }
            if ((intent.getAction() == "upload_avatar_success")) {
                activity.updateUserData()
            }
            if ((intent.getAction() == "login_invalid")) {
                activity.loginStateError(intent.getExtras())
            }
            if ((intent.getAction() == "personal_info_update")) {
                activity.updateUserData()
            }
            if ((intent.getAction() == "download_app_success")) {
                activity.onDownloadSuccess(intent.getExtras())
            }
            if ((intent.getAction() == "update_like_me_unread_count_from_push")) {
                activity.refreshMsgCount()
            }
            if ((intent.getAction() == "action_reset_like_red")) {
                activity.likeRedChange(intent.getExtras())
            }
        }
    }

    @Action
    fun switchLikeTab() {
        // Reads the same preference as initViewData, so the rebuilt second tab matches what a
        // fresh start would create.
        val showLike = PreferenceUtil.getBoolean(this, "show_like_tab", false)
        val newFragment: BaseBindingLazyTabFragment<*>?
        if (showLike) {
            newFragment =
                RouterManager.getFragment("/module_mine/LikeFragment") as BaseBindingLazyTabFragment<*>?
        } else {
            newFragment =
                RouterManager.getFragment("/module_mine/NearChatWebViewFragment") as BaseBindingLazyTabFragment<*>?
        }
        val oldFragment = tabFragments[2]
        // The old fragment is hidden and removed before the new one takes slot 2.
        if (oldFragment != null) {
            // 从 FragmentManager 中移除旧的 Fragment
            hideFragment(oldFragment)
            removeFragment(oldFragment, false, false)
        }

        // 将新的 Fragment 替换掉旧的 Fragment，并保存到 tabFragments 中
        tabFragments[2] = newFragment
        // 将新的 Fragment 添加到 FragmentManager 中
        addFragment(newFragment, false, false, false)
        binding.tabLayout.setLikeTabText(showLike)
        // 当前选中的是互动tab时，切换到首页
        if (checkedTab == 2) {
            onTabSelected(0, false)
        }
    }

    companion object {
        /**
         * Opens the activity with the show_tab_position extra, which handleShowTabIntent reads in
         * onCreate or onNewIntent.
         */
        @JvmStatic
        fun start(context: Context, position: Int) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("show_tab_position", position)
            context.startActivity(intent)
        }
    }
}

// 生成接口的空实现代理，只需重写关心的回调
private inline fun <reified T : Any> noOpDelegate(): T {
    // Interface delegation sends every callback that is not overridden to this proxy, and its
    // handler does nothing. The handler returns Unit, so it fits only callbacks that return
    // nothing, such as the animator listener used above.
    val javaClass = T::class.java
    return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(javaClass)) { _, _, _ -> } as T
}
