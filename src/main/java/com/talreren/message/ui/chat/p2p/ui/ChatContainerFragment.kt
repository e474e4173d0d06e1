/*
 * Hosts a one-to-one chat screen in a ViewPager. It starts with only the chat page and adds a
 * profile page, with a tab bar in the title, once the activity-scoped ChatViewModel reports chat
 * info for a peer that is not role three. initViews reads the arguments, sets up the title bar and
 * adapter, attaches the chat page and reports an enter event. bindListener connects the ViewModel
 * callbacks and page-change handling. Each page selection is forwarded to pages that implement
 * OnPageChangeEventListener and reported as a switch event.
 */
package com.talreren.message.ui.chat.p2p.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.talreren.base.frame.fragment.CommonFragment
import com.talreren.base.mvvm.fragment.BaseTitleBindingFragment
import com.talreren.business.intf.OnPageChangeEventListener
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.Otherwise
import com.talreren.common.utils.ext.WithData
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.lib.zaui.tablayout.ZTabLayout
import com.talreren.lib.zaui.tablayout.tab.TabItem
import com.talreren.message.R
import com.talreren.message.databinding.FragmentChatContainertBinding
import com.talreren.message.ui.chat.entity.ChatInfoEntity
import com.talreren.message.ui.chat.p2p.adapter.ChatTabAdapter
import com.talreren.message.ui.chat.p2p.ui.fragment.ChatFragment
import com.talreren.message.ui.chat.viewmodel.ChatViewModel
import com.talreren.near.login.shield.showReportOrShieldDialog

class ChatContainerFragment : BaseTitleBindingFragment<FragmentChatContainertBinding>() {
    private lateinit var mAdapter: ChatTabAdapter
    /**
     * Cached so that attachChatFragment reuses the same ChatFragment instance instead of creating
     * a new one.
     */
    private var chatFragment: ChatFragment? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = ChatContainerFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Icon lists start with only the chat entry, and addTabLayout appends the profile entries.
     * tabTitleResIds already holds both titles, so all three lists line up by page index.
     */
    private val tabIconResIds = arrayListOf(
        R.drawable.ic_chat_tab_chat
    )
    private val tabSelectedIconResIds = arrayListOf(
        R.drawable.ic_chat_tab_chat_selected
    )
    private val tabTitleResIds = arrayListOf(R.string.message__lbl_tab_chat, R.string.message__lbl_tab_profile)
    private val tabItems = arrayListOf<TabItem>()
    private val viewModel: ChatViewModel by activityViewModels()
    private var userId = 0L
    private var source = 0
    private var businessType = 0

    override fun bindListener() {
        // The ViewModel selects pages by index. Index 1 exists only after addTabLayout has added
        // the profile page.
        viewModel.integerCallback = {
            mBinding.viewPager.currentItem = it
        }
        viewModel.chatInfoCallback = {
            handleChatInfo(it)
        }
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, @Px p2: Int) {
            }

            override fun onPageSelected(selectedPosition: Int) {
                // Every page is told whether it is now the selected one. For example, selecting 1
                // sends false to the chat page at 0 and true to the profile page at 1.
                mAdapter.fragments.forEachIndexed { index, fragment ->
                    if (fragment is OnPageChangeEventListener) {
                        fragment.onPageChanged(index == selectedPosition)
                    }
                }
                reportTalkPageSwitch(selectedPosition)
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat_containert

    override fun initViews() {
        // Any missing key falls back to 0, and that 0 is then used as the user id in reports and
        // in the report dialog.
        arguments?.let {
            userId = it.getLong("user_id", 0L)
            source = it.getInt("source", 0)
            businessType = it.getInt("business_type", 0)
        }
        getTitleBar()?.let {
            it.setLeftImage(R.drawable.ic_title_back) {
                getBaseActivity()?.onBackPressed()
            }
            // Gives the right image a 26dp end margin before its drawable and text are set.
            it.rightImage.layoutParams = (it.rightImage.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = 26.dpToPx()
            }
            it.setRightImage(R.drawable.ic_title_more, null)
            it.setRightText(R.string.message__lbl_more)
            // The more button stays hidden until handleChatInfo shows it, which happens only for
            // peers that are not role three.
            setRightViewVisible(false)
            it.rightView?.throttleClick {
                // Each click starts a new observation of getReportLimit, with this fragment as the
                // lifecycle owner. On success the dialog opens with the black and report limits,
                // each treated as false when data is null. On failure nothing is shown.
                viewModel.getReportLimit().observe(this) { resource ->
                    if (resource.isSuccess()) {
                        WithData(
                            showReportOrShieldDialog(
                                resource.data?.blackLimit ?: false,
                                resource.data?.reportLimit ?: false,
                                userId
                            )
                        )
                    } else {
                        Otherwise
                    }
                }
                // The click event is reported right away, without waiting for the report-limit
                // result.
                reportTalkPageExit()
            }
        }

        // Uses childFragmentManager so the pages are nested inside this fragment.
        mAdapter = ChatTabAdapter(childFragmentManager)
        setupViewPager()
        reportTalkPageEnter()
    }

    override fun initData() {
    }

    override fun loadData() {
    }

    private fun attachChatFragment() {
        if (chatFragment == null) {
            // The whole argument bundle is passed to the chat page under the key "data".
            chatFragment = ChatFragment.newInstance(Bundle().also {
                it.putBundle("data", arguments)
            })
        }
        mAdapter.addFragment(chatFragment!!, "")
    }

    private fun setupViewPager() {
        getTitleBar()?.let {
            // The title stays empty until chat info arrives or the tab view replaces it.
            setTitleText("")
            it.titleTv.paint.isFakeBoldText = true
            it.setTitleTextColor(R.color.chat_title_text)
        }
        attachChatFragment()
        // The adapter is set after the chat page is added, so the pager starts with exactly one
        // page.
        mBinding.viewPager.adapter = mAdapter
    }

    /**
     * Guards against repeated chat-info callbacks adding the profile page and tabs more than once.
     */
    private var tabsAdded = false

    private fun addTabLayout() {
        // If the route does not yield a CommonFragment, the method returns before touching the
        // title or pager. handleChatInfo still sets tabsAdded, so this is never retried.
        val tabFragment = (ARouter.getInstance().build("/module_recommend/ProfileFragment")
            .withBundle("data", arguments).navigation() as? CommonFragment) ?: return
        // Inflated with the title bar as parent only for layout params; setTitleView then puts it
        // in place of the title.
        val titleView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_chat_title_tab, getTitleBar(), false)
        val tab = titleView.findViewById<ZTabLayout>(R.id.tab_layout)
        getTitleBar()?.setTitleView(titleView)
        // Profile icons are appended at index 1 so both icon lists stay paired by index with the
        // pages: chat at 0, profile at 1. TabItem takes the selected icon before the unselected one.
        tabIconResIds.add(R.drawable.ic_chat_tab_profile)
        tabSelectedIconResIds.add(R.drawable.ic_chat_tab_profile_selected)
        // Index 0 builds the chat tab and index 1 the profile tab. getOrNull passes a null
        // selected icon if the icon lists ever differ in length.
        tabIconResIds.forEachIndexed { index, i ->
            tabItems.add(
                TabItem(
                    getBaseActivity()!!, getString(tabTitleResIds[index]), tabSelectedIconResIds.getOrNull(index), i
                )
            )
        }
        // The profile page goes after the chat page so the pager positions match the tab order
        // before the tabs are bound.
        mAdapter.addFragment(tabFragment, "")
        tab.setupWithViewPager(mBinding.viewPager, tabItems)
    }


    /**
     * 上报 TalkPage 右侧按钮点击事件
     */
    private fun reportTalkPageExit() {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_mail_talkpage")//埋点资源key
            .withAccessPoint(4)//埋点点位
            .withReportTypeTwo()
            .withExtInt1(0)//整型扩展字段1
            .withExtString1("$userId")//文本扩展字段1
            .uploadAsync()
    }

    /**
     * 上报 TalkPage 进入事件
     */
    private fun reportTalkPageEnter() {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_mail_talkpage")//埋点资源key
            .withAccessPoint(1)//埋点点位
            .withReportTypeOne()
            .withExtInt1(0)//整型扩展字段1
            .withExtInt2(businessType + 1)//整型扩展字段2
            .withExtString1("$userId")//文本扩展字段1
            .withExtInt10(source)//扩展字段：TalkPage的入口来源
            .uploadAsync()
    }

    /**
     * 上报 TalkPage 左右滑动切换页面事件
     * @param toIndex 滑动后的页面下标
     */
    private fun reportTalkPageSwitch(toIndex: Int) {
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_mail_talkpage")//埋点资源key
            .withAccessPoint(3)//埋点点位
            .withReportTypeTwo()
            .withExtInt1(0)//整型扩展字段1
            .withExtInt2(toIndex + 1)//整型扩展字段2
            .withExtString1("$userId")//文本扩展字段1
            .uploadAsync()
    }

    private fun setRightViewVisible(visible: Boolean) {
        getTitleBar()?.let {
            if (visible) {
                it.rightView?.setVisible()
            } else {
                it.rightView?.setGone()
            }
        }
    }

    private fun updateTitle(entity: ChatInfoEntity) {
        getTitleBar()?.let {
            setTitleText(entity.getObjectNickname())
        }
    }

    /**
     * A role-three peer gets its nickname as the title, no more button and no profile tab. Any
     * other peer gets the more button and, the first time only, the profile tab layout.
     */
    private fun handleChatInfo(chatInfo: ChatInfoEntity) {
        if (chatInfo.isRoleThree) {
            updateTitle(chatInfo)
            setRightViewVisible(false)
        } else {
            setRightViewVisible(true)
            if (!tabsAdded) {
                addTabLayout()
                tabsAdded = true
            }
        }
    }
}
