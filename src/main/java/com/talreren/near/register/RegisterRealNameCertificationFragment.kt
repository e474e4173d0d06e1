/*
 * Drives one registration step that collects two card values, submits them to a certification
 * proxy view obtained through the router, and moves on when that proxy reports a result. initViews
 * creates the proxy and loadData wires listeners to it, while initData fills the agreement text
 * and starts certification. The checkbox gates submission: when it is unchecked, the next button
 * opens a dialog whose confirm button ticks the box and submits. Nearly every interaction also
 * uploads a statistics event, and the two agreement spans share one 1000 ms click debounce through
 * lastSpanClickTime.
 */
package com.talreren.near.register

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.util.StringUtils
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.business.certificate.provider.ICertificationProvider
import com.talreren.business.certificate.proxy.ICertificationProxyView
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.common.web.h5.BaseWebkitActivity
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterRealNameCertificationBinding
import java.util.regex.Pattern

class RegisterRealNameCertificationFragment :
    BasicRegisterFragment<FragmentRegisterRealNameCertificationBinding>() {
    /**
     * Null when the router has no provider or it returns no view; every use goes through ?., so
     * certification calls are then skipped silently.
     */
    private var certificationProxyView: ICertificationProxyView? = null
    private var secondCardValue: String? = null
    private var firstCardValue: String? = null
    private var reportSource = 0
    /**
     * Shared by both ClickableSpans, so a click on either span blocks the other for 1000 ms as
     * well.
     */
    private var lastSpanClickTime: Long = 0

    companion object {}

    override fun loadData() {
        // The trueNameVerify event below is uploaded on every throttled click, whether the dialog
        // opens or the values are submitted.
        ViewsUtil.setOnThrottledClickListener(mBinding.button) {
            if (!mBinding.checkBox.isChecked) {
                showFaceVerifyDialog()
            } else {
                clickNextStep()
                UnifiedStatisticsReporter.create()
                    .withResourceKey("near_me_idinputpage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtInt2(2)
                    .withExtInt10(reportSource)
                    .uploadNow()
            }
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_reg_trueNameVerify")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("1")
                .withReportTypeTwo()
                .uploadNow()
        }
        // This also fires when the dialog's confirm button sets isChecked to true, so that path
        // reports extInt2 3 as well.
        mBinding.checkBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_me_idinputpage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(if (isChecked) 3 else 4)
                .withExtInt10(reportSource)
                .uploadNow()
            UnifiedStatisticsReporter.create()
                .withResourceKey("near_reg_trueNameVerify")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("3")
                .withReportTypeTwo()
                .uploadNow()
        }
        mBinding.secondCardEditText.setChangeListener { cardId: String? ->
            secondCardValue = cardId
            // The button is enabled only while both stored values are non-blank; each edit
            // re-checks both.
            updateNextEnabled()
        }
        mBinding.firstCardEditText.setChangeListener { cardName: String? ->
            firstCardValue = cardName
            updateNextEnabled()
        }
        // The listener is attached only if initViews has already created the proxy view. Both
        // outcomes continue with goToNextStep(false), and failure shows a toast first.
        certificationProxyView?.setCertificationListener(object : ICertificationProxyView.CertificationListener {
            override fun onSuccess() {
                goToNextStep(false)
            }

            override fun onFailure() {
                ToastUtils.showToastRes(context, R.string.j)
                goToNextStep(false)
            }
        })
    }

    override fun initViews() {
        super.initViews()
        // The cast to the nullable type lets a missing route give null instead of throwing.
        val iCertificationProvider =
            RouterManager.getRouteObject("/module_certification/provider/ICERTIFICATION_PROVIDERProvider") as ICertificationProvider?
        certificationProxyView = iCertificationProvider?.createProxyView(activity as BaseActivity)
    }

    private fun updateNextEnabled() {
        mBinding.button.isEnabled =
            !StringUtils.isBlank(secondCardValue) && !StringUtils.isBlank(firstCardValue)
    }

    override fun getActionView(): View {
        return mBinding.tvSkip
    }

    override fun initData() {
        super.initData()
        updateProgress()
        updateNextEnabled()
        // LinkMovementMethod is what sends taps to the ClickableSpan inside this text; without it,
        // the agreement link would not respond.
        mBinding.firstText.setText(createIdInputSpan(), TextView.BufferType.SPANNABLE)
        mBinding.firstText.movementMethod = LinkMovementMethod.getInstance()
        // Certification starts through the activity's runWhenReady, so nothing starts when the
        // host activity is not a BasicRegisterActivity.
        registerActivity?.runWhenReady(false) {
            certificationProxyView?.startCertify()
        }
        UnifiedStatisticsReporter.create()
            .withResourceKey("near_reg_trueNameVerify")
            .withAccessPoint(1)
            .withExtString1(
                AccountManager.getInstance().registerPhone
            )
            .withReportTypeOne()
            .uploadNow()
    }

    override fun goToNextStep(sendApi: Boolean) {
        // The base step transition is deferred to the activity's runWhenReady and never happens
        // when registerActivity is null.
        registerActivity?.runWhenReady {
            super.goToNextStep(sendApi)
        }
    }

    private fun clickNextStep() {
        registerActivity?.runWhenReady {
            // The argument order is the second card value first and the first card value second.
            certificationProxyView?.submitCertify(secondCardValue, firstCardValue)
        }
    }

    /**
     * Returns true whatever isEnabled is.
     */
    override fun shouldShowView(isEnabled: Boolean): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.A
    }

    private val registerActivity: BasicRegisterActivity?
        get() = activity as? BasicRegisterActivity

    /**
     * Uploads a trueNameVerify event with extString2 "2" every time it is called, then returns the
     * base class answer unchanged.
     */
    override fun isBusy(): Boolean {
        UnifiedStatisticsReporter.create()
            .withResourceKey("near_reg_trueNameVerify")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("2")
            .withReportTypeTwo()
            .uploadNow()
        return super.isBusy()
    }

    override fun getStepIndex(): Int {
        return 14
    }

    private fun createFaceVerifySpan(): SpannableString {
        val text =
            getString(R.string.n)
        val spannableString = SpannableString(text)
        val spanColor = resources.getColor(R.color.d)
        // The fixed range covers characters 22 up to 32 (exclusive) of the string resource. A
        // shorter text would make setSpan throw, so these indices must stay in step with the
        // resource text.
        spannableString.setSpan(
            ForegroundColorSpan(spanColor),
            22,
            32,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Debounce example: a click at 5000 ms opens the agreement, a click at 5600 is
                // ignored (600 < 1000), and a click at 6100 opens it again.
                if (System.currentTimeMillis() - lastSpanClickTime >= 1000) {
                    openAgreement()
                    UnifiedStatisticsReporter.create()
                        .withResourceKey("near_me_faceverifypoppage")
                        .withAccessPoint(2)
                        .withReportTypeTwo()
                        .withExtInt1(0)
                        .withExtInt2(1)
                        .withExtInt3(reportSource)
                        .uploadNow()
                    lastSpanClickTime = System.currentTimeMillis()
                }
            }

            // An empty body replaces ClickableSpan's default underline and link color, so only the
            // ForegroundColorSpan color shows.
            override fun updateDrawState(ds: TextPaint) {
                //用于改变文字样式
            }
        }, 22, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun createIdInputSpan(): SpannableString {
        val agreement = getString(R.string.i)
        // The agreement text is appended after the prefix. For example, a 10-character prefix with
        // a 6-character agreement gives a span over 10 to 16.
        val fullText = getString(R.string.h) + agreement

        val spannableString = SpannableString(fullText)
        // The agreement string is used as a regex, and find() takes its first match. If the prefix
        // already contains the agreement text, that earlier occurrence is the one styled and made
        // clickable.
        val matcher = Pattern.compile(agreement).matcher(spannableString.toString())
        if (matcher.find()) {
            spannableString.setSpan(
                ForegroundColorSpan(BaseApplication.getContext().resources.getColor(R.color.d)),
                matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Applies the same shared 1000 ms debounce as the dialog span.
                    if (System.currentTimeMillis() - lastSpanClickTime >= 1000) {
                        openAgreement()
                        UnifiedStatisticsReporter.create()
                            .withResourceKey("near_me_idinputpage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt1(0)
                            .withExtInt2(5)
                            .withExtInt10(reportSource)
                            .uploadNow()
                        lastSpanClickTime = System.currentTimeMillis()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    //用于改变文字样式
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    private fun openAgreement() {
        val agreementUrl: String? =
            WhiteListManager.getUrlWithFallback(UrlKey.Key.RECOGNITION_AGREEMENT)
        // A null or empty URL from the white list opens nothing, and no error is shown.
        if (!TextUtils.isEmpty(agreementUrl)) {
            BaseWebkitActivity.launch(
                context,
                agreementUrl,
                getString(R.string.R)
            )
        }
    }

    private fun showFaceVerifyDialog() {
        // The dialog is only shown while the checkbox is unchecked.
        val dialog = ZAUIDialogUtil.createCommonDialog(context)
        dialog.setMessageSpanned(createFaceVerifySpan())
        dialog.setFourthButtonText(R.string.e)
            .setFourthButtonListener { _, _ ->
                dialog.dismiss()
                // Setting the box before submitting matches the state the button path needs, and
                // it triggers the checkbox listener's statistics upload.
                mBinding.checkBox.isChecked = true
                clickNextStep()
                UnifiedStatisticsReporter.create()
                    .withResourceKey("near_me_faceverifypoppage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtInt2(2)
                    .withExtInt3(reportSource)
                    .uploadNow()
            }
            .setThirdButtonText(R.string.o)
            .setThirdButtonListener { _, _ ->
                dialog.dismiss()
                // The third button only dismisses and reports; nothing is submitted.
                UnifiedStatisticsReporter.create()
                    .withResourceKey("near_me_faceverifypoppage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtInt2(3)
                    .withExtInt3(reportSource)
                    .uploadNow()
                //第三个按钮的响应
            }
        dialog.show()
        // The exposure event is sent after show(), with access point 1 and no extInt2.
        UnifiedStatisticsReporter.create()
            .withResourceKey("near_me_faceverifypoppage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtInt1(0)
            .withExtInt3(reportSource)
            .uploadNow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
