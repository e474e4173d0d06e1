/*
 * Shows a user's psych test result. On init it closes the test and guide screens and reports an
 * exposure event. initViewData observes two LiveData from PsyTestResultModel, then starts the
 * first load: psyResult fills five section views, and clearResult sends the user back to the
 * guide. The more button opens a two-button sheet whose clear option calls clearPsyTest, which
 * feeds the clearResult observer. onReload repeats the load after the error view is shown.
 */
package com.talreren.near.mine.psy_test.ui

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.ActivityManager
import com.talreren.base.mvvm.activity.BaseBindingActivity
import com.talreren.base.util.LoadingManager
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ext.setDebounceClickListener
import com.talreren.common.widget.ButtonPopupWindowV8
import com.talreren.near.mine.databinding.ActivityPsyTestResultBinding
import com.talreren.near.mine.psy_test.model.PsyTestResultModel
import com.talreren.near.mine.psy_test.widget.bindAttachMode
import com.talreren.near.mine.psy_test.widget.bindDreamType
import com.talreren.near.mine.psy_test.widget.bindEmotionNeed
import com.talreren.near.mine.psy_test.widget.bindLifeAssign
import com.talreren.near.mine.psy_test.widget.bindNatureType

/**
 * 测评结果
 */
@Route(path = "/module_mine/mine/PsyTestResultActivity")
class PsyTestResultActivity : BaseBindingActivity<ActivityPsyTestResultBinding>() {

    private val resultModel by viewModels<PsyTestResultModel>()
    /**
     * Read lazily from the "source" extra and -1 when absent; it is only sent as ext integer 3 of
     * the exposure event.
     */
    private val sourceType: Int by lazy { intent.getIntExtra("source", -1) }

    override fun init() {
        // Closes the questionnaire and guide screens so that back navigation from here does not
        // return into the finished test.
        ActivityManager.getInstance().finishActivities(PsyTestActivity::class.java)
        ActivityManager.getInstance().finishActivities(PsyTestGuideActivity::class.java)
        // Applied to this class itself, so it also acts on result screens opened again through the
        // retest button.
        ActivityManager.getInstance().finishOverflow(PsyTestResultActivity::class.java, 1)
        // Bolds the title through the Paint flag instead of a bold typeface.
        mBinding.textView.paint.isFakeBoldText = true
        // 测评结果页曝光
        EventReporter.create()
            .setActionTypeTwo()
            .setResourceKey("near_common_soulassessment")
            .setExtInteger1(7)
            .setExtInteger3(sourceType)
            .flush()
    }

    override fun bindListener() {
        mBinding.imageOne.setDebounceClickListener {
            finish()
        }
        mBinding.imageTwo.setDebounceClickListener {
            // Ids 101 and 102 pair by position with the two button texts, and the when below
            // switches on these ids.
            ButtonPopupWindowV8()
                .setButtonIds(intArrayOf(101, 102))
                .hideCloseButtonFlag()
                .hideMessageWithSpacer()
                .setShowDividers(true)
                .setButtonTexts(arrayOf("重新测试", "清空测评结果"))
                .setButtonClickListener {
                    when (it.id) {
                        101 -> {
                            // This screen stays open during a retest; the next result screen's
                            // init closes the test screen and calls finishOverflow for this class.
                            RouterManager.buildPostcard("/module_mine/mine/PsyTestActivity").navigation()
                            // Event 9 tells sheet outcomes apart by ext string 1: "1" for retest
                            // here, "2" after a successful clear and "3" when the sheet is closed.
                            EventReporter.create()
                                .setActionTypeOne()
                                .setResourceKey("near_common_soulassessment")
                                .setExtInteger1(9)
                                .setExtString1("1")
                                .flush()
                        }
                        102 -> {
                            // The outcome arrives asynchronously through the clearResult observer
                            // in initViewData.
                            resultModel.clearPsyTest()
                        }
                    }
                }
                .setCloseListener {
                    EventReporter.create()
                        .setActionTypeOne()
                        .setResourceKey("near_common_soulassessment")
                        .setExtInteger1(9)
                        .setExtString1("3")
                        .flush()
                }
                .show(ActivityManager.getInstance().getTopBaseActivity().supportFragmentManager, "reTestDialog")
            // 测评结果页更多点击
            EventReporter.create()
                .setActionTypeTwo()
                .setResourceKey("near_common_soulassessment")
                .setExtInteger1(8)
                .flush()
        }

    }

    override fun initViewData() {
        resultModel.psyResult.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> LoadingManager.showLoading(context)
                Status.SUCCESS -> {
                    LoadingManager.dismissLoading(context)

                    // data may be null even on SUCCESS; the other binders get an empty list or
                    // string in its place, while bindNatureType receives the nullable value as is.
                    mBinding.natureTypeItem.bindNatureType(resource.data)
                    mBinding.lifeAssignItem.bindLifeAssign(resource.data?.lifeDistributionRatioList ?: emptyList(), resource.data?.lifeDistributionCopywriting ?: "")
                    mBinding.dreamTypeItem.bindDreamType(resource.data?.idealTypeLabel ?: emptyList(), resource.data?.idealTypeDesc ?: "", resource.data?.idealTypeCopywriting ?: "")
                    mBinding.attachModeItem.bindAttachMode(resource.data?.attachmentPatternsImg ?: "", resource.data?.attachmentPatternsCopywriting ?: "")
                    mBinding.emotionNeedItem.bindEmotionNeed(resource.data?.emotionalNeedsImg ?: "", resource.data?.emotionalNeedsCopywriting ?: "")
                }
                else -> {
                    LoadingManager.dismissLoading(context)
                    // Covers errors and any other status; the retry from this view goes through
                    // onReload.
                    showNetErrorView()
                }
            }
        }
        // Only SUCCESS is handled, so no loading dialog appears while clearing and a failed clear
        // leaves the screen unchanged.
        resultModel.clearResult.observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // Clears the cached flag so that other screens no longer treat the user as
                    // having a result.
                    MyBasicProfileCache.getInstance().setPsychExamResult(false)
                    RouterManager.buildPostcard("/module_mine/mine/PsyTestGuideActivity")
                        .withInt("source", 7)
                        .navigation()
                    // Finished after the navigate call, so the guide screen with source 7 replaces
                    // this one.
                    finish()
                    EventReporter.create()
                        .setActionTypeOne()
                        .setResourceKey("near_common_soulassessment")
                        .setExtInteger1(9)
                        .setExtString1("2")
                        .flush()
                }
                else -> {}
            }
        }
        resultModel.loadPsyResult()
    }

    override fun onReload() {
        super.onReload()
        resultModel.loadPsyResult()
    }

    override fun getBindingLayoutId(): Int = 0

    companion object

}
