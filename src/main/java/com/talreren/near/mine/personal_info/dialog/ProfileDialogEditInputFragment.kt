/*
 * Collects one free-text profile value for profileType 19 or 20, shows matching suggestions while
 * the user types, and hands the result to the host through a callback. newInstance packs the
 * arguments into a Bundle; initViews unpacks them and reports an event; initData focuses the
 * field, sets the hint and prefills any existing value; loadData wires the text watcher, submit,
 * skip and keyboard handling. Every text change flows through afterTextChanged into inputText and
 * getAssociationalWord, and submitInput checks inputText before passing it on. The host must call
 * setResultCallback, because resultCallback?.invoke does nothing while no callback is set.
 */
package com.talreren.near.mine.personal_info.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.base.util.CollectionUtils
import com.talreren.base.util.ToastUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.AndroidBug5497Workaround
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.showKeyboard
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.FragmentProfileEditInputDialogBinding
import com.talreren.near.register.associational.AssociationalWordAdapter
import com.talreren.near.register.associational.FuzzyDictionaryHelper
import org.jetbrains.anko.backgroundResource
import kotlin.math.abs

class ProfileDialogEditInputFragment : BaseBindingFragment<FragmentProfileEditInputDialogBinding>() {

    private val associationalWordAdapter: AssociationalWordAdapter by lazy {
        AssociationalWordAdapter()
    }
    //类型
    private var profileType = 0
    /**
     * Only the first element of each list is read, in initData, to decide whether to prefill the
     * field.
     */
    private var dataList: ArrayList<String>? = null
    private var valueList: ArrayList<String>? = null

    /**
     * Holds the trimmed current text, set by the prefill and by each text change; submitInput
     * validates this value, not the raw field.
     */
    private var inputText: String? = null

    //调用次DIALOG的来源 1:快速选择引导页
    private var source: Int = 0
    /**
     * Read only by applyKeyboardLayout, which brings tvLeft back only when this is true.
     */
    private var showSkip = false
    /**
     * Gets true with a one-item list holding the text on submit, and false with ["-1"] on skip.
     */
    private var resultCallback: ((List<String>, Boolean) -> Unit)? = null
    /**
     * One-shot flag: a suggestion click clears it, so the setText that follows does not start a
     * new lookup, and getAssociationalWord sets it back on that next change.
     */
    private var associationalEnabled = true

    private var title: String? = ""
    /**
     * The same list object is cleared and refilled before every callback, so a receiver that keeps
     * the reference sees it change later.
     */
    private var selectedList = mutableListOf<String>()

    companion object {

        // These Bundle keys must match the ones read back in initViews.
        fun newInstance(
            profileType: Int,
            dataList: ArrayList<String>?,
            valueList: ArrayList<String>?,
            source: Int,
            isShowSkip: Boolean,
            curTitleValue: String
        ): ProfileDialogEditInputFragment {
            val fragment = ProfileDialogEditInputFragment()
            val bundle = Bundle()
            bundle.putInt("type", profileType)
            bundle.putStringArrayList("data", dataList)
            bundle.putStringArrayList("value", valueList)
            bundle.putInt("source", source)
            bundle.putBoolean("is_show_skip", isShowSkip)
            bundle.putString("title",curTitleValue)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.K
    }

    override fun initViews() {
        // With no arguments the fields keep their defaults, so profileType and source stay 0.
        arguments?.let {
            profileType = it.getInt("type")
            dataList = it.getStringArrayList("data")
            valueList = it.getStringArrayList("value")
            source = it.getInt("source")
            showSkip = it.getBoolean("is_show_skip")
            title = it.getString("title")
        }
        //引导页-快速选择
        if (source == 1) {
            EventReporter.create()
                .setActionTypeOne()
                .setResourceKey("near_me_quikprofilepage")
                .setExtInteger1(1)
                .setExtInteger4(profileType)
                .flush()
        } else {
            //编辑资料-编辑资料
            UnifiedStatisticsReporter.obtain()
                .withReportTypeOne()
                .withResourceKey("near_me_editpage")
                .withAccessPoint(9)
                .withExtInt10(profileType)
                .uploadNow()
        }
    }

    override fun initData() {
        mBinding.apply {

            // Posting delays the focus and keyboard request by 100 ms instead of running it during
            // this setup.
            etInput.postDelayed({
                etInput.requestFocus()
                etInput.showKeyboard()
            }, 100)

            // Any other type keeps the hint set in the layout.
            when (profileType) {
                19 -> {
                    etInput.hint = getString(R.string.U)
                }
                20 -> {
                    etInput.hint = getString(R.string.T)
                }
            }

            rvCareer.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                adapter = associationalWordAdapter
            }
            tvTitle.text = title

            // Prefill runs only when both lists are non-empty, dataList[0] is not the "-1" skip
            // marker and the value is non-empty; for valueList ["Engineer"], the field shows it
            // with the cursor at 8 and the icon active.
            if (CollectionUtils.isNotEmpty(dataList) && CollectionUtils.isNotEmpty(valueList)) {
                dataList?.let { dataList ->
                    if (!(dataList[0] == "-1" || valueList == null)) {
                        val valueText = valueList?.get(0)
                        if (valueText?.isNotEmpty() == true) {
                            etInput.setText(valueText)
                            etInput.setSelection(valueText.length)
                            inputText = valueText
                            setIconState(true, tvWordNumber)
                        }
                    }
                }
            }
        }
    }


    override fun loadData() {
        mBinding.apply {
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Trimming means "  " becomes "", so hasText is false; a null Editable gives null,
                // and null != true makes hasText true.
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString()?.trim()
                    val hasText = text?.isEmpty() != true
                    setIconState(hasText, tvWordNumber)
                    inputText = text
                    getAssociationalWord(text)
                }
            })

            // 输入框回车键
            etInput.setOnEditorActionListener { _, _, event ->
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER
                    && event.action == KeyEvent.ACTION_DOWN
                ) {
                    submitInput()
                    return@setOnEditorActionListener true
                }
                false
            }

            // 发送按钮
            ViewsUtil.setOnThrottledClickListener(tvRight) {
                submitInput()
            }

            ViewsUtil.setOnThrottledClickListener(tvWordNumber) {
                submitInput()
            }

            // 点击收起键盘
            ViewsUtil.setOnThrottledClickListener(tvSubTitle) {
                etInput.hideKeyboard()
            }

            ViewsUtil.setOnThrottledClickListener(mainView) {
                etInput.hideKeyboard()
            }

            // 跳过按钮
            ViewsUtil.setOnThrottledClickListener(tvLeft) {
                selectedList.clear()
                selectedList.add("-1")
                resultCallback?.invoke(selectedList, false)
                EventReporter.create()
                    .setActionTypeOne()
                    .setResourceKey("near_me_quikprofilepage")
                    .setExtInteger1(2)
                    .setExtInteger4(profileType)
                    .setExtInteger5(3)
                    .flush()
            }
        }

        // The shown state drives applyKeyboardLayout; the offset callback is left empty.
        AndroidBug5497Workaround.assistActivity(activity, object : AndroidBug5497Workaround.KeyboardCallback {
            override fun onKeyboardOffsetChanged(offset: Int) {}
            override fun onKeyboardShownChanged(show: Boolean) {
                applyKeyboardLayout(show)
            }
        })

        // 联想列表滑动回调
        mBinding.apply {
            rvCareer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // contentLayout is visible only while the keyboard is shown, so any vertical
                    // scroll of the suggestions closes the keyboard.
                    if (abs(dy) > 0 && mBinding.contentLayout.isVisible) {
                        mBinding.etInput.hideKeyboard()
                    }
                }
            })
        }

        // 联想词点击回调
        associationalWordAdapter.setOnItemClickListener(object : CommonBindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(position: Int, item: String) {
                // Clicking a suggestion writes it into the field, moves the cursor to the end,
                // hides the keyboard and empties the list.
                associationalEnabled = false
                mBinding.etInput.apply {
                    item?.let {
                        setText(it)
                        setSelection(it.length)
                    }
                    hideKeyboard()
                }
                associationalWordAdapter.clearAll()
            }
        })
    }

    /**
     * 根据键盘显示状态调整 UI 布局
     */
    private fun applyKeyboardLayout(isKeyboardShown: Boolean) {
        // While the keyboard is up the action buttons hide and the list gets 48 dp bottom padding;
        // when it hides they return and the padding grows to 144 dp.
        mBinding.apply {
            if (isKeyboardShown) {
                tvRight.setGone()
                tvLeft.setGone()
                contentLayout.setVisible()
                rvCareer.setPadding(0, 0, 0, dpToPx(48))
            } else {
                tvRight.setVisible()
                if (showSkip) {
                    tvLeft.setVisible()
                }
                contentLayout.setGone()
                rvCareer.setPadding(0, 0, 0, dpToPx(144))
            }
        }
    }

    /**
     * 提交输入内容
     */
    private fun submitInput() {
        // Checks run in order: empty text shows the empty message, then length below 4 for type 19
        // or below 2 otherwise shows the too-short message. For type 20, "A" has length 1, under
        // 2, so it is rejected; for type 19, "abc" has length 3, under 4, so it is rejected too.
        when {
            TextUtils.isEmpty(inputText) -> {
                ToastUtils.showToastRes(context, getEmptyErrorRes())
            }
            (inputText?.length
                ?: 0) < if (profileType == 19) 4 else 2 -> {
                ToastUtils.showToastRes(context, getTooShortErrorRes())
            }
            else -> {
                mBinding.etInput.hideKeyboard()
                inputText?.let {
                    // A submit reports a single entry in place of any earlier values.
                    selectedList.clear()
                    selectedList.add(it)
                    resultCallback?.invoke(selectedList, true)
                }
            }
        }
    }

    /**
     * 执行联想搜索
     */
    private fun getAssociationalWord(text: String?) {
        // A change that arrives while suppressed only hides the list and turns lookups back on for
        // the next change.
        if (!associationalEnabled) {
            associationalEnabled = true
            mBinding.rvCareer.setGone()
            return
        }

        if (TextUtils.isEmpty(text)) {
            associationalWordAdapter.clearAll()
            mBinding.rvCareer.setGone()
        } else {
            // Results come back through a lambda; an empty list hides the view but leaves the old
            // adapter items in place.
            FuzzyDictionaryHelper.getAssociationalWord(text, getFuzzyMatchMode()) { list ->
                if (list.isEmpty()) {
                    mBinding.rvCareer.setGone()
                } else {
                    associationalWordAdapter.replaceItems(list)
                    mBinding.rvCareer.setVisible()
                }
            }
        }
    }

    /**
     * 获取提示语（空）
     */
    private fun getEmptyErrorRes(): Int {
        // Types other than 19 and 20 get 0 here, and that value is passed to ToastUtils as the
        // message resource.
        return when (profileType) {
            19 -> R.string.X0
            20 -> R.string.V0
            else -> 0
        }
    }

    /**
     * 获取提示语（过短）
     */
    private fun getTooShortErrorRes(): Int {
        return when (profileType) {
            19 -> R.string.Y0
            20 -> R.string.W0
            else -> 0
        }
    }

    /**
     * 获取联想模式
     */
    private fun getFuzzyMatchMode(): Int {
        // The mode passed to FuzzyDictionaryHelper follows profileType: 19 gives 1, 20 gives 2,
        // and any other type gives 0.
        return when (profileType) {
            19 -> 1
            20 -> 2
            else -> 0
        }
    }

    /**
     * 设置图标状态
     */
    private fun setIconState(isActive: Boolean, view: View?) {
        // A null view is skipped; otherwise the background shows the active or inactive drawable.
        view?.backgroundResource = if (isActive) R.drawable.o else R.drawable.q
    }

    /**
     * 设置结果回调
     */
    fun setResultCallback(callback: ((List<String>, Boolean) -> Unit)?) {
        // Passing null removes the callback, after which submit and skip deliver nothing.
        resultCallback = callback
    }
}
