/*
 * Shows a non-cancelable, full-height dialog whose agreement text is set by updateProtocolText.
 * That method picks one of two texts: a three-link text naming the carrier from a one-key
 * pre-login entity, or a two-link text. It finds each 《…》 title by its bracket positions and
 * attaches click, color and bold spans to it. The text setup, every link click and both buttons
 * upload a statistics event under the same resource key. All link clicks share one timestamp, so
 * clicks under a second apart are ignored, and only the confirm button runs the stored callback
 * after dismissing.
 */
package com.talreren.near.login.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.talreren.base.util.DensityUtils
import com.talreren.business.account.AccountManager
import com.talreren.business.utils.StringFormatUtils
import com.talreren.business.white_list.UrlKey
import com.talreren.business.white_list.WhiteListManager
import com.talreren.business.widget.dialog.BaseDialogWindow
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.web.h5.BaseHtmlActivity
import com.talreren.near.login.R
import com.talreren.near.login.auth.onekey.entity.OneKeyPreLoginEntity

import me.yintaibing.universaldrawable.UniversalDrawableFactory
import me.yintaibing.universaldrawable.view.UniversalDrawableTextView

class LoginPrivacyStatementDialog(context: Context?) : BaseDialogWindow(context) {
    /**
     * Set by updateProtocolText. The close and confirm reports send extInt2 2 when it is 2, and 1
     * for any other value.
     */
    var dialogType = 0
    /**
     * Replaced on every updateProtocolText call, and run only from the confirm button.
     */
    var dismissCallback: (() -> Unit)? = null
    override fun getLayoutId(): Int {
        return R.layout.n
    }

    fun getLinkColor(): Int {
        return ContextCompat.getColor(context, R.color.d)
    }

    override fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initViews() {
        // Back presses and outside taps do not close the dialog, which leaves the two buttons
        // below as its own ways to dismiss.
        setCancelable(false)
        val btnClose = findViewById<TextView>(R.id.v1)
        btnClose.setOnClickListener { v -> onCloseButtonClick(v) }
        val btnConfirm = findViewById<UniversalDrawableTextView>(R.id.X0)
        btnConfirm.setOnClickListener { v -> onConfirmButtonClick(v) }
    }

    /**
     * Reports extInt3 5 and dismisses without running dismissCallback.
     */
    private fun onCloseButtonClick(view: View) {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_privacyfloatingpage")
            .withAccessPoint(2)
            .withExtInt2(if (dialogType == 2) 2 else 1)
            .withExtInt3(5)
            .withReportTypeTwo()
            .uploadNow()
        dismiss()
    }

    private fun onConfirmButtonClick(view: View) {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_privacyfloatingpage")
            .withAccessPoint(2)
            .withExtInt2(if (dialogType == 2) 2 else 1)
            .withExtInt3(4)
            .withReportTypeTwo()
            .uploadNow()
        // The callback runs after dismiss() is called, so closing through the close button never
        // runs it.
        dismiss()
        if (dismissCallback != null) {
            dismissCallback?.invoke()
        }
    }

    /**
     * Stores type and callback, uploads a show event, then builds the spanned agreement text. The
     * three-link branch runs only when id is R.id.q1 and type is 2. Any other combination,
     * including type 2 with another id, takes the two-link branch. A failed bracket check returns
     * early, after the state and show event are recorded but before the text view and background
     * are touched.
     */
    fun updateProtocolText(
        id: Int,
        type: Int,
        entity: OneKeyPreLoginEntity?,
        callback: () -> Unit
    ) {
        var text: SpannableString?
        dialogType = type
        this.dismissCallback = callback
        if (id == R.id.q1 && type == 2) {
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_privacyfloatingpage")
                .withAccessPoint(1)
                .withExtInt2(2)
                .withReportTypeOne()
                .uploadNow()
            // The carrier name comes from entity?.telecom, so a null entity passes null to
            // getCarrierName.
            text = SpannableString(
                context.getString(
                    R.string.Q,
                    StringFormatUtils.getCarrierName(entity?.telecom)
                )
            )
            // Each title runs from an opening 《 to the next closing 》. For the text 《a》《b》《c》 the
            // first pair gives 0 and 2, the second 3 and 5, and the last 6 and 8. That yields the
            // span ranges [0,3), [3,6) and [6,9).
            val idxOfUserAgreementLeft = text.indexOf("《", 0)
            val idxOfUserAgreementRight = text.indexOf("》", idxOfUserAgreementLeft + 1)
            val idxOfProtocolLeft = text.indexOf("《", idxOfUserAgreementRight + 1)
            // This search starts just after the first closing bracket, the same start as the
            // second opening bracket.
            val idxOfProtocolRight = text.indexOf("》", idxOfUserAgreementRight + 1)
            // The privacy link uses the last 《…》 pair in the text, found by searching backwards
            // rather than forward from the second pair.
            val lastLeftIdx = text.lastIndexOf("《")
            // The check below returns when a closing index is not past its opening one. With no
            // brackets at all, both searches give -1, and -1 >= -1 stops the method.
            val lastRightIdx = text.lastIndexOf("》")

            //检查协议名字在文案中的位置
            if (idxOfUserAgreementLeft >= idxOfUserAgreementRight
                || idxOfProtocolLeft >= idxOfProtocolRight
                || lastLeftIdx >= lastRightIdx
            ) return

            //一键登录协议变色和点击监听事件
            text.setSpan(object : ClickableSpan() {
                // Opens the carrier protocol page held by the entity, and reports extInt3 1 even
                // when no URL is available.
                override fun onClick(widget: View) {
                    // lastClickTime is shared by every link span in this dialog, so a click on any
                    // link within 1000 ms of the last accepted one is dropped. It starts at 0, so
                    // the first click always passes.
                    if (System.currentTimeMillis() - lastClickTime < 1000) return
                    UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_reg_privacyfloatingpage")
                        .withAccessPoint(2).withExtInt2(2)
                        .withExtInt3(1).withReportTypeTwo()
                        .uploadNow()
                    // Nothing opens when the entity is null or its URL is empty, yet the timestamp
                    // below is still updated.
                    if (entity != null && (!TextUtils.isEmpty(entity.protocolUrl)))
                        BaseHtmlActivity.startUrl(
                            context,
                            entity.protocolUrl
                        )
                    lastClickTime = System.currentTimeMillis()
                }

                // Not calling super skips ClickableSpan's default link color and underline. The
                // color comes from the separate ForegroundColorSpan instead.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, idxOfUserAgreementLeft, idxOfUserAgreementRight + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Span end indexes are exclusive, so +1 keeps the closing 》 inside the range.
            text.setSpan(
                ForegroundColorSpan(getLinkColor()),
                idxOfUserAgreementLeft,
                idxOfUserAgreementRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A new StyleSpan is used for each range, because passing the same span object to
            // setSpan again would move it rather than add a second range.
            text.setSpan(
                getBoldSpan(), idxOfUserAgreementLeft, idxOfUserAgreementRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second bracket pair opens the user agreement and reports extInt3 2.
            val openUserSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (System.currentTimeMillis() - lastClickTime < 1000) return
                    UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_reg_privacyfloatingpage")
                        .withAccessPoint(2).withExtInt2(2)
                        .withExtInt3(2).withReportTypeTwo()
                        .uploadNow()
                    openUserAgreement()
                    lastClickTime = System.currentTimeMillis()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            //《用户协议》变色和点击监听事件
            text.setSpan(
                openUserSpan,
                idxOfProtocolLeft,
                idxOfProtocolRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                ForegroundColorSpan(getLinkColor()),
                idxOfProtocolLeft,
                idxOfProtocolRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                getBoldSpan(), idxOfProtocolLeft, idxOfProtocolRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The last bracket pair opens the privacy agreement and reports extInt3 3.
            val openPrivacySpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (System.currentTimeMillis() - lastClickTime < 1000) return
                    UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_reg_privacyfloatingpage")
                        .withAccessPoint(2).withExtInt2(2)
                        .withExtInt3(3).withReportTypeTwo()
                        .uploadNow()
                    openPrivacyAgreement()
                    lastClickTime = System.currentTimeMillis()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            //《隐私协议》变色和点击监听事件
            text.setSpan(
                openPrivacySpan,
                lastLeftIdx,
                lastRightIdx + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                ForegroundColorSpan(getLinkColor()),
                lastLeftIdx,
                lastRightIdx + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                getBoldSpan(), lastLeftIdx, lastRightIdx + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // This branch reports extInt2 1 for its show event and for its link clicks, whatever
            // type was passed.
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_privacyfloatingpage")
                .withAccessPoint(1)
                .withExtInt2(1)
                .withReportTypeOne()
                .uploadNow()
            text = SpannableString(context.getString(R.string.P))
            val idxOfUserAgreementLeft = text.indexOf("《", 0)
            val idxOfUserAgreementRight = text.indexOf("》", idxOfUserAgreementLeft + 1)
            // Starting at the first closing bracket itself finds the same result, since that
            // character is 》 and not 《.
            val idxOfPrivacyAgreementLeft =
                text.indexOf("《", idxOfUserAgreementRight)
            val idxOfPrivacyAgreementRight =
                text.indexOf("》", idxOfPrivacyAgreementLeft + 1)
            //检查协议名字在文案中的位置
            if (idxOfUserAgreementLeft >= idxOfUserAgreementRight
                || idxOfPrivacyAgreementLeft >= idxOfPrivacyAgreementRight
            ) return
            //《用户协议》变色和点击监听事件
            text.setSpan(object : ClickableSpan() {
                // Uses the same shared debounce and user-agreement action as the three-link
                // branch, but reports extInt2 1.
                override fun onClick(widget: View) {
                    if (System.currentTimeMillis() - lastClickTime < 1000) return
                    UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_reg_privacyfloatingpage")
                        .withAccessPoint(2).withExtInt2(1)
                        .withExtInt3(2).withReportTypeTwo()
                        .uploadNow()
                    openUserAgreement()
                    lastClickTime = System.currentTimeMillis()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, idxOfUserAgreementLeft, idxOfUserAgreementRight + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            //《用户协议》变色
            text.setSpan(
                ForegroundColorSpan(getLinkColor()),
                idxOfUserAgreementLeft,
                idxOfUserAgreementRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //《用户协议》加粗
            text.setSpan(
                getBoldSpan(), idxOfUserAgreementLeft, idxOfUserAgreementRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //《隐私名协议》变色和点击监听事件
            val openPrivacySpan = object : ClickableSpan() {
                // Uses the same privacy-agreement action and debounce as the three-link branch,
                // with extInt2 1 and extInt3 3.
                override fun onClick(widget: View) {
                    if (System.currentTimeMillis() - lastClickTime < 1000) return
                    UnifiedStatisticsReporter.obtain()
                        .withResourceKey("near_reg_privacyfloatingpage")
                        .withAccessPoint(2).withExtInt2(1)
                        .withExtInt3(3).withReportTypeTwo()
                        .uploadNow()
                    openPrivacyAgreement()
                    lastClickTime = System.currentTimeMillis()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            text.setSpan(
                openPrivacySpan,
                idxOfPrivacyAgreementLeft,
                idxOfPrivacyAgreementRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //《隐私名协议》变色
            text.setSpan(
                ForegroundColorSpan(getLinkColor()),
                idxOfPrivacyAgreementLeft,
                idxOfPrivacyAgreementRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //《隐私名协议》加粗
            text.setSpan(
                getBoldSpan(), idxOfPrivacyAgreementLeft,
                idxOfPrivacyAgreementRight + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Reached only when the chosen branch passed its bracket check.
        val tvAgreement = findViewById<TextView>(R.id.z1)
        // A transparent highlight hides the colored background the text view would otherwise draw
        // over a tapped link.
        tvAgreement.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.setText(text, TextView.BufferType.SPANNABLE)
        // Styles the view found by R.id.I0 with a color resource and two 30 dp values converted to
        // pixels. Like the text, this step is skipped when updateProtocolText returns early.
        UniversalDrawableFactory.c()
            .h(1)
            .q(1)
            .o(ContextCompat.getColor(context, R.color.l))
            .n(
                DensityUtils.dpToPx(context, 30f),
                DensityUtils.dpToPx(context, 30f),
                0,
                0
            )
            .g(findViewById<ConstraintLayout>(R.id.I0))
    }

    fun getBoldSpan(): StyleSpan {
        return StyleSpan(Typeface.BOLD)
    }

    /**
     * Time in milliseconds of the last accepted link click. It is written only after a click
     * passes the 1000 ms check and its action has run.
     */
    private var lastClickTime: Long = 0

    /**
     * 打开用户协议
     */
    fun openUserAgreement() {
        // Builds the URL from the whitelist value for the user agreement key, or its fallback, and
        // adds source=5. The phone parameter is added only when the account's register phone is
        // non-empty. The page then opens with a title string from resources.
        val uriString: String =
            WhiteListManager.getUrlWithFallback(UrlKey.Key.USER_AGREEMENT)
        val builder: Uri.Builder = Uri.parse(uriString).buildUpon()
        builder.appendQueryParameter("source", "5")
        if (!TextUtils.isEmpty(AccountManager.getInstance().registerPhone))
            builder.appendQueryParameter("phone", AccountManager.getInstance().registerPhone)
        BaseHtmlActivity.startUrlWithTitle(context, builder.toString(), context.getString(R.string.V))
    }

    /**
     * 打开隐私协议
     */
    fun openPrivacyAgreement() {
        // Builds the URL the same way as openUserAgreement, but for the privacy agreement key and
        // with its own title string.
        val uriString: String =
            WhiteListManager.getUrlWithFallback(UrlKey.Key.PRIVACY_AGREEMENT)
        val builder: Uri.Builder = Uri.parse(uriString).buildUpon()
        builder.appendQueryParameter("source", "5")
        if (!TextUtils.isEmpty(AccountManager.getInstance().registerPhone))
            builder.appendQueryParameter("phone", AccountManager.getInstance().registerPhone)
        BaseHtmlActivity.startUrlWithTitle(context, builder.toString(), context.getString(R.string.O))
    }

    companion object
}
