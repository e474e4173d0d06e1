/*
 * Chat screen for a one-to-one conversation. initViews reads the peer id and source from the
 * nested "data" argument bundle, registers the local and system-time receivers and starts the
 * presenter; initData then asks the presenter for chat info. The presenter answers through
 * showChatInfo, which updates the header, footer and adapter. It also compares the stored vip
 * state, which may delete sessions before messages are reloaded through dispatchRefresh. Footer
 * actions for text, expression and picture are gated on certification, and video calls are gated
 * on a chat earning status request. Pay-success and read-click broadcasts arrive through
 * ChatFragmentBroadcastReceiver, and onDestroy unregisters both receivers and resets the presenter
 * session.
 */
package com.talreren.message.ui.chat.p2p.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talreren.annotation.broadcast.Action
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ZAArray
import com.talreren.business.account.AccountManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.PayPageSource
import com.talreren.business.intf.OnPageChangeEventListener
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.framework.im.manager.VideoCallStateManager
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.framework.use_case.Callback
import com.talreren.common.iprovider.IRecommendProvider
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ZADialogUtils
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.log.LogUtils
import com.talreren.message.R
import com.talreren.message.databinding.FragmentChatBinding
import com.talreren.message.ui.chat.entity.ChatEntity
import com.talreren.message.ui.chat.entity.ChatInfoEntity
import com.talreren.message.ui.chat.entity.VipInfo
import com.talreren.message.ui.chat.p2p.api.ChatService
import com.talreren.message.ui.chat.p2p.contract.IChatInfoContract
import com.talreren.message.ui.chat.p2p.presenter.ChatPresenter
import com.talreren.message.ui.chat.viewmodel.ChatViewModel
import com.talreren.message.ui.chat.widget.chatrow.VideoCallDurationCache
import com.talreren.message.ui.chat.widget.expression.ExpressionEntity
import com.talreren.message.ui.chat.widget.expression.ExpressionResourceManager
import com.talreren.message.ui.chat.widget.footer.ChatFooterBar
import com.talreren.message.ui.chat.widget.footer.ChatFooterContent
import com.talreren.message.ui.chat.widget.footer.RSoftInputLayout
import com.talreren.message.ui.videocall.LiveApiService
import com.talreren.network.ZANetwork
import com.talreren.base.widget.recyclerview.DragRecyclerView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ChatFragment : BaseChatFragment<FragmentChatBinding>(), IChatInfoContract.IChatInfoView,
    OnPageChangeEventListener {
    /**
     * Id of the other participant, read from the "data" bundle's user_id in initViews; it stays 0
     * until then, and preResolveLiveUserIds skips the peer lookup while it is not positive.
     */
    private var mUserID: Long = 0
    /**
     * Entry source from the same bundle; it is passed to the presenter and to the identification
     * page route.
     */
    private var mSource = 0
    /**
     * Created in initListeners; every use goes through ?., so calls made before it exists are
     * skipped without effect.
     */
    private var mPresenter: ChatPresenter? = null

    /**
     * 聊天详情
     */
    private var mChatInfoEntity: ChatInfoEntity? = null
    /**
     * Receiver for the pay and read-click actions; it is created in initViews, registered on the
     * hosting activity's LocalBroadcastManager and set back to null on unregistering.
     */
    private var mReceiver: ChatFragmentBroadcastReceiver? = null
    /**
     * 注册本地广播时使用的上下文
     */
    private var mLocalReceiverContext: Context? = null

    /**
     * 该receiver主要是为了监听系统的设置事件，如时间变化
     */
    private val mTimeReceiver: BroadcastReceiver =
        @SuppressLint("NotifyDataSetChanged")
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Rebinds every visible row after a timezone, date or time change.
                mChatAdapter.notifyDataSetChanged()
            }
        }

    /**
     * 购买单次聊天的付费成功
     */
    @Action
    fun buySingleChatSuccess(args: Bundle?) {
        // The 200 ms delay runs in lifecycleScope, so it is dropped if the fragment is destroyed
        // first; true is the clearCacheOnUI flag, which in dispatchRefresh selects
        // showLatestMessages over refreshData.
        lifecycleScope.launchDelayed(200L) { loadChatInfo(true) }
    }

    /**
     * 购买会员的付费成功，刷新会员信息后重新加载聊天信息
     */
    @Action
    fun buyVipSuccess(args: Bundle?) {
        // Vip info is refreshed before the chat info reload, both inside the same delayed block.
        lifecycleScope.launchDelayed(200L) {
            mPresenter?.refreshInfo()
            loadChatInfo(true)
        }
    }

    /**
     * True for CREATED, STARTED and RESUMED; false only while the lifecycle is INITIALIZED or
     * DESTROYED.
     */
    override val isEmpty: Boolean
        get() {
            LogUtils.debug("currentState:" + lifecycle.currentState.name)
            return lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        }

    /**
     * 删除所有会话记录
     *
     * @param afterDelete 删除之后的逻辑
     */
    private fun deleteAllSessionsFlow(afterDelete: (() -> Unit)?) {
        // The session list is loaded first, and clearSessions and afterDelete run only from
        // onNext, so nothing after the load happens unless the callback delivers a value.
        mPresenter?.loadSessionList(object : Callback<Any?>() {
            override fun onNext(o: Any?) {
                super.onNext(o)
                LogUtils.debug("ChatFragment：deleteMessage---buyVipSuccess deleteAllSessionByLoginUserId")
                mPresenter?.clearSessions()
                afterDelete?.invoke()
            }
        })
    }

    /**
     * 删除与当前用户的聊天记录
     *
     * @param afterDelete 删除之后的逻辑
     */
    private fun deleteCurrentSessionFlow(afterDelete: (() -> Unit)?) {
        // Same shape as deleteAllSessionsFlow, but only the conversation with the current peer is
        // deleted before clearSessions and afterDelete run.
        mPresenter?.deleteCurrentSession(object : Callback<Any?>() {
            override fun onNext(o: Any?) {
                super.onNext(o)
                LogUtils.debug("ChatFragment：deleteMessage---buySingleChatSuccess deleteMessageHistory")
                mPresenter?.clearSessions()
                afterDelete?.invoke()
            }
        })
    }

    /**
     * 打开用户意见反馈页面
     */
    private fun openFeedback() {
        // Opens the feedback URL in the shared web activity and then reports access point 16.
        val feedbackUrl = WhiteListManager
            .getUrlWithFallback(UrlKey.Key.FEED_BACK)
        RouterManager
            .buildPostcard("/module_common/web/BaseHtmlActivity")
            .withString(
                "URL", feedbackUrl
            ).navigation()
        logTalkPageReport()
    }

    /**
     * 处理收益状态检查的通用逻辑
     */
    private fun handleEarningCheckResult(enabled: Boolean, isFemale: Boolean, objectId: Long) {
        LogUtils.info("ChatFragment", "handleEarningCheckResult: enabled=$enabled, isFemale=$isFemale")
        // Three outcomes: when enabled, the call opens for objectId; when not enabled and the
        // local user is female, a dialog leads to the earning page; otherwise a toast is chosen by
        // whether the loaded message list has entries.
        if (enabled) {
            LogUtils.info("ChatFragment", "视频聊天收益已开启，发起视频通话 objectId=$objectId")
            openVideoCall(objectId)
        } else if (isFemale) {
            LogUtils.info("ChatFragment", "女用户未开启视频聊天收益，弹窗提示")
            // 检测女用户时未开启
            showEarningDialog()
        } else {
            // A null list counts as empty; for example, a null list or size 0 gives false and the
            // R.string.D toast, and size 3 gives R.string.C.
            val hasMessages = (getChatEntities()?.size ?: 0) > 0
            LogUtils.info("ChatFragment", "男用户：对方未开启视频聊天收益，toast提示, hasMessages=$hasMessages")
            // 检测男用户时未开启，根据会话状态显示不同 Toast
            if (hasMessages) {
                ToastUtils.showToastRes(context, R.string.C)
            } else {
                ToastUtils.showToastRes(context, R.string.D)
            }
        }
    }

    /**
     * 打开聊天收益页面
     */
    private fun openChatEarningPage() {
        val chatEarningUrl = WhiteListManager
            .getUrlWithFallback(UrlKey.Key.CHAT_EARNING)
        // A null or empty URL stops here with an error log instead of routing to the web activity.
        if (chatEarningUrl.isNullOrEmpty()) {
            LogUtils.error("ChatFragment", "聊天收益页面 URL 未配置")
            return
        }
        RouterManager
            .buildPostcard("/module_common/web/BaseHtmlActivity")
            .withString(
                "URL",
                chatEarningUrl
            ).navigation()
    }

    /**
     * 在进入聊天页面时，后台预先解析双方的 externalUserId -> liveUserId 映射，
     * 解析结果缓存到 VideoCallDurationCache 中
     */
    private fun preResolveLiveUserIds() {
        // Both ids are looked up in VideoCallDurationCache, where a stored value of 0 or less
        // counts as unresolved; only positive results from resolveUserByExternalId are stored, so
        // a failed lookup is tried again the next time this runs.
        val myExternalUserId = AccountManager.getInstance().userId.toString()
        val otherExternalUserId = mUserID.toString()

        // 预解析本人 userId
        val cachedMyUserId = VideoCallDurationCache.getUserDuration(myExternalUserId)
        if (cachedMyUserId <= 0) {
            LiveApiService.resolveUserByExternalId(myExternalUserId) { liveUserId ->
                if (liveUserId > 0) {
                    VideoCallDurationCache.putUserDuration(myExternalUserId, liveUserId)
                }
            }
        }

        // 预解析对方 userId
        val cachedOtherUserId = VideoCallDurationCache.getUserDuration(otherExternalUserId)
        // The peer is skipped while mUserID is 0, for example when the arguments carried no
        // user_id.
        if (mUserID > 0 && cachedOtherUserId <= 0) {
            LiveApiService.resolveUserByExternalId(otherExternalUserId) { liveUserId ->
                if (liveUserId > 0) {
                    VideoCallDurationCache.putUserDuration(otherExternalUserId, liveUserId)
                }
            }
        }
    }

    /**
     * 显示提示 Dialog
     */
    private fun showEarningDialog() {
        // Without an attached activity no dialog is shown.
        val activity = baseActivity ?: return
        ZADialogUtils.createDialog(activity)
            .setTitle(getString(R.string.A))
            .setNegativeText(getString(android.R.string.cancel))
            .setPositiveText(getString(R.string.B))
            .setNegativeClick { d, _ -> d.dismiss() }
            .setPositiveClick { d, _ ->
                d.dismiss()
                // The positive button dismisses the dialog first, then opens the earning page.
                openChatEarningPage()
            }.show()
    }

    /**
     * 上报聊天页面访问统计
     */
    private fun logStatisticsAccess(accessPoint: Int) {
        // The access point is fixed at 5 and the caller's value travels in ext int 2: 1 when
        // another user's id was tapped and 2 for the user's own, as set by onVoiceProgressChanged.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_talkpage")
            .withAccessPoint(5)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(accessPoint)
            .withExtString1(mUserID.toString())
            .uploadAsync()
    }

    /**
     * 上报聊天页面统计
     */
    private fun logTalkPageReport() {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_talkpage")
            .withAccessPoint(16)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtString1(mUserID.toString())
            .uploadAsync()
    }

    /**
     * The flag is forwarded unchanged to the presenter; the two purchase handlers pass true, while
     * initData and showUnreadCount pass false.
     */
    private fun loadChatInfo(clearCacheOnUI: Boolean = false) {
        mPresenter?.loadChatInfo(clearCacheOnUI)
    }

    override val footerBar: ChatFooterBar
        get() = mBinding.footerBar

    override fun onMessageClick(entity: ChatEntity?) {
        // Tapping a message hands it to the same resend path as the explicit resend action.
        mPresenter?.resendMessage(entity)
    }

    override fun onMessageResend(entity: ChatEntity?) {
        mPresenter?.resendMessage(entity)
    }

    override val footerContent: ChatFooterContent
        get() = mBinding.footerContent

    override fun getChatEntities(): ZAArray<ChatEntity>? {
        // Null until the presenter exists; handleEarningCheckResult treats null as no messages.
        return mPresenter?.getMessageList()
    }

    /**
     * 发起视频通话
     */
    private fun openVideoCall(objectId: Long) {
        // objectId travels as the "userId" long extra.
        RouterManager
            .buildPostcard("/module_message/message/VideoCallActivity")
            .withLong("userId", objectId)
            .navigation()
    }

    override val recyclerView: DragRecyclerView
        get() = mBinding.recyclerView

    /**
     * True reloads with loadMessages(true) through showLatestMessages and false with
     * loadMessages(false) through refreshData; both record the last visible position first.
     */
    private fun dispatchRefresh(clearCacheOnUI: Boolean) {
        if (clearCacheOnUI) {
            showLatestMessages()
        } else {
            refreshData()
        }
    }

    private fun updateHeaderBar(chatInfoEntity: ChatInfoEntity) {
        // Role three shows the feedback text view and hides the footer; any other role hides the
        // text view and shows the footer with its bottom icon. Both changes run through
        // postDelayed.
        if (chatInfoEntity.isRoleThree) {
            postDelayed {
                mBinding.textView.setVisible()
                footerBar.setGone()
            }
        } else {
            postDelayed {
                mBinding.textView.setGone()
                footerBar.setVisible()
                footerBar.setBottomIconVisible(true)
            }
        }
    }

    /**
     * 更新vip状态，并决定如何刷新最近消息
     */
    private fun updateVipAndMessages(chatInfoEntity: ChatInfoEntity, clearCacheOnUI: Boolean) {
        // VipInfo pairs the single-chat and vip flags, isVipInfoChanged compares it with the value
        // stored for the object id, and the new value is saved before any deletion starts. For
        // example, a stored (false,false) that is now (false,true) deletes all sessions,
        // (true,false) deletes only this conversation, and a change back to (false,false) only
        // refreshes.
        val vipInfo = VipInfo(chatInfoEntity.isSingleChat(), chatInfoEntity.isVip())
        if (ChatInfoEntity.isVipInfoChanged(
                chatInfoEntity.getObjectId(), vipInfo
            )
        ) {
            log("【需要】更新会员信息")
            ChatInfoEntity.saveVipInfo(chatInfoEntity.getObjectId(), vipInfo)
            if (chatInfoEntity.isVip()) {
                log("会员更新--删除所有记录")
                // The refresh waits for the deletion callback, so messages are reloaded only after
                // the old sessions are cleared.
                deleteAllSessionsFlow { dispatchRefresh(clearCacheOnUI) }
            } else if (chatInfoEntity.isSingleChat()) {
                // 删除当前消息记录
                log("畅聊更新--删除单个记录")
                deleteCurrentSessionFlow { dispatchRefresh(clearCacheOnUI) }
            } else {
                log("更新了会员信息，但是是从畅聊或者会员变为了非畅聊或非会员")
                dispatchRefresh(clearCacheOnUI)
            }
        } else {
            log("【不需要】更新会员信息")
            // 会员信息没有变化，直接刷新消息
            dispatchRefresh(clearCacheOnUI)
        }
    }

    override val softInputLayout: RSoftInputLayout
        get() = mBinding.softInputLayout

    override fun getRecyclerViewOrNull(): RecyclerView? {
        // Returns the inner RecyclerView held by the DragRecyclerView wrapper.
        return mBinding.recyclerView.recyclerView
    }

    override fun onMessageDelete(entity: ChatEntity?) {
        mPresenter?.resendMessage(entity)
    }

    override fun showChatInfo(clearCacheOnUI: Boolean, chatInfoEntity: ChatInfoEntity?) {
        // The entity is stored even when null, in which case a later video call click only logs an
        // error.
        mChatInfoEntity = chatInfoEntity
        mBinding.footerBar.setHintText(getString(R.string.c))
        footerBar.ableSendMessage = true
        // With a non-null entity the view model, adapter, header and vip check are updated and the
        // refresh is left to updateVipAndMessages; with null only dispatchRefresh runs.
        chatInfoEntity?.let { entity ->
            chatViewModel.chatInfoCallback?.invoke(entity)
            mChatAdapter.setChatInfo(entity)
            updateHeaderBar(entity)
            updateVipAndMessages(entity, clearCacheOnUI)
            // The presenter is told whether chatting is allowed for this entity.
            mPresenter?.setChatVisible(entity.isChatAllowed)
        } ?: dispatchRefresh(clearCacheOnUI)
    }

    override fun onVoiceProgressChanged(zaid: Long, currentPosition: Int) {
        // The id is compared with the logged-in account: the user's own id opens the preview page
        // with source 3 and reports 2, while any other id sends 1 to the view model callback and
        // reports 1.
        if (AccountManager.getInstance().isCurrentUser(zaid)) {
            // 自己：打开资料预览页
            RouterManager
                .buildPostcard("/module_recommend/recommend/PreviewFileActivity")
                .withLong("_id_", zaid)
                .withInt("source", 3)
                .navigation()
            logStatisticsAccess(2)
        } else {
            // 对方：回调给 ViewModel 处理
            chatViewModel.integerCallback?.invoke(1)
            logStatisticsAccess(1)
        }
    }

    override fun initListeners() {
        // The presenter captures mUserID and mSource here, so both have to be read from the
        // arguments before this runs.
        mPresenter = ChatPresenter(this, mUserID, mSource)
    }

    override fun onEditModeChanged(isEditMode: Boolean) {
        if (isEditMode) {
            RouterManager.buildPostcard("/module_mine/MemberCenterActivity").navigation(context)
        } else {
            RouterManager.buildPostcard("/module_mine/MemberCenterActivity").navigation(context)
        }
    }

    override fun onPageChanged(isCurrent: Boolean) {
    }

    fun onPageSelected(position: Int) {
    }

    fun hideInputPanel() {
        footerBar.resetInputState()
    }

    override fun notifyDataChanged() {
        mChatAdapter.notifyDataSetChanged()
    }

    override fun notifyItemInserted(i: Int) {
        mChatAdapter.notifyItemInserted(i)
    }

    /**
     * A pushed message with a type in its extra changes the chat's state: its info is loaded again.
     */
    override fun showUnreadCount(count: Int) {
        loadChatInfo(false)
    }

    override fun refreshData() {
        updateLastVisiblePosition()
        mPresenter?.loadMessages(false)
    }

    private fun showLatestMessages() {
        updateLastVisiblePosition()
        mPresenter?.loadMessages(true)
    }

    private fun log(msg: String) {
        LogUtils.debug("ChatFragment:$msg")
    }

    override fun loadData() {
        super.loadData()

        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed. Since it is enabled from the start, it receives every back press and finishes
        // the activity only while the soft input layout reports isShowing.
        baseActivity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    LogUtils.debug("OnBackPressedCallback fragment返回")
                    if (softInputLayout.isShowing) {
                        this@ChatFragment.baseActivity?.finish()
                    }
                }
            })
        footerBar.actionListener = (object : ChatFooterBar.ActionListener {
            override fun onInputModeChanged(isVoiceInputMode: Boolean) {
                // Voice input mode shows the soft input panel and scrolls down; the other mode
                // hides the panel.
                if (isVoiceInputMode) {
                    showSoftInput()
                    smoothScroll2Bottom()
                } else {
                    hideSoftInput()
                }
            }

            override fun onScroll2Bottom(heightChanged: Boolean?) {
                // Returns while the view's lifecycle is STARTED or earlier, that is, not yet
                // RESUMED; a null view skips this check and falls through to the mBaseView test.
                if (view != null && this@ChatFragment.viewLifecycleOwner.lifecycle.currentState
                    <= Lifecycle.State.STARTED
                ) {
                    // 界面未进入 resumed 状态时不处理
                    return
                }
                if (mBaseView == null) {
                    return
                }
                // heightChanged true shows the empty view; false or null scrolls to the bottom.
                if (heightChanged == true) {
                    showEmptyView()
                } else {
                    smoothScroll2Bottom()
                }
            }

            override fun onVideoCallClick() {
                LogUtils.info("ChatFragment", "onVideoCall 触发, mChatInfoEntity=${mChatInfoEntity}, objectId=${mChatInfoEntity?.getObjectId()}")
                // 检查是否已经在视频通话中，防止重复发起呼叫
                if (VideoCallStateManager.getInstance().isInVideoCall()) {
                    LogUtils.info("ChatFragment", "当前已在视频通话页面，拦截重复发起主叫")
                    return
                }
                // A null entity or object id only logs an error; otherwise the earning check
                // decides whether the call opens.
                mChatInfoEntity?.getObjectId()?.let { checkChatEarningAndCall(it) }
                    ?: LogUtils.error("ChatFragment", "onVideoCall: mChatInfoEntity 或 objectId 为 null，无法发起检查")
            }

            override fun onSendMessage(content: String): Boolean {
                // An uncertified user gets a toast and the identification page with this
                // fragment's source. The method returns false here and after sending, and true
                // only for text over 300 characters; for example, 301 characters shows the length
                // toast, sends nothing and returns true.
                if (!MyBasicProfileCache.getInstance().entity.hasCertified) {
                    ToastUtils.showToastRes(context, R.string.i)
                    // 跳转实名认证
                    RouterManager
                        .buildPostcard("/module_mine/MyIdentificationActivity")
                        .withInt("source", mSource)
                        .navigation()
                    return false
                }
                if (content.length > 300) {
                    ToastUtils.showToastText(baseActivity, "消息字数需在300字内")
                    return true
                }
                mPresenter?.sendText(content)
                smoothScroll2Bottom()
                return false
            }

            override fun onExpressionSelected(entity: ExpressionEntity) {
                // Same certification gate as onSendMessage, without a length check.
                if (!MyBasicProfileCache.getInstance().entity.hasCertified) {
                    ToastUtils.showToastRes(context, R.string.i)
                    // 跳转实名认证
                    RouterManager
                        .buildPostcard("/module_mine/MyIdentificationActivity")
                        .withInt("source", mSource)
                        .navigation()
                    return
                }
                mPresenter?.sendExpression(entity)
                smoothScroll2Bottom()
            }

            override fun onPictureSelected(imagePath: String) {
                // Same certification gate for pictures; the image path goes to the presenter only
                // for certified users.
                if (!MyBasicProfileCache.getInstance().entity.hasCertified) {
                    ToastUtils.showToastRes(context, R.string.i)
                    // 跳转实名认证
                    RouterManager
                        .buildPostcard("/module_mine/MyIdentificationActivity")
                        .withInt("source", mSource)
                        .navigation()
                    return
                }
                mPresenter?.onSendImg(imagePath)
                smoothScroll2Bottom()
            }
        })
        // Throttled taps on the role-three text view open the feedback page.
        mBinding.textView.throttleClick { openFeedback() }

        // The view model passes a message id back here for removal through the presenter.
        chatViewModel.longCallback = { messageId: Long ->
            mPresenter?.removeMessage(messageId)
        }
    }

    /**
     * msg_read_click
     */
    @Action
    fun msgReadClick(args: Bundle?) {
        // Null extras do nothing; otherwise PayPageSource is set to 30, and the bundle's source
        // int (0 when absent) becomes the member center dialog type.
        if (args != null) {
            PayPageSource.source = 30
            val source = args.getInt("source")
            // The provider is looked up by route and may be null, in which case no dialog appears.
            val provider = RouterManager
                .getRouteObject(
                    "/module_recommend/provider/RecommendProvider"
                ) as IRecommendProvider?
            provider?.showMemberCenterDialog(childFragmentManager, {}, type = source)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.resetSession()
        // The local receiver is unregistered through the context saved at registration, and the
        // time receiver through baseActivity.
        unregisterLocalReceiver(this)
        baseActivity?.unregisterReceiver(mTimeReceiver)
    }

    override fun getLayoutId(): Int = R.layout.j

    override fun initViews() {
        // user_id and source come from a nested "data" bundle; without it both stay 0.
        arguments?.getBundle("data")?.let {
            mUserID = it.getLong("user_id")
            mSource = it.getInt("source")
        }
        super.initViews()

        // The receiver has to exist before registerLocalReceiver, which dereferences it with !!.
        mReceiver = ChatFragmentBroadcastReceiver(this)
        registerLocalReceiver(this)
        ExpressionResourceManager.refreshIfEmpty()
        // Does nothing if the presenter has not been created yet.
        mPresenter?.start()
        val dragRecyclerView = getRecyclerViewOrNull()
        dragRecyclerView?.setOverScrollMode(View.OVER_SCROLL_NEVER)
        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED) //时区发生变化
        mIntentFilter.addAction(Intent.ACTION_DATE_CHANGED) //日期发生变化时
        mIntentFilter.addAction(Intent.ACTION_TIME_CHANGED) //时间发生变化
        // Registered on the activity, matching the unregister in onDestroy.
        baseActivity?.registerReceiver(mTimeReceiver, mIntentFilter)

        // 预先解析 externalUserId -> liveUserId 并缓存
        preResolveLiveUserIds()
        // 查询免费视频卡并展示气泡提示
        checkVideoCardAndShowTip()
    }

    override fun initData() {
        super.initData()
        // The loading indicator is shown before the first chat info load, which runs with false.
        LoadingManager.showLoading(baseActivity)
        loadChatInfo(false)
        footerBar.setHintText(getString(R.string.c))
        // The footer receives the peer id read in initViews.
        footerBar.objectUserId = mUserID
        footerBar.ableSendMessage = true
    }

    /**
     * 检查聊天收益状态，根据接口返回的 status 决定行为
     * status=1：收益已开启，直接发起视频通话
     * status=0/null：收益未开启，按性别处理
     */
    private fun checkChatEarningAndCall(objectId: Long) {
        // The gender comes from the cached basic profile, and GenderUtils decides whether it is
        // female; for example, a non-female user calling object 42 requests the status for "42".
        val myGender = MyBasicProfileCache.getInstance().gender
        val isFemale = GenderUtils.isFemale(myGender)
        // 女用户检查自己的收益状态，男用户检查对方的收益状态
        val targetUserId = if (isFemale) {
            AccountManager.getInstance().userId.toString()
        } else {
            objectId.toString()
        }
        LogUtils.info("ChatFragment", "checkChatEarningAndCall: objectId=$objectId, myGender=$myGender, isFemale=$isFemale, targetUserId=$targetUserId")

        // Runs in lifecycleScope, so the request is cancelled with the fragment, and
        // handleEarningCheckResult runs on the main thread.
        lifecycleScope.launch {
            try {
                val response = ZANetwork.createApi(ChatService::class.java)
                    .getChatEarningStatus(targetUserId)

                // 仅在请求成功且未报错时解析状态
                val isEnabled: Boolean =
                    if (response.isSuccessful && response.body() != null && !response.body()!!.isError) {
                        // Only status 1 enables; 0, null data or any other number counts as
                        // disabled, so status 2 gives false.
                        val status = response.body()!!.data?.status ?: 0
                        LogUtils.info(
                            "ChatFragment",
                            "checkChatEarningStatus 结果: userId=$targetUserId, status=$status"
                        )
                        status == 1
                    } else {
                        // 接口返回异常时按已开启处理
                        LogUtils.error(
                            "ChatFragment",
                            "checkChatEarningStatus 响应异常: httpCode=${response.code()}, isError=${response.body()?.isError}, errorMsg=${response.body()?.errorMessage}"
                        )
                        true
                    }
                handleEarningCheckResult(isEnabled, isFemale, objectId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the scope is not treated like a request
                // failure, which would go on to open the call.
                throw e
            } catch (e: Exception) {
                LogUtils.error("ChatFragment", "checkChatEarningStatus 请求异常: ${e.message}")
                // 抛出异常（如网络断开）时也放行直接进入
                handleEarningCheckResult(true, isFemale, objectId)
            }
        }
    }

    /**
     * 查询是否有免费视频卡，并据此显示或隐藏气泡提示
     */
    private fun checkVideoCardAndShowTip() {
        val myUserId = AccountManager.getInstance().userId.toString()
        // The callback result is applied through runOnUiThread; with no activity attached, the
        // tooltip stays unchanged.
        LiveApiService.checkHasVideoCard(myUserId) { hasCard ->
            baseActivity?.runOnUiThread {
                footerBar.setFreeCardTooltipVisible(hasCard)
            }
        }
    }

    /**
     * 注册本地广播
     */
    private fun registerLocalReceiver(fragment: Fragment) {
        // The activity is kept so that unregistering uses the same LocalBroadcastManager; without
        // an activity nothing is registered.
        mLocalReceiverContext = fragment.activity
        val actContext = mLocalReceiverContext ?: return
        val filter = IntentFilter()
        filter.addAction("action_pay_single_chat_success")
        filter.addAction("msg_read_click")
        filter.addAction("action_pay_vip_success")
        LocalBroadcastManager.getInstance(actContext).registerReceiver(mReceiver!!, filter)
    }

    /**
     * 注销本地广播
     */
    private fun unregisterLocalReceiver(target: Any) {
        // Does nothing unless registration saved a context, and the receiver reference is cleared
        // in every case.
        mLocalReceiverContext?.let { context ->
            mReceiver?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
        }
        mReceiver = null
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): ChatFragment {
            // The arguments are expected to carry the nested "data" bundle read in initViews.
            return ChatFragment().also {
                it.arguments = bundle
            }
        }
    }

}
