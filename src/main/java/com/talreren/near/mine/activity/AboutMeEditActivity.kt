/*
 * A screen for editing a profile text in one of two modes chosen by the page-type extra: type 8
 * and any other value differ in title, button label, hint, statistics key and length limit (1000
 * versus 300 characters). On setup the activity asks AboutMePresenter to load the current text,
 * and the presenter answers through the IAboutMeView callbacks: showAboutMeInfo fills the editor
 * and may offer a saved draft, and showCount closes the page after a save. While the user types,
 * runs of blank lines are merged and the counter is updated. Leaving with text that differs from
 * the last loaded text first asks for confirmation.
 */
package com.talreren.near.mine.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.frame.activity.BaseTitleActivity
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ZAUIDialogUtil
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.showKeyboard
import com.talreren.near.mine.R
import com.talreren.near.mine.about_me.entity.AboutMeInfoEntity
import com.talreren.near.mine.dialog.SeeOtherIntroductionDialog
import com.talreren.near.mine.interfaces.IAboutMeView
import com.talreren.near.mine.viewmodel.AboutMePresenter
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import org.jetbrains.anko.textResource

/**
 * 编辑个人介绍页面
 */
@Route(path = "/module_mine/AboutMeEditActivity")
class AboutMeEditActivity : BaseTitleActivity(), IAboutMeView {

    private var backView: ImageView? = null
    private var saveButton: Button? = null
    private var editText: EditText? = null
    private var tipView: TextView? = null
    private var otherIntroView: TextView? = null
    private var titleView: TextView? = null
    private var countView: TextView? = null
    /**
     * Cursor offset waiting to be restored after the watcher merges newlines; 0 means nothing is
     * pending.
     */
    private var position = 0
    /**
     * Defaults to 8 here and in init, so a launch without the extra uses the 1000-character mode.
     */
    private var pageType = 8
    /**
     * Time of the last accepted draft-restore tap, used to ignore repeat taps within 1000 ms.
     */
    private var lastClickTime = 0L
    private var source = 0
    private val presenter: AboutMePresenter by lazy { AboutMePresenter(this) }
    /**
     * Baseline for the unsaved-change check in handleBackRequest; stays empty until loaded content
     * or a draft is applied.
     */
    private var originalText: String = ""

    override fun getLayoutId(): Int {
        return R.layout.a
    }

    override fun findViews() {
        editText = findViewById(R.id.w0)
        tipView = findViewById(R.id.C4)
        otherIntroView = findViewById(R.id.b5)
        countView = findViewById(R.id.w4)
        backView = findViewById(R.id.a1)
        saveButton = findViewById(R.id.t)
        titleView = findViewById(R.id.g5)
        findViewById<ImageView>(R.id.B1)
    }

    override fun init() {

        setTitleBarVisible(false)
        // initViewData and every listener branch on pageType, so these extras must be read before
        // those run.
        pageType = intent.getIntExtra(INTENT_PAGE_TYPE, 8)
        source = intent.getIntExtra(INTENT_IMAGE_EXT_SOURCE, 0)
    }


    override fun initViewData() {
        titleView?.text = getString(if (pageType == 8) R.string.a else R.string.Y)
        saveButton?.textResource = if (pageType == 8) R.string.r else R.string.O0

        //设置输入框最大长度
        editText?.filters = arrayOf(
            InputFilter.LengthFilter(
                if (pageType == 8) {
                    1000
                } else {
                    300
                }
            )
        )

        editText?.hint = if (pageType == 8) {
            getString(
                R.string.d,
                GenderUtils.getOppositePronoun(MyBasicProfileCache.getInstance().gender)
            )
        } else {
            getString(R.string.t1)
        }
        countView?.text = getString(
            R.string.b, 0, if (pageType
                == 8
            ) {
                1000
            } else {
                300
            }
        )
        // The loaded text arrives later through showAboutMeInfo, which replaces the hint and
        // counter values set above.
        presenter.loadBioOrIntroduction(pageType)
        // The exposure report uses access point 1, while the click reports in bindListener use
        // access point 2 with an ExtInt2 code for each action.
        UnifiedStatisticsReporter.obtain().withResourceKey(
            if (pageType == 8) {
                "near_me_aboutmeeditpage"
            } else {
                "near_me_introductioneditpage"
            }
        )
            .withAccessPoint(1).withReportTypeOne()
            .withExtInt1(0)
            .withExtInt10(source)
            .uploadNow()
    }

    //初始化页面监听事件
    override fun bindListener() {
        // The back arrow takes the same path as the system back key, so unsaved edits are
        // confirmed either way.
        ViewsUtil.setOnThrottledClickListener(backView) {
            handleBackRequest()
            UnifiedStatisticsReporter.obtain().withResourceKey(
                if (pageType == 8) {
                    "near_me_aboutmeeditpage"
                } else {
                    "near_me_introductioneditpage"
                }
            )
                .withAccessPoint(2).withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(1)
                .uploadNow()
        }

        // Reports code 3 after starting the save; submitIntroduction may only show a toast, yet
        // the click is still counted.
        ViewsUtil.setOnThrottledClickListener(saveButton) {
            submitIntroduction()
            UnifiedStatisticsReporter.obtain().withResourceKey(
                if (pageType == 8) {
                    "near_me_aboutmeeditpage"
                } else {
                    "near_me_introductioneditpage"
                }
            )
                .withAccessPoint(2).withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(3)
                .uploadNow()
        }

        ViewsUtil.setOnThrottledClickListener(otherIntroView) {
            // The keyboard is hidden first so it does not cover the dialog.
            editText?.hideKeyboard()
            SeeOtherIntroductionDialog(this,pageType).showIntroduction()
            UnifiedStatisticsReporter.obtain().withResourceKey(
                if (pageType == 8) {
                    "near_me_aboutmeeditpage"
                } else {
                    "near_me_introductioneditpage"
                }
            )
                .withAccessPoint(2).withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2(4)
                .uploadNow()
        }

        // Two or more newlines in a row are merged into one. Calling setText re-enters this
        // watcher, and the saved position is applied on that second pass.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val content = editable.toString()
                // For example, "a\n\n\nb" (length 5) becomes "a\nb" (length 3).
                val newContent = editText!!.text.replace("\n{2,}".toRegex(), "\n")
                // Only non-zero on the nested pass that follows setText.
                if (position != 0) {
                    editText?.setSelection(min(position, newContent.length))
                }
                //合并连续换行后内容有变化，需要更新Text
                if (newContent != content) {
                    // The cursor moves back by the number of characters removed. With the cursor
                    // at 5 in the example above, position becomes 5 - 2 = 3, and the nested pass
                    // selects min(3, 3).
                    position = max(0, editText!!.selectionEnd - (content.length - newContent.length))
                    editText?.setText(newContent)
                } else {
                    position = 0
                    // The counter is updated only when no merge happened, so it never shows the
                    // pre-merge length.
                    countView?.text = getString(R.string.b, content.length, if (pageType == 8) 1000 else 300)
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })
    }


    private fun submitIntroduction() {
        // The text is trimmed before checking, so input made only of whitespace counts as empty.
        var aboutMeContent = editText?.text.toString().trim()
        if (TextUtils.isEmpty(aboutMeContent)) {
            ToastUtils.showToastText(context, getString(R.string.s))
        } else if (aboutMeContent.length <= 20) {
            ToastUtils.showToastText(context, getString(R.string.G0))
        } else {

            //格式化
            val pattern = Pattern.compile("\n{3,}")
            val matcher = pattern.matcher(aboutMeContent)
            // The first replaceAll already rewrites every run of three or more newlines to exactly
            // two, so the loop body takes effect once.
            while (matcher.find()) {
                aboutMeContent = matcher.replaceAll("\n\n")
            }
            presenter.updateProfileItem2(pageType, aboutMeContent)
        }
        // Runs on every branch, including the ones that show a validation toast.
        editText?.hideKeyboard()
    }

    override fun onBackPressed() {
        // super is not called, so the activity closes only through the finish calls in
        // handleBackRequest.
        handleBackRequest()
    }

    override fun showCount(count: Int) {
        // The broadcast is sent only when the value is 8. The page closes for any value.
        if (count == 8) {
            BroadcastUtil.sendBroadcastsWithoutExtras(
                context, "about_me_update_success"
            )
        }
        finish()
    }

    override fun showAboutMeInfo(info: AboutMeInfoEntity?) {
        info?.let {
            //加载草稿
            if (it.hasBak == true && !TextUtils.isEmpty(it.contentBak)) {
                tipView?.visibility = View.VISIBLE
                val string = getString(R.string.N)
                val spannableString = SpannableString(string)
                // Colours characters 37 to 41 of the banner string. The clickable span below uses
                // the same range, so the coloured part is the tappable part.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        resources.getColor(
                            R.color.a
                        )
                    ), 37, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Restoring the draft replaces the editor text and resets originalText, so
                        // the restored draft becomes the baseline for the unsaved-change check.
                        if (System.currentTimeMillis() - lastClickTime >= 1000) {
                            tipView?.visibility = View.GONE
                            editText?.setText(info.contentBak)
                            originalText = editText?.text.toString()
                            editText?.setSelection(originalText.length)
                            UnifiedStatisticsReporter.obtain().withResourceKey(
                                if (pageType == 8) {
                                    "near_me_aboutmeeditpage"
                                } else {
                                    "near_me_introductioneditpage"
                                }
                            )
                                .withAccessPoint(2).withReportTypeTwo()
                                .withExtInt1(0)
                                .withExtInt2(5)
                                .uploadNow()
                            lastClickTime = System.currentTimeMillis()
                        }
                    }

                    // The empty override keeps the ClickableSpan default link colour and underline
                    // off, leaving the ForegroundColorSpan colour visible.
                    override fun updateDrawState(ds: TextPaint) {
                    }
                }, 37, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tipView?.setText(spannableString, TextView.BufferType.SPANNABLE)
                // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
                tipView?.movementMethod = LinkMovementMethod.getInstance()
            }
            //加载展示文案
            if (!TextUtils.isEmpty(info.content)) {
                editText?.setText(info.content)
                originalText = editText?.text.toString()
                editText?.setSelection(originalText.length)
            }
            // Focus and the keyboard are requested whenever info is non-null, even if both texts
            // are empty.
            editText?.requestFocus()
            editText?.showKeyboard()
        }
    }

    private fun handleBackRequest() {
        // Because originalText starts empty, any non-empty text typed before content loads also
        // triggers the dialog.
        if (!TextUtils.equals(editText?.text.toString(), originalText)) {
            // The left button discards changes and closes the page (ExtInt3 1). The right button
            // keeps editing and shows the keyboard again (ExtInt3 2).
            ZAUIDialogUtil.createBuilder(this).setMessage(R.string.Z0).setLeftButtonListener { di, _ ->
                /*上报*/
                UnifiedStatisticsReporter.obtain().withResourceKey("near_me_confirmpage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtInt2(if (pageType == 8) 1 else 2)
                    .withExtInt3(1)
                    .uploadNow()

                di.dismiss()
                finish()
            }.setRightButtonListener { di, _ ->
                di.dismiss()
                editText?.showKeyboard()
                UnifiedStatisticsReporter.obtain().withResourceKey("near_me_confirmpage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt1(0)
                    .withExtInt2(if (pageType == 8) 1 else 2)
                    .withExtInt3(2)
                    .uploadNow()
            }.show()

            // The exposure report for the dialog is sent as soon as it is shown, with ExtInt2 1
            // for page type 8 and 2 otherwise, matching the button reports.
            UnifiedStatisticsReporter.obtain().withResourceKey("near_me_confirmpage")
                .withAccessPoint(1)
                .withReportTypeOne()
                .withExtInt1(0).withExtInt2(if (pageType != 8) 2 else 1)
                .uploadNow()
        } else {
            finish()
        }
        // Runs in both branches, after the dialog is shown or after finish.
        editText?.hideKeyboard()
    }

    companion object {
        private const val INTENT_PAGE_TYPE = "page_type"
        private const val INTENT_IMAGE_EXT_SOURCE = "source"

        @JvmStatic
        fun start(context: Context, pageType: Int = 8, source: Int? = 0) {
            val intent = Intent(context, AboutMeEditActivity::class.java).apply {
                putExtra(INTENT_PAGE_TYPE, pageType)
                putExtra(INTENT_IMAGE_EXT_SOURCE, source)
            }
            context.startActivity(intent)
        }
    }
}
