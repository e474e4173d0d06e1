/*
 * Shows the likes screen as two pages in a ViewPager: one for people who liked me and one for
 * visitors, with a tab bar above. initData sizes the top strip to the status bar, builds the tabs
 * and pages, routes both child pages' tip text into the title label, and picks the starting page.
 * Each time the screen becomes visible, it refreshes the children if they are already loaded,
 * broadcasts a red-dot count of zero, and resets the start-page state.
 */
package com.talreren.near.mine.like.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.common.base.BaseBindingLazyTabFragment
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.lib.zaui.tablayout.tab.TabItem
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.FragmentLikeBinding
import com.talreren.near.mine.like.adapter.LikeTabAdapter

//喜欢tab
@Route(path = "/module_mine/LikeFragment")
class LikeFragment : BaseBindingLazyTabFragment<FragmentLikeBinding>() {
    private lateinit var mAdapter: LikeTabAdapter
    private val tabItems: ArrayList<TabItem> = ArrayList()
    private var likeMeFragment: LikeMeFragment? = null
    private var visitorFragment: VisitorFragment? = null
    /**
     * Read once in initData: true starts on page 1 (visitors), false on page 0. resetState clears
     * it back to false.
     */
    private var visitorTabSelected: Boolean = false
    /**
     * Passed to both child factories in initData before resetState sets it back to 0.
     */
    private var likeType: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_like
    }

    override fun initViews() {
        setLazyInit(false)
    }

    override fun initData() {
        // 高度为状态栏高度加10dp, 顶部留出状态栏高度
        val compatView = mBinding.topLine
        // Height is the status bar plus 10dp, and the top padding equals the status bar height.
        // With a 72px status bar and 10dp at 3x density, that is 102px tall with 72px of padding.
        compatView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            DensityUtils.getStatusBarHeight(compatView.context) + dpToPx(10)
        )
        compatView.setPadding(0, DensityUtils.getStatusBarHeight(compatView.context), 0, 0)
        // Clearing stops repeated initData calls from piling up duplicate tabs. If context is
        // null, no tabs are added.
        tabItems.clear()

        context?.let {
            tabItems.add(TabItem(it, it.getString(R.string.like_mine_txt)))
            tabItems.add(TabItem(it, it.getString(R.string.visitor_txt)))
        }

        mAdapter = LikeTabAdapter(childFragmentManager)
        // Children are created only when missing, so they survive a repeated initData.
        if (likeMeFragment == null) likeMeFragment = LikeMeFragment.newInstance(likeType)
        if (visitorFragment == null) visitorFragment = VisitorFragment.newInstance(likeType)

        // likeMe is added first and becomes position 0; visitor becomes position 1. This matches
        // the tabItems order and the index used by setCurrentItem.
        likeMeFragment?.let { mFragment ->
            mAdapter.addFragment(mFragment, "")
        }
        visitorFragment?.let { rFragment ->
            mAdapter.addFragment(rFragment, "")
        }
        // Both children report tip text through the same handler, so whichever reports last
        // decides the label.
        visitorFragment?.setResultCallback { tip ->
            updateTipText(tip)
        }
        likeMeFragment?.setStringCallback { tip ->
            updateTipText(tip)
        }

        mBinding.viewpager.adapter = mAdapter
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {}
        })

        // The tab labels come from tabItems; the adapter's titles are all empty strings.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager, tabItems)

        // Passing false jumps straight to the page without scroll animation.
        if (visitorTabSelected) {
            mBinding.viewpager.setCurrentItem(1, false)
        } else {
            mBinding.viewpager.setCurrentItem(0, false)
        }
        // Runs after the fields have been read, so a later initData starts on page 0 with type 0.
        resetState()
    }

    /**
     * 每次可见时候, 应该刷新, 加载数据
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // Children are refreshed only once isLoaded is true.
            if (isLoaded) {
                visitorFragment?.scrollToTopAndRefresh()
                likeMeFragment?.reloadIfNeeded()
            }
            // 清除小红点
            val bundle = Bundle()
            // Sends a count of 0 under the action "action_reset_like_red" every time the fragment
            // becomes visible.
            bundle.putInt("red_dot_count", 0)
            BroadcastUtil.sendBroadcasts(
                context,
                bundle,
                "action_reset_like_red"
            )
            resetState()
        }
    }

    override fun initData2() {}

    override fun initView() {}

    override fun bindListener() {}

    override fun loadData() {}

    private fun resetState() {
        visitorTabSelected = false
        likeType = 0
    }

    /**
     * Null and empty text both hide the label with setGone, so it takes no layout space.
     */
    private fun updateTipText(s: String?) {
        //子页面回传的提示文本, 为空时隐藏
        if (!TextUtils.isEmpty(s)) {
            mBinding.titleLabel.text = s
            mBinding.titleLabel.setVisible()
        } else {
            mBinding.titleLabel.setGone()
        }
    }
}
