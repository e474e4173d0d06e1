/*
 * Shows a paged list of received super likes and reloads it on pull-to-refresh, after the user
 * accepts one, or when a local broadcast reports an accept or reject. The refresh layout's
 * listener asks the list view model for the current page. The view model's LiveData sends each
 * result to handleListResult, which stops the spinner, passes the items to the adapter and moves
 * the page counter forward. An item click reports an event and asks SuperLikeModel to accept; on
 * success the whole list reloads from page 1. The broadcast receiver is registered in init and
 * removed in onDestroy.
 */
package com.talreren.near.recommend.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.talreren.annotation.broadcast.Action
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.utils.GenderUtils
import com.talreren.common.widget.refresh.ZAPullListenerImpl
import com.talreren.near.recommend.R
import com.talreren.near.recommend.adapter.ReceiveSuperLikeListAdapter
import com.talreren.near.recommend.databinding.ActivityReceiveSuperLikeBinding
import com.talreren.near.recommend.entity.ReceiveSuperLikeEntity
import com.talreren.near.recommend.model.ReceiveSuperLikeListViewModel
import com.talreren.near.recommend.model.SuperLikeModel

@Route(path = "/module_recommend/recommend/ReceiveSuperLikeListActivity")
class ReceiveSuperLikeListActivity : BaseTitleBindingActivity<ActivityReceiveSuperLikeBinding>() {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun start(context: Context) {
            context.startActivity(Intent(context, ReceiveSuperLikeListActivity::class.java))
        }

    }

    /**
     * Created in init just before registerReceiver, which dereferences it with !!, and set back to
     * null in unregisterReceiver.
     */
    private var receiver: SuperLikeBroadcastReceiver? = null
    override fun getBindingLayoutId(): Int = R.layout.b
    /**
     * Holds the activity given to registerReceiver, so unregisterReceiver uses the same
     * LocalBroadcastManager; it stays null if registration got a null activity.
     */
    private var context: Context? = null
    private val listViewModel: ReceiveSuperLikeListViewModel by viewModels()
    private val adapter: ReceiveSuperLikeListAdapter by lazy { ReceiveSuperLikeListAdapter(getContext()) }
    private val superLikeModel: SuperLikeModel by viewModels()
    /**
     * Next page to request: onRefresh resets it to 1 and each successful load adds one, so after
     * pages 1 and 2 load it holds 3.
     */
    private var page = 1

    private fun handleListResult(resource: Resource<*>) {
        // The page is only advanced below, on success, so page 1 here means a refresh finished
        // rather than a load-more.
        if (page == 1) {
            binding.refreshLayout.finishRefreshing()
        } else {
            binding.refreshLayout.finishLoadmore()
        }
        if (resource.isSuccess()) {
            // Load-more stays enabled only while the response reports hasNext; a missing or
            // non-list payload turns it off.
            binding.refreshLayout.setEnableLoadmore((resource.data as? ZAResponse.ListData<*>)?.hasNext ?: false)
            val data = (resource.data as? ZAResponse.ListData<ReceiveSuperLikeEntity>)?.list
            // The second argument is true only for the first page.
            adapter.replaceItems(data, page == 1)
            page++
        } else if ((resource.isError() || resource.isBusinessError()) && adapter.getItemCount() == 0) {
            showNetErrorView()
        }
    }

    private fun handleSuperLikeResult(resource: Resource<*>) {
        if (resource.isSuccess()) {
            superLikeAction()
        }
    }

    override fun bindListener() {
        binding.refreshLayout.setZARefreshListener(object : ZAPullListenerImpl() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // The page already points one past the last loaded page, so it is requested
                // without changing it here.
                listViewModel.getReceiveSuperList(page)
            }


            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                page = 1
                listViewModel.getReceiveSuperList(page)
            }
        })
    }

    override fun init() {
        receiver = SuperLikeBroadcastReceiver(this)
        // Must run after the receiver is created, because registration uses receiver!!.
        registerReceiver(this)

        EventReporter.create().setActionTypeOne()
            .setResourceKey("near_mail_mostLike")
            .setExtInteger1(1)
            .flush()
    }

    override fun initViewData() {
        getBaseTitleBar()?.setTitleText(getString(R.string.r))
        if (GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) {
            binding.imageView.setBackgroundResource(R.drawable.r)
        } else {
            binding.imageView.setBackgroundResource(R.drawable.q)
        }
        listViewModel.superLikeList.observe(this) { handleListResult(it) }
        binding.recyclerView.apply {
            layoutManager = FixOOBLinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = this@ReceiveSuperLikeListActivity.adapter
        }
        // Starts the refresh that the onRefresh listener from bindListener answers by loading page
        // 1.
        binding.refreshLayout.startRefresh()
        superLikeModel.acceptLiveData.observe(this) { handleSuperLikeResult(it) }
        // The event carries the clicked user id; a successful accept reaches handleSuperLikeResult
        // and reloads the list.
        adapter.itemClickListener = {
            EventReporter.create().setActionTypeTwo()
                .setResourceKey("near_mail_mostLike")
                .setExtInteger1(2)
                .setExtString1(it.userId.toString())
                .flush()
            superLikeModel.superLikeAccept(it.userId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration done in init.
        unregisterReceiver(this)
    }

    override fun onReload() {
        super.onReload()
        binding.refreshLayout.startRefresh()
    }

    // Reloads the list whenever a super like is accepted or rejected elsewhere
    private fun registerReceiver(activity: Activity?) {
        context = activity
        if (activity == null) return
        val filter = IntentFilter()
        filter.addAction("super_Like_Accept")
        filter.addAction("super_Like_reject")
        // After this, either action makes the receiver call superLikeAction.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver!!, filter)
    }

    private fun unregisterReceiver(activity: Any?) {
        // If registration never stored a context, nothing is unregistered, but the receiver is
        // still cleared.
        context?.let { ctx ->
            receiver?.let { LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it) }
        }
        receiver = null
    }

    @Action
    fun superLikeAction() {
        // A full reload from page 1, used both after a local accept and on broadcasts.
        binding.refreshLayout.startRefresh()
    }

}
