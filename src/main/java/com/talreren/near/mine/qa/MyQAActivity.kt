/*
 * Shows the user's questions and answers as two ViewPager pages, with a ZTabLayout inflated into
 * the title bar as the tabs. Data is requested through the view model in initViewData, onReload
 * and whenever the local broadcast "update_my_answer_successfully" arrives. Each result observed
 * in bindListener goes to onRequestEnd, which either hands both lists to the two fragments or
 * shows the network error view. Page selection, tab clicks, the first successful load and back
 * presses each send a statistics report. init must create the receiver before registering it, and
 * onDestroy unregisters it and clears it.
 */
package com.talreren.near.mine.qa

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.broadcast.Action
import com.talreren.base.mvvm.activity.BaseFragmentBindingActivity
import com.talreren.business.utils.ext.obtainActivityViewModel
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.widget.view_pager.TitleFragmentPagerAdapter
import com.talreren.lib.zaui.tablayout.ZTabLayout
import com.talreren.lib.zaui.tablayout.tab.OnTabSelectListener
import com.talreren.lib.zaui.tablayout.tab.TabItem
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityMyQaBinding

/**
 * 我的问答（提问和回答列表）
 */
@Route(path = "/module_mine/MyQAActivity")
class MyQAActivity : BaseFragmentBindingActivity<ActivityMyQaBinding>() {
    private val viewModel by lazy { obtainActivityViewModel(MyQAViewModel::class.java) }
    /**
     * The order in which pages are added fixes the indices used throughout: 0 is questions and 1
     * is answers.
     */
    private val adapter by lazy { TitleFragmentPagerAdapter(supportFragmentManager) }
    /**
     * It stays null until init inflates it, so the tab listener in bindListener is attached only
     * if init has already run.
     */
    private var tabLayout: ZTabLayout? = null

    /**
     * Makes sure the browse report is sent at most once, and only after a success that does not
     * switch to the answer tab.
     */
    private var firstLoad = true
    /**
     * Read from the "source" intent extra with a default of 0, and sent as ExtInt10 in the browse
     * report.
     */
    private var source = 0

    override fun getBindingLayoutId(): Int {
        return R.layout.activity_my_qa
    }

    override fun bindListener() {
        viewModel.result.observe(this){
            onRequestEnd(it)
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // ExtInt2 is 1 for page 0 and 2 for any other page, so the answer page reports 2.
            override fun onPageSelected(position: Int) {
                //上报tab tab切换
                UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_me_quizpage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtInt1(0)
                    .withExtInt2(if (position == 0) 1 else 2)
                    .uploadNow()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        baseTitleBar?.setLeftBackListener { view: View ->
            onBackClicked(
                view
            )
        }
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            // The click report uses access point 3 with type two, which keeps it apart from the
            // page-selected report that uses access point 1 with type one.
            override fun onTabSelected(position: Int) {
                //上报tab tab点击
                UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_me_quizpage")
                    .withAccessPoint(3)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtInt2(if (position == 0) 1 else 2)
                    .uploadNow()
            }

            override fun onTabUnselected(position: Int) {
            }

            override fun onTabReselected(position: Int) {
            }
        })
    }

    override fun init() {
        // The receiver must exist before registerReceiver7 runs, because that method dereferences
        // it with !!.
        receiver = AnswerUpdateReceiver(this)
        registerReceiver7(this)
        source = intent.getIntExtra("source", 0)

        tabLayout =
            LayoutInflater.from(this)
                .inflate(R.layout.layout_my_qa_tab, null) as ZTabLayout
        baseTitleBar?.setTitleView(tabLayout)
        // The params are changed after setTitleView. The cast requires them to be
        // RelativeLayout.LayoutParams, and the whole block is skipped if they are null.
        tabLayout?.layoutParams?.apply {
            width = 138.dpToPx()
            height = 34.dpToPx()
            (this as RelativeLayout.LayoutParams).topMargin = 4.dpToPx()
        }

        // The argument 0 or 1 picks the fragment's type, and the titles match the TabItems passed
        // below.
        adapter.addFragment(MyQAFragment.newInstance(0), getString(R.string.question))
        adapter.addFragment(MyQAFragment.newInstance(1), getString(R.string.answer))
        binding.viewPager.adapter = adapter
        tabLayout?.setupWithViewPager(
            binding.viewPager,
            ArrayList<TabItem>(
                listOf(
                    TabItem(this, getString(R.string.question)),
                    TabItem(this, getString(R.string.answer))
                )
            )
        )

        val tabPos =
            intent.getIntExtra("tab_pos", 0)
        // Only a value of 1 switches to the answer page; any other value stays on page 0.
        if (tabPos == 1) {
            binding.viewPager.currentItem = tabPos
        }
    }

    override fun initViewData() {
        viewModel.request()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver7(this)
    }

    override fun onReload() {
        super.onReload()
        viewModel.request()
    }

    /**
     * Called by AnswerUpdateReceiver to re-request both lists after an answer changes.
     */
    @Action
    fun updateAnswerSuccessfully() {
        viewModel.request()
    }

    private var receiver: BroadcastReceiver? = null
    /**
     * Holds the activity passed to registerReceiver7, and unregisterReceiver7 uses it to decide
     * whether to unregister.
     */
    private var context: Context? = null

    override fun getFragmentContainerId(): Int {
        return 0
    }

    private fun registerReceiver7(activity: Activity?) {
        context = activity
        if (context == null) {
            return
        }
        val filter = IntentFilter()
        // This action string must match the one AnswerUpdateReceiver checks in onReceive.
        filter.addAction("update_my_answer_successfully")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(
            receiver!!,
            filter
        )
    }

    /**
     * Unregisters only when a context was recorded, then clears receiver either way, so a second
     * call does nothing.
     */
    private fun unregisterReceiver7(obj: Any?) {
        if (context != null) {
            receiver?.let {
                LocalBroadcastManager.getInstance(context!!).unregisterReceiver(
                    it
                )
            }
        }
        receiver = null
    }

    /**
     * Keeps a reference to the activity and passes only the matching action on to it.
     */
    class AnswerUpdateReceiver(private val activity: MyQAActivity) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("update_my_answer_successfully" == intent.action) {
                activity.updateAnswerSuccessfully()
            }
        }
    }

    private fun onRequestEnd(result: Resource<MyQAEntity>?) {
        when (result?.status) {
            Status.SUCCESS -> {
                // Example: if selectedAnswerTab is true, the pager moves to page 1 and firstLoad
                // stays true. A later success without the flag can still send the browse report.
                if(result.data != null && result.data!!.selectedAnswerTab){
                    binding.viewPager.currentItem = 1
                } else if(firstLoad){
                    firstLoad = false
                    //上报tab 浏览
                    UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_me_quizpage")
                        .withAccessPoint(1)
                        .withReportTypeOne()
                        .withExtInt1(0)
                        .withExtInt2(1)
                        .withExtInt10(source)
                        .uploadNow()
                }
                (adapter.getItem(0) as MyQAFragment?)?.showQuestions(result.data?.questions)
                (adapter.getItem(1) as MyQAFragment?)?.showAnswers(result.data?.answers)
            }
            // A null result or any other status changes nothing.
            Status.BUSINESS_ERROR, Status.ERROR -> showNetErrorView()
            else -> {}
        }
    }

    private fun onBackClicked(view: View) {
        // finish() comes first, but the report below is still sent because the method carries on
        // running.
        finish()
        //上报tab 回退
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_me_quizpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .uploadNow()
    }
}
