/*
 * Shows coin detail records as a paged list with pull-to-refresh and load-more. Pull gestures call
 * viewModel.loadPage with the current page. The LiveData observer ends the matching refresh or
 * load-more animation, fills the adapter and advances page. The page field is the only pagination
 * state shared by the listener and the observer: it resets to 1 on refresh and increments only
 * after a non-empty successful response.
 */
package com.talreren.near.mine.coin

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager
import com.talreren.common.utils.ext.gone
import com.talreren.common.utils.ext.visible
import com.talreren.common.widget.refresh.ZAPullListenerImpl
import com.talreren.near.mine.R
import com.talreren.near.mine.adapter.CoinDetailListAdapter
import com.talreren.near.mine.databinding.ActivityCoinDetailListBinding

@Route(path = "/module_mine/CoinDetailListActivity")
class CoinDetailListActivity : BaseTitleBindingActivity<ActivityCoinDetailListBinding>() {

    private val viewModel: CoinDetailListViewModel by viewModels()

    private val adapter by lazy { CoinDetailListAdapter(context) }
    /**
     * Next page to request. After pages 1 and 2 load successfully it holds 3, and it stays put on
     * failure or an empty page, so load-more retries the same index.
     */
    var page = 1

    override fun getBindingLayoutId(): Int = R.layout.activity_coin_detail_list

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context) {
            context.startActivity(Intent(context, CoinDetailListActivity::class.java))
        }
    }

    override fun init() {
        EventReporter.create()
            .setActionTypeOne()
            .setResourceKey("near_me_nearCoinDetail")
            .setExtInteger1(1)
            .flush()
    }

    override fun initViewData() {
        getBaseTitleBar()?.setTitleText(getString(R.string.coin_detail_title))
        viewModel.liveData.observe(this) { result ->
            // 第一页对应下拉刷新，其余页对应加载更多
            if (page == 1) {
                binding.refreshLayout.finishRefreshing()
            } else {
                binding.refreshLayout.finishLoadmore()
            }
            if (result.isSuccess()) {
                val list = result.data?.list
                if (!list.isNullOrEmpty()) {
                    binding.refreshLayout.visible()
                    // Load-more stays enabled only while the server reports hasNext, and a missing
                    // flag counts as no further pages.
                    binding.refreshLayout.setEnableLoadmore(result.data?.hasNext ?: false)
                    // The flag is true only for the first page, which tells a refresh apart from
                    // an appended page.
                    adapter.updateList(list, page == 1)
                    ++page
                } else if (page == 1) {
                    binding.contentLayout.visible()
                    binding.refreshLayout.gone()
                }
            } else if (result.isError() || result.isBusinessError()) {
                // A failure shows the error view only if nothing is listed yet, so items that are
                // already listed remain.
                if (adapter.itemCount == 0) {
                    showNetErrorView()
                }
            }
        }
        binding.rvList.run {
            layoutManager = FixOOBLinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = this@CoinDetailListActivity.adapter
        }
        binding.refreshLayout.startRefresh()
    }

    override fun bindListener() {
        binding.refreshLayout.setZARefreshListener(object : ZAPullListenerImpl() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                page = 1
                viewModel.loadPage(page)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                viewModel.loadPage(page)
            }
        })
    }

    override fun onReload() {
        super.onReload()
        // Retrying from the error view starts over with a refresh.
        binding.refreshLayout.startRefresh()
    }
}
