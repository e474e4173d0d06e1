/*
 * Shows recommended users as vertically paged cards in a ViewPager2 and handles like, skip, super
 * like and leave-message actions on the current card. loadData shows the loading animation and
 * requests the list. onRecommendList drops the user's own id and fills the adapter. Reaching or
 * skipping past the last card requests the card limit, and onCardLimit fills frameContainer with
 * an empty or limit page only when the pager is at the end. Each network result arrives through a
 * LiveData observer set in initData. Local broadcasts registered on the activity in initViews call
 * the public refresh and skip methods, and onDestroy unregisters them.
 */
package com.talreren.near.recommend.ui

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.util.PreferenceUtil
import com.talreren.base.util.ToastUtils
import com.talreren.business.account.AccountManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.like.ILikeView
import com.talreren.business.like.LikeEntity
import com.talreren.business.like.LikePresenter
import com.talreren.business.media.upload.BusinessUploadAvatarModel
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.business.utils.DecorateSvgManager
import com.talreren.common.base.BaseBindingLazyTabFragment
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.recommend.R
import com.talreren.near.recommend.databinding.FragmentTabRecommendLayoutBinding
import com.talreren.near.recommend.databinding.ItemRecommendEmpty1Binding
import com.talreren.near.recommend.databinding.ItemRecommendEmpty2Binding
import com.talreren.near.recommend.dialog.RecommendVideoLaunchDialog
import com.talreren.near.recommend.dialog.RemindUploadAvatarDialog
import com.talreren.near.recommend.dialog.RemindUploadAvatarV2Dialog
import com.talreren.near.recommend.dialog.SuperLikeDialog
import com.talreren.near.recommend.entity.CardLimitEntity
import com.talreren.near.recommend.entity.GetMatchInfoEntity
import com.talreren.near.recommend.entity.SendSuperLikeEntity
import com.talreren.near.recommend.guide.RecommendGuideDialog
import com.talreren.near.recommend.leave_message.LeaveMessageDialog
import com.talreren.near.recommend.model.RecommendFileModel
import com.talreren.near.recommend.model.SingleChatCheckModel
import com.talreren.near.recommend.model.SuperLikeModel
import com.talreren.near.recommend.ui.card.IRecommendCard
import com.talreren.near.recommend.ui.card.IRecommendFile
import com.talreren.near.recommend.ui.card.IScrollListener
import com.talreren.near.recommend.ui.card.IViewClickListener
import com.talreren.near.recommend.ui.card.showEmpty1
import com.talreren.near.recommend.ui.card.showEmpty2
import com.talreren.near.recommend.ui.card.showLimit
import com.talreren.near.recommend.ui.card.showLimitCards
import com.talreren.near.recommend.util.RecommendUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 推荐页（首页 tab 0）：上下滑动的推荐卡片，喜欢 / 下一个（本地翻页）/ 超级喜欢 / 留言
 */
@Route(path = "/module_recommend/RecommendFragment")
class RecommendFragment : BaseBindingLazyTabFragment<FragmentTabRecommendLayoutBinding>(), ILikeView,
    IViewClickListener {

    /**
     * Besides its LiveData streams this model holds position, set by the page callback, and
     * cardLimitEnabled, read by payVipSuccessByBroadCast.
     */
    private val model: RecommendFileModel by ViewModelLazy(
        RecommendFileModel::class,
        ViewModelStoreProvider(FragmentOwnerProvider(this)),
        { defaultViewModelProviderFactory }
    )
    private val superLikeModel by viewModels<SuperLikeModel>()
    private val singleChatCheckModel by viewModels<SingleChatCheckModel>()
    val uploadAvatarModel by viewModels<BusinessUploadAvatarModel>()

    private val adapter by lazy(RecommendFragmentAdapterFactory)
    private val likePresenter by lazy { LikePresenter(this) }
    // Built with the fragment: it registers for activity results, which a created fragment may no longer do.
    private val uploadMediaView = NearUploadMediaView(this)
    /**
     * Created on the first slowScrollHelperOf call and reused after that.
     */
    private var slowScrollHelper: SlowScrollHelper? = null
    private var receiver: `RecommendFragment$$BroadcastReceiver`? = null
    /**
     * Remembers the context used for registration so onDestroy unregisters from the same
     * LocalBroadcastManager.
     */
    private var registeredContext: Context? = null

    /** 推荐列表是否已返回 */
    private var dataLoaded = false
    /**
     * The last successful non-empty limit result. refreshEmpty2 checks its task list.
     */
    private var cardLimit: CardLimitEntity? = null
    /**
     * Local mirror of the chat-earning switch. It flips only when the server call succeeds.
     */
    private var chatEarningOn = false
    /**
     * Stops scheduleVideoLaunch from starting a second prompt job. setVideoLaunchScheduled can
     * reset it from outside.
     */
    private var videoLaunchScheduled = false
    private var videoLaunchJob: Job? = null

    override fun getLayoutId(): Int = R.layout.l

    fun getBindingOf(): FragmentTabRecommendLayoutBinding = mBinding

    fun getFragmentView(): View? = view

    fun getUserId(): Long = AccountManager.getInstance().userId

    fun getUploadMediaView(): NearUploadMediaView = uploadMediaView

    fun slowScrollHelperOf(): SlowScrollHelper {
        // Needs the binding to exist, since the helper wraps the pager.
        return slowScrollHelper ?: SlowScrollHelper(getBindingOf().viewPager).also { slowScrollHelper = it }
    }

    fun getCurrentCard(): IRecommendCard? {
        // MainActivity selects its first tab before this fragment's view is made: no card yet.
        val pager = binding?.viewPager ?: return null
        // getViewAt may return null or a view that is not a card; the safe cast turns both into
        // null.
        return adapter.getViewAt(pager.currentItem) as? IRecommendCard
    }

    /**
     * Callers treat 0 as "no user" and return early.
     */
    private fun currentUserId(): Long = adapter.getItemIdAt(getBindingOf().viewPager.currentItem)

    fun isDataLoaded(): Boolean = dataLoaded

    override fun initView() {
    }

    override fun initViews() {
        // The receiver must exist before registerReceiver, which registers only a non-null
        // receiver.
        receiver = `RecommendFragment$$BroadcastReceiver`(this)
        registerReceiver()
        val binding = getBindingOf()
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        // Both this scroll callback and onPageSelected call onCardShown, so each setter there
        // replaces any listener set before.
        val transformer = CardDropTransformer(binding.viewPager)
        transformer.setScrollListener(object : ViewPager2ScrollListener {
            override fun onScroll(curView: View) {
                onCardShown(curView)
            }
        })
        binding.viewPager.setPageTransformer(transformer)
        binding.leaveMsgIcon.throttleClick { onLeaveMessageClick() }
        // Sends 0 to turn the switch off when it is on and 1 to turn it on; the icon changes only
        // in the observer.
        binding.tabIcon.throttleClick { model.updateChatEarning(if (chatEarningOn) 0 else 1) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // -1 means no page has been selected yet, so the first selection drops nothing.
            private var lastPosition = -1
            override fun onPageSelected(position: Int) {
                // When the page changes, for example from 2 to 3, card 2 gets onDrop and its id is
                // removed. Reselecting the same position skips this.
                if (lastPosition >= 0 && lastPosition != position) {
                    (adapter.getViewAt(lastPosition) as? IRecommendFile)?.onDrop()
                    RecommendUtil.removeRecommendId(adapter.getItemIdAt(lastPosition))
                }
                lastPosition = position
                model.position = position
                adapter.getViewAt(position)?.let { onCardShown(it) }
                // 翻到最后一张之后没有新卡片：展示限制页或空页
                if (position >= adapter.itemCount - 1) {
                    model.loadCardLimit()
                }
            }
        })
    }

    override fun initData() {
        model.recommendListLiveData.observe(this) { onRecommendList(it) }
        model.cardLimitLiveData.observe(this) { onCardLimit(it) }
        model.matchInfoLiveData.observe(this) { onMatchInfo(it) }
        model.chatEarningLiveData.observe(this) {
            // The state flips only on success, so the icon follows the server. A failure shows a
            // toast and leaves the state as it was.
            if (it.isSuccess()) {
                chatEarningOn = !chatEarningOn
                getBindingOf().tabIcon.isSelected = chatEarningOn
            } else if (it.isBusinessError() || it.isError()) {
                ToastUtils.showToastText(context, it.message ?: "操作失败，请稍后重试")
            }
        }
        superLikeModel.sendSuperLikeLiveData.observe(this) { onSuperLikeResult(it) }
        singleChatCheckModel.leaveMessageLiveData.observe(this) {
            if (it.isSuccess()) {
                // A null result or a null flag counts as false.
                showLeaveMessageDialog(it.data?.singleChat == true)
            }
        }
        uploadAvatarModel.uploadResult.observe(this) {
            if (it.isSuccess()) {
                ToastUtils.showToastRes(activity, R.string.F)
                // This action is also one of those registered in registerReceiver.
                com.talreren.annotation.BroadcastUtil.sendBroadcastsWithoutExtras(context, "upload_avatar_success")
            } else if (it.isBusinessError() || it.isError()) {
                ToastUtils.showToastRes(activity, R.string.upload_avatar_failed)
            }
        }
    }

    override fun initData2() {
    }

    override fun loadData() {
        // Every success or error outcome in onRecommendList hides this loading view again.
        invokeUpdateLoadingState(true)
        model.loadRecommendList()
        RecommendGuideDialog().showIfFirstTime(childFragmentManager)
    }

    override fun onUserVisibilityChanged(visible: Boolean) {
        if (visible) {
            (getCurrentCard() as? IRecommendFile)?.onSelected()
            // Reloads only if the tab was loaded before, RecommendUtil reports a refresh is due
            // and there are no cards. Hiding the tab pauses the current card.
            if (isLoaded && RecommendUtil.isRefreshDue() && adapter.itemCount == 0) {
                model.loadRecommendList()
            }
        } else {
            getCurrentCard()?.pause()
        }
    }

    // ---------------------------------------------------------------- data

    private fun onRecommendList(result: Resource<com.talreren.business.entity.profile.RecommendListEntity>) {
        if (result.isSuccess()) {
            dataLoaded = true
            // For example [7, 42] with own id 42 becomes [7]. A list holding only the own id takes
            // the empty branch.
            val ids = result.data?.userIds.orEmpty().filter { it != getUserId() }
            if (ids.isEmpty()) {
                invokeUpdateLoadingState(false)
                // The adapter holds no cards here, so onCardLimit's end check passes and it picks
                // between the limit page and the empty page.
                model.loadCardLimit()
            } else {
                hideEmpty()
                invokeUpdateLoadingState(false)
                adapter.replaceItemIds(ids)
                // After replacing the ids, jumps to the first card without animation.
                getBindingOf().viewPager.setCurrentItem(0, false)
            }
        } else if (result.isBusinessError() || result.isError()) {
            dataLoaded = true
            invokeUpdateLoadingState(false)
            // On a failed list request the empty page is shown with no limit request.
            showEmpty1 { showEmpty2() }
        }
    }

    private fun onCardLimit(result: Resource<CardLimitEntity>) {
        // 只有已翻完卡片（或没有卡片）时才展示空页 / 限制页
        val atEnd = adapter.itemCount == 0 || getBindingOf().viewPager.currentItem >= adapter.itemCount - 1
        if (!atEnd) return
        val entity = result.data
        // A non-empty limit sets model.cardLimitEnabled, which later lets a VIP payment reload the
        // list. Without task cards the limit goes into the Empty1 layout with a refresh callback;
        // otherwise the Empty2 layout lists the tasks.
        if (result.isSuccess() && entity != null && !entity.isEmpty) {
            cardLimit = entity
            model.cardLimitEnabled = true
            if (entity.taskCardVoList.isNullOrEmpty()) {
                showEmpty1 { showLimit(entity) { refreshByBroadCast() } }
            } else {
                showEmpty2(entity)
            }
        } else if (result.isSuccess() && adapter.itemCount == 0) {
            showEmpty1 { showEmpty1() }
        }
    }

    private fun onMatchInfo(result: Resource<GetMatchInfoEntity>) {
        if (!result.isSuccess()) return
        val data = result.data
        if (data?.match == true) {
            // The user id and avatar come from the fields set in likeCurrent before the like was
            // sent.
            RouterManager.buildPostcard("/module_message/message/MatchActivity")
                .withInt("source", 1)
                .withLong("user_id", lastLikedId)
                .withString("avatar_url", lastLikedAvatar)
                .navigation(context)
        }
    }

    // ---------------------------------------------------------------- actions

    private var lastLikedId = 0L
    private var lastLikedAvatar = ""

    /** 喜欢当前卡片 */
    private fun likeCurrent() {
        // Checks run in order: a card exists, the id is non-zero, the user has an avatar, then
        // warningType. Types 0 and 1 show a toast and report the click, types 2 and 3 only show a
        // toast, and any other value, for example 5, sends the like with type 1.
        val file = getCurrentCard() as? IRecommendFile ?: return
        val objectId = currentUserId()
        if (objectId == 0L) return
        // 自己没有头像时先提示上传头像
        if (MyBasicProfileCache.getInstance().notHaveAvatar()) {
            showRemindUploadAvatar(objectId)
            return
        }
        when (file.warningType) {
            0, 1 -> {
                ToastUtils.showToastRes(context, R.string.z)
                RecommendUtil.reportClick(objectId, false)
            }

            2 -> ToastUtils.showToastRes(context, R.string.A)
            3 -> ToastUtils.showToastRes(context, R.string.y)
            else -> {
                // Stored before sending so onMatchInfo can open the match screen for this user.
                lastLikedId = objectId
                lastLikedAvatar = file.currentAvatar
                likePresenter.sendLike(context, objectId, 1)
            }
        }
    }

    override fun onLikeSuccess(targetId: Long, entity: LikeEntity?) {
        // Plays the animation, checks for a match, removes the id, then advances with report false
        // so the like is not also reported as a skip.
        DecorateSvgManager.sharedInstance
            .showAssetSvga("recommend_like_success.svga", RecommendFragmentShowLikeSvgaCallback(this))
        model.loadMatchInfo(targetId)
        RecommendUtil.removeRecommendId(targetId)
        skipCurrent(false)
    }

    override fun onLikeError(code: String?, msg: String?) {
        ToastUtils.showToastText(context, msg ?: "发送失败，请稍后重试")
    }

    /** 下一个：本地翻到下一张卡片 */
    private fun skipCurrent(report: Boolean = true) {
        val objectId = currentUserId()
        // The skip is reported only when report is true and the id is non-zero.
        if (report && objectId != 0L) {
            RecommendUtil.reportSkip(objectId)
        }
        // On the last card there is nothing to scroll to, so the limit is requested instead.
        if (getBindingOf().viewPager.currentItem >= adapter.itemCount - 1) {
            model.loadCardLimit()
            return
        }
        // Launched in lifecycleScope, so the scroll is cancelled with the fragment's lifecycle.
        lifecycleScope.launch { scrollNext(this@RecommendFragment, true) }
    }

    /** 超级喜欢当前卡片 */
    private fun superLikeCurrent() {
        val file = getCurrentCard() as? IRecommendFile ?: return
        val objectId = currentUserId()
        if (objectId == 0L) return
        // Sends the card's current name with a fixed greeting and type 1.
        superLikeModel.sendSuperLike(objectId, file.currentName, "送你一个超级喜欢\n很想认识你", 1)
    }

    private fun onSuperLikeResult(result: Resource<SendSuperLikeEntity>) {
        if (result.isSuccess()) {
            val entity = result.data
            // A null or zero amount opens SuperLikeDialog, whose completion advances without
            // reporting a skip. A non-zero amount shows the provider's confirm dialog; if the
            // provider lookup yields null, nothing is shown.
            if ((entity?.amount ?: 0) == 0) {
                val dialog = SuperLikeDialog.newInstance(currentUserId(), 1)
                dialog.setCallback(object : SuperLikeDialog.SuperLikeCallback {
                    override fun onComplete() {
                        skipCurrent(false)
                    }
                })
                dialog.showDialog(childFragmentManager)
            } else if (entity != null) {
                (RouterManager.getProvider("/module_recommend/provider/RecommendProvider")
                        as com.talreren.common.iprovider.IRecommendProvider?)?.showConfirmDialog(
                    childFragmentManager, entity.amount, entity.describe, entity.avatar, {}, null
                )
            }
        } else if (result.isBusinessError() || result.isError()) {
            ToastUtils.showToastText(context, result.message ?: "发送失败，请稍后重试")
        }
    }

    /** 留言 */
    private fun onLeaveMessageClick() {
        val objectId = currentUserId()
        if (objectId == 0L) return
        // The icon is hidden while the animation plays one loop, and the popup check is requested
        // at the same time.
        getBindingOf().leaveMsgIcon.visibility = View.INVISIBLE
        getBindingOf().leaveMsgSvga.setVisible()
        getBindingOf().leaveMsgSvga.loops = 1
        getBindingOf().leaveMsgSvga.callback = RecommendFragmentPlayLeaveMsgSvgaCallback(this)
        getBindingOf().leaveMsgSvga.startAnimation()
        singleChatCheckModel.checkLeaveMsgPopup(objectId)
    }

    private fun showLeaveMessageDialog(singleChat: Boolean) {
        val file = getCurrentCard() as? IRecommendFile ?: return
        // The dialog opens when the result allows a single chat or LoginConfigManager reports a
        // new leave message. Otherwise a toast shows and the member center opens with banner flag
        // 3, after PayPageSource.source is set to 2.
        if (singleChat || com.talreren.near.login.manager.LoginConfigManager.getInstance().hasNewLeaveMsg()) {
            context?.let { LeaveMessageDialog(it, singleChat, currentUserId(), file.currentAvatar).show() }
        } else {
            ToastUtils.showToastRes(context, R.string.c)
            com.talreren.business.constants.PayPageSource.source = 2
            RouterManager.buildPostcard("/module_mine/MemberCenterActivity")
                .withInt("arg_banner_flag", 3)
                .navigation(context)
        }
    }

    // ---------------------------------------------------------------- avatar upload reminder

    private fun showRemindUploadAvatar(objectId: Long) {
        val first = RecommendFragmentClickLikeNoAvatarDialogFirstAction(this)
        val second = RecommendFragmentClickLikeNoAvatarDialogSecondAction(this)
        // 第一次提示用大弹窗，之后用简洁弹窗
        val key = "recommend_remind_upload_avatar" + getUserId()
        if (PreferenceUtil.getBoolean(context, key, true)) {
            PreferenceUtil.putValue(context, key, false)
            RemindUploadAvatarDialog.newInstance(objectId, first).showDialog(childFragmentManager)
        } else {
            RemindUploadAvatarV2Dialog.newInstance(objectId, second).showDialog(childFragmentManager)
        }
    }

    fun goUploadAvatar(source: Int) {
        getUploadMediaView().showPhotoPopupSimple(sourceType = source) {
            // Passes both completion tasks, with the source, to UploadResultHandler.
            setOnComplete { successTask, failTask -> UploadResultHandler(this@RecommendFragment, source)(successTask, failTask) }
        }
    }

    // ---------------------------------------------------------------- video launch prompt

    fun setVideoLaunchScheduled(scheduled: Boolean) {
        videoLaunchScheduled = scheduled
    }

    private fun scheduleVideoLaunch() {
        // Returns if a job is already scheduled or this user's prompt flag is already false. The
        // 5000 ms delay goes to scheduleVideoLaunchPrompt, and the job is kept so onDestroy can
        // cancel it.
        if (videoLaunchScheduled || !PreferenceUtil.getBoolean(context, videoLaunchKey(), true)) return
        videoLaunchScheduled = true
        videoLaunchJob = lifecycleScope.launch { scheduleVideoLaunchPrompt(this@RecommendFragment, 5000L) }
    }

    private fun videoLaunchKey() = "recommend_video_launch_prompt" + getUserId()

    fun invokeTryShowVideoLaunchDialog() {
        // Runs only while resumed and not hidden, and only while the flag is still true. The flag
        // is cleared before showing, so under this key the dialog appears once.
        if (!isResumed || isHidden || !PreferenceUtil.getBoolean(context, videoLaunchKey(), true)) return
        PreferenceUtil.putValue(context, videoLaunchKey(), false)
        // Captured when the dialog is built. Confirm opens the video call only for a non-zero id.
        val objectId = currentUserId()
        val dialog = RecommendVideoLaunchDialog()
        dialog.setActionListener(object : RecommendVideoLaunchDialog.ActionListener {
            override fun onConfirm() {
                dialog.dismiss()
                if (objectId != 0L) {
                    RouterManager.buildPostcard("/module_message/message/VideoCallActivity")
                        .withLong("userId", objectId)
                        .navigation(context)
                }
            }

            override fun onCancel() {}
            override fun onDismiss() {}
        })
        dialog.showDialog(childFragmentManager)
    }

    // ---------------------------------------------------------------- cards

    private fun onCardShown(view: View) {
        // Views that are not cards are ignored. An avatar tap hides the loading view and schedules
        // the video prompt, a name tap skips with a report, and the show listener opens the avatar
        // reminder.
        val file = view as? IRecommendFile ?: return
        file.setViewClickListener(this)
        file.setOnAvatarClick { invokeUpdateLoadingState(false); scheduleVideoLaunch() }
        file.setOnWarningClick { invokeUpdateLoadingState(false) }
        file.setOnNameClick { skipCurrent() }
        file.setOnShowListener { showRemindUploadAvatar(currentUserId()) }
        file.setScrollListener(object : IScrollListener {
            override fun onScrollStart() {}
            override fun onScrollStop() {}
            override fun onScrollIdle() {}
            override fun onScrollTop() {}
            override fun onScrollBottom() {}
        })
        file.onSelected()
        // Exposure is reported for the pager's current item id.
        RecommendUtil.reportExposure(currentUserId(), false)
    }

    /**
     * IViewClickListener callbacks: a card tap likes, a warning tap skips, a name tap sends a
     * super like, and an avatar tap opens the upload with source 13.
     */
    override fun onCardClick() = likeCurrent()

    override fun onWarningClick() = skipCurrent()

    override fun onNameClick() = superLikeCurrent()

    override fun onAvatarClick() = goUploadAvatar(13)

    fun invokeUpdateLoadingState(loading: Boolean) {
        val loadingView = getBindingOf().loadingView
        // Showing starts the animation with its completion callback; hiding stops it and removes
        // the view from layout.
        if (loading) {
            loadingView.setVisible()
            loadingView.callback = RecommendFragmentCompleteSvgaCallback(this)
            loadingView.startAnimation()
        } else {
            loadingView.stopAnimation()
            loadingView.setGone()
        }
    }

    // ---------------------------------------------------------------- empty / limit pages

    private fun showEmpty1(bind: ItemRecommendEmpty1Binding.() -> Unit) {
        // Clearing first leaves only one empty or limit page in the container.
        hideEmpty()
        // merge layout: inflating adds its views to the container
        val b = ItemRecommendEmpty1Binding.inflate(LayoutInflater.from(context), getBindingOf().frameContainer)
        b.bind()
        getBindingOf().frameContainer.setVisible()
    }

    private fun showEmpty2(entity: CardLimitEntity) {
        hideEmpty()
        val b = ItemRecommendEmpty2Binding.inflate(LayoutInflater.from(context), getBindingOf().frameContainer)
        b.showLimitCards(entity) { directType, params ->
            com.talreren.business.router.ZARouter.getInstance().setRouterType(directType ?: 0).apply {
                if (!params.isNullOrEmpty()) setExtraParams(params)
                setSource(3)
                navigate(context)
            }
        }
        getBindingOf().frameContainer.setVisible()
    }

    private fun hideEmpty() {
        getBindingOf().frameContainer.removeAllViews()
        getBindingOf().frameContainer.setGone()
    }

    // ---------------------------------------------------------------- broadcasts

    fun dealWhenReportSuccess(extras: Bundle?) {
        // Missing extras or a missing user_id give 0, which skips. Otherwise it skips only if the
        // reported user is the current one, for example reported 7 while current is 7.
        val reported = extras?.getLong("user_id", 0L) ?: 0L
        if (reported == 0L || reported == currentUserId()) {
            skipCurrent()
        }
    }

    fun refreshByBroadCast() {
        // Clears the cards and empty page, resets dataLoaded and shows loading. onRecommendList
        // then jumps back to card 0.
        adapter.clearItems()
        dataLoaded = false
        hideEmpty()
        invokeUpdateLoadingState(true)
        model.loadRecommendList()
    }

    fun dealWhenUploadSuccess() {
        adapter.getFileAt(getBindingOf().viewPager.currentItem)?.showAvatarGuide(false)
    }

    fun psyChangeRefreshCurrentAndNext() {
        val position = getBindingOf().viewPager.currentItem
        // Both lookups are null-safe, so a missing next card is skipped.
        adapter.getFileAt(position)?.refresh()
        adapter.getFileAt(position + 1)?.refresh()
    }

    fun payVipSuccessByBroadCast() {
        // Reloads after a VIP payment only once a limit page has set cardLimitEnabled.
        if (model.cardLimitEnabled) {
            refreshByBroadCast()
        }
    }

    fun refreshEmpty2() {
        // Re-requests only when the last limit had task cards, which is when the Empty2 page was
        // shown.
        if (cardLimit?.taskCardVoList.isNullOrEmpty()) return
        model.loadCardLimit()
    }

    private fun registerReceiver() {
        // Registers on the activity. With no activity attached, nothing is registered.
        registeredContext = activity
        registeredContext?.let {
            val filter = IntentFilter()
            // Every action handled by RecommendFragment$$BroadcastReceiver is listed here.
            filter.addAction("action_report_sb_success")
            filter.addAction("refresh_recommend_cus_update_personal_recommend")
            filter.addAction("show_next_user_info")
            filter.addAction("upload_avatar_success")
            filter.addAction("psy_test_status_change")
            filter.addAction("face_certification_complete")
            filter.addAction("action_pay_vip_success")
            filter.addAction("refresh_recommend_empty_2")
            receiver?.let { r -> LocalBroadcastManager.getInstance(it).registerReceiver(r, filter) }
        }
    }

    override fun onDestroy() {
        // Unregisters from the same context it registered on and cancels any pending video prompt
        // before the superclass runs.
        registeredContext?.let { c -> receiver?.let { LocalBroadcastManager.getInstance(c).unregisterReceiver(it) } }
        receiver = null
        videoLaunchJob?.cancel()
        super.onDestroy()
    }
}
