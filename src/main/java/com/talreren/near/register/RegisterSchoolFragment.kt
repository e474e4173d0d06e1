/*
 * Collects the user's school during registration: each edit of the text field trims the input,
 * toggles the submit controls and asks FuzzyDictionaryHelper for suggestions, which fill a
 * RecyclerView below it. Picking a suggestion writes it back into the field, which fires the text
 * watcher again, so the associationalEnabled flag suppresses one search round. Keyboard show and
 * hide events from AndroidBug5497Workaround swap the full-size button for frameLayout and change
 * the list padding. Submitting by Enter, button or thirdText checks the name, stores it in
 * profileEntity and moves on, and each user action is also reported to UnifiedStatisticsReporter.
 */
package com.talreren.near.register

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.AndroidBug5497Workaround
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.showKeyboard
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterSchoolBinding
import com.talreren.near.register.associational.AssociationalWordAdapter
import com.talreren.near.register.associational.FuzzyDictionaryHelper

/**
 * 包 名 : com.talreren.near.register
 * 功 能 : 输入学校信息的Fragment
 */
class RegisterSchoolFragment : BasicRegisterFragment<FragmentRegisterSchoolBinding>() {

    /**
     * 用户输入的学校名
     */
    private var schoolName: String? = null

    private var associationalEnabled: Boolean = true // 选中联想词后，随之而来的文本变化不弹出联想词

    /**
     * The Lazy object is held apart from the delegated property below, so the adapter is built on
     * its first access from initData or loadData.
     */
    private val associationalWordAdapterLazy = lazy { AssociationalWordAdapter() }

    private val associationalWordAdapter: AssociationalWordAdapter by associationalWordAdapterLazy

    override fun getLayoutId(): Int = R.layout.fragment_register_school

    override fun initData() {
        super.initData()
        updateProgress()

        // Focus and keyboard are requested at once so the user can type the school name straight
        // away.
        mBinding.editText.let {
            it.requestFocus()
            it.showKeyboard()
        }

        mBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context).apply { orientation = RecyclerView.VERTICAL }
            it.adapter = associationalWordAdapter
        }
        // Reports the page view as access point 1, tagged with the phone number being registered.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_schoolPage")
            .withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withReportTypeOne()
            .uploadNow()
    }

    override fun loadData() {

        mBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The input is trimmed, so enable is false only for empty or whitespace-only text,
                // for example "   " trims to "" and disables the button; a null Editable gives a
                // null input and still counts as enabled.
                val input = s?.toString()?.trim()
                val enable = input?.isEmpty() != true
                setButtonEnableUI(mBinding.button, enable, mBinding.thirdText)
                // schoolName keeps the trimmed text, so the length check in submitSchool ignores
                // outer spaces.
                schoolName = input
                searchAssociationalWords(input)
                if (enable) {
                    hideOptionalView()
                }else{
                    showOptionalView()
                }
            }
        })

        // Only a real Enter key-down event submits and is consumed; IME actions that arrive
        // without a KeyEvent have a null event and return false, leaving default handling in
        // place.
        mBinding.editText.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                submitSchool()
                true
            } else {
                false
            }
        }

        // The button, thirdText, firstText and isBusy all report access point 2 and differ only in
        // the extString2 value ("1", "4", "3", "2"), which tells their sources apart.
        ViewsUtil.setOnThrottledClickListener(mBinding.button) {
            submitSchool()
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_schoolPage")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("1")
                .withReportTypeTwo()
                .uploadNow()
        }

        ViewsUtil.setOnThrottledClickListener(mBinding.thirdText) {
            submitSchool()
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_schoolPage")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("4")
                .withReportTypeTwo()
                .uploadNow()
        }

        // firstText only closes the keyboard and reports; it does not submit.
        ViewsUtil.setOnThrottledClickListener(mBinding.firstText) {
            mBinding.editText.hideKeyboard()
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_reg_schoolPage")
                .withAccessPoint(2)
                .withExtString1(AccountManager.getInstance().registerPhone)
                .withExtString2("3")
                .withReportTypeTwo()
                .uploadNow()
        }

        // Tapping the background container closes the keyboard.
        ViewsUtil.setOnThrottledClickListener(mBinding.container) {
            mBinding.editText.hideKeyboard()
        }

        // Keyboard visibility changes swap the button and frameLayout through
        // updateLayoutForKeyboard; offset changes are ignored.
        AndroidBug5497Workaround.assistActivity(activity, object : AndroidBug5497Workaround.KeyboardCallback {
            override fun onKeyboardShownChanged(keyboardShown: Boolean) {
                updateLayoutForKeyboard(keyboardShown)
            }

            override fun onKeyboardOffsetChanged(offset: Int) {}
        })

        // 滚动列表收起键盘
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // frameLayout is visible only while the keyboard is shown, so scrolling hides the
                // keyboard only when it is up.
                if (Math.abs(dy) > 0 && mBinding.frameLayout.visibility == View.VISIBLE) {
                    mBinding.editText.hideKeyboard()
                }
            }
        })

        associationalWordAdapter.setOnItemClickListener(object : CommonBindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(position: Int, item: String) {
                // Must be set before setText below, because setText fires afterTextChanged right
                // away; searchAssociationalWords then consumes the flag, re-arms it and hides the
                // list instead of searching again.
                associationalEnabled = false
                mBinding.editText.apply {
                    if (item != null) {
                        setText(item)
                        setSelection(item.length)
                    }
                    this.hideKeyboard()
                }
                // Clearing the adapter empties the list, while the list view itself is hidden when
                // searchAssociationalWords consumes the flag.
                associationalWordAdapter.clearAll()
            }
        })

    }

    /**
     * 根据键盘状态调整布局
     */
    private fun updateLayoutForKeyboard(keyboardShown: Boolean) {
        if (keyboardShown) {
            mBinding.button.setGone()
            mBinding.frameLayout.setVisible()
            // Bottom padding is 48dp while the keyboard shows frameLayout and 100dp while the
            // full-size button shows, so the last suggestion is not covered.
            mBinding.recyclerView.setPadding(0, 0, 0, 48.dpToPx())
        } else {
            mBinding.button.setVisible()
            mBinding.frameLayout.setGone()
            mBinding.recyclerView.setPadding(0, 0, 0, 100.dpToPx())
        }
    }

    /**
     * 进入下一步
     */
    private fun submitSchool() {
        // TextUtils.isEmpty covers both null and "", so an untouched or emptied field shows the
        // empty-name toast.
        if (TextUtils.isEmpty(schoolName)) {
            ToastUtils.showToastRes(context, R.string.register_school_empty)
            return
        }
        // The elvis operator binds tighter than <, so this compares (length or 0) with 4: a
        // trimmed 3-character name shows the too-short toast, and 4 characters pass.
        if (schoolName?.length ?: 0 < 4) {
            ToastUtils.showToastRes(context, R.string.register_school_too_short)
            return
        }
        // If profileEntity is null the college is not stored, but the flow still moves on to the
        // next step.
        profileEntity?.college = schoolName
        goToNextStep(false)
    }

    override fun isBusy(): Boolean {
        // A statistic with extString2 "2" is uploaded on every call, before the answer is taken
        // from the base class.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_schoolPage")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("2")
            .withReportTypeTwo()
            .uploadNow()

        return super.isBusy()
    }

    /**
     * 获取相关词列表
     */
    private fun searchAssociationalWords(s: String?) {
        // A false flag means the text came from a picked suggestion, so the flag is reset to true
        // and the list hidden without searching.
        if (!associationalEnabled) {
            associationalEnabled = true
            mBinding.recyclerView.setGone()
            return
        }

        // Empty text clears old suggestions and hides the list, so stale words never show under an
        // empty field.
        if (TextUtils.isEmpty(s)) {
            associationalWordAdapter.clearAll()
            mBinding.recyclerView.setGone()
            return
        }

        // s is non-empty here, so the !! cannot fail. An empty result hides the list; otherwise
        // the adapter's items are replaced as a whole and the list shown.
        FuzzyDictionaryHelper.getAssociationalWord(s!!, 1) { result: ArrayList<String> ->
            if (result.isEmpty()) {
                mBinding.recyclerView.setGone()
            } else {
                associationalWordAdapter.replaceItems(result)
                mBinding.recyclerView.setVisible()
            }
        }
    }

    override fun getStepIndex(): Int {
        // A fixed step index of 3, where RegisterSexAndBirthDayFragment returns 0.
        return 3
    }

    override fun getActionView(): View {
        // tvSkip is handed to the base class as this page's action view.
        return mBinding.tvSkip
    }

    override fun goToNextStep(next:Boolean) {
        // The keyboard is closed before the base class moves on, so leaving through this override,
        // including from submitSchool, never leaves it open.
        mBinding.editText.hideKeyboard()
        super.goToNextStep(next)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
