/*
 * Runs the registration step that collects an occupation and a salary choice and writes both into
 * the shared profile entity before moving on. Text typed into editText drives everything: each
 * change stores the trimmed text in occupation, refreshes the suggestion list from
 * FuzzyDictionaryHelper and updates which buttons are enabled. The salary grid is filled once in
 * initData, and the salary panel stays hidden until it is revealed by choosing a suggestion,
 * confirming the text, or closing the keyboard with at least 2 characters typed. Picking a salary
 * item sets salaryId. The main button validates both values and calls goToNextStep(false).
 * Keyboard visibility, reported through AndroidBug5497Workaround, swaps the main button for
 * frameLayout.
 */
package com.talreren.near.register

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.AccountManager
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.AndroidBug5497Workaround
import com.talreren.business.widget.itemDecoration.GridSpacingItemDecoration
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.showKeyboard
import com.talreren.common.widget.picker_view.DictionaryBean
import com.talreren.common.widget.picker_view.DictionaryUtil
import com.talreren.near.login.R
import com.talreren.near.login.databinding.FragmentRegisterOccupationAndSalaryBinding
import com.talreren.near.register.associational.AssociationalWordAdapter
import com.talreren.near.register.associational.FuzzyDictionaryHelper
import com.talreren.near.register.widget.RegisterSalaryItemAdapter
import kotlin.math.abs

/**
 * 注册流程——填写职业和年薪
 */
class RegisterOccupationAndSalaryFragment : BasicRegisterFragment<FragmentRegisterOccupationAndSalaryBinding>() {

    /**
     * Each adapter is built on first use through the getter below, so initData and loadData share
     * one instance.
     */
    private val associationalWordAdapterLazy = lazy { AssociationalWordAdapter() }
    private val salaryItemAdapterLazy = lazy { RegisterSalaryItemAdapter() }

    /**
     * Trimmed text from the last afterTextChanged call. It is null until the first edit, and it is
     * the value checked and saved on submit.
     */
    private var occupation: String? = null
    /**
     * Key of the chosen salary DictionaryBean. It is null until an item is tapped, and the main
     * button stays disabled while it is null.
     */
    private var salaryId: Int? = null

    // Set to false when the text is filled from a suggestion, so that the next text change skips one lookup
    private var searchEnabled = true

    private val associationalWordAdapter: AssociationalWordAdapter
        get() = associationalWordAdapterLazy.value

    private val salaryItemAdapter: RegisterSalaryItemAdapter
        get() = salaryItemAdapterLazy.value



    /**
     * Either consumes the one-shot skip flag or queries suggestions. After a suggestion is picked,
     * the setText it triggers arrives here with searchEnabled false, so the list is hidden instead
     * of being refilled with a match for the chosen word.
     */
    private fun loadAssociationalWords(keywords: String?) {
        if(!searchEnabled){
            // The flag is reset here, so only the single text change caused by the suggestion
            // click is skipped.
            searchEnabled=true
            associationalWordAdapter.clearAll()
            mBinding.run {
                firstRecyclerView.setGone()
            }
        }else{
            if (TextUtils.isEmpty(keywords)) {
                associationalWordAdapter.clearAll()
                mBinding.run {
                    firstRecyclerView.setGone()
                }
            } else {
                // The lookup result arrives through a callback. An empty or null result hides the
                // list rather than leaving an empty one visible.
                FuzzyDictionaryHelper.getAssociationalWord(keywords!!, 2) { associationalWords ->
                    mBinding.run {
                        if (associationalWords.isNullOrEmpty()) {
                            associationalWordAdapter.clearAll()
                            firstRecyclerView.setGone()
                        } else {
                            associationalWordAdapter.replaceItems(associationalWords)
                            firstRecyclerView.setVisible()
                        }
                    }
                }
            }
        }

    }


    /**
     * Reveals the salary title, hint and grid, and reports an access-point-1 event with ext code
     * "2". Callers reach it again once the panel is already shown, so the same event can be
     * reported more than once.
     */
    private fun showSalaryPanel(){
        mBinding.run {
            textView.setVisible()
            firstText.setVisible()
            secondRecyclerView.setVisible()
        }
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_jobSalaryPage")
            .withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("2").withReportTypeOne().uploadNow()
    }

    /**
     * tvSkip is the view the base fragment treats as this step's action view.
     */
    override fun getActionView(): View {
        return mBinding.tvSkip
    }

    /**
     * The keyboard is hidden first, so it does not stay open over the next step.
     */
    override fun goToNextStep(next: Boolean) {
        mBinding.editText.hideKeyboard()
        super.goToNextStep(next)
    }

    /**
     * Reports an access-point-2 event with ext code "2" each time the base class asks, then defers
     * to the base result.
     */
    override fun isBusy(): Boolean {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_jobSalaryPage")
            .withAccessPoint(2)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("2").withReportTypeTwo().uploadNow()
        return super.isBusy()
    }

    override fun loadData() {
        mBinding.run {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                // Example: typing "ab" with no salary chosen gives enable true and nextEnable
                // false, so thirdText becomes active but button stays disabled. A null editable
                // yields a null keywords value, and that also counts as enabled.
                override fun afterTextChanged(editable: Editable?) {
                    val keywords = editable?.toString()?.trim()
                    val enable = keywords?.isEmpty() != true
                    val hasSalary = salaryId != null
                    val nextEnable = if (hasSalary) enable else false
                    setButtonEnableUI(null, enable, thirdText)
                    setButtonEnableUI(button, nextEnable)
                    occupation = keywords
                    loadAssociationalWords(keywords)
                    // The optional area collapses only when both the text is empty and no salary
                    // has been picked.
                    if (!enable && !hasSalary) {
                        hideOptionalView()
                    } else {
                        showOptionalView()
                    }
                }
            })
            // Regaining focus with text already present restores the suggestions that were cleared
            // when focus left.
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val keywords = editText.text.toString().trim()
                    if (!TextUtils.isEmpty(keywords)) {
                        loadAssociationalWords(keywords)
                    }
                }
            }
            // Only a hardware or IME Enter key-down event confirms the occupation. Editor actions
            // delivered with a null KeyEvent return false, so default handling still applies to
            // them.
            editText.setOnEditorActionListener { textView, i, keyEvent ->

                if(keyEvent!=null && keyEvent.keyCode==KeyEvent.KEYCODE_ENTER&&keyEvent.action==KeyEvent.ACTION_DOWN){
                    confirmOccupationOnly()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false

            }
            // Each throttled click reports access point 2 with its own ext code: "1" for the main
            // button, "4" for thirdText and "3" for secondText.
            ViewsUtil.setOnThrottledClickListener(button) {
                submitOccupationAndSalary()
                UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_reg_jobSalaryPage")
                    .withAccessPoint(2)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withExtString2("1").withReportTypeTwo().uploadNow()
            }
            ViewsUtil.setOnThrottledClickListener(thirdText) {
                confirmOccupationOnly()
                UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_reg_jobSalaryPage")
                    .withAccessPoint(2)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withExtString2("4").withReportTypeTwo().uploadNow()
            }
            ViewsUtil.setOnThrottledClickListener(secondText) {
                editText.hideKeyboard()
                editText.clearFocus()
                UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_reg_jobSalaryPage")
                    .withAccessPoint(2)
                    .withExtString1(AccountManager.getInstance().registerPhone)
                    .withExtString2("3").withReportTypeTwo().uploadNow()
            }
            // Tapping the background dismisses the keyboard. That in turn fires
            // updateLayoutForKeyboard(false).
            ViewsUtil.setOnThrottledClickListener(container) {
                editText.hideKeyboard()
                editText.clearFocus()
            }
            // Keyboard show and hide events drive the button and padding swap in
            // updateLayoutForKeyboard. Offset changes are ignored.
            AndroidBug5497Workaround.assistActivity(activity, object : AndroidBug5497Workaround.KeyboardCallback {
                override fun onKeyboardShownChanged(isShown: Boolean) {
                    updateLayoutForKeyboard(isShown)
                }

                override fun onKeyboardOffsetChanged(offset: Int) {}
            })
            firstRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // frameLayout is visible only while the keyboard is shown, so scrolling the
                    // suggestions dismisses the keyboard only in that state.
                    if (abs(dy) > 0 && frameLayout.visibility == View.VISIBLE) {
                        editText.hideKeyboard()
                        editText.clearFocus()
                    }
                }
            })
            associationalWordAdapter.setOnItemClickListener(object : CommonBindingRecyclerViewAdapter.OnItemClickListener<String> {
                override fun onItemClick(position: Int, itemEntity: String) {
                    // This must be set before setText, because setText fires afterTextChanged
                    // synchronously and that call consumes the flag.
                    searchEnabled =false
                    editText.apply {
                        if (itemEntity != null) {
                            setText(itemEntity)
                            try {
                                // Moves the cursor to the end of the inserted suggestion.
                                setSelection(itemEntity.length)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        this.hideKeyboard()
                        clearFocus()
                    }
                    showSalaryPanel()

                    // The list is cleared after showSalaryPanel, so no stale suggestions remain
                    // once focus has left the field.
                    associationalWordAdapter.clearAll()
                }
            })
            salaryItemAdapter.setOnItemClickListener(object : CommonBindingRecyclerViewAdapter.OnItemClickListener<DictionaryBean> {
                override fun onItemClick(position: Int, item: DictionaryBean) {
                    // Selecting an item only records its key. The button is enabled when
                    // occupation is non-empty, and the length of 2 or more is left to
                    // submitOccupationAndSalary to enforce.
                    salaryId = item.key
                    showOptionalView()
                    setButtonEnableUI(button, !TextUtils.isEmpty(occupation))
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_register_occupation_and_salary
    }

    /**
     * Requests focus and opens the keyboard so typing can start at once, sets up both lists, and
     * reports the access-point-1 event with ext code "1".
     */
    override fun initData() {
        super.initData()
        updateProgress()
        mBinding.run {
            editText.apply {
                requestFocus()
                this.showKeyboard()
            }
            firstRecyclerView.run {
                layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
                adapter = associationalWordAdapter
            }
            secondRecyclerView.run {
                // The salary options use two columns, and items are added once from the "salary"
                // dictionary before the adapter is attached.
                layoutManager = GridLayoutManager(context, 2)
                val register = salaryItemAdapter
                register.addItems(DictionaryUtil.getDictionaryBeans("salary", 1))
                addItemDecoration(GridSpacingItemDecoration().apply { setSpacing(4.dpToPx(), 4.dpToPx(), 12.dpToPx(), 0.dpToPx()) })
                adapter = register
            }
        }

        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_reg_jobSalaryPage")
            .withAccessPoint(1)
            .withExtString1(AccountManager.getInstance().registerPhone)
            .withExtString2("1").withReportTypeOne().uploadNow()
    }


    private fun updateLayoutForKeyboard(shown: Boolean) {
        mBinding.run {
            // While the keyboard is up, frameLayout replaces the main button, and the suggestion
            // list takes less bottom padding: 48dp instead of 100dp.
            if (shown) {
                button.setGone()
                frameLayout.setVisible()
                firstRecyclerView.setPadding(0, 0, 0, 48.dpToPx())
            } else {
                button.setVisible()
                frameLayout.setGone()
                firstRecyclerView.setPadding(0, 0, 0, 100.dpToPx())
                // Parsed as (length ?: 0) > 1. When the keyboard closes with at least 2 characters
                // typed, the salary panel is revealed, once only, while textView is still gone.
                if (occupation?.length?:0 >1 && textView.visibility== View.GONE){
                    showSalaryPanel()
                }
            }
        }
    }

    /**
     * The checks run in order (empty, shorter than 2 characters, no salary), so only the first
     * failing check shows a toast. For example, "a" with a salary chosen stops at the too-short
     * tip.
     */
    private fun submitOccupationAndSalary() {
        if (TextUtils.isEmpty(occupation)) {
            ToastUtils.showToastRes(context, R.string.register_occupation_empty_tip)
            return
        }
        // Parsed as (length ?: 0) < 2, which is the same minimum of 2 used when the keyboard
        // closes.
        if(occupation?.length?:0<2){
            ToastUtils.showToastRes(context, R.string.register_occupation_too_short_tip)
            return
        }
        if (salaryId == null) {
            ToastUtils.showToastRes(context, R.string.register_salary_empty_tip)
            return
        }
        // When profileEntity is null nothing is saved, but the step still advances.
        val entity = profileEntity
        if (entity != null) {
            entity.occupation = occupation
            entity.salary = salaryId
        }
        goToNextStep(false)
    }


    /**
     * Applies the same two occupation checks as submit but does not require a salary. It only
     * moves the user from typing to choosing a salary by hiding the suggestions and the keyboard.
     */
    private fun confirmOccupationOnly(){
        if (TextUtils.isEmpty(occupation)) {
            ToastUtils.showToastRes(context, R.string.register_occupation_empty_tip)
            return
        }
        if(occupation?.length?:0<2){
            ToastUtils.showToastRes(context, R.string.register_occupation_too_short_tip)
            return
        }
        showSalaryPanel()
        associationalWordAdapter.clearAll()
        mBinding.run {
            firstRecyclerView.setGone()
            editText.run {
                clearFocus()
                this.hideKeyboard()
            }
        }
    }

    /**
     * Position of this fragment in the registration flow, presumably what updateProgress in
     * initData draws on.
     */
    override fun getStepIndex(): Int {
        return 4
    }


}
