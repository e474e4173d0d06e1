/*
 * Runs a one-question-per-page questionnaire in a ViewPager2 that the user cannot swipe, so pages
 * change only through flipPage. The view model loads the questions into the adapter. Adapter
 * callbacks either advance the page or report whether an option is chosen. Moving forward from the
 * last page submits the answers through the view model. A successful submit updates the profile
 * cache, sends a close broadcast and opens the result screen. Both LiveData streams show or
 * dismiss the loading overlay as their status changes.
 */
package com.talreren.near.mine.psy_test.ui

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.mvvm.activity.BaseBindingActivity
import com.talreren.base.util.LoadingManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityPsyTestBinding
import com.talreren.near.mine.psy_test.adapter.PsyTestAdapter
import com.talreren.near.mine.psy_test.entity.PsyQuestion
import com.talreren.near.mine.psy_test.model.PsyTestGuideModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

@Route(path = "/module_mine/mine/PsyTestActivity")
class PsyTestActivity : BaseBindingActivity<ActivityPsyTestBinding>() {

    private val viewModel: PsyTestGuideModel by viewModels()
    private val mAdapter by lazy { PsyTestAdapter() }
    /**
     * Starts at -1 so that the first onPageSelected(0) gets past the equality guard and fills the
     * counter.
     */
    private var currentPage = -1
    /**
     * Read from the intent on first use, -1 when the extra is missing, and passed on unchanged to
     * the result screen.
     */
    private val mSource: Int by lazy { intent.getIntExtra("source", -1) }
    /**
     * Set by the adapter's finish callback and cleared when stepping back; the submit button
     * ignores clicks while it is false.
     */
    private var optionSelected = false

    private val mPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Skips repeated callbacks for the page already shown, so the event below is reported
            // once per page change.
            if (position == currentPage) return
            currentPage = position
            // For example, position 2 with 10 items shows "3/10".
            mBinding.subtitle.text = "${currentPage + 1}/${mAdapter.itemCount}"
            if (position == 0) {
                mBinding.questionText.setGone()
            } else {
                mBinding.questionText.setVisible()
            }
            // The submit button and spacer appear only on the last page, for example position 9 of
            // 10 items.
            if (currentPage >= mAdapter.itemCount - 1) {
                mBinding.positive.setVisible()
                mBinding.spacer.setVisible()
            } else {
                mBinding.positive.setGone()
                mBinding.spacer.setGone()
            }

            // Reports the page view with the type and id that the adapter gives for this position.
            EventReporter.create()
                .setActionTypeOne()
                .setResourceKey("near_common_soulassessment")
                .setExtInteger1(5)
                .setExtInteger2(mAdapter.getQuestionType(position))
                .setExtInteger4(mAdapter.getQuestionId(position))
                .flush()
        }
    }

    override fun getBindingLayoutId(): Int = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun bindListener() {
        mBinding.closeButton.throttleClick { finish() }
        // Step back: clear the answers of the current and the previous question
        mBinding.questionText.throttleClick {
            // Both answers are reset before paging back, so after notifyDataSetChanged the page
            // returned to shows no earlier choice.
            mAdapter.resetQuestionSelection(mBinding.viewPager.currentItem)
            mAdapter.resetQuestionSelection(mBinding.viewPager.currentItem - 1)
            // The current answer was just cleared, so the submit button returns to its normal
            // look.
            if (optionSelected) {
                optionSelected = false
                mBinding.positive.backgroundResource = R.drawable.bg_psy_positive_normal
                mBinding.positive.textColorResource = R.color.psy_positive_text_normal
            }
            mAdapter.notifyDataSetChanged()
            flipPage(false)
        }
        mAdapter.setScrollCallback {
            // Advances 200 ms after the adapter's scroll callback; withContext(Main) keeps the
            // ViewPager change on the main thread.
            lifecycleScope.launchDelayed(200L) {
                withContext(Dispatchers.Main) {
                    flipPage()
                }
            }

        }
        // Receives whether an option is chosen and switches the submit button between its selected
        // and normal style.
        mAdapter.setFinishCallback {
            optionSelected = it
            if (optionSelected) {
                mBinding.positive.backgroundResource = R.drawable.bg_psy_positive_selected
                mBinding.positive.textColorResource = R.color.psy_positive_text_selected
            } else {
                mBinding.positive.backgroundResource = R.drawable.bg_psy_positive_normal
                mBinding.positive.textColorResource = R.color.psy_positive_text_normal
            }
        }
        mBinding.positive.throttleClick {
            if (optionSelected) {
                // Builds a string such as "{12:3,15:1}" from the options of the first loaded
                // question; dropLast(1) removes the trailing comma before the closing brace is
                // added.
                val selectedOption = StringBuilder("{")
                viewModel.questionList.value?.data?.list?.firstOrNull()?.optionList?.forEach {
                    selectedOption.append("${it.optionId}:${it.score},")
                }
                EventReporter.create()
                    .setActionTypeTwo()
                    .setResourceKey("near_common_soulassessment")
                    .setExtInteger1(6)
                    .setExtInteger2(4)
                    .setExtInteger4(viewModel.questionList.value?.data?.list?.firstOrNull()?.id)
                    .setExtString1(selectedOption.dropLast(1).toString() + "}")
                    .flush()
                // The button is only visible on the last page, so this flip normally ends in
                // uploadAnswers rather than a page move.
                flipPage()
            }
        }
    }

    override fun init() {
        // With user input off, pages change only through flipPage.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding.viewPager.adapter = mAdapter
        mBinding.viewPager.registerOnPageChangeCallback(mPageChangeListener)
    }

    @SuppressLint("SetTextI18n")
    override fun initViewData() {
        viewModel.questionList.observe(this) { onQuestionListChanged(it) }
        viewModel.submitResult.observe(this) { onSubmitResult(it) }
        viewModel.loadPsyTest()
    }

    override fun onReload() {
        super.onReload()
        viewModel.loadPsyTest()
    }

    private fun onQuestionListChanged(resource: Resource<ZAResponse.ListData<PsyQuestion>>) {
        when (resource.status) {
            Status.SUCCESS -> {
                LoadingManager.dismissLoading(context)
                // On a reload with questions already shown, the pager returns to page 0 before the
                // new list replaces the old one.
                if (mAdapter.itemCount > 0) {
                    mBinding.viewPager.currentItem = 0
                }
                mAdapter.setQuestions(resource.data?.list)
            }
            Status.LOADING -> {
                LoadingManager.showLoading(context)
            }
            else -> {
                LoadingManager.dismissLoading(context)
                // Any status other than success or loading shows the network error view; onReload
                // then loads the questions again.
                showNetErrorView()
            }
        }
    }

    private fun onSubmitResult(resource: Resource<Any>) {
        when (resource.status) {
            Status.SUCCESS -> {
                LoadingManager.dismissLoading(context)
                // The cache flag is set before the broadcast and navigation; this activity is not
                // finished here.
                MyBasicProfileCache.getInstance().setPsychExamResult(true)
                BroadcastUtil.sendBroadcastsWithoutExtras(
                    BaseApplication.getContext(),
                    "close_psy_test_dialog"
                )
                RouterManager.buildPostcard("/module_mine/mine/PsyTestResultActivity")
                    .withInt("source", mSource)
                    .navigation()
            }
            Status.LOADING -> {
                LoadingManager.showLoading(context)
            }
            Status.BUSINESS_ERROR -> {
                LoadingManager.dismissLoading(context)
                // Only this business error code triggers a fresh question load; other business
                // errors just dismiss the overlay.
                if (resource.errorCode == "-11502101") {
                    viewModel.loadPsyTest()
                }
            }
            else -> {
                LoadingManager.dismissLoading(context)
            }
        }
    }

    /**
     * Moving forward on the last page submits the answers instead of moving the pager; moving back
     * on page 0 does nothing.
     */
    private fun flipPage(forward: Boolean = true) {
        if (forward) {
            if (mBinding.viewPager.currentItem < mAdapter.itemCount - 1) {
                mBinding.viewPager.currentItem += 1
            } else {
                viewModel.uploadAnswers()
            }
        } else {
            if (mBinding.viewPager.currentItem != 0) {
                mBinding.viewPager.currentItem -= 1
            }
        }

    }
}
