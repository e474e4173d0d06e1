package com.talreren.near.mine.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.mvvm.activity.BaseBindingActivity
import com.talreren.common.application.BaseApplication
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.lib.zaui.tablayout.tab.TabItem
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityLikeMeAndVisitorBinding
import com.talreren.near.mine.like.adapter.LikeTabAdapter
import com.talreren.near.mine.like.fragment.LikeMeFragment
import com.talreren.near.mine.like.fragment.VisitorFragment

/**
 * 想认识我的和访客Activity
 *
 */
@Route(path = "/module_mine/mine/LikeMeAndVisitorActivity")
class LikeMeAndVisitorActivity : BaseBindingActivity<ActivityLikeMeAndVisitorBinding>() {

    private lateinit var pagerAdapter: LikeTabAdapter
    private var likeMeFragment: LikeMeFragment? = null
    private var visitorFragment: VisitorFragment? = null
    private var isVisitor = false
    private var source = 0

    private val tabItems = ArrayList<TabItem>()

    override fun getBindingLayoutId(): Int {
        return R.layout.h
    }

    override fun init() {
        // When isVisitor is true, the visitor tab is shown first and the like-me unread count is
        // left untouched.
        isVisitor = intent.getBooleanExtra(IS_VISITOR, false)
        source = intent.getIntExtra("source", 0)
        mBinding.imageView.throttleClick {
            onBackPressed()
        }
        // This runs in init, so the unread decrement is sent before any tab content loads.
        clearUnreadCount()
    }

    override fun initViewData() {
        //设置标题
        tabItems.clear()
        tabItems.add(
            TabItem(
                this,
                getString(R.string.h0)
            )
        )
        tabItems.add(
            TabItem(
                this,
                getString(R.string.s1)
            )
        )
        // The order of addFragment calls sets the page indices and must match tabItems: 0 is
        // like-me and 1 is visitor.
        pagerAdapter = LikeTabAdapter(supportFragmentManager)
        likeMeFragment = LikeMeFragment.newInstance(source)
        visitorFragment = VisitorFragment.newInstance(source)
        likeMeFragment?.let {
            pagerAdapter.addFragment(it, "")
        }
        visitorFragment?.let {
            pagerAdapter.addFragment(it, "")
        }

        // Both fragments write to the same keyword view, so whichever reports last decides its
        // text.
        visitorFragment?.setResultCallback { result ->
            updateKeywordView(result)
        }

        likeMeFragment?.setStringCallback {
            updateKeywordView(it)
        }
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, tabItems)
        //是否显示访客页面
        if (isVisitor) {
            // Jump straight to the visitor page without the scroll animation.
            mBinding.viewPager.setCurrentItem(1, false)
        }
    }

    private fun clearUnreadCount() {
        if (!isVisitor) {
            val likeDataCount = intent.getIntExtra(RED_COUNT, 0)
            if (likeDataCount > 0) {
                val bundle = Bundle()
                // A negative count lowers the shared unread badge by the number passed in. Nothing
                // is sent for 0 or less.
                bundle.putInt("count", -likeDataCount)
                BroadcastUtil.sendBroadcasts(
                    BaseApplication.getContext(),
                    bundle,
                    "message_unread_count_change"
                )
            }
        }
    }

    private fun updateKeywordView(content: String?) {
        if (!content.isNullOrEmpty()) {
            mBinding.textView.let {
                it.text = content
                it.setVisible()
            }
        } else {
            mBinding.textView.setGone()
        }
    }

    override fun bindListener() {}

    companion object {
        const val IS_VISITOR = "isVisitor"
        const val RED_COUNT = "red_count"
    }
}
