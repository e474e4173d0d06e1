package com.talreren.message

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talreren.annotation.BroadcastUtil
import com.talreren.annotation.broadcast.Action
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager
import com.talreren.business.IActivityStartProvider
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.media.upload.BusinessUploadAvatarModel
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.business.router.ZARouter
import com.talreren.common.base.BaseBindingLazyTabFragment
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity
import com.talreren.common.framework.im.provider.IIMProvider
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IRecommendProvider
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.message.contract.IMessageContract
import com.talreren.message.databinding.MessageFragmentMessageLayoutBinding
import com.talreren.message.im.session.list.MessageManager
import com.talreren.message.ui.MessageAdapter
import com.talreren.message.ui.MessagePresenter
import com.talreren.message.ui.chat.p2p.ui.ChatActivity
import com.talreren.message.ui.entity.MessageExtraEntity
import com.talreren.message.ui.entity.MessageItem
import com.talreren.message.ui.entity.MessageMainEntity
import com.talreren.message.ui.like_each_other.MutualLikeAdapterV2
import com.talreren.message.ui.like_each_other.MutualLikeResponse
import com.talreren.message.ui.unlock_key.UnlockMailLoveKeyManager
import org.jetbrains.anko.backgroundResource

/**
 *  消息Fragment
 */
@Route(path = "/module_message/MessageFragment")
class MessageFragment : BaseBindingLazyTabFragment<MessageFragmentMessageLayoutBinding>(), IMessageContract.IView {
    private lateinit var messageAdapter: MessageAdapter
    private var mutualLikeAdapter: MutualLikeAdapterV2? = null
    private var mPresenter: MessagePresenter? = null
    private var hidden_ = false
    private var hasShown = false
    private var receiver: MessageFragmentBroadcastReceiver? = null
    private var registeredContext: Context? = null
    private val cachedViews = mutableMapOf<Int, View>()
    private val uploadMediaView = NearUploadMediaView(this)

    private val viewModel: BusinessUploadAvatarModel by viewModels()


    override fun onChatDeleted(objectId: Long) {
        messageAdapter.removeItem(objectId)
    }

    /**
     * isRefresh true replaces the adapter data with msgEntity; false appends it as the next page.
     */
    override fun showMessageMain(isRefresh: Boolean, msgEntity: MessageMainEntity) {
        restoreContentView()
        mBinding.rvMessageList.apply {
            backgroundResource = R.drawable.x
            if (isRefresh) {
                finishRefresh()
                messageAdapter.setData(msgEntity)
            } else {
                finishLoadMore()
                messageAdapter.addData(msgEntity)
            }
        }
    }


    /**
     * 消息更新
     */
    override fun onMessageUpdated(objectId: Long, entity: ChatMessageEntity?) {
        // Updates with mailType 10 or 11 never reach the list. A null entity has no mailType, so
        // it is passed on to updateMessage.
        if (entity?.mailType == 10 || entity?.mailType == 11) {
            // mailType 为 10 或 11 时不更新列表
        } else {
            // 刷新会话列表
            messageAdapter.updateMessage(objectId, entity)
        }
    }

    override fun initData2() {
        // The mutual-like header shows only while the profile cache has no psych exam result
        // history.
        mutualLikeAdapter?.setHeaderShown(!MyBasicProfileCache.getInstance().hasPsychExamResultHistory())
    }

    /**
     * 设置刷新中的UI
     */
    override fun setRefreshing(refreshing: Boolean) {
        mBinding.rvMessageList.setEnableLoadMore(refreshing)
    }

    /**
     * Becoming visible re-checks the mutual-like header; becoming invisible calls initView, which
     * does nothing here.
     */
    override fun onUserVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            initData2()
        } else {
            initView()
        }
    }

    override fun showUnreadCount(count: Int) {
        // Any unread count above zero selects index 1; zero or negative selects index 0.
        mutualLikeAdapter?.setSelectedIndex(if (count > 0) 1 else 0)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Action
    fun actionUpdateMineLike(bundle: Bundle?) {
        // A missing bundle is ignored. So is a like that was added locally, because the list
        // already reflects it.
        if (bundle == null) {
            return
        }
        val localAddLike = bundle.getBoolean("localAddLike");
        if (localAddLike) {
            return
        }
        val updateLikeTime = bundle.getLong("timestamp");
        val totalCount = bundle.getInt("total_count");
        val unreadCount = bundle.getInt("count");
        var updateSuccess = false;
        val list = messageAdapter.dataList;
        // Only the first item with itemType 1 is updated. A missing bundle key reads as false, 0
        // or 0L.
        if (list.isNotEmpty()) {
            var likeItem: MessageItem? = null
            for (item in list) {
                if (item.itemType == 1) {
                    likeItem = item;
                    break;
                }
            }
            likeItem?.let {
                if (it.extra == null) {
                    it.extra = MessageExtraEntity(totalCount)
                } else {
                    it.extra?.likePassiveCount = totalCount
                }
                it.sendTime = updateLikeTime
                it.unreadCount = unreadCount
                // For example, a count of 3 gives "又有3个新喜欢你的人了～".
                it.showContent = "又有" + unreadCount + "个新喜欢你的人了～"
                val messages = messageAdapter.dataList;
                // Re-sorting by sendTime, newest first, moves the updated item to the place its
                // new timestamp gives it.
                if (messages.size > 1) {
                    messages.sortByDescending { entity -> entity.sendTime };
                }
                messageAdapter.notifyDataSetChanged();
                updateSuccess = true;
            }
        }
        // If the list is empty or has no like item, the list is reloaded from the presenter
        // instead.
        if (!updateSuccess) {
            refreshList();
        }
    }

    /**
     * 头像上传成功
     */
    @Action
    fun dealWhenUploadSuccess() {
        ToastUtils.showToastRes(this.context, R.string.x)
        //请求列表接口
        mPresenter?.loadMessageList(true)
        reloadData()
    }

    override fun onMessageAdded(objectId: Long, entity: ChatMessageEntity?) {
        if (entity?.mailType == 10 || entity?.mailType == 11) {
            // mailType 为 10 或 11 时不更新列表
        } else {
            // 刷新会话列表
            messageAdapter.addMessage(objectId, entity)
        }
    }

    private fun reloadData() {
        mPresenter?.loadPageInfo()
        mPresenter?.loadLikeEachOtherCount()
    }

    override fun showMutualLike(mutualLikeList: MutualLikeResponse) {
        mutualLikeAdapter?.setHeaderShown(!MyBasicProfileCache.getInstance().hasPsychExamResultHistory())
        mutualLikeAdapter?.setData(mutualLikeList.likeEachOtherList) { mutualLikeEntity ->
            context?.let {
                ChatActivity.launchWithOptions(it, mutualLikeEntity.objectId)
            }
            // The chat always opens. The click is reported only for entries whose clickStatus is
            // still 0.
            if (mutualLikeEntity.clickStatus == 0) {
                mPresenter?.clickLikeEachOther(mutualLikeEntity.objectId)
            }
        }
        // The horizontal contact list is hidden when the adapter is null or has no items.
        if (mutualLikeAdapter?.itemCount ?: 0 > 0) {
            mBinding.contactList.visibility = View.VISIBLE
        } else {
            mBinding.contactList.visibility = View.GONE
        }
        // Type 1 shows only the second icon and type 2 only the first. Any other value hides both.
        when (mutualLikeList.topRightEntryType) {
            1 -> {
                // 显示第二个图标
                mBinding.imageSecond.setVisible()
                mBinding.imageFirst.setGone()
            }
            2 -> {
                mBinding.imageSecond.setGone()
                mBinding.imageFirst.setVisible()
                // The click listener is set again on every call, so it uses the loveBell of the
                // latest response. It navigates only when both type and url are present.
                mBinding.imageFirst.throttleClick {
                    val type = mutualLikeList.loveBell?.getType()
                    val url = mutualLikeList.loveBell?.getUrl()
                    if (type != null && url != null) {
                        ZARouter.getInstance().setRouterType(type).setUrl(url).navigate(activity);
                    }
                }
            }
            else -> {
                mBinding.imageSecond.setGone()
                mBinding.imageFirst.setGone()
            }
        }
        // each entry's word shows and hides with it
        mBinding.root.findViewById<View>(R.id.super_like_word).visibility = mBinding.imageSecond.visibility
        mBinding.root.findViewById<View>(R.id.love_bell_word).visibility = mBinding.imageFirst.visibility
    }

    override fun showLikeCount(count: Int) {
        // The shown count is capped at 30; for example, 45 displays "30". The report still carries
        // the raw count.
        val likeCount =
            if (count > 30) "30" else count.toString()
        mBinding.mutualLikeView.showNewCount(likeCount)
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_homepage")
            .withAccessPoint(1 + 2)
            .withReportTypeOne()
            .withExtInt2(count)
            .uploadAsync()
    }


    /**
     * Wires the list callbacks, so it relies on initData having already created messageAdapter.
     */
    override fun loadData() {
        mBinding.imageSecond.throttleClick {
            val recommendProvider: IRecommendProvider? =
                RouterManager.getRouteObject("/module_recommend/provider/RecommendProvider") as IRecommendProvider?
            val context = this@MessageFragment.context
            if (context != null && recommendProvider != null) {
                recommendProvider.preloadRecommendData(context)
            }
        }
        // Pull-to-refresh reloads the first page plus the page info and mutual-like count.
        // Load-more only requests the next page of messages.
        mBinding.rvMessageList.setOnRefreshListener {
            mPresenter?.loadMessageList(true)
            reloadData()
        }
        mBinding.rvMessageList.setOnLoadMoreListener {
            mPresenter?.loadMessageList(false)
        }
        messageAdapter.setOnListener(object : MessageAdapter.OnListener {
            override fun onMessageListSubTitleClick() {
                RouterManager.buildPostcard("/module_mine/MyProfileEditActivity")
                    .withInt("source", 4)
                    .navigation(this@MessageFragment.activity, 257)
            }

            override fun onRetry() {
                mPresenter?.loadMessageList(true)
                reloadData()
            }

            override fun onSetHeadIconClick() {
                //收集数据-设置头像
                uploadMediaView.setPageSource(4)
                // The same scene value, 17, is passed to the popup and to the upload. Only the
                // first successful task is uploaded.
                uploadMediaView.showPhotoPopupSimple(sourceType = 17) {
                    setOnComplete { successTaskList, _ ->
                        if (successTaskList.isNotEmpty()) {
                            viewModel.upload(successTaskList[0], 17)
                        } else {
                            ToastUtils.showToastRes(activity, R.string.w)
                        }
                    }
                }
            }

            override fun onMessageListUpdataClick() {
                val context = this@MessageFragment.context
                val bundle = Bundle()
                // Broadcasts a red-dot count of 0 so listeners of "action_reset_like_red" clear
                // the like badge.
                bundle.putInt("red_dot_count", 0)
                BroadcastUtil.sendBroadcasts(context, bundle, "action_reset_like_red")
            }

            override fun onClickContactChat(objectId: Long, chatTitle: Int, pageSource: Int) {
                val imProvider: IIMProvider? =
                    RouterManager.getRouteObject("/module_message/provider/IMProvider") as IIMProvider?
                imProvider?.startChatPage(
                    context = activity as BaseActivity,
                    objectId = objectId,
                    chatTabType = chatTitle,
                    source = pageSource,
                    isFromMessageListItem = true
                )
            }

            override fun onAddMoodClick() {
                val signPro =
                    ARouter.getInstance().build("/app/provider/ActivityStartProvider").navigation()
                        as? IActivityStartProvider
                signPro?.startActivity(context, 0)
            }
        })
        mBinding.rvMessageList.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 258 is handled. A chat opens only if the result carries a non-zero
        // object_id; 0 is the default when the extra is absent.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                258 -> {
                    val objectId = data?.getLongExtra("object_id", 0)
                    if (objectId != null && objectId != 0L) {
                        context?.let {
                            ChatActivity.launchWithOptions(it, objectId)
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * 购买成功刷新会话列表界面
     */
    @Action
    fun onBuySuccess() {
        refreshListPage()
        UnlockMailLoveKeyManager.getInstance().dismissKeyDialog()
        UnlockMailLoveKeyManager.getInstance().dismissMessageDialog()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The local broadcast receiver is removed before the MessageManager instance is cleared.
        unregisterReceiver2(this)
        MessageManager.getInstance(this).register()
        MessageManager.getInstance(this).clearInstance()
    }

    /**
     * The first time the fragment is shown, nothing reloads here. Later re-shows reload page info
     * and the like count, and reload the message list only for non-VIP users.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        hidden_ = hidden
        if (!hidden && hasShown) {
            reloadData()
            if (!MyBasicProfileCache.getInstance().isVip) {
                this.mPresenter?.loadMessageList(true)
            }
        }
        if (!hidden) {
            hasShown = true
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resuming reloads only when the tab is visible to the user and not hidden.
        if (userVisibleHint && !hidden_) {
            reloadData()
        }
    }

    override fun onStart() {
        super.onStart()
        MessageManager.getInstance(this).unregister()
    }

    /**
     * 只刷新当前会话列表
     */
    @Action
    fun refreshList() {
        this.mPresenter?.loadMessageList(true)
    }

    /**
     * 刷新界面
     */
    @Action
    fun refreshListPage() {
        this.mPresenter?.loadMessageList(true)
        reloadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.U
    }

    override fun initViews() {
        // The receiver must exist before registerReceiver2, which registers whatever the field
        // holds.
        receiver = MessageFragmentBroadcastReceiver(this)
        registerReceiver2(this)
        setRefreshing(false)

    }

    @Action
    fun updateLikeMeUnReadCountFromPush() {
        // Resets the like item to zero unread and the default text. If no like item exists,
        // nothing happens and no reload follows.
        var foundItem: MessageItem? = null
        val list: List<MessageItem> = messageAdapter.dataList
        if (list.isNotEmpty()) {
            for (item in list) {
                if (item.itemType == 1) {
                    foundItem = item
                    break
                }
            }
            if (foundItem != null) {
                foundItem.unreadCount = 0
                foundItem.showContent = "不错过每一份心动"
                messageAdapter.notifyDataSetChanged()
            }
        }
    }

    @Action
    fun updateMessagePageInfo() {
        mPresenter?.loadPageInfo()
    }

    override fun initData() {
        mPresenter = MessagePresenter(this)
        // The presenter and both adapters are created here. loadData and the callbacks depend on
        // them, since messageAdapter is lateinit. mutualLikeAdapter stays null when there is no
        // context.
        mBinding.messageList.layoutManager = FixOOBLinearLayoutManager(context)
        messageAdapter = MessageAdapter(context)
        mutualLikeAdapter = context?.let { MutualLikeAdapterV2(it) }
        mBinding.messageList.adapter = messageAdapter
        mBinding.contactList.layoutManager = FixOOBLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.contactList.adapter = mutualLikeAdapter
        // Observed with the fragment as owner. Every non-LOADING status dismisses the loading
        // dialog first. Only SUCCESS triggers a full page refresh.
        viewModel.uploadResult.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    LoadingManager.dismissLoading(activity)
                    ToastUtils.showToastRes(context, R.string.x)
                    refreshListPage()
                }

                Status.LOADING -> {
                    LoadingManager.showLoadingResId(activity, R.string.y)
                }

                else -> {
                    LoadingManager.dismissLoading(activity)
                    ToastUtils.showToastRes(activity, R.string.w)
                }
            }
        }
    }

    override fun onRetry() {
        mPresenter?.loadMessageList(true)
        reloadData()
    }

    override fun initView() {
    }

    private fun registerReceiver2(fragment: Fragment) {
        // The activity is kept so unregistering uses the same LocalBroadcastManager. With no
        // activity attached, nothing is registered and unregistering is a no-op.
        registeredContext = fragment.activity
        registeredContext?.let {
            val intentFilter = IntentFilter()
            // Every action handled by MessageFragmentBroadcastReceiver must be listed here;
            // unlisted actions are never delivered.
            intentFilter.addAction("use_unlock_key_success")
            intentFilter.addAction("action_pay_single_chat_success")
            intentFilter.addAction("upload_avatar_success")
            intentFilter.addAction("UPDATE_MESSAGE_TOP_EACH_LIKE_LIST")
            intentFilter.addAction("action_pay_vip_success")
            intentFilter.addAction("update_like_me_unread_count_from_push")
            intentFilter.addAction("action_update_mine_like")
            intentFilter.addAction("refresh_message_list_page")
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(receiver, intentFilter)
        }
    }

    private fun unregisterReceiver2(fragment: Any) {
        registeredContext?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver)
        }
        // The receiver is dropped after unregistering; a later registration needs a new one from
        // initViews.
        receiver = null
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so they are cleared with it.
        clearViewCache()
    }

    companion object
}
