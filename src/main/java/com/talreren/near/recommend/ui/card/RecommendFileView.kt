/*
 * Shows one recommended user's profile card. It is a FrameLayout that inflates its layout, owns a
 * RecommendFileViewModel and runs its own LifecycleRegistry so the model's LiveData can be
 * observed from the view itself. A host first calls setFileIdAndLoad, which starts the lifecycle,
 * binds clicks and observers once and triggers the loads; successful results then fill the head,
 * about, daily tag, Q&A, photo, psych test and IP sections. The host moves the lifecycle with
 * onSelected or resume (to RESUMED), onDrop (to STARTED) and pause (to CREATED), and load
 * callbacks and module or profile exposure reports run only while RESUMED. Taps go through
 * onClick, which is locked while refreshing, either to the host's IViewClickListener or to the
 * report, location and avatar-guide flows; an avatar-upload local broadcast, registered while the
 * view is attached, hides the avatar guide.
 */
package com.talreren.near.recommend.ui.card

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.amap.api.location.AMapLocation
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.PermissionHelper
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.RecommendPageSource
import com.talreren.business.entity.FormatStringEntity
import com.talreren.business.entity.profile.DistanceEntity
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.location.ILocationProvider
import com.talreren.common.location.LocalLocationListener
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.PermissionUtil
import com.talreren.common.utils.ZADialogUtils
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setInvisible
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.widget.ButtonPopupWindowV8
import com.talreren.lib.qms.api.ZAQMSFormat
import com.talreren.near.login.shield.showReportOrShieldDialog
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.ViewRecommendFileBinding
import com.talreren.near.recommend.model.RecommendFileViewModel
import com.talreren.near.recommend.util.RecommendUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundColor
import java.lang.reflect.Proxy

class RecommendFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), IRecommendFile, View.OnClickListener, LifecycleOwner {
    /**
     * Assigned once in init, before any other member touches it.
     */
    private lateinit var binding: ViewRecommendFileBinding
    /**
     * Created on first use. It holds userId and themeType, and every LiveData the card observes.
     */
    private val model by lazy { RecommendFileViewModel() }

    /**
     * The only source of this view's lifecycle state. LiveData observers are active in STARTED and
     * RESUMED, and several methods below check for RESUMED before they report or call back.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Set by setOnAvatarClick, despite that name. It runs when a successful file result is seen
     * while RESUMED, either in the observer or replayed in onSelected.
     */
    private var dataLoadedCallback: (() -> Unit)? = null
    /**
     * Set by setOnWarningClick. It runs for a failed file result under the same RESUMED rule as
     * dataLoadedCallback.
     */
    private var dataFailedCallback: (() -> Unit)? = null
    /**
     * Set by setOnShowListener. It runs from a tap on the head's left image when the viewed user
     * has an avatar and the signed-in user does not.
     */
    private var avatarTipCallback: (() -> Unit)? = null
    /**
     * Set by setOnNameClick. It is handed to showReportOrShieldDialog when the report popup opens.
     */
    private var reportCallback: (() -> Unit)? = null
    /**
     * 资料页类型
     */
    private var pageType: Int = 0
    /**
     * Reused by every getLocalVisibleRect call in reportModuleExposure, so scrolling allocates no
     * Rect.
     */
    private val visibleRect = Rect()
    /**
     * Together with abnormalExposed, this limits the profile and abnormal-profile exposure events
     * in reportExposureEvents to once per loaded user; setFileIdAndLoad clears both.
     */
    private var profileExposed = false
    private var abnormalExposed = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent and then added by hand, so the binding root becomes this
        // FrameLayout's single child.
        binding = ViewRecommendFileBinding.inflate(inflater, null, false)
        this.addView(binding.root)
        // Moves the lifecycle to CREATED. Observers registered now stay inactive until
        // setFileIdAndLoad sends ON_START.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        setCornerRadius(28.dpToFloat())
        clipToOutline = false
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RecommendFileView)
        // With no cardType attribute the theme defaults to 1, which is the only theme where the
        // avatar guide can show.
        val tt = typedArray.getInt(R.styleable.RecommendFileView_cardType, 1)
        setCardType(tt)
        typedArray.recycle()
    }

    /**
     * The last guide value received: 0 or 1 from the guide-tips result, or -1 when none was given.
     * onClick reads it to decide what an avatar-bubble tap does.
     */
    private var guideTipType = -1

    @SuppressLint("SetTextI18n")
    fun bindData() {
        // A card bound again (setFileIdAndLoad for another user) keeps its observers; more would
        // run every result once per bind.
        if (model.fileLiveData.hasObservers()) return
        with(model) {
            // Each section binder receives its nullable module as is. The head and IP binders get
            // a lambda that routes their inner taps back into this view's onClick.
            fileLiveData.observe(this@RecommendFileView) { result ->
                if (result.isSuccess()) {
                    // 基本信息
                    binding.headBinding.bindHead(result.data?.basicModule) {
                        onClick(it)
                    }
                    // 关于我
                    binding.aboutMyselfBinding.bindAboutMyself(
                        result.data?.bioModule,
                        userId,
                        themeType
                    )
                    // 今日我
                    binding.tagGroupBinding.bindTagGroup(
                        result.data?.dailyModule,
                        userId,
                        themeType
                    )
                    // 今日我问
                    binding.qaGroupBinding.bindQaGroup(result.data?.qaModule, userId, themeType)

                    // 多角度的我
                    val photoList = result.data?.photoModule?.photos
                    // An empty or missing photo list removes the photo section from layout instead
                    // of binding nothing.
                    if (photoList.isNullOrEmpty()) {
                        binding.mineMultiaspectBinding.rlMultiaspect.setGone()
                    } else {
                        binding.mineMultiaspectBinding.rlMultiaspect.setVisible()
                        binding.mineMultiaspectBinding.bindPhotos(photoList)
                    }
                    // 心理测试
                    binding.psyTestBinding.bindPsyTest(
                        result.data?.psychExamModule,
                        userId,
                        themeType
                    )
                    // IP属地
                    binding.ipAddressBinding.bindIpAddress(result.data?.placeModule) {
                        onClick(it)
                    }
                    // Only on the signed-in user's own card does this text show the ID; on other
                    // cards a tap on the same view starts the report flow.
                    if (userId == AccountManager.getInstance().userId) {
                        binding.textView.text = "ID：$userId"
                    }
                    // An abnormal profile hides the whole content container. contentContainer then
                    // reports as not visible, which clears its exposure flag.
                    if (result.data?.basicModule?.user?.exception == true) {
                        binding.contentContainer.setGone()
                    } else {
                        binding.contentContainer.setVisible()
                    }
                    // Results that arrive while the card is only STARTED (not selected) skip the
                    // host callback; onSelected replays the stored result once the card becomes
                    // RESUMED.
                    if (lifecycleRegistry.currentState == Lifecycle.State.RESUMED) {
                        dataLoadedCallback?.invoke()
                    }
                    // Exposure reporting runs after the sections are bound, so visibility checks
                    // measure the new content. Both report methods return early unless the card is
                    // RESUMED.
                    reportModuleExposure()
                    reportExposureEvents()
                    updateActionVisibility()
                } else if (lifecycleRegistry.currentState == Lifecycle.State.RESUMED) {
                    dataFailedCallback?.invoke()
                }
            }
            // On a successful, non-empty message, the returned text is bound into the location row
            // with an empty click handler.
            messageLiveData.observe(this@RecommendFileView) {
                if (it.isSuccess() && it.data.isNotNullOrEmpty()) {
                    binding.ipAddressBinding.locationBinding.bindLocation(
                        DistanceEntity(
                            true,
                            true,
                            FormatStringEntity(it.data, null)
                        )
                    ) { }
                }
            }
            // Answers the report-limit load started from a textView tap, and opens the
            // report-or-shield popup with the black and report limit flags.
            reportLimitLiveData.observe(this@RecommendFileView) {
                if (lifecycleRegistry.currentState == Lifecycle.State.RESUMED) {
                    // The popup opens only when none is showing, so repeated results never stack
                    // two popups.
                    if (it.isSuccess() && (reportPopup == null || reportPopup?.isShowing == false)) {
                        val isHasBlack =
                            reportLimitLiveData.value?.data?.blackLimit == true
                        val isReport =
                            reportLimitLiveData.value?.data?.reportLimit == true
                        reportPopup = showReportOrShieldDialog(
                            isHasBlack,
                            isReport,
                            userId,
                            getReportSource(),
                            reportCallback
                        )
                    }
                }
            }
        }
        // Runs only on the first bindData call, because the early return above skips later calls.
        // The guide observer is therefore registered once as well.
        getNoAvatarGuildTip()
    }

    /**
     * Set by setRefreshing, and cleared when resume or onSelected reaches RESUMED. While it is
     * set, onClick ignores every tap.
     */
    private var clickLocked = false
    private fun onScrollChanged(
        view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        // Past a third of the left avatar image's height the host hears onScrollBottom. Example: a
        // 300 px image triggers it once scrollY is above 100.
        if (scrollY > binding.headBinding.leftImageView.height / 3) {
            scrollListener?.onScrollBottom()
        }
        // Once the nickname is fully scrolled out of view the host gets onScrollStart; at any
        // visible fraction it gets onScrollTop.
        if (ViewsUtil.getVisibleRatio(binding.headBinding.nickNameText) == 0f) {
            scrollListener?.onScrollStart()
        } else {
            scrollListener?.onScrollTop()
        }
        // Compares scrollY with the remaining scroll range minus 80 dp. Example: content 2000 px,
        // viewport 800 px and 80 dp as 240 px give a threshold of 960; scrollY 1000 calls
        // onScrollIdle, 900 calls onScrollStop, and exactly 960 calls neither.
        if (scrollY > view.getChildAt(0).measuredHeight - view.measuredHeight - 80.dpToPx()) {
            scrollListener?.onScrollIdle()
        }
        if (scrollY < view.getChildAt(0).measuredHeight - view.measuredHeight - 80.dpToPx()) {
            scrollListener?.onScrollStop()
        }
        // Each scroll step re-checks which modules are in view, so a section scrolled into sight
        // reports its exposure.
        reportModuleExposure()
    }

    fun bindClickListeners() {
        // Called on every setFileIdAndLoad. Each call sets the same listeners again rather than
        // adding more.
        ViewsUtil.setOnClickListener(binding.textView, this)
        ViewsUtil.setOnClickListener(binding.bottomOptionBinding.firstOptionView, this)
        ViewsUtil.setOnClickListener(binding.bottomOptionBinding.secondOptionView, this)
        ViewsUtil.setOnClickListener(binding.bottomOptionBinding.thirdOptionView, this)
        ViewsUtil.setOnClickListener(binding.headBinding.clAvatar, this)
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    /**
     * For each module, a visible rect sends one statistics event and then sets that module's flag
     * in RecommendUtil; leaving view clears the flag. So a module reports once each time it enters
     * view. The flags live in RecommendUtil rather than on this view, and onDrop clears them all
     * with resetFlags.
     */
    fun reportModuleExposure() {
        if (lifecycleRegistry.currentState != Lifecycle.State.RESUMED) return
        // 基本信息
        if (binding.headBinding.root.getLocalVisibleRect(visibleRect)) {
            if (!RecommendUtil.isFirstLoad()) {
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_rec_homepage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtInt2(1)
                    .withExtInt3(model.themeType)
                    .withExtInt4(model.fileLiveData.value?.data?.basicModule?.user?.onlineStatus)
                    .withExtInt5(pageType)
                    .withExtInt10(pageSource)
                    .withExtString1(model.userId.toString())
                    .withExtString2(model.fileLiveData.value?.data?.basicModule?.distance?.distanceDesc?.formatMessage())
                    .withExtString3(RecommendUtil.getRuleStr())
                    .uploadNow()
                // The head's flag. If the head scrolls out, the else branch clears it, and
                // scrolling back sends one more event with extInt2 1.
                RecommendUtil.setFirstLoad(true)
            }
        } else {
            RecommendUtil.setFirstLoad(false)
        }
        // 关于我
        if (binding.aboutMyselfBinding.root.getLocalVisibleRect(visibleRect)) {
            if (!RecommendUtil.isEmptyResult()) {
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_rec_homepage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtInt2(2)
                    .withExtInt3(model.themeType)
                    .withExtInt6(binding.aboutMyselfBinding.extendLayout.getExposureType())
                    .withExtInt10(pageSource)
                    .withExtString1("${model.userId}")
                    .withExtString3(RecommendUtil.getRuleStr())
                    .uploadNow()
                RecommendUtil.setEmptyResult(true)
            }
        } else {
            RecommendUtil.setEmptyResult(false)
        }
        // 多角度的我
        if (binding.mineMultiaspectBinding.root.getLocalVisibleRect(visibleRect)) {
            if (!RecommendUtil.isPendingRefresh()) {
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_rec_homepage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtInt2(9)
                    .withExtInt3(model.themeType)
                    .withExtInt10(pageSource)
                    .withExtString1(model.userId.toString())
                    .withExtString3(RecommendUtil.getRuleStr())
                    .uploadNow()
                RecommendUtil.setPendingRefresh(true)
            }
        } else {
            RecommendUtil.setPendingRefresh(false)
        }
        // 今日我
        if (binding.tagGroupBinding.root.getLocalVisibleRect(visibleRect)) {
            if (!RecommendUtil.isHomeVisible()) {
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_rec_homepage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtInt2(4)
                    .withExtInt3(model.themeType)
                    .withExtInt6(binding.tagGroupBinding.maxHeightLayout.getExposureType())
                    .withExtInt10(pageSource)
                    .withExtString1("${model.userId}")
                    .withExtString2(model.fileLiveData.value?.data?.dailyModule?.commonLabelDesc?.formatMessage())
                    .withExtString3(RecommendUtil.getRuleStr())
                    .uploadNow()
                RecommendUtil.setHomeVisible(true)
            }
        } else {
            RecommendUtil.setHomeVisible(false)
        }
        // 今日我问
        if (binding.qaGroupBinding.root.getLocalVisibleRect(visibleRect)) {
            if (!RecommendUtil.isRemoveEnabled()) {
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_rec_homepage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtInt2(6)
                    .withExtInt3(model.themeType)
                    .withExtInt6(binding.qaGroupBinding.contentLayout.getExposureType())
                    .withExtInt10(pageSource)
                    .withExtString1("${model.userId}")
                    .withExtString2(model.fileLiveData.value?.data?.qaModule?.commonQaDesc?.formatMessage())
                    .withExtString3(RecommendUtil.getRuleStr())
                    .uploadNow()
                RecommendUtil.setRemoveEnabled(true)
            }
        } else {
            RecommendUtil.setRemoveEnabled(false)
        }
        // 心理测试
        if (binding.psyTestBinding.root.getLocalVisibleRect(visibleRect)) {
            if (!RecommendUtil.isShowTip()) {
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_rec_homepage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtInt2(10)
                    .withExtInt3(model.themeType)
                    .withExtInt6(binding.psyTestBinding.expandLayout.getExposureType())
                    .withExtInt10(pageSource)
                    .withExtString1("${model.userId}")
                    .withExtString2(if (MyBasicProfileCache.getInstance().hasPsychExamResult()) "1" else "0")
                    .withExtString3(RecommendUtil.getRuleStr())
                    .uploadNow()
                // The soul-assessment event goes out only when the progress layout is showing, and
                // only together with the psych module's exposure.
                if (binding.psyTestBinding.progressLayout.visibility == View.VISIBLE) {
                    EventReporter.create()
                        .setActionTypeTwo()
                        .setResourceKey("near_common_soulassessment")
                        .setExtInteger1(1)
                        .setExtString1(
                            when (model.themeType) {
                                // Maps the theme to the event's string: theme 1 gives "4", theme 3
                                // gives "5", and any other theme gives "6".
                                1 -> {
                                    "4"
                                }

                                3 -> {
                                    "5"
                                }

                                else -> {
                                    "6"
                                }
                            }
                        ).flush()
                }
                RecommendUtil.setShowTip(true)
            }
        } else {
            RecommendUtil.setShowTip(false)
        }
        // The content container uses access point 9 rather than the module codes. It is GONE for
        // abnormal profiles, so those never report here.
        if (binding.contentContainer.getLocalVisibleRect(visibleRect)) {
            if (!RecommendUtil.isRecommendOn()) {
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_rec_homepage")
                    .withAccessPoint(9)
                    .withReportTypeOne()
                    .withExtString1("${model.userId}")
                    .uploadNow()
                RecommendUtil.setRecommendOn(true)
            }
        } else {
            RecommendUtil.setRecommendOn(false)
        }
    }

    /**
     * Sending ON_STOP from RESUMED steps down to CREATED. Observers then go inactive and the
     * RESUMED checks fail.
     */
    override fun pause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Runs on a coroutine dispatched to the main thread, so the unlock and the move to RESUMED
     * happen after the current call returns, not inside it.
     */
    override fun resume() {
        lifecycleScope.launch(Dispatchers.Main) {
            clickLocked = false
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    /**
     * For theme 1, a signed-in user without an avatar gets the guide bubble at once, before the
     * posted block runs.
     */
    override fun onSelected() {
        if (model.themeType == 1) {
            if (MyBasicProfileCache.getInstance().notHaveAvatar()) {
                binding.headBinding.clAvatar.isVisible = true
            }
        }
        // ON_RESUME must come first: both report methods and the replayed callbacks depend on the
        // card already being RESUMED.
        lifecycleScope.launch(Dispatchers.Main) {
            clickLocked = false
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            reportModuleExposure()
            reportExposureEvents()

            // A visit is saved with the current theme each time the card is selected.
            model.saveVisitor(model.themeType)
            // Replays a result that arrived before selection; the observer skipped its callback
            // because the card was not yet RESUMED. A card still loading leaves the value null and
            // calls nothing.
            if (model.fileLiveData.value != null) {
                if (model.fileLiveData.value?.isSuccess() == true) {
                    dataLoadedCallback?.invoke()
                } else {
                    dataFailedCallback?.invoke()
                }
            }
        }
    }

    /**
     * Clears the shared module exposure flags right away, so the next selected card reports its
     * modules afresh.
     */
    override fun onDrop() {
        RecommendUtil.resetFlags()
        lifecycleScope.launch(Dispatchers.Main) {
            // Posted like resume. ON_PAUSE takes the card from RESUMED to STARTED, so observers
            // stay active but callbacks and exposure reports stop.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    /**
     * reset and refresh both reload the same user's file with the current userId.
     */
    override fun reset() {
        model.loadRecommendFile()
    }

    override fun refresh() {
        model.loadRecommendFile()
    }

    /**
     * Taps are locked while the content refreshes.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        // Refreshing locks taps. resume or onSelected clears the lock even if setRefreshing(false)
        // never comes.
        clickLocked = isRefreshing
    }

    fun setCardType(cardType: Int) {
        model.themeType = cardType
        // The spacer shows only for theme 3; setFileIdAndLoad hides it again on the user's own
        // card.
        binding.spaceView.isVisible = cardType == 3
    }

    override fun setFileIdAndLoad(fileId: Long, pageType: Int) {
        // Moves a CREATED card to STARTED so the observers bound below become active. A card that
        // is already RESUMED keeps its state.
        if (lifecycleRegistry.currentState != Lifecycle.State.RESUMED) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
        // bindData returns early after its first call, so only the first setFileIdAndLoad
        // registers observers.
        bindClickListeners()
        bindData()
        this.pageType = pageType
        // The exposure guards reset for each new user, so the next successful load can report
        // profile and abnormal exposure once more.
        abnormalExposed = false
        profileExposed = false
        model.userId = fileId
        // userId is assigned before isSelf and the loads are called.
        if (model.isSelf()) {
            binding.spaceView.setGone()
        }
        model.loadRecommendFile()
        model.loadGuideTips()
    }

    /**
     * Created in onAttachedToWindow and set to null in unregisterBroadcast, so each attach gets a
     * fresh receiver.
     */
    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * The context used for registering. It is kept so unregistering talks to the same
     * LocalBroadcastManager instance.
     */
    private var registeredContext: Context? = null
    /**
     * Kept so a second report-limit result does not open another popup while one is showing.
     */
    private var reportPopup: ButtonPopupWindowV8? = null
    private var viewClickListener: IViewClickListener? = null
    private var scrollListener: IScrollListener? = null

    private fun getNoAvatarGuildTip() {
        // Only theme 1 cards with a successful, non-empty result show a guide. Any other result
        // hides the avatar bubble.
        model.guideTipsLiveData.observe(this@RecommendFileView) {
            if (it.isSuccess() && it.data?.isEmpty() == false && model.themeType == 1) {
                guideTipType = it.data?.guide ?: -1
                // Guide 0 hides the city line and uses the age and name texts for the tip and the
                // button label, then reports the toast exposure with the current user id.
                if (it.data?.guide == 0) {
                    binding.headBinding.clAvatar.isVisible = true
                    binding.headBinding.cityText.setGone()
                    binding.headBinding.ageText.text = it.data?.tips
                    binding.headBinding.nameText.text = it.data?.buttonContent
                    EventReporter.create()
                        .setResourceKey("near_rec_uploadheadpictoast")
                        .setExtInteger1(1)
                        .setActionTypeOne()
                        .setExtString1("" + currentId).flush()
                } else if (it.data?.guide == 1) {
                    // Guide 1 also shows the city line, which carries subTips. For a guide value
                    // other than 0 or 1, guideTipType is stored but the bubble is left unchanged.
                    binding.headBinding.clAvatar.isVisible = true
                    binding.headBinding.cityText.setVisible()
                    binding.headBinding.ageText.text = it.data?.tips
                    binding.headBinding.cityText.text = it.data?.subTips
                    binding.headBinding.nameText.text = it.data?.buttonContent
                }
            } else {
                // A missing or empty tip result, or a theme other than 1, hides the bubble.
                binding.headBinding.clAvatar.isVisible = false
            }
        }
    }

    // 广播接收器
    class BroadcastReceiver(private val cardView: RecommendFileView) :
        android.content.BroadcastReceiver() {
        /**
         * Reacts only to the avatar-upload action, the one action added to the IntentFilter in
         * registerBroadcast.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // 广播的事件
            if ("upload_avatar_success" == intent?.action) {
                cardView.dealWhenUploadSuccess()
            }
        }
    }

    /**
     * 本地头像上传成功后逻辑处理
     */
    @Action
    fun dealWhenUploadSuccess() {
        // 关闭资料卡上传头像引导气泡
        binding.headBinding.clAvatar.isVisible = false
    }

    /**
     * With both location permissions granted it fetches the location right away; otherwise it
     * requests permission first. The access point 7 event is sent in both cases, without waiting
     * for the permission answer.
     */
    private fun getRelation() {
        if (PermissionHelper.hasPermissions(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            getLocationAndReport()
        } else {
            // 未覆写的回调方法交给空实现的代理
            val noOpCallback = Proxy.newProxyInstance(
                PermissionUtil.PermissionCallBack::class.java.classLoader,
                arrayOf(PermissionUtil.PermissionCallBack::class.java)
            ) { _, _, _ -> Unit } as PermissionUtil.PermissionCallBack
            PermissionUtil.requestLocationPermission(
                ZAUIDialogUtil.obtain(context),
                object : PermissionUtil.PermissionCallBack by noOpCallback {
                    override fun onGranted() {
                        getLocationAndReport()
                    }
                }
            )
        }
        // This event goes out as soon as the location flow starts, whatever the permission
        // outcome.
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_rec_homepage")
            .withAccessPoint(7)
            .withReportTypeTwo()
            .withExtString1("${model.userId}")
            .uploadNow()
    }

    private fun getLocationAndReport() {
        // Looks the provider up through the router. A null result is logged, and the safe calls
        // below then do nothing.
        val locationProvider = RouterManager.getRouteObject(
            "/module_common/provider/LocationProvider"
        ) as ILocationProvider?
        if (locationProvider == null) {
            ZAQMSFormat.exceptionLog("provider为空", "高德定位失败")
        }
        locationProvider?.init(context)
        locationProvider?.addLocationListener(object : LocalLocationListener {
            // This listener method only shows a failure toast. The distance load and the dialog
            // come from onLatLngChanged.
            override fun onLocationChanged(aMapLocation: AMapLocation?) {
                ToastUtils.showToastText(context, "获取定位失败")
            }

            override fun onLatLngChanged(lat: Double, lng: Double, aMapLocation: AMapLocation?) {
                // A missing address becomes an empty string before it is passed to loadDistance
                // with the coordinates.
                val currentLocation = aMapLocation?.address ?: ""
                model.loadDistance(lat, lng, currentLocation)
                // 显示dialog
                ZADialogUtils.createDialog(context).setTitleText(R.string.location_dialog_title)
                    .setMessageCentered(true).setMessageText(R.string.location_dialog_message)
                    .setNegativeText(R.string.location_dialog_button).setPositiveVisible(false)
                    .setNegativeListener { dialog, _ ->
                        dialog.dismiss()
                        // The dialog's button and its top image both dismiss it, reporting extInt2
                        // 2 and 1 respectively.
                        UnifiedStatisticsReporter.getInstance()
                            .withResourceKey("near_rec_locationpoppage")
                            .withAccessPoint(2)
                            .withReportTypeOne()
                            .withExtInt2(2)
                            .withExtString1("${model.userId}")
                            .uploadNow()
                    }.setTopImageListener { dialog, _ ->
                        dialog.dismiss()
                        UnifiedStatisticsReporter.getInstance()
                            .withResourceKey("near_rec_locationpoppage")
                            .withAccessPoint(2)
                            .withReportTypeOne()
                            .withExtInt2(1)
                            .withExtString1("${model.userId}")
                            .uploadNow()
                    }.show()
                // The dialog's exposure, reported as soon as show is called.
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_rec_locationpoppage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtString1("${model.userId}")
                    .uploadNow()
            }
        })
    }

    /**
     * 举报黑名单
     */
    override fun setOnNameClick(listener: () -> Unit) {
        // The listener is stored and used later as the report popup's callback.
        reportCallback = listener
    }

    val currentId: Long
        get() = model.userId

    private val pageSource: Int
        get() = RecommendPageSource.pageSource

    /**
     * Maps the theme to a report source: themes 2, 4, 5, 6 and 7 give 2; theme 3 gives 4; any
     * other value, such as 1, gives 1.
     */
    private fun getReportSource(): Int {
        return when (model.themeType) {
            2, 4, 5, 6, 7 -> 2
            3 -> 4
            else -> 1
        }
    }

    /**
     * 检测头像
     */
    override fun setOnShowListener(listener: () -> Unit) {
        avatarTipCallback = listener
    }

    /**
     * 对方资料是否异常
     */
    override fun isVisible(): Boolean {
        // Despite overriding isVisible, this reports whether the loaded profile is marked
        // abnormal. Before any load it returns false.
        return model.fileLiveData.value?.data?.basicModule?.user?.exception == true
    }

    fun getContentLayout(): LinearLayout = binding.headContainer

    fun setContainerBackgroundColor(@ColorRes color: Int) {
        // The root gets the plain color, while the scroll view gets a gradient with 28 dp corners
        // to match the card corners set in init.
        binding.root.backgroundColor = getColorById(color)
        binding.scrollView.background = GradientDrawable().apply {
            // With three evenly spaced stops, the top half fades from card_gradient_start to the
            // given color and the bottom half stays that color.
            colors = intArrayOf(
                getColorById(R.color.card_gradient_start),
                getColorById(color),
                getColorById(color)
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            cornerRadius = 28.dpToFloat()
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    override fun setOnAvatarClick(listener: () -> Unit) {
        // The listener runs when data loads successfully, not on an avatar tap; see
        // dataLoadedCallback.
        dataLoadedCallback = listener
    }

    override val currentAvatar get() = model.fileLiveData.value?.data?.basicModule?.user?.avatar ?: ""

    override val currentName get() = model.fileLiveData.value?.data?.basicModule?.user?.nickName ?: ""

    fun getProfileFillInScore() = model.fileLiveData.value?.data?.fillInScore ?: 0.0

    override val warningType get() = model.fileLiveData.value?.data?.basicModule?.user?.exceptionType

    override val warningStr get() = model.fileLiveData.value?.data?.basicModule?.user?.nextBtnTxt

    override fun setOnWarningClick(listener: () -> Unit) {
        // Stored as the failed-load callback; see dataFailedCallback.
        dataFailedCallback = listener
    }

    override fun showAvatarGuide(show: Boolean) {
        // The bubble shows only on theme 1 cards, whatever the caller asks.
        binding.headBinding.clAvatar.isVisible = show && model.themeType == 1
    }

    override fun setViewClickListener(listener: IViewClickListener) {
        viewClickListener = listener
    }

    override fun setScrollListener(listener: IScrollListener) {
        scrollListener = listener
    }

    override fun scrollTop(animation: Boolean) {
        if (animation) {
            // Animated scrolls take 500 ms; otherwise the view jumps straight to the top.
            binding.scrollView.smoothScrollTo(0, 0, 500)
        } else {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    /**
     * The scroll view's current vertical offset, read fresh each time.
     */
    override val offsetY get() = binding.scrollView.scrollY
    fun getButtonShow(): ArrayList<Int>? {
        return model.fileLiveData.value?.data?.buttonModule?.buttonShow
    }

    /**
     * A receiver is registered on each attach and unregistered on each detach, so a detached card
     * ignores avatar-upload broadcasts.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 注册广播
        val context = context
        broadcastReceiver = BroadcastReceiver(this)
        this.registerBroadcast(context, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 反注册广播
        this.unregisterBroadcast(this)
    }

    /**
     * A null context is still stored, which makes unregisterBroadcast skip the
     * LocalBroadcastManager call.
     */
    fun registerBroadcast(context: Context?, target: Any?) {
        registeredContext = context
        if (context == null) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("upload_avatar_success")
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(context).registerReceiver(it, filter)
        }
    }

    fun unregisterBroadcast(target: Any?) {
        // Unregisters through the context stored at registration, and then drops the receiver.
        val context = registeredContext
        if (context != null) {
            broadcastReceiver?.let {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
            }
        }
        broadcastReceiver = null
    }

    override fun onClick(v: View?) {
        // While refreshing, every tap is ignored, including the ones routed in from the head and
        // IP lambdas.
        if (clickLocked) return
        when {
            v == binding.bottomOptionBinding.firstOptionView -> {
                viewClickListener?.onCardClick()
            }

            v == binding.bottomOptionBinding.secondOptionView -> {
                viewClickListener?.onWarningClick()
            }

            v == binding.bottomOptionBinding.thirdOptionView -> {
                viewClickListener?.onNameClick()
            }

            // Guide 0 hands the tap to the host; guide 1 only hides the bubble; -1 does nothing.
            v == binding.headBinding.clAvatar -> {
                if (guideTipType == 0) {
                    viewClickListener?.onAvatarClick()
                } else if (guideTipType == 1) {
                    binding.headBinding.clAvatar.setGone()
                }
            }

            // On another user's card this loads the report limits unless a load is already
            // running, and the result opens the popup. The statistics event is sent on every tap,
            // including on the user's own card.
            v == binding.textView -> {
                if (AccountManager.getInstance().userId != model.userId) {
                    if (model.reportLimitLiveData.value?.isLoading() != true) {
                        model.loadReportLimit()
                    }
                }
                UnifiedStatisticsReporter.getInstance()
                    .withResourceKey("near_rec_homepage")
                    .withAccessPoint(10)
                    .withReportTypeTwo()
                    .withExtString1("${model.userId}")
                    .uploadNow()
            }

            // Reached through the IP binder's lambda set up in bindData, and starts the permission
            // and location flow.
            v == binding.ipAddressBinding.locationBinding.contentLayout -> {
                getRelation()
            }

            v == binding.headBinding.leftImageView -> {
                val hasAvatar = model.fileLiveData.value?.data?.basicModule?.user?.hasAvatar == true
                // The tip callback runs only if the viewed user has an avatar, the signed-in user
                // has none, and the card is not the signed-in user's own.
                if (hasAvatar && MyBasicProfileCache.getInstance().notHaveAvatar() && MyBasicProfileCache.getInstance().userId != model.userId) {
                    avatarTipCallback?.invoke()
                }
            }
        }
    }

    /**
     * 曝光相关埋点
     */
    fun reportExposureEvents() {
        // Needs a RESUMED card and a successful result, so it sends nothing before load or while
        // the card is not selected.
        if (lifecycleRegistry.currentState != Lifecycle.State.RESUMED) return
        if (model.fileLiveData.value?.isSuccess() == true) {
            model.fileLiveData.value?.data?.run {
                basicModule?.let {
                    if (!profileExposed) { // 资料卡曝光
                        // userHasLocation false reports at once. true reports only if
                        // objectUserHasLocation is also true. null reports nothing, and
                        // profileExposed stays false so a later call can retry.
                        if (it.distance?.userHasLocation != false) {
                            if (it.distance?.userHasLocation == true && it.distance?.objectUserHasLocation == true) {
                                UnifiedStatisticsReporter.getInstance()
                                    .withResourceKey("near_rec_homepage")
                                    .withAccessPoint(6)
                                    .withReportTypeOne()
                                    .withExtString1(model.userId.toString())
                                    .uploadNow()
                                profileExposed = true
                            }
                        } else {
                            UnifiedStatisticsReporter.getInstance()
                                .withResourceKey("near_rec_homepage")
                                .withAccessPoint(6)
                                .withReportTypeOne()
                                .withExtString1(model.userId.toString())
                                .uploadNow()
                            profileExposed = true
                        }
                    }
                    // 异常资料曝光
                    if (it.user?.exception == true && !abnormalExposed) {
                        UnifiedStatisticsReporter.getInstance()
                            .withResourceKey("near_rec_abnormalpage")
                            .withAccessPoint(1)
                            .withReportTypeOne()
                            .withExtInt2(it.user?.exceptionType)
                            .withExtString1(model.userId.toString())
                            .uploadNow()
                        abnormalExposed = true
                    }
                }
            }
        }
    }

    fun updateActionVisibility() {
        // Themes 1 to 7 keep the second option's space with INVISIBLE, and theme 3 also removes
        // the image view. Any other theme removes the option from layout.
        when (model.themeType) {
            1, 2, 4, 5, 6, 7 -> {
                binding.bottomOptionBinding.secondOptionView.setInvisible()
            }

            3 -> {
                binding.bottomOptionBinding.secondOptionView.setInvisible()
                binding.imageView.setGone()
            }

            else -> {
                binding.bottomOptionBinding.secondOptionView.setGone()
            }
        }
        // The skip button's word shows and hides with it.
        binding.bottomOptionBinding.root.findViewById<View>(R.id.skip_word).visibility = binding.bottomOptionBinding.secondOptionView.visibility
    }
}
