/*
 * Shows the task tab: it fetches a task list from AssignmentViewModel and splits it into a lone
 * unlock-key card and a general list, and tapping a task either claims its reward or opens its
 * link. Data flows from refreshAssignments through the view model's taskListLiveData and
 * rewardLiveData into the two observers set up in registerObserver. Every reward response triggers
 * another fetch, so the list shows the claimed state. Views are looked up through fv, whose cache
 * lives only as long as the fragment's current view.
 */
package com.talreren.near.assignment

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.business.account.AccountManager
import com.talreren.business.router.ZARouter
import com.talreren.common.base.BaseBindingLazyTabFragment
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.JSONUtils
import com.talreren.common.utils.VibratorUtil
import com.talreren.common.utils.ext.dpToPx
import com.talreren.near.assignment.databinding.FragmentTabAssignmentLayoutBinding
import com.talreren.near.assignment.dialog.AssignmentDialog
import com.talreren.near.assignment.entity.AssignmentEntity
import com.talreren.near.assignment.viewmodel.AssignmentViewModel
import com.talreren.near.assignment.widget.AssignmentItemLayout
import com.talreren.near.assignment.widget.AssignmentListLayout

@Route(path = "/module_assignment/AssignmentFragment")
class AssignmentFragment : BaseBindingLazyTabFragment<FragmentTabAssignmentLayoutBinding>() {

    /**
     * Maps view ids to views already found, so repeated fv calls skip findViewById; onDestroyView
     * empties it.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val assignmentViewModel: AssignmentViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.b
    }

    override fun initView() {
        setTitleBarVisible(false)
    }

    override fun initData() {
        registerObserver()
    }

    override fun initData2() {
        refreshAssignments()
    }

    /**
     * Fetches tasks for the current account's userId; runs on first data load, whenever the tab is
     * unhidden and after every reward response.
     */
    private fun refreshAssignments() {
        assignmentViewModel.getTaskDetail(AccountManager.getInstance().userId)
    }

    override fun initViews() {
    }

    override fun loadData() {
        // Fades the view r in over the first 40dp of scroll. For example, if dpToPx(40) is 120px,
        // a scrollY of 60 gives alpha 0.5, and from 120px on it stays at 1.
        fv<NestedScrollView>(R.id.d).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                if (scrollY < dpToPx(40)) {
                    val alpha = ((scrollY * 1.0f) / dpToPx(40))
                    fv<View>(R.id.r).alpha = alpha
                } else {
                    fv<View>(R.id.r).alpha = 1F
                }
            }
        })
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        // no-op
    }

    /**
     * In a show/hide tab host, the tab is refreshed each time it is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshAssignments()
        }
    }

    private fun registerObserver() {
        assignmentViewModel.taskListLiveData.observe(this) {
            // A null list skips every step below, including the hiding of the unlock-key card and
            // the exposure report.
            val assignmentList = it.data as List<AssignmentEntity>?
            if (null != assignmentList) {
                // The unlock-key task gets its own card only when exactly one exists
                var sharedTaskItem: AssignmentEntity? = null
                // The loop stops at the second unlock-key item, because it only needs to tell
                // exactly one apart from more than one. For example, [A(unlock), B, C(unlock)]
                // stops at C with sharedCount 2, so the card is hidden.
                var sharedCount = 0
                for (item in assignmentList) {
                    if (item.isUnlockKeyType()) {
                        sharedCount++
                        if (sharedTaskItem == null) {
                            sharedTaskItem = item
                        } else {
                            break
                        }
                    }
                }
                val shared = if (sharedCount == 1) sharedTaskItem else null
                if (null != shared) {
                    fv<ConstraintLayout>(R.id.a).visibility = View.VISIBLE
                    fv<AssignmentItemLayout>(R.id.h)
                        .bindEntity(shared, false) { assignment ->
                            handleTaskClick(assignment)
                        }
                } else {
                    fv<ConstraintLayout>(R.id.a).visibility = View.GONE
                }
                // Unlock-key items are always left out of this list, so when there are two or
                // more, they appear in neither place.
                val commonList = assignmentList.filterNot { assignment ->
                    assignment.isUnlockKeyType()
                }
                fv<AssignmentListLayout>(R.id.b).visibility = View.VISIBLE
                fv<AssignmentListLayout>(R.id.b).setItems(commonList) { assignment ->
                    handleTaskClick(assignment)
                }
                // Sends an exposure report carrying the whole list as JSON, once for each list
                // emission.
                UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_task_homepage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withPageAction(0)
                    .withExtInt1(0)
                    .withExtString2(JSONUtils.toJson(assignmentList))
                    .uploadNow()
            }
        }
        // The dialog appears only on a successful response whose result is true; the list is
        // refreshed either way.
        assignmentViewModel.rewardLiveData.observe(this) {
            if (it.isSuccess()) {
                val rewardResult = it.data
                if (rewardResult?.result == true) {
                    // If the fragment has no context, no dialog is shown.
                    context?.let { ctx ->
                        AssignmentDialog(
                            ctx,
                            rewardResult.task?.rewardType ?: 0,
                            rewardResult.task?.rewardNum ?: 0,
                            rewardResult.task?.name
                        ).show()
                    }
                }
            }
            refreshAssignments()
        }
    }

    /**
     * In-progress tasks vibrate and claim the reward, and not-started tasks navigate to jumpUrl,
     * using href as the scroll position (default 0). Other states only send the click report.
     */
    private fun handleTaskClick(assignment: AssignmentEntity) {
        if (assignment.isInProgress()) {
            activity?.let { ctx ->
                VibratorUtil.vibrate(ctx)
            }
            // Without an id, no claim request is sent.
            assignment.id?.let { id ->
                assignmentViewModel.receiveReward(id, assignment)
            }
        } else if (assignment.isNotStarted()) {
            assignment.jumpUrl?.let { jumpUrl->
                ZARouter.getInstance().setRouterType(jumpUrl).setScrollPosition(assignment.href?:0).navigate(context)
            }
        }
        // extInt2 is 1 for a not-started task and 2 for any other state.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_task_homepage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withPageAction(0)
            .withExtInt1(0)
            .withExtInt2(if (assignment.isNotStarted()) 1 else 2)
            .withExtString2(assignment.name)
            .uploadNow()
    }

    /**
     * Looks up a view of this fragment by id and caches it until the view is destroyed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> fv(id: Int): T {
        var found = viewCache[id]
        // Only non-null results are cached, so a lookup made while there is no view is retried on
        // the next call.
        if (found == null) {
            found = view?.findViewById<View>(id)
            if (found != null) {
                viewCache[id] = found
            }
        }
        return found as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy; clearing the cache makes a recreated
        // view get fresh lookups.
        viewCache.clear()
    }
}
