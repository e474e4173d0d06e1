/*
 * Registration step for a free-text self-introduction. A text watcher keeps a trimmed copy of the
 * input in inputText, updates the counter, toggles the optional view and enables saving once the
 * trimmed text reaches MIN_TEXT_COUNT characters. Two save controls run the same saveAboutMe
 * check, which writes the text to profileEntity.bio and advances. A keyboard callback swaps the
 * bottom button for frameLayout while the keyboard is shown. Each action sends a statistics event
 * under one resource key, told apart by ExtString2.
 */
package com.talreren.near.register

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.AndroidBug5497Workaround
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.showKeyboard
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterAboutMeBinding

/**
 * 关于我
 */
class RegisterAboutMeFragment : BasicRegisterFragment<FragmentRegisterAboutMeBinding>() {

    companion object {
        /**
         * Minimum trimmed length, checked both when enabling the button and in saveAboutMe: 20
         * characters keeps the button disabled, 21 enables it.
         */
        const val MIN_TEXT_COUNT = 21
        /**
         * Used only as the upper figure in the character counter text.
         */
        const val MAX_TEXT_COUNT = 200
    }

    /**
     * Null until the first text change, afterwards the trimmed input; saveAboutMe reads this
     * rather than the EditText.
     */
    private var inputText: String? = null


    /**
     * Bound to the main button; saveAboutMe runs first, so the event is sent whether or not
     * validation passed.
     */
    private fun onSaveClick(view: View) {
        saveAboutMe()
        UnifiedStatisticsReporter.getInstance()//关于我页
            .withResourceKey("near_reg_forMe")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("1")
            .withReportTypeTwo().uploadNow()

    }

 
    /**
     * Same save path as onSaveClick, bound to textLabel4 and reported with ExtString2 "4".
     */
    private fun onSaveAltClick(view: View) {
        saveAboutMe()
        UnifiedStatisticsReporter.getInstance()//关于我页
            .withResourceKey("near_reg_forMe")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("4")
            .withReportTypeTwo().uploadNow()
    }

    /**
     * Bound to textLabel1; only hides the keyboard, reporting with ExtString2 "3".
     */
    private fun onInputAreaClick(view: View) {
        mBinding.editText.hideKeyboard()
        UnifiedStatisticsReporter.getInstance()//关于我页
            .withResourceKey("near_reg_forMe")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("3")
            .withReportTypeTwo().uploadNow()
    }

   
    /**
     * Bound to contentLayout; hides the keyboard without reporting.
     */
    private fun onInputAreaTouch(view: View) {
        mBinding.editText.hideKeyboard()
    }

  
    private fun focusAndShowKeyboard(editText: EditText) {
        editText.requestFocus()
        editText.showKeyboard()
    }

    override fun getActionView(): View {
        return mBinding.tvSkip
    }

    /**
     * Hides the keyboard before the base class moves on, so every path that advances, including
     * saveAboutMe, closes it first.
     */
    override fun goToNextStep(sendApi: Boolean) {
        mBinding.editText.hideKeyboard()
        super.goToNextStep(sendApi)
    }

    override fun isBusy(): Boolean {
        UnifiedStatisticsReporter.getInstance()//关于我页
            .withResourceKey("near_reg_forMe")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("2")
            .withReportTypeTwo().uploadNow()
        return super.isBusy()
    }

    override fun loadData() {
        // 输入文本监听
        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Example: typing "  hello  " stores "hello", shows 5 on the counter, hides the
            // optional view and leaves the button disabled since 5 < 21.
            override fun afterTextChanged(s: Editable?) {
                inputText = s?.toString()?.trim()
                // Whitespace-only input trims to empty, so it brings the optional view back just
                // like clearing the field.
                if (inputText?.isEmpty() == true) {
                    showOptionalView()
                } else {
                    hideOptionalView()
                }
                setCharCountText(inputText?.length ?: 0)
                // textLabel4, the second save control, is passed along with the button.
                setButtonEnableUI(
                    mBinding.button, (inputText?.length ?: 0) >= MIN_TEXT_COUNT, mBinding.textLabel4
                )
            }
        })

        // 点击事件监听
        ViewsUtil.setOnThrottledClickListener(mBinding.button) { this.onSaveClick(it) }
        ViewsUtil.setOnThrottledClickListener(mBinding.textLabel4) { this.onSaveAltClick(it) }
        ViewsUtil.setOnThrottledClickListener(mBinding.textLabel1) { this.onInputAreaClick(it) }

        ViewsUtil.setOnThrottledClickListener(mBinding.contentLayout) {
            this.onInputAreaTouch(it)
        }

        // 键盘状态监听
        AndroidBug5497Workaround.assistActivity(activity,
            object : AndroidBug5497Workaround.KeyboardCallback {
                override fun onKeyboardShownChanged(shown: Boolean) {
                    updateKeyboardVisibility(shown)
                }

                override fun onKeyboardOffsetChanged(offset: Int) {}
            })
    }

  
    /**
     * While the keyboard is shown the main button is gone and frameLayout is visible; when it
     * hides the two swap back.
     */
    private fun updateKeyboardVisibility(visible: Boolean) {
        if (visible) {
            mBinding.button.setGone()
            mBinding.frameLayout.setVisible()
        } else {
            mBinding.button.setVisible()
            mBinding.frameLayout.setGone()
        }
    }

   
    private fun saveAboutMe() {
        // TextUtils.isEmpty treats null as empty, so saving before any typing shows the empty tip.
        if (TextUtils.isEmpty(inputText)) {
            ToastUtils.showToastRes(context, R.string.register_about_me_empty_tip)
            return
        }

        // Measured on the trimmed text, so leading or trailing spaces do not count toward the
        // 21-character minimum.
        if ((inputText?.length ?: 0) < MIN_TEXT_COUNT) {
            ToastUtils.showToastRes(context, R.string.register_about_me_too_short_tip)
            return
        }

        // Skipped when profileEntity is null, but goToNextStep still runs.
        profileEntity?.let {
            it.bio = inputText
        }
        goToNextStep(false)
    }

   
    private fun setCharCountText(count: Int) {
        mBinding.textLabel5.text = getString(R.string.register_about_me_count, count, MAX_TEXT_COUNT)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_about_me
    }

    override fun initData() {
        super.initData()
        updateProgress()
        //弹出键盘
        val editText = mBinding.editText
        // Posted on the EditText's message queue, so focus and the keyboard are requested 100 ms
        // later rather than during initData.
        editText.postDelayed({
            focusAndShowKeyboard(editText)
        }, 100)
        // Shows 0 of MAX_TEXT_COUNT before any typing, since the watcher runs only on changes.
        setCharCountText(0)
        val titleText = getString(R.string.about_me_tips_title)
        // The explicit == false means a null profileEntity falls back to the default content
        // string.
        val descText =
            getString(
                if (profileEntity?.isGenderValid() == false) R.string.about_me_tips_content_other else R.string.about_me_tips_content
            )
        // 设置带颜色的标题
        val spannable = SpannableString(titleText + descText).apply {
            // Colours only the title part, from index 0 up to titleText.length, of the joined
            // title and description.
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.about_me_tips_title_color)),
                0,
                titleText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        mBinding.textLabel2.text = spannable

        UnifiedStatisticsReporter.getInstance()//关于我页
            .withResourceKey("near_reg_forMe")
            .withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne().uploadNow()

    }

    override fun shouldShowView(isEnabled: Boolean): Boolean {
        // Returns true whatever isEnabled is.
        return true
    }

    override fun getStepIndex(): Int {
        return 11
    }
}
