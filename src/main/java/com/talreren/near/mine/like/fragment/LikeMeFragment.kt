/*
 * Shows the current user's like list as a paged two-column grid, with banner, limited-list,
 * limit-page, empty and error states. initData observes MineLikeViewModel and starts a refresh;
 * the pull listener then requests page 1 or the next page, and onLikeListLoaded either replaces or
 * appends rows depending on firstPage. Item and action taps either open the member-center dialog
 * for blurred rows, navigate, or send a like through LikePresenter, whose onLikeSuccess callback
 * removes the row. A local broadcast receiver is registered in initViews and unregistered in
 * onDestroy. Page exposure is reported at most once per resume, gated by needsReport.
 */
package com.talreren.near.mine.like.fragment

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.ActivityManager
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBGridLayoutManager
import com.talreren.business.account.AccountManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.PayPageSource
import com.talreren.business.like.ILikeView
import com.talreren.business.like.LikePresenter
import com.talreren.business.media.upload.BusinessUploadAvatarModel
import com.talreren.business.media.upload.NearUploadMediaView
import com.talreren.business.router.ZARouter
import com.talreren.common.framework.im.provider.IIMProvider
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IRecommendProvider
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager
import com.talreren.business.widget.itemDecoration.GridSpacingItemDecoration
import com.talreren.common.utils.PhotoUrlFormat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.gone
import com.talreren.common.utils.ext.isNotNullOrEmpty
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.utils.ext.visible
import com.talreren.common.widget.refresh.ZAPullListenerImpl
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.mine.R
import com.talreren.near.mine.adapter.MineLikeListAdapter
import com.talreren.near.mine.databinding.FragmentLikeMeBinding
import com.talreren.near.mine.entity.LikeEntity
import com.talreren.near.mine.entity.LikeLimitEmptyEntity
import com.talreren.near.mine.entity.LikeListEntity
import com.talreren.near.mine.viewmodel.MineLikeViewModel
import com.talreren.near.mine.viewmodel.MineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LikeMeFragment : BaseBindingFragment<FragmentLikeMeBinding>(), ILikeView {

    /**
     * Host context captured when the receiver is registered and reused to unregister it; stays
     * null if the fragment had no activity at that moment, and then unregistering is skipped.
     */
    private var activity: Context? = null

    /**
     * Branches compare this with 4 and 5; requests use list type 1 when it is 5 and 2 otherwise,
     * and it is forwarded as "like_source" to the preview screen.
     */
    private var listType: Int = 4

    /**
     * Created in initViews before registration, because registerReceiver4 force-unwraps it; set to
     * null again on unregister.
     */
    private var receiver: LikeMeFragmentBroadcastReceiver? = null

    /**
     * Set once any list response has finished (success, business error or error) and stays true
     * after that; reloadIfNeeded reads it.
     */
    private var needsReload: Boolean = false

    /**
     * Receives the serviceEndDate of every successful response, null included.
     */
    private var stringCallback: ((String?) -> Unit)? = null

    /**
     * Corrected time of the last member-center dialog shown, used for the one-second debounce.
     */
    private var lastStatisticsTime: Long = 0L

    /**
     * True at creation and after each onPause; cleared only after an exposure event is actually
     * flushed.
     */
    private var needsReport: Boolean = true

    /**
     * True for a pull-to-refresh and false for load-more; decides whether results replace or
     * append, and whether finishRefreshing or finishLoadmore ends the animation.
     */
    private var firstPage: Boolean = true

    /**
     * One-based page index; reset to 1 by reloadFirstPage and incremented before every load-more
     * request.
     */
    var page: Int = 1

    /**
     * Read from the "source" argument in initViews and sent as ext integer 3 in events.
     */
    private var source: Int = 0

    /**
     * Set in onActionClicked before handleEntityClick runs; onLikeSuccess reads its avatar, so a
     * like callback that arrives before any action tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentClickEntity: LikeEntity

    /**
     * Configured only in the avatar-verified branch of showEmptyLayout.
     */
    private val uploadMediaView: NearUploadMediaView = NearUploadMediaView(this, true)

    private val adapter: MineLikeListAdapter by lazy {
        MineLikeListAdapter()
    }

    private val presenter: LikePresenter by lazy {
        // Gets this fragment as its ILikeView, so like results come back through onLikeSuccess and
        // onLikeError.
        LikePresenter(this)
    }

    private val likeViewModel: MineLikeViewModel by viewModels()

    private val mineViewModel: MineViewModel by viewModels()

    private val uploadAvatarModel: BusinessUploadAvatarModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_like_me
    }

    companion object {
        /**
         * Stores source under "source" in the arguments bundle; initViews reads it back under the
         * same key.
         */
        @JvmStatic
        fun newInstance(source: Int): LikeMeFragment {
            return LikeMeFragment().apply {
                arguments = Bundle().apply {
                    putInt("source", source)
                }
            }
        }
    }

    /**
     * Dispatches on buttonShow: 1 sends a like, whose result arrives in onLikeSuccess; 2 opens the
     * preview screen; 3 opens chat. A null entity or any other value does nothing.
     */
    private fun handleEntityClick(entityDelete: LikeEntity?) {
        if (entityDelete == null) {
            return
        }
        when (entityDelete.buttonShow) {
            1 -> {
                // 喜欢
                presenter.sendLike(getContext(), entityDelete.userId, listType)
            }
            2 -> {
                // 查看
                RouterManager.buildPostcard("/module_recommend/recommend/PreviewFileActivity")
                        .withLong("_id_", entityDelete.userId)
                        .withInt("like_source", listType)
                        .navigation()
            }
            3 -> {
                // 消息
                val iimProvider = RouterManager.getRouteObject("/module_message/provider/IMProvider") as IIMProvider?
                iimProvider?.startChatPage(
                    ActivityManager.getInstance().topBaseActivity,
                    entityDelete.userId
                )
            }
        }
    }

    /**
     * markNeedsReload runs first, so every finished response arms reloadIfNeeded, errors included.
     * A success then takes one of three paths: a normal list, a limited list, or neither, which
     * leads to the limit or empty page. An error hides the list and shows the network error view.
     * Any other state only marks reload and may report exposure.
     */
    private fun onLikeListLoaded(likeListInfoResult: Resource<LikeListEntity>) {
        markNeedsReload(likeListInfoResult)
        if (likeListInfoResult.isSuccess()) {
            // A success is assumed to carry data, so a null payload throws here.
            mBinding.refreshView.setEnableLoadmore(likeListInfoResult.data!!.hasNext)
            if (stringCallback != null) {
                stringCallback!!(likeListInfoResult.data?.serviceEndDate)
            }
            if (CollectionUtils.isNotEmpty(likeListInfoResult.data?.list)) {
                adapter.setNoMore(likeListInfoResult.data?.hasNext ?: false)
                showFooter(false)
                mBinding.refreshView.visibility = View.VISIBLE
                mBinding.viewEmptyReplace.emptyContainer.visibility = View.GONE
                if (firstPage) {
                    mBinding.refreshView.finishRefreshing()
                } else {
                    mBinding.refreshView.finishLoadmore()
                }
                // Only a refresh clears old rows, and the banner, if its URL is non-empty, is
                // added first so it sits at the top. A load-more appends after the existing rows.
                if (firstPage) {
                    adapter.clearItems()

                    if (likeListInfoResult.data?.bannerUrl.isNotNullOrEmpty()) {
                        adapter.addItem(likeListInfoResult.data?.bannerUrl)
                    }
                }
                adapter.addItems(likeListInfoResult.data?.list)
                adapter.refresh()
            } else if (CollectionUtils.isNotEmpty(likeListInfoResult.data?.limitList)) {
                adapter.setNoMore(true)
                showFooter(true)
                mBinding.refreshView.visible()
                mBinding.viewEmptyReplace.emptyContainer.visibility = View.GONE
                if (firstPage) {
                    mBinding.refreshView.finishRefreshing()
                } else {
                    mBinding.refreshView.finishLoadmore()
                }
                adapter.clearItems()
                adapter.addItem(likeListInfoResult.data?.bannerUrl)
                // Each limit entry is expanded: a null list adds the entry itself, a non-empty
                // list appends its rows, and an empty list reverses the items and hides the
                // footer. For example, entries A(list=null) and B(list=[x, y]) give banner, A, x,
                // y.
                likeListInfoResult.data?.limitList?.forEach {
                    if (it.list != null) {
                        if (it.list!!.isEmpty()) {
                            adapter.reverseItems()
                            showFooter(false)
                        } else {
                            adapter.addItems(it.list)
                        }
                    } else {
                        adapter.addItem(it)
                    }
                }
                adapter.refresh()
            } else {
                // emptyPageVo is honoured only on the first page. An empty later page keeps the
                // loaded rows.
                if (firstPage) {
                    if (likeListInfoResult.data?.emptyPageVo != null) {
                        mBinding.refreshView.finishRefreshing()
                        showFooter(false)
                        // Uses the server-provided limit page instead of the local empty page.
                        showLimitLayout(likeListInfoResult.data?.emptyPageVo)
                    } else {
                        showFooter(false)
                        showEmptyLayout()
                    }
                } else {
                    mBinding.refreshView.finishLoadmore()
                }
            }
        } else if (likeListInfoResult.isError()) {
            mBinding.refreshView.gone()
            showNetErrorView()
        }

        // Runs after the views are updated, because reportPageExposure reads the empty view's
        // visibility to pick its value.
        if (needsReport) {
            reportPageExposure()
        }
    }

    /**
     * 上传头像状态更新
     */
    private fun onUploadStateChanged(avatarUploadState: Resource<*>) {
        // SUCCESS and every status other than LOADING dismiss the loading dialog; only SUCCESS
        // shows the success toast, and the rest show the failure toast.
        when (avatarUploadState.status) {
            Status.SUCCESS -> {
                LoadingManager.dismissLoading(getActivity())
                ToastUtils.showToastRes(getActivity(), R.string.upload_avatar_success)
            }
            Status.LOADING -> {
                LoadingManager.showLoadingResId(getActivity(), R.string.upload_avatar_loading)
            }
            else -> {
                LoadingManager.dismissLoading(getActivity())
                ToastUtils.showToastRes(getActivity(), R.string.upload_avatar_failed)
            }
        }
    }

    /**
     * A like (1) is reported only when listType is 4, a view (2) only when it is 5, and a message
     * (3) always, with ext integer 10 for list 5 and 6 otherwise. Ext string 3 is 2 for
     * superLikePassive, else 1 for likeMatch, else 0, so superLikePassive wins when both are set.
     */
    private fun reportLikeEvent(likeEntity: LikeEntity?) {
        if (likeEntity == null) {
            return
        }
        when (likeEntity.buttonShow) {
            1 -> {
                // 喜欢
                if (listType == 4) {
                    EventReporter.create()
                            .setActionTypeTwo()
                            .setResourceKey("near_pilesdk_mePage")
                            .setExtInteger1(7)
                            .setExtString1(likeEntity.userId.toString())
                            .setExtString3((if (likeEntity.superLikePassive) 2 else if (likeEntity.likeMatch) 1 else 0).toString())
                            .setExtString4(
                                if (likeViewModel.likeListResult.value?.data?.limitList.isNullOrEmpty()) "0" else {
                                    // Ext string 4 is "0" when the current result has no
                                    // limitList; otherwise it is "2" for a blurred row and "1" for
                                    // a clear one.
                                    if (likeEntity.blurTag) {
                                        "2"
                                    } else {
                                        "1"
                                    }
                                }
                            )
                            .setExtString5(if (likeEntity.newTagPhoto.isNullOrEmpty()) "0" else "1")
                            .setExtInteger3(source)
                            .flush()
                }
            }
            2 -> {
                // 查看
                if (listType == 5) {
                    EventReporter.create()
                            .setActionTypeTwo()
                            .setResourceKey("near_pilesdk_mePage")
                            .setExtInteger1(11)
                            .setExtString1(likeEntity.userId.toString())
                            .setExtString3((if (likeEntity.superLikePassive) 2 else if (likeEntity.likeMatch) 1 else 0).toString())
                            .setExtInteger3(source)
                            .flush()
                }
            }
            3 -> {
                // 消息
                EventReporter.create()
                        .setActionTypeTwo()
                        .setResourceKey("near_pilesdk_mePage")
                        .setExtInteger1(if (listType == 5) 10 else 6)
                        .setExtString1(likeEntity.userId.toString())
                        .setExtString3((if (likeEntity.superLikePassive) 2 else if (likeEntity.likeMatch) 1 else 0).toString())
                        .setExtInteger3(source)
                        .flush()
            }
        }
    }

    override fun bindListener() {
        adapter.setListener(object : MineLikeListAdapter.MineLikeItemListener {
            // Triggering a refresh here goes through onRefreshStarted to reloadFirstPage, so an
            // emptied adapter refetches page 1.
            override fun onListEmpty() {
                mBinding.refreshView.startRefresh()
            }

            override fun onItemClicked(entity: LikeEntity) {
                if (listType == 5) {
                    EventReporter.create()
                            .setActionTypeTwo()
                            .setResourceKey("near_pilesdk_mePage")
                            .setExtInteger1(9)
                            .setExtString1(entity.userId.toString())
                            .setExtString3((if (!entity.superLikePassive) 1 else 2).toString())
                            .setExtInteger3(source)
                            .flush()
                } else {
                    EventReporter.create()
                            .setActionTypeTwo()
                            .setResourceKey("near_pilesdk_mePage")
                            .setExtInteger1(5)
                            .setExtString1(entity.userId.toString())
                            .setExtString3((if (!entity.superLikePassive) 1 else 2).toString())
                            .setExtString4(
                                if (likeViewModel.likeListResult.value?.data?.limitList.isNullOrEmpty()) "0" else {
                                    if (entity.blurTag) {
                                        "2"
                                    } else {
                                        "1"
                                    }
                                }
                            )
                            .setExtString5(if (entity.newTagPhoto.isNullOrEmpty()) "0" else "1")
                            .setExtInteger3(source)
                            .flush()
                }
                // PayPageSource.source is a shared static and is set before the dialog so that the
                // dialog opens with it already set.
                if (entity.blurTag) {
                    // 非会员
                    PayPageSource.source = 1502
                    showMemberCenterDialog()
                } else {
                    // 点击item 跳转到详情页
                    RouterManager.buildPostcard("/module_recommend/recommend/PreviewFileActivity")
                            .withLong("_id_", entity.userId)
                            .withInt("like_source", listType)
                            .withLong("_id_", entity.userId)
                            .withInt("like_source", listType)
                            .withInt("source", if (listType != 5) 4 else 5)
                            .navigation()
                }
            }

            override fun onActionClicked(entity: LikeEntity) {
                // A blurred row still reports the event, but it neither becomes currentClickEntity
                // nor triggers the button action.
                if (entity.blurTag) {
                    // 非会员
                    PayPageSource.source = 1502
                    showMemberCenterDialog()
                    reportLikeEvent(entity)
                    return
                }
                // Must be assigned before handleEntityClick, because a like's success callback
                // reads the avatar from it.
                currentClickEntity = entity
                reportLikeEvent(currentClickEntity)
                handleEntityClick(currentClickEntity)
            }
        })
        mBinding.vipRecommendBgImg.throttleClick {
            PayPageSource.source = 1501
            showMemberCenterDialog()
        }
        mBinding.refreshView.setZARefreshListener(object : ZAPullListenerImpl(){
            override fun onLoadMoreStarted(refreshLayout: TwinklingRefreshLayout) {
                // Load-more appends: after a refresh page is 1, so the first load-more requests
                // page 2. A failed request does not roll page back.
                firstPage = false
                page++
                likeViewModel.requestMyLikeList(if (listType != 5) 2 else 1, page)
            }

            override fun onRefreshStarted(refreshLayout: TwinklingRefreshLayout) {
                reloadFirstPage()
            }
        })
    }

    override fun initViews() {
        receiver = LikeMeFragmentBroadcastReceiver(this)
        registerReceiver4(this)
        arguments?.apply {
            source = this.getInt("source")
        }
        mBinding.likeMeRv.run {
            val layoutManager = FixOOBGridLayoutManager(context, 2)
            // Rows of adapter view type 3 take one of the two spans, so two sit side by side;
            // every other row, such as the banner or limit entries, spans the full width.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (this@LikeMeFragment.adapter.getItemViewType(position) == 3)
                        1
                    else
                        2
                }
            }
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = this@LikeMeFragment.adapter
            addItemDecoration(GridSpacingItemDecoration().setSpacing(4.dpToPx(), 4.dpToPx()))
        }
    }

    /**
     * Left empty; the first request is started by startRefresh in initData.
     */
    override fun loadData() {}

    override fun onLikeError(code: String?, desc: String?) {

    }

    /**
     * Removes the liked user's row, then opens the match screen with source 4 for list 5 and 2
     * otherwise, using currentClickEntity's avatar.
     */
    override fun onLikeSuccess(likeId: Long, entity: com.talreren.business.like.LikeEntity?) {
        adapter.removeById(likeId)
        RouterManager.buildPostcard("/module_message/message/MatchActivity")
                .withInt("source", if (listType == 5) 4 else 2)
                .withLong("user_id", likeId)
                .withString("avatar_url", currentClickEntity.avatar)
                .navigation()
    }

    override fun initData() {
        // Both observers use the fragment as lifecycle owner. startRefresh fires onRefreshStarted,
        // which requests page 1, and the result returns through the first observer.
        likeViewModel.likeListResult.observe(this) {
            onLikeListLoaded(it)
        }
        uploadAvatarModel.uploadResult.observe(this) {
            onUploadStateChanged(it)
        }
        mBinding.refreshView.startRefresh()
    }

    /**
     * When rows exist, the list scrolls to the top on the main thread, then waits 200 ms before
     * the refresh starts so the scroll can run first. UI calls are switched to Main, and the
     * coroutine is cancelled with lifecycleScope.
     */
    override fun onRetry() {
        super.onRetry()
        lifecycleScope.launch(Dispatchers.IO) {
            if (adapter.itemCount > 0) {
                withContext(Dispatchers.Main) {
                    mBinding.likeMeRv.smoothScrollToPosition(0)
                }
                delay(200)
            }
            withContext(Dispatchers.Main) {
                mBinding.refreshView.startRefresh()
            }
        }
    }

    /**
     * Registers only if the fragment is attached. Otherwise nothing is registered, and none of the
     * three actions reach this fragment. The actions match the ones
     * LikeMeFragmentBroadcastReceiver dispatches.
     */
    private fun registerReceiver4(e: Fragment) {
        activity = e.activity
        if (activity == null) return
        val filter = IntentFilter()
        filter.addAction("change_list_button_status")
        filter.addAction("preview_file_activity_option_like")
        filter.addAction("action_pay_like_vip_success")
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(receiver!!, filter)
    }

    /**
     * Unregisters through the same context used to register; receiver is cleared in either case.
     */
    private fun unregisterReceiver4(e: Any) {
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(receiver!!)
        }
        receiver = null
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver4(this)
    }

    override fun onPause() {
        super.onPause()
        // Re-arms exposure reporting so the next resume or list result sends it again.
        needsReport = true
    }

    override fun onResume() {
        super.onResume()
        // With data already loaded, exposure is reported on resume; without data, it waits for the
        // next list result.
        if (needsReport) {
            reportPageExposure()
        }
    }

    /**
     * Reloads only once a response has already arrived, so calls made before the first load
     * finishes do nothing.
     */
    fun reloadIfNeeded() {
        if (needsReload) {
            reloadFirstPage()
        }
    }

    /**
     * Synchronized so the check and the clearing of needsReport cannot interleave between two
     * callers on this instance.
     */
    @Synchronized
    private fun reportPageExposure() {
        if (!needsReport) {
            return
        }
        if (listType == 5) {
            // Without loaded data it returns without clearing needsReport, so the report is
            // retried on the next result or resume.
            likeViewModel.likeListResult.value?.data ?: return
            EventReporter.create()
                .setActionTypeOne()
                .setResourceKey("near_pilesdk_mePage")
                .setExtInteger1(8)
                .setExtString1(if (likeViewModel.likeListResult.value?.data?.emptyPageVo != null) "3" else if (likeViewModel.likeListResult.value?.data?.list?.isNotEmpty() == true) "1" else "2")
                .setExtString2((likeViewModel.likeListResult.value?.data?.count ?: 0).toString())
                .flush()
        } else {
            likeViewModel.likeListResult.value?.data ?: return
            EventReporter.create()
                .setActionTypeOne()
                .setResourceKey("near_pilesdk_mePage")
                .setExtInteger1(4)
                .setExtInteger3(source)
                .setExtString1(
                    when {
                        likeViewModel.likeListResult.value?.data?.emptyPageVo != null -> "4"
                        // The empty view's visibility picks "2" or "3" by avatar verification;
                        // otherwise the value is "1", and a limit page gives "4" first.
                        mBinding.viewEmptyReplace.root.visibility == View.VISIBLE -> when (MyBasicProfileCache.getInstance().isAvatarVerified) {
                            true -> "2"
                            false -> "3"
                        }
                        else -> "1"
                    }
                )
                .setExtString2((likeViewModel.likeListResult.value?.data?.limitList?.getOrNull(1)?.list?.size ?: 0).toString())
                .setExtString3(((if (MyBasicProfileCache.getInstance().isVip) likeViewModel.likeListResult.value?.data?.count
                else likeViewModel.likeListResult.value?.data?.limitList?.getOrNull(3)?.list?.size) ?: 0).toString())
                .flush()
        }
        needsReport = false
    }

    @Action
    fun changeButtonStatus(b: Bundle) {
        val userId = b.getLong("user_id")
        val buttonShow = b.getInt("status_id")
        if (userId > 0 && listType == 5) {
            adapter.updateLikeState(userId, buttonShow)
        }
    }

    /**
     * Toggles the VIP recommendation container that accompanies the limited list.
     */
    private fun showFooter(need: Boolean) {
        if (need) {
            mBinding.vipRecommendBgContainer.visible()
        } else {
            mBinding.vipRecommendBgContainer.gone()
        }
    }

    /**
     * 列表请求有结果后，标记需要重新加载
     */
    private fun markNeedsReload(resource: Resource<LikeListEntity>) {
        // Only a loading state leaves the flag unchanged; any finished response sets it.
        if (resource.isSuccess() || resource.isBusinessError() || resource.isError()) {
            needsReload = true
        }
    }

    /**
     * Passing null stops the serviceEndDate notifications.
     */
    fun setStringCallback(v: ((String?) -> Unit)?) {
        stringCallback = v
    }

    /**
     * 显示空列表页
     */
    private fun showEmptyLayout() {
        mBinding.viewEmptyReplace.tvTips1.paint.isFakeBoldText = true
        if (listType == 5) {
            mBinding.viewEmptyReplace.ivEmpty
                .setImageResource(R.drawable.ic_like_list_empty)
            mBinding.viewEmptyReplace.tvTips1
                .setText(R.string.like_list_empty_title)
            mBinding.viewEmptyReplace.tvTips2
                .setText(R.string.like_list_empty_tips)
            mBinding.viewEmptyReplace.btnAction
                .setText(R.string.like_list_empty_action)
            mBinding.viewEmptyReplace.btnAction.throttleClick {
                ZARouter.getInstance()
                    .setRouterType(6)
                    .navigate(context)
            }
        } else {
            // A verified avatar shows the upload-photo prompt and reports event 14 once per
            // display.
            if (MyBasicProfileCache.getInstance().isAvatarVerified) {
                EventReporter.create().setActionTypeOne()
                    .setResourceKey("near_pilesdk_mePage")
                    .setExtInteger1(14)
                    .flush()
                mBinding.viewEmptyReplace.ivEmpty
                    .setImageResource(R.drawable.ic_like_me_upload_photo)
                mBinding.viewEmptyReplace.tvTips1
                    .setText(R.string.like_me_upload_photo_title)
                mBinding.viewEmptyReplace.tvTips2
                    .setText(R.string.like_me_upload_photo_tips)
                mBinding.viewEmptyReplace.btnAction
                    .setText(R.string.like_me_upload_photo_action)
                uploadMediaView.setPageSource(6)
                uploadMediaView.setObjectId(AccountManager.getInstance().userId)
                // After a crop-back, the picker reopens limited to one photo with cropping. As in
                // the button path, the first successful task is uploaded with type 12, and
                // progress returns through the uploadResult observer.
                uploadMediaView.setCropBackListener(object : NearUploadMediaView.CropBackListener {
                    override fun onCropBack() {
                        uploadMediaView.configureAndClick(maxNum = 1, shouldCrop = true) {
                            setOnComplete { successTask, _ ->
                                if (successTask.isNotEmpty()) {
                                    uploadAvatarModel.upload(successTask[0], 12)
                                } else {
                                    ToastUtils.showToastRes(getActivity(), R.string.upload_avatar_failed)
                                }
                            }
                        }
                    }
                })
                mBinding.viewEmptyReplace.btnAction.throttleClick {
                    if (listType == 4) {
                        EventReporter.create()
                                .setActionTypeTwo()
                                .setResourceKey("near_pilesdk_mePage")
                                .setExtInteger1(15)
                                .flush()
                    }
                    uploadMediaView.showPhotoPopupSimple(sourceType = 12) {
                        setOnComplete { successTask, _ ->
                            if (successTask.isNotEmpty()) {
                                uploadAvatarModel.upload(successTask[0], 12)
                            } else {
                                ToastUtils.showToastRes(getActivity(), R.string.upload_avatar_failed)
                            }
                        }
                    }
                }
            } else {
                // Without a verified avatar, the button opens the profile editor instead.
                mBinding.viewEmptyReplace.ivEmpty
                    .setImageResource(R.drawable.ic_like_me_edit_profile)
                mBinding.viewEmptyReplace.tvTips1
                    .setText(R.string.like_me_edit_profile_title)
                mBinding.viewEmptyReplace.tvTips2
                    .setText(R.string.like_me_edit_profile_tips)
                mBinding.viewEmptyReplace.btnAction
                    .setText(R.string.like_me_edit_profile_action)
                // 前往编辑资料页
                mBinding.viewEmptyReplace.btnAction.throttleClick {
                    RouterManager.buildPostcard("/module_mine/MyProfileEditActivity")
                            .withInt("source", 5)
                            .navigation()
                }
            }
        }
        mBinding.refreshView.gone()
        mBinding.viewEmptyReplace.emptyContainer.visible()
    }

    /**
     * A null limit falls back to the regular empty page. Otherwise the icon is loaded at 109 dp
     * square, and each text and the button are hidden when their field is null.
     */
    private fun showLimitLayout(limitInfo: LikeLimitEmptyEntity?) {
        if (limitInfo == null) {
            showEmptyLayout()
            return
        }
        mBinding.viewEmptyReplace.tvTips1.paint.isFakeBoldText = true
        ZAImageLoader.getLoader()
            .load(PhotoUrlFormat.buildImageUrl(limitInfo.icon, 109.dpToPx(), 109.dpToPx()))
            .placeholderRes(R.drawable.ic_limit_placeholder)
            .into(mBinding.viewEmptyReplace.ivEmpty)
        if (limitInfo.title != null) {
            mBinding.viewEmptyReplace.tvTips1.text = limitInfo.title
            mBinding.viewEmptyReplace.tvTips1.visible()
        } else {
            mBinding.viewEmptyReplace.tvTips1.gone()
        }
        if (limitInfo.desc != null) {
            mBinding.viewEmptyReplace.tvTips2.text = limitInfo.desc
            mBinding.viewEmptyReplace.tvTips2.visible()
        } else {
            mBinding.viewEmptyReplace.tvTips2.gone()
        }
        if (limitInfo.buttonContent != null) {
            mBinding.viewEmptyReplace.btnAction.text = limitInfo.buttonContent
            mBinding.viewEmptyReplace.btnAction.visible()
        } else {
            mBinding.viewEmptyReplace.btnAction.gone()
        }
        mBinding.viewEmptyReplace.btnAction.throttleClick {
            // Navigates only when directType is set; otherwise tapping does nothing.
            if (limitInfo.directType != null) {
                ZARouter.getInstance()
                    .setRouterType(limitInfo.directType!!)
                    .setExtraParams(limitInfo.param ?: "")
                    .navigate(context)
            }
        }
        mBinding.refreshView.gone()
        mBinding.viewEmptyReplace.emptyContainer.visible()
    }

    private fun showMemberCenterDialog() {
        // 1 秒内不重复弹出
        if (UnifiedStatisticsManager.getInstance().correctedTime - lastStatisticsTime < 1000L) {
            return
        }
        // The timestamp is recorded before the provider lookup, so the one-second window starts
        // even when no provider is found.
        lastStatisticsTime = UnifiedStatisticsManager.getInstance().correctedTime

        (RouterManager.getRouteObject("/module_recommend/provider/RecommendProvider") as IRecommendProvider?)?.showMemberCenterDialog(childFragmentManager, {}, type = 8)
    }

    /**
     * Resets paging so the result replaces the list, and requests type 1 for list 5 and 2
     * otherwise.
     */
    private fun reloadFirstPage() {
        firstPage = true
        page = 1
        likeViewModel.requestMyLikeList(if (listType != 5) 2 else 1, page)
    }

    @Action
    fun payLikeVipSuccessByBroadCast() {
        // The cached profile is updated before the reload so the page-1 request sees the new VIP
        // state.
        MyBasicProfileCache.getInstance().setLikeVip(true)
        reloadFirstPage()
    }

    @Action
    fun previewFileActivityOptionLike(b: Bundle) {
        // getLong yields 0 for a missing id, and such an intent removes nothing.
        val labelCardId = b.getLong("user_id")
        if (labelCardId > 0) {
            adapter.removeById(labelCardId)
        }
    }
}
