/*
 * Shows a paged visitor list that is locked behind a vip state. initViews registers the payment
 * receiver, builds the adapter and starts a refresh. loadData installs pull handlers that ask
 * MineViewModel for a page, and initData observes visitorListLiveData. Each result goes through
 * handleVisitorResult, which stops the refresh or load-more, rolls the page back on failure,
 * switches between the empty layout and the list, and then recomputes the lock. The page counter,
 * hasMore and needRefresh are shared between these callbacks, and a pay-success broadcast,
 * received while the view exists, marks the cached profile as vip and reloads page 1.
 */
package com.talreren.near.mine.like.fragment

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.PayPageSource
import com.talreren.business.like.ILikeView
import com.talreren.business.like.LikeEntity
import com.talreren.business.utils.ext.obtainFragmentViewModel
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IRecommendProvider
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.widget.refresh.ZAPullListenerImpl
import com.talreren.near.mine.R
import com.talreren.near.mine.adapter.MyVisitorAdapter
import com.talreren.near.mine.databinding.FragmentVisitorBinding
import com.talreren.near.mine.entity.VisitorListEntity
import com.talreren.near.mine.viewmodel.MineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 访客列表页面
 */
class VisitorFragment : BaseBindingFragment<FragmentVisitorBinding>(), ILikeView {
    /**
     * Holds the isLikeVip flag of the last successful response; updateEmptyState treats true as
     * unlocked.
     */
    private var hasMore: Boolean = false
    private var resultCallback: ((serviceEndDate: String?) -> Unit)? = null
    private var source: Int = 0
    /**
     * One-based page last requested; each response is matched to refresh or load-more by this
     * value at the time it arrives.
     */
    private var page = 1
    private var adapter: MyVisitorAdapter? = null
    private var receiver: VisitorFragmentReceiver? = null
    /**
     * Activity the receiver was registered on, kept so unregistering goes through the same
     * LocalBroadcastManager instance.
     */
    private var receiverContext: Context? = null

    /**
     * 是否已加载过数据
     */
    private var needRefresh = false

    private val viewModel: MineViewModel by lazy {
        this@VisitorFragment.obtainFragmentViewModel(MineViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_visitor

    override fun initViews() {
        // The receiver must exist before registerBroadcast, which dereferences it with !!.
        receiver = VisitorFragmentReceiver(this@VisitorFragment)
        registerBroadcast(this@VisitorFragment)

        arguments?.let {
            // A missing argument defaults to 0; the value is only sent to EventReporter below.
            source = it.getInt("source", 0)
        }
        mBinding.run {
            rvUser.run {
                layoutManager = FixOOBLinearLayoutManager(this@VisitorFragment.context)
                this.adapter = MyVisitorAdapter(this@VisitorFragment.context, object : MyVisitorAdapter.VisitorItemClickListener {
                    override fun onLockedItemClick(userId: Long) {
                        // Both locked-item clicks and the back icon set this pay source before
                        // opening the member dialog.
                        PayPageSource.source = 1504
                        showMemberCenterDialog()
                    }

                    override fun onVisitorItemClick(targetID: Long) {
                        RouterManager.buildPostcard("/module_recommend/recommend/PreviewFileActivity")
                            .withLong("_id_", targetID)
                            .withInt("like_source", 2)
                            .withInt("source", 2)
                            .navigation()
                    }
                }).also {
                    this@VisitorFragment.adapter = it
                }
            }

            // Triggers the initial load through the pull-to-refresh handler rather than calling
            // the view model directly.
            refreshLayout.startRefresh()

            EventReporter.create()
                .setActionTypeOne()
                .setResourceKey("near_pilesdk_mePage")
                .setExtInteger1(12)
                .setExtInteger3(source)
                .flush()
        }
    }

    override fun initData() {
        updateEmptyState()
        // Every emission goes to handleVisitorResult, which ignores null.
        viewModel.visitorListLiveData.observe(this) {
            handleVisitorResult(it)
        }

        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_me_visitorpage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtInt1(0)
            .uploadNow()
    }

    /**
     *  更新emptySate状态
     */
    private fun updateEmptyState() {
        //是会员 或 列表数据为空
        if (hasMore || MyBasicProfileCache.getInstance().isLikeVip ||
            (adapter != null && adapter?.itemCount == 0)
        ) {
            // Unlocked when hasMore or the cached vip flag is set, or when the adapter exists with
            // zero items; a null adapter without vip falls to the locked branch, where setLocked
            // is skipped but flContainer still shows.
            adapter?.setLocked(false)
            mBinding.flContainer.setGone()

        } else {
            //不是会员 但 列表数据有值
            adapter?.setLocked(true)
            mBinding.flContainer.setVisible()
        }
    }

    /**
     * 展示会员中心弹窗
     */
    private fun showMemberCenterDialog() {
        // Looked up by route path; if the lookup returns null, no dialog is shown.
        val recommendProviderImpl =
                RouterManager.getRouteObject("/module_recommend/provider/RecommendProvider") as IRecommendProvider?
        recommendProviderImpl?.showMemberCenterDialog(childFragmentManager, {}, type = 7)
    }

    override fun onRetry() {
        super.onRetry()
        // Retry reuses the refresh path, so it restarts from page 1.
        mBinding.refreshLayout.startRefresh()
    }

    private fun doRefreshData() {
        // Calls the view model without the refresh animation; handleVisitorResult still sees page
        // 1 and finishes refreshing.
        page = 1
        viewModel.getMyVisitorList(page)
    }

    override fun loadData() {
        mBinding.run {
            refreshLayout.setZARefreshListener(object : ZAPullListenerImpl() {
                override fun onLoadMore(tkRefreshLayout: TwinklingRefreshLayout) {
                    // Incremented before the request; handleVisitorResult steps it back if this
                    // page fails.
                    page++
                    viewModel.getMyVisitorList(page)
                }

                override fun onRefresh(tkRefreshLayout: TwinklingRefreshLayout) {
                    page = 1
                    viewModel.getMyVisitorList(page)
                }
            })

            ViewsUtil.setOnThrottledClickListener(btnNavigate) {
                RouterManager.buildPostcard("/module_mine/MyProfileEditActivity")
                    .withInt("source", 6)
                    .navigation()
            }

            ViewsUtil.setOnThrottledClickListener(ivBack) {
                PayPageSource.source = 1504
                showMemberCenterDialog()
            }
        }
    }

    private fun handleVisitorResult(resource: Resource<VisitorListEntity>?) {
        resource ?: return

        // The page is read when the result arrives, not when it was requested, to choose which
        // indicator to stop.
        if (page == 1) {
            mBinding.refreshLayout.finishRefreshing()
        } else {
            mBinding.refreshLayout.finishLoadmore()
        }
        markLoaded(resource)
        // Rolls back a failed load-more so the next attempt asks for the same page: failing on
        // page 3 leaves page at 2, and the next load-more requests 3 again. Page 1 is never rolled
        // back.
        if (page > 1 && (resource.isBusinessError() || resource.isError())) {
            page--
        }
        if (resource.isSuccess()) {
            resource.data.run {
                // Defaults to false when the data is null.
                hasMore = this?.isLikeVip() ?: false

                // Null data and an empty first page both show the empty layout and hide the
                // refresh layout.
                if (null == this || (page == 1 && !CollectionUtils.isNotEmpty(getList()))) {
                    mBinding.run {
                        refreshLayout.visibility = View.GONE
                        rlContent.visibility = View.VISIBLE
                        tvTitle.paint.isFakeBoldText = true
                        ivAlert.setBackgroundResource(R.drawable.icon_visitor_empty)
                        tvTitle.text = getString(R.string.visitor_empty_title)
                        tvSubTitle.text = getString(R.string.visitor_empty_desc)
                        btnNavigate.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.run {
                        refreshLayout.visibility = View.VISIBLE
                        rlContent.visibility = View.GONE
                        // Load-more stays enabled only while the response reports a next page.
                        refreshLayout.setEnableLoadmore(resource.data!!.isHasNext())
                    }

                    // The flag is true only when page is 1.
                    adapter?.updateVisitors(getList(), page == 1)
                    resource.data!!.getCount()
                    // The callback fires only for a successful response that is not shown as empty.
                    resultCallback?.invoke(resource.data?.getServiceEndDate())
                }
            }
            // Runs after every success, empty or not, so the lock follows the new hasMore and item
            // count.
            updateEmptyState()
        } else if (resource.isError()) {
            // Business errors stop the indicators and roll back the page but show no error view.
            showNetErrorView()
        }
    }

    override fun onLikeSuccess(targetId: Long, likeEntity: LikeEntity?) {
        ToastUtils.showToastText(context, "已喜欢")
    }

    /**
     * 标记已经加载
     */
    private fun markLoaded(resource: Resource<VisitorListEntity>) {
        // Loading states leave the flag unchanged; once set, it is not cleared in this class.
        if (resource.isSuccess() || resource.isBusinessError() || resource.isError()) {
            needRefresh = true
        }
    }

    /**
     * 滚动到顶部并刷新
     */
    fun scrollToTopAndRefresh() {
        // Ignored until the first result has arrived.
        if (!needRefresh) return
        // Runs on IO but switches to Main for every view call.
        lifecycleScope.launch(Dispatchers.IO) {
            if ((adapter?.itemCount ?: 0) > 0) {
                withContext(Dispatchers.Main) {
                    mBinding.rvUser.smoothScrollToPosition(0)
                }
                // Gives the smooth scroll time to move before the refresh starts; skipped when the
                // list is empty.
                delay(200)
            }
            withContext(Dispatchers.Main) {
                mBinding.refreshLayout.startRefresh()
            }
        }
    }

    fun setResultCallback(resultCallback: ((serviceEndDate: String?) -> Unit)?) {
        this.resultCallback = resultCallback
    }

    /**
     * 注册喜欢会员支付成功的广播接收
     */
    private fun registerBroadcast(fragment: Fragment) {
        // Registered on the activity; if the fragment is detached, activity is null and nothing is
        // registered.
        receiverContext = fragment.activity
        receiverContext?.let {
            val filter = IntentFilter()
            filter.addAction("action_pay_like_vip_success")
            LocalBroadcastManager.getInstance(it).registerReceiver(receiver!!, filter)
        }
    }

    private fun unregisterBroadcast(fragment: Any?) {
        receiverContext?.let { context ->
            receiver?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
        }
        // Cleared so a recreated view builds and registers a fresh receiver in initViews.
        receiver = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in initViews, so broadcasts are only handled while the view
        // exists.
        unregisterBroadcast(this)
    }

    /**
     * 充值会员弹窗广播接收
     */
    @Action
    fun payLikeVipSuccessByBroadCast() {
        //刷新会员状态
        MyBasicProfileCache.getInstance().setLikeVip(true)

        // The vip flag is set first so that updateEmptyState, run when the reloaded page arrives,
        // unlocks the list.
        doRefreshData()
    }

    companion object {
        @JvmStatic
        fun newInstance(source: Int): VisitorFragment {
            // The source is stored in the arguments and read back in initViews, defaulting to 0
            // when absent.
            return VisitorFragment().also {
                val args = Bundle()
                args.putInt("source", source)
                it.arguments = args
            }
        }
    }
}
