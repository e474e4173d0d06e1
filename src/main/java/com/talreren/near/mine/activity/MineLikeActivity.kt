/*
 * Shows one of two like lists, chosen by the "type" extra: users this account liked, or users who
 * liked it. Pages are requested through MineLikeViewModel.requestMyLikeList from a pull-to-refresh
 * layout. onLikeListLoaded turns each result into grid rows, a limited list with a paywall footer,
 * a server-defined empty page, or a local empty layout. Row buttons go through handleLikeAction to
 * a like via LikePresenter, a super like via the view model, or a chat page, and the results
 * return through onLikeSuccess and onSuperLikeSent. Local broadcasts update or remove rows, and
 * pendingReport allows at most one page-view report per visible period, sent once list data
 * exists.
 */
package com.talreren.near.mine.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.talreren.annotation.BroadcastUtil
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.ActivityManager
import com.talreren.base.mvvm.activity.BaseBindingActivity
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBGridLayoutManager
import com.talreren.business.account.AccountManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.BusinessErrorCode
import com.talreren.business.constants.PayPageSource
import com.talreren.business.like.ILikeView
import com.talreren.business.like.LikePresenter
import com.talreren.business.media.upload.BusinessUploadAvatarModel
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.business.router.ZARouter
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.im.provider.IIMProvider
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IRecommendProvider
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager
import com.talreren.business.widget.itemDecoration.GridSpacingItemDecoration
import com.talreren.common.utils.PhotoUrlFormat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getStringById
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.refresh.ZAPullListenerImpl
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.mine.R
import com.talreren.near.mine.adapter.MineLikeListAdapter
import com.talreren.near.mine.databinding.ActivityMineLikeBinding
import com.talreren.near.mine.entity.LikeEntity
import com.talreren.near.mine.entity.LikeLimitEmptyEntity
import com.talreren.near.mine.entity.LikeListEntity
import com.talreren.near.mine.entity.MineSendSuperLikeEntity
import com.talreren.near.mine.viewmodel.MineLikeViewModel
import com.talreren.near.mine.viewmodel.MineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description：喜欢我/我喜欢的
 */
@Route(path = "/module_mine/MineLikeActivity")
class MineLikeActivity : BaseBindingActivity<ActivityMineLikeBinding>(), ILikeView {
    /**
     * User id of the last row whose action button was handled. onSuperLikeSent reads it later,
     * because the super-like result carries no user of its own.
     */
    private var entityUserId: Long = 0
    /**
     * Assigned in onActionClicked before handleLikeAction runs, and read by onLikeSuccess for the
     * avatar. It must be set before any like succeeds, or reading it throws.
     */
    lateinit var currentClickEntity: LikeEntity
    /**
     * Time of the last accepted showRecommendDialog call, on the corrected clock, used to drop
     * taps that come within one second of it.
     */
    private var lastClickTime: Long = 0
    /**
     * Created in init before registerBroadcast, which dereferences it with !!. onDestroy clears it
     * through unregisterBroadcast.
     */
    private var broadcastReceiver: MineLikeBroadcastReceiver? = null
    /**
     * Context the receiver was registered with. unregisterBroadcast uses it, so unregistering is
     * skipped if registration never got a context.
     */
    private var registeredContext: Context? = null

    private var atBottom = true
    /**
     * Read from the intent in init. Besides choosing the title, it selects the request kind (1 for
     * the mine list, 2 otherwise), the tracking codes and the empty layouts.
     */
    private var type = LIKE_TYPE_MINE//LIKE_TYPE_MINE或LIKE_TYPE_OTHER
    private var source = 0
    /**
     * True for a pull-down load of page 1 and false for load-more. onLikeListLoaded uses it to
     * decide whether to clear rows and which refresh animation to finish.
     */
    private var isRefresh = true
    /**
     * Page of the last request. Load-more increments it before asking, and resetAndLoad sets it
     * back to 1.
     */
    var page = 1
    private val mediaUploadView = NearUploadMediaView(this, true)

    private val adapter by lazy { MineLikeListAdapter() }
    /**
     * The presenter takes this activity as its ILikeView, so like results come back through
     * onLikeSuccess and onLikeError.
     */
    private val presenter by lazy { LikePresenter(this) }

    private val likeViewModel: MineLikeViewModel by viewModels()
    private val mineViewModel: MineViewModel by viewModels()
    private val avatarModel: BusinessUploadAvatarModel by viewModels()

    /**
     * Starts true so the first resume or first loaded list can report. reportPageView clears it
     * only after a report is actually sent, and onPause sets it again.
     */
    private var pendingReport = true

    override fun onResume() {
        super.onResume()
        // If no list data has arrived yet, reportPageView returns without clearing the flag, and
        // the report is sent from onLikeListLoaded instead.
        if (pendingReport){
            reportPageView()
        }
    }
    override fun getBindingLayoutId(): Int {
        return R.layout.activity_mine_like
    }

    override fun init() {
        broadcastReceiver = MineLikeBroadcastReceiver(this)
        registerBroadcast(this)
        type = intent.getIntExtra("type", LIKE_TYPE_MINE)
        source = intent.getIntExtra("source", 0)
        mBinding.apply {
            val spanCount = 2
            val manager = FixOOBGridLayoutManager(
                recyclerView.context,
                spanCount
            )
            // Rows whose view type is LIKE_ITEM_TYPE_HINT take one of the two columns, so two of
            // them share a row. Every other row, banners included, spans the full width.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == LIKE_ITEM_TYPE_HINT) {
                        1
                    } else {
                        2
                    }
                }
            }
            recyclerView.layoutManager = manager
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration().setSpacing(dpToPx(4), dpToPx(4))
            )
            backImage.throttleClick {
                onBackPressed()
            }
            // The title depends only on type, and any type other than LIKE_TYPE_MINE gets the
            // "like me" title.
            textView.text = if (type == LIKE_TYPE_MINE) {
                getStringById(R.string.title_my_like)
            } else {
                getStringById(R.string.title_like_me)
            }
        }
    }

    override fun initViewData() {
        // Opening the "like me" list settles its unread badge. For most sources the caller's
        // red_count is broadcast negated, so a count of 3 sends count = -3. For source 1000 the
        // server is asked to reset the count, and a successful reset is announced through
        // onLikeMeUnreadChanged.
        if (type == LIKE_TYPE_OTHER) {
            if (source != 1000){
                val count = intent.getIntExtra("red_count", 0)
                val intent = Bundle()
                intent.putInt("count", -count)
                BroadcastUtil.sendBroadcasts(
                    BaseApplication.getContext(),
                    intent,
                    "message_unread_count_change"
                )
            }else{
                mineViewModel.resetLiveData.observe(this){
                    onLikeMeUnreadChanged(it)
                }
                mineViewModel.resetLikeMine()
            }
        }
        // 3、赠送超级喜欢
        likeViewModel.getSendSuperLikeResult().observe(this) { resource ->
            onSuperLikeSent(resource)
        }
        // 4、获取喜欢我的或我喜欢的列表
        likeViewModel.likeListResult.observe(this) { resource ->
            onLikeListLoaded(resource)
        }
        // 5、上传头像
        avatarModel.uploadResult.observe(this) { resource ->
            onAvatarUploadStatus(resource)
        }

        // 加载数据
        mBinding.refreshLayout.startRefresh()

    }

    override fun bindListener() {
        adapter.setListener(object : MineLikeListAdapter.MineLikeItemListener {
            // Called by the adapter when its rows run out, for example after removals. It reloads
            // from page 1.
            override fun onListEmpty() {
                mBinding.refreshLayout.startRefresh()
            }

            override fun onItemClicked(entity: LikeEntity) {
                if (type == LIKE_TYPE_MINE) {
                    // Report extString3 is 2 for a passive super like and 1 otherwise. The "like
                    // me" branch adds extString4, which is 0 when the result has no limited list,
                    // 2 for a blurred row and 1 otherwise, and extString5, which marks a new photo
                    // tag.
                    EventReporter.create()
                        .setActionTypeTwo()
                        .setResourceKey("near_pilesdk_mePage")
                        .setExtInteger1(9)
                        .setExtString1(entity.userId.toString())
                        .setExtString3((if (entity.superLikePassive) 2 else 1).toString())
                        .setExtInteger3(source)
                        .flush();
                } else {
                    // 统计列表item点击事件
                    EventReporter.create()
                        .setActionTypeTwo()
                        .setResourceKey("near_pilesdk_mePage")
                        .setExtInteger1(5)
                        .setExtString1(entity.userId.toString())
                        .setExtString3((if (entity.superLikePassive) 2 else 1).toString())
                        .setExtString4(if (likeViewModel.likeListResult.value?.data?.limitList.isNullOrEmpty()) "0" else if (entity.blurTag) "2" else "1")
                        .setExtString5(if (entity.newTagPhoto.isNullOrEmpty()) "0" else "1")
                        .setExtInteger3(source)
                        .flush();
                }
                // Blurred rows open the member dialog instead of the profile. The "source" sent to
                // the preview page equals the type value itself, 5 or 4.
                if (entity.blurTag) {
                    PayPageSource.source = 1502
                    showRecommendDialog()
                } else {
                    RouterManager.buildPostcard("/module_recommend/recommend/PreviewFileActivity")
                        .withLong("_id_", entity.userId)
                        .withInt("like_source", type)
                        .withInt("source",
                            if (type == LIKE_TYPE_MINE) 5 else 4).navigation()
                }
            }

            // Only unblurred rows store currentClickEntity. This matters because onLikeSuccess
            // later reads it.
            override fun onActionClicked(entity: LikeEntity) {
                if (entity.blurTag) {
                    PayPageSource.source = 1502
                    showRecommendDialog()
                    trackLikeEntity(entity)
                } else {
                    currentClickEntity = entity
                    trackLikeEntity(currentClickEntity)
                    handleLikeAction(currentClickEntity)
                }

            }

        })
        // Footer button shown with the limited list. It opens the same member dialog as blurred
        // rows, with a different PayPageSource value.
        mBinding.footerButton.throttleClick {
            PayPageSource.source = 1501
            showRecommendDialog()
        }

        mBinding.refreshLayout.setZARefreshListener(object : ZAPullListenerImpl() {
            override fun onPullUpLoad(refreshLayout: TwinklingRefreshLayout) {
                isRefresh = false
                // The page number advances before the request returns, so the next load-more asks
                // for the page after this one whatever the outcome.
                page = page + 1
                likeViewModel.requestMyLikeList(if (type != LIKE_TYPE_MINE) 2 else 1, page)
            }

            override fun onPullDownRefresh(refreshLayout: TwinklingRefreshLayout) {
                resetAndLoad()
            }
        })

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //判断受限列表是否已滑到底部
                val isBottom: Boolean =
                    if (!atBottom && CollectionUtils.isEmpty(likeViewModel.likeListResult.value?.data?.list)) {
                        CollectionUtils.isNotEmpty(likeViewModel.likeListResult.value?.data?.limitList) &&
                                recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
                    } else {
                        false
                    }
                atBottom = isBottom
            }
        })
    }

    /**
     * 处理列表按钮点击：喜欢、超级喜欢或聊天
     */
    private fun handleLikeAction(entity: LikeEntity?){
        // A null entity does nothing. Otherwise its id is stored first, so that onSuperLikeSent
        // can use it for the paywall dialog.
        entity?:return
        entityUserId = entity.userId

        // buttonShow picks the action: 1 sends a like, 2 sends a super like with a fixed greeting,
        // and 3 opens chat from the top activity. Any other value does nothing.
        when (entity.buttonShow) {
            1 -> presenter.sendLike(context, entity.userId, type)
            2 -> {
                likeViewModel.sendSuperLike(entity.userId,entity.nickname?:"","送你一个超级喜欢\n很想认识你",1)

                EventReporter.create()
                    .setActionTypeTwo()
                    .setResourceKey("near_pilesdk_recPage")
                    .setExtInteger1(2)
                    .setExtString1(entity.userId.toString())
                    .setExtInteger3(type)
                    .flush();
            }
            3 -> {
                // The IM provider is looked up by route each time. If the lookup returns null, the
                // chat page is not opened.
                val provider = RouterManager.getRouteObject("/module_message/provider/IMProvider") as IIMProvider?
                provider?.startChatPage(ActivityManager.getInstance().topBaseActivity, entity.userId)
            }
        }
    }

    /**
     * Shared by pull-down refresh and the super-like dialog callback. It restarts paging at page 1
     * so the result replaces the rows.
     */
    private fun resetAndLoad(){
        isRefresh = true
        page = 1
        likeViewModel.requestMyLikeList(if(type != LIKE_TYPE_MINE) 2 else 1,page)
    }

    /**
     * 喜欢成功后跳转匹配页
     */
    override fun onLikeSuccess(userId: Long, entity: com.talreren.business.like.LikeEntity?) {
        // The liked user's row leaves the list at once, then the match page opens with that user's
        // id and the avatar of currentClickEntity.
        adapter.removeById(userId)
        RouterManager.buildPostcard("/module_message/message/MatchActivity")
            .withInt("source", if (type == LIKE_TYPE_MINE) 4 else 2)
            .withLong("user_id", userId)
            .withString("avatar_url", currentClickEntity.avatar)
            .navigation()
    }

    /**
     * 升级vip
     */
    private fun showRecommendDialog() {
        // One-second throttle on the corrected clock. With the last call at 5000 ms, a call at
        // 5600 ms gives 600 < 1000 and returns, while one at 6200 ms opens the dialog. The dialog
        // receives onReload as its callback.
        if (UnifiedStatisticsManager.getInstance().correctedTime - lastClickTime < 1000) {
            return
        }
        lastClickTime = UnifiedStatisticsManager.getInstance().correctedTime
        val provider =
            RouterManager.getRouteObject("/module_recommend/provider/RecommendProvider") as IRecommendProvider?
        provider?.showMemberCenterDialog(supportFragmentManager, { onReload()}, null, 8)
    }

    /**
     * 赠送超级喜欢结果
     */
    private fun onSuperLikeSent(resource: Resource<MineSendSuperLikeEntity>) {
        if (resource.isSuccess()) {
            val superLike = resource.data
            // A null result or a null amount counts as 0, which opens the recommend dialog for
            // entityUserId with resetAndLoad as its callback. A positive amount shows a
            // confirmation built from the returned amount, description and avatar.
            if (superLike?.amount ?: 0 == 0) {
                val provider = RouterManager.getRouteObject("/module_recommend/provider/RecommendProvider")
                        as IRecommendProvider?
                provider?.showRecommendDialog(
                    supportFragmentManager, entityUserId,
                    type, { resetAndLoad() })
            } else {
                resource.data?.apply {
                    val provider = RouterManager.getRouteObject("/module_recommend/provider/RecommendProvider")
                            as IRecommendProvider?
                    provider?.showConfirmDialog(
                        supportFragmentManager, amount, describe,
                        avatar, {}, null)
                }
            }
        } else if (resource.isError()) {
            // Only error codes listed in SUPER_LIKE_ERROR_CODE show the server message. Any other
            // failure is silent.
            if (BusinessErrorCode.SUPER_LIKE_ERROR_CODE.contains(resource.errorCode) == true) {
                ToastUtils.showToastText(context, resource.message)
            }
        }
    }

    /**
     * Like failures from LikePresenter produce no UI here.
     */
    override fun onLikeError(errorCode: String?, errorMessage: String?) {
    }

    /**
     * 获取喜欢我的或我喜欢的列表
     */
    private fun onLikeListLoaded(resource: Resource<LikeListEntity>) {
        if (resource.isSuccess()) {
            // A successful resource must carry data, because !! throws otherwise. hasNext alone
            // decides whether pull-up loading stays enabled.
            mBinding.refreshLayout.setEnableLoadmore(resource.data!!.hasNext)

            // There are three outcomes. A non-empty main list replaces the rows on refresh and is
            // appended on load-more. A limited list always rebuilds the rows. An emptyPageVo is
            // shown only on refresh. An empty load-more page keeps the rows; anything else shows
            // the empty layout.
            if (CollectionUtils.isNotEmpty(resource.data?.list)) {
                adapter.setNoMore(resource.data?.hasNext ?: false)
                setFooterVisible(false)
                mBinding.refreshLayout.visibility = View.VISIBLE
                mBinding.rlEmptyView.emptyContainer.visibility = View.GONE
                if (isRefresh) mBinding.refreshLayout.finishRefreshing() else mBinding.refreshLayout.finishLoadmore()
                if (isRefresh) adapter.clearItems()
                // The banner is only put first on a refresh and only when it is present, so
                // load-more pages never repeat it.
                if (isRefresh && resource.data?.bannerUrl.isNotNullOrEmpty()) {
                    adapter.addItem(resource.data?.bannerUrl)
                }
                adapter.addItems(resource.data?.list)
                adapter.refresh()
            } else if (CollectionUtils.isNotEmpty(resource.data?.limitList)) {
                adapter.setNoMore(true)
                setFooterVisible(true)
                mBinding.refreshLayout.setVisible()
                mBinding.rlEmptyView.emptyContainer.visibility = View.GONE
                if (isRefresh) mBinding.refreshLayout.finishRefreshing() else mBinding.refreshLayout.finishLoadmore()
                // The limited branch always starts from empty rows and puts the banner first. Each
                // group with a null list becomes one row itself, and a group with a non-empty list
                // adds its entries. For groups A (list null) and B (list [x, y]) the rows are
                // banner, A, x, y. A group with an empty list calls reverseItems and hides the
                // footer.
                adapter.clearItems()
                adapter.addItem(resource.data?.bannerUrl)
                resource.data?.apply {
                    limitList?.forEach {
                        if (it.list != null) {
                            if (it.list!!.isEmpty()) {
                                adapter.reverseItems()
                                setFooterVisible(false)
                            } else {
                                adapter.addItems(it.list)
                            }
                        } else {
                            adapter.addItem(it)
                        }
                    }
                }
                adapter.refresh()
            } else if (isRefresh && resource.data?.emptyPageVo != null) {
                mBinding.refreshLayout.finishRefreshing()
                setFooterVisible(false)
                showLimitLayout(resource.data?.emptyPageVo)
            } else if (!isRefresh) {
                mBinding.refreshLayout.finishLoadmore()
            } else {
                setFooterVisible(false)
                showEmptyLayout2()
            }
        } else if (resource.isError()) {
            // On failure the list is hidden behind the network error view, but the page report
            // below still runs if it is pending.
            mBinding.refreshLayout.setGone()
            showNetErrorView()
        }

        // Reporting here covers the case where onResume came before any data arrived.
        if (pendingReport){
            reportPageView()
        }
    }

    /**
     * Both onResume and onLikeListLoaded can call this, and the lock with the repeated flag check
     * keeps the report from being sent twice.
     */
    @Synchronized
    private fun reportPageView(){
        if (pendingReport){
            if (type == LIKE_TYPE_MINE) {
                // State codes for the mine list: 3 when an emptyPageVo exists, 2 when the main
                // list is empty, else 1. extString2 is the total count, with 0 when absent.
                val data = likeViewModel.likeListResult.value?.data ?: return
                val pageState = if (data.emptyPageVo != null) {
                    "3"
                } else if (data.list.isNullOrEmpty()) {
                    "2"
                } else {
                    "1"
                }
                EventReporter.create()
                    .setActionTypeOne()
                    .setResourceKey("near_pilesdk_mePage")
                    .setExtInteger1(8)
                    .setExtString1(pageState)
                    .setExtString2((likeViewModel.likeListResult.value?.data?.count ?: 0).toString())
                    .flush()
            } else {
                val data = likeViewModel.likeListResult.value?.data ?: return
                // State codes for the "like me" list: 4 when an emptyPageVo exists. When the empty
                // view root is visible, 2 is used for accounts that have paid VIP and 3 otherwise.
                // Else the code is 1.
                val pageState = if (data.emptyPageVo != null) {
                    "4"
                } else if (mBinding.rlEmptyView.root.visibility == View.VISIBLE) {
                    if (MyBasicProfileCache.getInstance().isHadPaidVip) "2" else "3"
                } else {
                    "1"
                }
                // VIP accounts report the total count. Others report the size of limitList group
                // 3, and extString2 reports group 1. getOrNull yields 0 when there are fewer
                // groups.
                val visibleCount = if (MyBasicProfileCache.getInstance().isVip) {
                    likeViewModel.likeListResult.value?.data?.count ?: 0
                } else {
                    likeViewModel.likeListResult.value?.data?.limitList?.getOrNull(3)?.list?.size ?: 0
                }
                EventReporter.create()
                    .setActionTypeOne()
                    .setResourceKey("near_pilesdk_mePage")
                    .setExtInteger1(4)
                    .setExtInteger3(source)
                    .setExtString1(pageState)
                    .setExtString2((likeViewModel.likeListResult.value?.data?.limitList?.getOrNull(1)?.list?.size ?: 0).toString())
                    .setExtString3(visibleCount.toString())
                    .flush()
            }
            pendingReport = false
        }
    }

    /**
     * 更新列表中对应用户的按钮状态
     */
    @Action
    fun changeButtonStatus(bundle: Bundle) {
        // getLong returns 0 when the extra is missing, so such broadcasts are ignored. Button
        // states are only updated in the mine list.
        val userId = bundle.getLong("user_id")
        val statusId = bundle.getInt("status_id")
        if (userId > 0 && type == LIKE_TYPE_MINE) {
            adapter.updateLikeState(userId, statusId)
        }
    }

    @Action
    fun previewFileActivityOptionLike(bundle: Bundle) {
        // Removes the row in either list type, using the same missing-id guard as
        // changeButtonStatus.
        val userId = bundle.getLong("user_id")
        if (userId > 0) {
            adapter.removeById(userId)
        }
    }

    private fun onLikeMeUnreadChanged(resource: Resource<Any>) {
        // Only a successful server reset is announced; failures change nothing.
        if (resource.isSuccess()){
            BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getContext(),
                "update_like_me_unread_count_from_push")
        }
    }

    /**
     * 上传头像状态
     */
    private fun onAvatarUploadStatus(resource: Resource<Any>) {
        // The LOADING status shows the progress dialog. SUCCESS and every other status both
        // dismiss it, and any status other than SUCCESS reports failure.
        when (resource.status) {
            Status.SUCCESS -> {
                LoadingManager.dismissLoading(activity)
                ToastUtils.showToastRes(activity, R.string.upload_avatar_success)
            }
            Status.LOADING -> {
                LoadingManager.showLoadingResId(activity, R.string.uploading_avatar)
            }
            else -> {
                LoadingManager.dismissLoading(activity)
                ToastUtils.showToastRes(activity, R.string.upload_avatar_failed)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is only released here. It is registered in init, so it listens for the
        // whole life of the activity.
        unregisterBroadcast(this)
    }

    /**
     * 重新加载
     */
    override fun onReload() {
        super.onReload()
        // Launched in lifecycleScope, so destroying the activity cancels it. View calls switch
        // back to Main, and the 200 ms pause gives the smooth scroll to the top time to run before
        // the refresh starts. An empty list refreshes at once.
        lifecycleScope.launch(Dispatchers.IO) {
            if (adapter.itemCount > 0) {
                withContext(Dispatchers.Main) {
                    mBinding.recyclerView.smoothScrollToPosition(0)
                }
                delay(200)
            }
            withContext(Dispatchers.Main) {
                mBinding.refreshLayout.startRefresh()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the next resume as a new page view to be reported.
        pendingReport = true
    }

    private fun showEmptyLayout2() {
        mBinding.rlEmptyView.tvTips1.paint.isFakeBoldText = true
        // The mine list offers a jump to recommendations through router type 6.
        if (type == LIKE_TYPE_MINE) {
            mBinding.rlEmptyView.ivEmpty.setImageResource(R.drawable.ic_my_like_empty)
            mBinding.rlEmptyView.tvTips1.setText(R.string.my_like_empty_title)
            mBinding.rlEmptyView.tvTips2.setText(R.string.my_like_empty_desc)
            mBinding.rlEmptyView.btnAction.setText(R.string.go_recommend)
            mBinding.rlEmptyView.btnAction.throttleClick {
                ZARouter.getInstance().setRouterType(6)
                    .navigate(context)
            }
        } else {
            // For "like me", accounts that have paid VIP get an avatar-upload prompt, and others
            // get a link to profile editing.
            if (MyBasicProfileCache.getInstance().isHadPaidVip) {
                //vip未设置头像阻塞页打光
                EventReporter.create()
                    .setActionTypeOne()
                    .setResourceKey("near_pilesdk_mePage")
                    .setExtInteger1(14)
                    .flush()
                mBinding.rlEmptyView.ivEmpty.setImageResource(R.drawable.ic_like_me_no_avatar)
                mBinding.rlEmptyView.tvTips1.setText(R.string.like_me_no_avatar_title)
                mBinding.rlEmptyView.tvTips2.setText(R.string.like_me_no_avatar_desc)
                mBinding.rlEmptyView.btnAction.setText(R.string.upload_avatar)
                // Sets up the upload view for the avatar flow before the button can be pressed.
                // Both paths below upload only the first successful task, and an empty result
                // shows the failure toast.
                mediaUploadView.setPageSource(6)
                mediaUploadView.setObjectId(AccountManager.getInstance().userId)
                mediaUploadView.setCropBackListener (object : NearUploadMediaView.CropBackListener{
                    // After a crop returns, the picker is configured and opened again through
                    // configureAndClick, with the same upload handling.
                    override fun onCropBack() {
                        mediaUploadView.configureAndClick(null, 1, false, true, false) {
                            setOnComplete { successTask, _ ->
                                if (successTask.isNotEmpty()) {
                                    avatarModel.upload(successTask[0],12)
                                } else {
                                    ToastUtils.showToastRes(activity, R.string.upload_avatar_failed)
                                }
                            }
                        }
                    }
                })
                mBinding.rlEmptyView.btnAction.throttleClick {
                    // The tap is only reported for the "like me" list.
                    if (type == LIKE_TYPE_OTHER){
                        EventReporter.create()
                            .setActionTypeTwo()
                            .setResourceKey("near_pilesdk_mePage")
                            .setExtInteger1(15)
                            .flush()
                    }
                    mediaUploadView.showPhotoPopupSimple(null, false, false, false,12,false,null) {
                        setOnComplete { successTask, _ ->
                            if (successTask.isNotEmpty()) {
                                avatarModel.upload(successTask[0],12)
                            } else {
                                ToastUtils.showToastRes(activity, R.string.upload_avatar_failed)
                            }
                        }
                    }
                }
            } else {
                mBinding.rlEmptyView.ivEmpty.setImageResource(R.drawable.ic_like_me_empty)
                mBinding.rlEmptyView.tvTips1.setText(R.string.like_me_empty_title)
                mBinding.rlEmptyView.tvTips2.setText(R.string.like_me_empty_desc)
                mBinding.rlEmptyView.btnAction.setText(R.string.edit_profile)
                mBinding.rlEmptyView.btnAction.throttleClick {
                    RouterManager.buildPostcard("/module_mine/MyProfileEditActivity")
                        .withInt("source",5)
                        .navigation()
                }
            }
        }
        // Every branch ends by hiding the list and showing the empty container, which
        // reportPageView then sees as visible for the "like me" list.
        mBinding.refreshLayout.setGone()
        mBinding.rlEmptyView.emptyContainer.setVisible()
    }

    private fun showLimitLayout(emptyPageVo: LikeLimitEmptyEntity?) {
        // Without a server-defined page, the local empty layout is shown instead.
        if (emptyPageVo == null) {
            showEmptyLayout2()
            return
        }

        mBinding.rlEmptyView.tvTips1.paint.isFakeBoldText = true
        // The icon is requested at 109 dp square with a placeholder. Each optional text below
        // hides its view when null, so a server page without a button shows no button.
        ZAImageLoader.getLoader().load(
            PhotoUrlFormat.buildImageUrl(
                emptyPageVo.icon,
                dpToPx(109),
                dpToPx(109)
            )
        )
            .placeholderRes(R.drawable.ic_avatar_placeholder)
            .into(mBinding.rlEmptyView.ivEmpty)
        if (emptyPageVo.title != null) {
            mBinding.rlEmptyView.tvTips1.text = emptyPageVo.title
            mBinding.rlEmptyView.tvTips1.setVisible()
        } else {
            mBinding.rlEmptyView.tvTips1.setGone()
        }
        if (emptyPageVo.desc != null) {
            mBinding.rlEmptyView.tvTips2.text = emptyPageVo.desc
            mBinding.rlEmptyView.tvTips2.setVisible()
        } else {
            mBinding.rlEmptyView.tvTips2.setGone()
        }
        if (emptyPageVo.buttonContent != null) {
            mBinding.rlEmptyView.btnAction.text = emptyPageVo.buttonContent
            mBinding.rlEmptyView.btnAction.setVisible()
        } else {
            mBinding.rlEmptyView.btnAction.setGone()
        }
        mBinding.rlEmptyView.btnAction.throttleClick {
            // A button tap navigates only when directType is present. A missing param is replaced
            // by an empty string rather than passed as null.
            if (emptyPageVo.directType != null) {
                ZARouter.getInstance()
                    .setRouterType(emptyPageVo.directType!!)
                    .setExtraParams(emptyPageVo.param ?: "")
                    .navigate(context)
            }
        }
        mBinding.refreshLayout.setGone()
        mBinding.rlEmptyView.emptyContainer.setVisible()
    }

    /**
     * 显示喜欢我的相关底部栏
     */
    private fun setFooterVisible(visible: Boolean) {
        // The footer holds the paywall button and is only shown for the limited list.
        if (visible) {
            mBinding.footerLayout.setVisible()
        } else {
            mBinding.footerLayout.setGone()
        }
    }

    fun registerBroadcast(activity: Activity?) {
        // The context is stored before the null check, so a null activity leaves it null and
        // unregisterBroadcast then skips unregistering.
        this.registeredContext = activity
        activity ?: return
        val intentFilter = IntentFilter()
        // These two actions are the only ones MineLikeBroadcastReceiver dispatches.
        intentFilter.addAction("change_list_button_status")
        intentFilter.addAction("preview_file_activity_option_like")
        LocalBroadcastManager.getInstance(this.registeredContext!!)
            .registerReceiver(broadcastReceiver!!, intentFilter)
    }

    fun unregisterBroadcast(obj: Any?) {

        registeredContext?.let {
            // The !! requires the receiver to still exist. It is set to null right after, so a
            // second call finds no context work to do only if registeredContext was null.
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(broadcastReceiver!!)
        }

        broadcastReceiver = null

    }

    companion object {
        /**
         * Compared against adapter view types in the span lookup.
         */
        private val LIKE_ITEM_TYPE_HINT = 3
        /**
         * Values read from the "type" extra. Any other value behaves like LIKE_TYPE_OTHER wherever
         * the code only tests for LIKE_TYPE_MINE.
         */
        private val LIKE_TYPE_MINE = 5
        private val LIKE_TYPE_OTHER = 4
    }
    /**
     * Holds the activity directly and forwards each matching action. Both handlers require the
     * broadcast to carry extras, because !! throws otherwise.
     */
    private class MineLikeBroadcastReceiver(private val activity: MineLikeActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("change_list_button_status" == intent.action) {
                activity.changeButtonStatus(intent.extras!!)
            }
            if ("preview_file_activity_option_like" == intent.action) {
                activity.previewFileActivityOptionLike(intent.extras!!)
            }
        }
    }
    
    /**
     * Reports only some combinations: buttonShow 1 only for "like me" (code 7), 2 only for the
     * mine list (11), and 3 for both (10 for mine, 6 for "like me"). Other combinations send
     * nothing.
     */
    private fun trackLikeEntity(entity: LikeEntity?) {
        if (entity == null) return
        
        when (entity.buttonShow)  {
            1 -> {
                if (type == LIKE_TYPE_OTHER) {
                    EventReporter.create()
                        .setActionTypeTwo()
                        .setResourceKey("near_pilesdk_mePage")
                        .setExtInteger1(7)
                        .setExtString1(entity.userId.toString())
                        .setExtString3((when {
                            // extString3 is 2 for a passive super like, else 1 for a match, else
                            // 0. A passive super like that is also a match reports 2.
                            entity.superLikePassive -> 2
                            entity.likeMatch -> 1
                            else -> 0
                        }).toString())
                        .setExtString4(if (likeViewModel.likeListResult.value?.data?.limitList.isNullOrEmpty()) "0" else if (entity.blurTag) "2" else "1")
                        .setExtString5(if (entity.newTagPhoto.isNullOrEmpty()) "0" else "1")
                        .setExtInteger3(source)
                        .flush();
                }
            }

            2 -> {
                if (type == LIKE_TYPE_MINE) {
                    EventReporter.create()
                        .setActionTypeTwo()
                        .setResourceKey("near_pilesdk_mePage")
                        .setExtInteger1(11)
                        .setExtString1(entity.userId.toString())
                        .setExtString3((when {
                            entity.superLikePassive -> 2
                            entity.likeMatch -> 1
                            else -> 0
                        }).toString())
                        .setExtInteger3(source)
                        .flush();
                }
            }

            3 -> {
                if (type == LIKE_TYPE_MINE) {
                    EventReporter.create()
                        .setActionTypeTwo()
                        .setResourceKey("near_pilesdk_mePage")
                        .setExtInteger1(10)
                        .setExtString1(entity.userId.toString())
                        .setExtString3((when {
                            entity.superLikePassive -> 2
                            entity.likeMatch -> 1
                            else -> 0
                        }).toString())
                        .setExtInteger3(source)
                        .flush();
                } else {
                    EventReporter.create()
                        .setActionTypeTwo()
                        .setResourceKey("near_pilesdk_mePage")
                        .setExtInteger1(6)
                        .setExtString1(entity.userId.toString())
                        .setExtString3((when {
                            entity.superLikePassive -> 2
                            entity.likeMatch -> 1
                            else -> 0
                        }).toString())
                        .setExtInteger3(source)
                        .flush();
                }
            }
            
        }
    }

}
