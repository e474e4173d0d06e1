/*
 * Runs the nickname step of registration. On start it focuses the input and raises the keyboard. A
 * text watcher keeps the trimmed text in nickname and enables the button and third text only when
 * that text is non-empty. The Enter key, the main button and the third text all go through
 * saveNickname, which writes the nickname to the profile entity and advances; goToNextStep is
 * overridden to hide the keyboard first. A keyboard callback swaps the main button for frameLayout
 * while the keyboard is shown, and clicks report events on one resource key that ext strings tell
 * apart.
 */
package com.talreren.near.register

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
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
import com.talreren.near.login.databinding.FragmentRegisterNicknameBinding

class RegisterNicknameFragment : BasicRegisterFragment<FragmentRegisterNicknameBinding>() {

    override fun getActionView(): View {
        return mBinding.tvSkip
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_nickname
    }

    override fun getStepIndex(): Int {
        // Step 8, two before the life photos step's 10.
        return 8
    }

    override fun initData() {
        super.initData()
        updateProgress()
        var edit = mBinding.editText
        // Focus is requested before showKeyboard so the keyboard opens for this field.
        edit.requestFocus()
        edit.showKeyboard()
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_nickNamePage")
            .withAccessPoint(1).withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne()
            .uploadNow()
    }

    override fun goToNextStep(proceed: Boolean) {
        // Hides the keyboard before the base moves on, so every path that advances, saveNickname
        // included, dismisses it.
        mBinding.editText.hideKeyboard()
        super.goToNextStep(proceed)
    }

    /**
     * Reports ext string "2" on each busy check, then returns the base answer.
     */
    override fun isBusy(): Boolean {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_nickNamePage")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("2")
            .withReportTypeTwo()
            .uploadNow()
        return super.isBusy()
    }


    /**
     * Trimmed text from the last edit, null until the first one; written by afterTextChanged and
     * read by saveNickname.
     */
    private var nickname: String? = null

    override fun bindListener() {
        var binding = mBinding
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming turns whitespace-only input such as "  " into "", which counts as
                // empty.
                val text = s?.toString()?.trim()
                // "ab" gives false != true, so true; "" gives true != true, so false; a null text
                // gives null != true, so true.
                val enable = text?.isEmpty() != true
                // thirdText is passed along with the button to the same enable call.
                setButtonEnableUI(binding.button, enable, binding.thirdText)
                nickname = text
                if (enable) {
                    hideOptionalView()
                } else {
                    showOptionalView()
                }
            }
        })
        binding.editText.setOnEditorActionListener { view, actionId, event ->
            if (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_DOWN) {
                return@setOnEditorActionListener false
            } else {
                saveNickname()
                // Returning true consumes the key event.
                return@setOnEditorActionListener true
            }
        }

        ViewsUtil.setOnThrottledClickListener(binding.button) {
            saveNickname()
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_nickNamePage")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("1")
                .withReportTypeTwo()
                .uploadNow()
        }
        // The third text saves exactly like the main button; only the reported ext string differs
        // ("4" instead of "1").
        ViewsUtil.setOnThrottledClickListener(binding.thirdText) {
            saveNickname()
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_nickNamePage")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("4")
                .withReportTypeTwo()
                .uploadNow()
        }
        // firstText only hides the keyboard and reports "3"; it neither saves nor advances.
        ViewsUtil.setOnThrottledClickListener(binding.firstText) {
            mBinding.editText.hideKeyboard()
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_nickNamePage")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("3")
                .withReportTypeTwo()
                .uploadNow()
        }
        // A tap on the background container dismisses the keyboard.
        ViewsUtil.setOnThrottledClickListener(binding.container) { mBinding.editText.hideKeyboard() }
        // Keyboard visibility changes drive updateKeyboardLayout, and offset changes are ignored.
        AndroidBug5497Workaround.assistActivity(
            activity,
            object : AndroidBug5497Workaround.KeyboardCallback {
                override fun onKeyboardShownChanged(shown: Boolean) {
                    updateKeyboardLayout(shown)
                }

                override fun onKeyboardOffsetChanged(offset: Int) {}
            })
    }

    /**
     * While the keyboard is up the main button is gone and frameLayout is visible, and the reverse
     * when it is hidden, so exactly one of the two shows.
     */
    private fun updateKeyboardLayout(shown: Boolean) {
        val binding = mBinding
        if (shown) {
            binding.button.setGone()
            binding.frameLayout.setVisible()
        } else {
            binding.button.setVisible()
            binding.frameLayout.setGone()
        }
    }

    private fun saveNickname() {
        // Checks the stored trimmed value, so whitespace-only input shows the empty tip and does
        // not advance.
        if (nickname.isNullOrEmpty()) {
            ToastUtils.showToastRes(context, R.string.register_nickname_empty_tip)
            return
        }
        // With a null profileEntity the assignment is skipped, but the step still advances.
        profileEntity?.nickname = nickname
        goToNextStep(false)
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Called from onDestroyView after the base teardown.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
