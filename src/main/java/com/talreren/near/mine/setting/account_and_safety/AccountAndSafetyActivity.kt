/*
 * Shows account and security settings: a deregister row and a recommendation switch drawn as an
 * image. Tapping the row asks the view model for a pre-check. Its result in accountAndSafetyData
 * either routes to the deregistration web page or toasts the returned tip. The switch image
 * follows userSwitchesData, which getSystemUserSwitches fills, and successful data is cached back
 * into viewModel.userSwitches. Tapping the switch while it is open shows a warning dialog before
 * the change is requested. Page view, row click and back press each send a statistics report.
 */
package com.talreren.near.mine.setting.account_and_safety

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.base.util.LoadingManager
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.framework.network.api.Status
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZADialogUtils
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityAccountAndSafetyBinding
import org.jetbrains.anko.backgroundResource
import java.util.regex.Pattern

@Route(path = "/module_mine/mine/AccountAndSafetyActivity")
class AccountAndSafetyActivity : BaseTitleBindingActivity<ActivityAccountAndSafetyBinding>() {
    /**
     * Built directly on first use, so each activity instance has its own view model.
     */
    private val viewModel by lazy { AccountAndSafetyViewModel() }

    override fun getBindingLayoutId() = R.layout.activity_account_and_safety

    override fun init() {
        setTitle(getString(R.string.account_and_safety_title))
    }

    override fun initViewData() {
        mBinding.statusTextView.paint.isFakeBoldText = true
        mBinding.llItem.getmListItemTitle().paint.isFakeBoldText = true
        mBinding.llItem.setLineVisibility(View.GONE)
        viewModel.accountAndSafetyData.observe(this) {
            // Any status other than LOADING and SUCCESS only hides the loader, with no message.
            when (it.status) {
                Status.LOADING -> LoadingManager.showLoading(this)

                Status.SUCCESS -> {
                    LoadingManager.dismissLoading(this)
                    // A SUCCESS result must carry data, or the !! throws.
                    if (it.data!!.canLogoff) {
                        val url = WhiteListManager.getUrlWithFallback(UrlKey.Key.DEREGISTER)
                        RouterManager.buildPostcard("/module_mine/mine/AccountCancelHtmlActivity")
                            .withString("URL", url)
                            .withString("title", getString(R.string.deregister))
                            .navigation()
                    } else {
                        // tip may be null and is passed on as is.
                        ToastUtils.showToastText(this, it.data?.tip)
                    }
                }

                else -> LoadingManager.dismissLoading(this)
            }
        }
        // The result reaches the userSwitchesData observer registered in bindListener.
        viewModel.getSystemUserSwitches()
        //页面曝光
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_me_accountandsecurepage")
            .withAccessPoint(1).withReportTypeOne().withExtInt1(0).uploadNow()
    }

    override fun bindListener() {
        ViewsUtil.setOnThrottledClickListener(mBinding.llItem) {
            // The click is reported right after the check is requested, before its result comes
            // back.
            viewModel.checkBeforeCancelAccount()
            //注销账号单击
            UnifiedStatisticsReporter.getInstance().withResourceKey("near_me_accountandsecurepage")
                .withAccessPoint(2).withReportTypeTwo().withExtInt1(0)
                .withExtInt2(2).uploadNow()
        }
        mBinding.imageView.throttleClick {
            // The first entry of statuses decides the state, and 1 means open. A null anywhere in
            // the chain counts as closed, while an empty list makes get(0) throw.
            val isOpen = viewModel.userSwitchesData.value?.data?.statuses?.get(0) == 1
            if (isOpen) {
                val content = "关闭开关后我们将仅根据你的性别、年龄给你推荐异性。" +
                        "更多你可能在意的筛选条件（如地区、行业、学历、身高等要求）" +
                        "都将不再生效，你历史可能喜欢的类型也将不再被用于新的推荐，还请谨慎操作。"
                val spannableText = SpannableStringBuilder(content)
                // 用正则表达式进行模式匹配
                val matcher = Pattern.compile("性别、年龄").matcher(spannableText)
                if (matcher.find()) {
                    spannableText.setSpan(
                        StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableText.setSpan(
                        ForegroundColorSpan(getColorById(R.color.colorPrimary)), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The dialog is not cancelable, so it closes only through its buttons, and only
                // the confirm button requests the change.
                ZADialogUtils.createButtonDialog(context)
                        .setTitleText(R.string.public_title_notice)
                        .setMessageText(spannableText)
                        .setMessageCentered(false)
                        .setNegativeText(R.string.public_cancel)
                        .setNegativeListener { dialog, _ -> dialog.dismiss() }
                        .setPositiveText(R.string.public_confirm)
                        .setPositiveListener { dialog, _ ->
                            viewModel.changeSystemUserSwitches(0)
                            dialog.dismiss()
                        }
                        .setCancelable(false)
                        .show()
            } else {
                // When the switch is not open, the change is requested at once with no dialog.
                viewModel.changeSystemUserSwitches(0)
            }
        }
        // Only successful results are applied, and a failure leaves the cached value and the image
        // as they were. Example: statuses [1] shows the open drawable, while [0] or null shows the
        // off one.
        viewModel.userSwitchesData.observe(this) {
            if (it.isSuccess()) {
                viewModel.userSwitches = it.data
                val isOpen = it.data?.statuses?.get(0) == 1
                if (isOpen) {
                    mBinding.imageView.backgroundResource = R.drawable.mine_setting_switch_open
                } else {
                    mBinding.imageView.backgroundResource = R.drawable.mine_setting_switch_off
                }
            }
        }
    }

    override fun onBackPressed() {
        //账号与安全页返回点击
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_me_accountandsecurepage")
            .withAccessPoint(2).withReportTypeTwo().withExtInt1(0)
            .withExtInt2(1).uploadNow()
        // The back click is reported with extInt2 1 before super handles the press.
        super.onBackPressed()
    }
}
