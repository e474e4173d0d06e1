/*
 * Sets up the about page: on init it reports a page view, then styles the first match of one
 * string resource inside the title and wires the click handlers. Three agreement rows open a web
 * page from a white-listed URL with a query parameter added, and report a click tagged by row. A
 * fourth row opens its URL directly with no report. Rapid taps on a divider are counted through
 * lastClickTime and clickCount; past the limit, showHiddenView adds a HiddenView once and shows it
 * on every later call.
 */
package com.talreren.near.mine.setting.about

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.mvvm.activity.BaseTitleBindingActivity
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.getStringById
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ActivityAboutNearBinding
import com.talreren.near.mine.widget.HiddenView
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.regex.Pattern

@Route(path = "/module_mine/AboutNearActivity")
class AboutNearActivity : BaseTitleBindingActivity<ActivityAboutNearBinding>() {
    private var hiddenView: HiddenView? = null
    /**
     * Tap state shared by the divider handler. lastClickTime holds the previous tap, not the first
     * tap of a run.
     */
    private var lastClickTime = 0L
    private var clickCount = 0
    private val clickIntervalMillis = 500L
    /**
     * The count must exceed this value, and a run's first tap counts as 0. So the panel appears on
     * the tenth tap, each tap within 500 ms of the one before.
     */
    private val maxClickCount = 8

    override fun getBindingLayoutId() = R.layout.activity_about_near

    override fun shouldWrapWithBaseView() = true

    override fun init() {
        immersionBar.statusBarDarkFont(true).init()
        setTitle(getString(R.string.mine_about_title))
        // Page view report uses access point 1 with type one, while the row clicks below use
        // access point 2 with type two.
        UnifiedStatisticsReporter.getInstance().withResourceKey("near_me_aboutpage")
            .withAccessPoint(1).withReportTypeOne().uploadNow()
    }

    override fun initViewData() {
        val text = SpannableStringBuilder(getStringById(R.string.about_title))
        // The resource text is compiled as a regex, so any special characters in it act as pattern
        // syntax. Only the first match is styled, and no match leaves the title plain.
        val matcher = Pattern.compile(getStringById(R.string.about_near)).matcher(text)
        if (matcher.find()) {
            // Bold and primary colour cover the same range. Exclusive flags keep text inserted at
            // either edge unstyled.
            text.setSpan(StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(ForegroundColorSpan(getColorById(R.color.colorPrimary)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mBinding.itemQuestionTitle.text = text
    }

    override fun bindListener() {
        // 连续快速点击超过一定次数后显示隐藏页面
        mBinding.dividerQuestion.onClick {
            // A slow tap restarts the run at 0. Example: taps at 0, 300, 700 and 1300 ms give
            // counts 0, 1, 2, 0.
            if (System.currentTimeMillis() - lastClickTime < clickIntervalMillis) {
                lastClickTime = System.currentTimeMillis()
                clickCount++
            } else {
                lastClickTime = System.currentTimeMillis()
                clickCount = 0
            }
            if (clickCount > maxClickCount) {
                showHiddenView()
            }
        }
        mBinding.itemSentCount.throttleClick {
            //用户服务协议
            val builder = Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.USER_AGREEMENT)).buildUpon()
            // Each agreement row adds source=6 to the URL, then reports a click whose extInt2 is
            // 1, 2 or 3 for the user agreement, privacy and SDK rows.
            builder.appendQueryParameter("source", "6")
            RouterManager.buildPostcard("/module_common/web/BaseHtmlActivity")
                .withString("URL", builder.toString())
                .navigation()
            UnifiedStatisticsReporter.getInstance().withResourceKey("near_me_aboutpage")
                .withAccessPoint(2).withReportTypeTwo().withExtInt2(1).uploadNow()
        }
        mBinding.itemQuestionAbout.throttleClick {
            //隐私协议
            val builder = Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.PRIVACY_AGREEMENT)).buildUpon()
            builder.appendQueryParameter("source", "6")
            RouterManager.buildPostcard("/module_common/web/BaseHtmlActivity")
                .withString("URL", builder.toString())
                .navigation()
            UnifiedStatisticsReporter.getInstance().withResourceKey("near_me_aboutpage")
                .withAccessPoint(2).withReportTypeTwo().withExtInt2(2).uploadNow()
        }
        mBinding.itemAnswerAbout.throttleClick {
            //SDK说明
            val builder = Uri.parse(WhiteListManager.getUrlWithFallback(UrlKey.Key.INTRO_SDK_ANDROID)).buildUpon()
            builder.appendQueryParameter("source", "6")
            RouterManager.buildPostcard("/module_common/web/BaseHtmlActivity")
                .withString("URL", builder.toString())
                .navigation()
            UnifiedStatisticsReporter.getInstance().withResourceKey("near_me_aboutpage")
                .withAccessPoint(2).withReportTypeTwo().withExtInt2(3).uploadNow()
        }
        mBinding.itemAnswer.throttleClick {
            //信息说明
            BaseHtmlActivity.startUrl(context, WhiteListManager.getUrlWithFallback(UrlKey.Key.FILLING_INFO))
        }
    }

    private fun showHiddenView() {
        if (hiddenView == null) {
            // The panel and its layout height both take the root height at first creation, and
            // later calls reuse this instance.
            hiddenView = HiddenView(this, mBinding.root.height)
            val params = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, mBinding.root.height)
            mBinding.root.addView(hiddenView, params)
        }
        hiddenView?.show()
    }
}
