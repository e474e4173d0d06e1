/*
 * A bottom-anchored dialog fragment for editing a short daily text, with a live "n/30" length
 * counter beside the field. The starting text arrives through the fragment arguments under
 * "daily_text". initView reads it, and bindListeners puts it in the field with the cursor and
 * counter capped at 30. Whenever the custom Dialog is dismissed, the callback gets the field's
 * text. Window focus changes show or hide the keyboard.
 */
package com.talreren.near.mine.my_daily.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.talreren.base.util.ViewsUtil
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.showKeyboard
import com.talreren.common.widget.BaseBindingDialogFragment
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.DialogEditMyDailyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用户编辑自己的日常的输入框弹窗
 **/
class EditDailyDialog : BaseBindingDialogFragment<DialogEditMyDailyBinding>() {

    /**
     * Set in initView and read in bindListeners, so initView must run first or the lateinit access
     * throws.
     */
    private lateinit var dailyText: String

    /**
     * When null, dismissal still closes the dialog but hands the text to no one.
     */
    private var callback: ((String) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(dailyText: String?): EditDailyDialog {
            val args = Bundle()
            // A null dailyText is stored as-is, and initView turns it into an empty string.
            args.putString("daily_text", dailyText)
            val fragment = EditDailyDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns this dialog, so setCallback can be chained onto newInstance.
     */
    fun setCallback(callback: (String) -> Unit) = apply {
        this.callback = callback
    }

    override fun getLayoutId(): Int = R.layout.dialog_edit_my_daily

    override fun initView() {
        dailyText = arguments?.getString("daily_text", "") ?: ""
    }

    override fun initData() = mBinding.run {
        ViewsUtil.setOnThrottledClickListener(cancelTv) { dismiss() }
        // Consumes the action only when an Enter KeyEvent comes with it. Actions that carry a null
        // event return false.
        dailyEdit.setOnEditorActionListener { _, _, event -> event?.keyCode == KeyEvent.KEYCODE_ENTER }
        dailyEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // Shows the raw length without clamping, so a 35-character field reads "35/30".
                mBinding.positiveTv.text = "$length/30"
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(context!!, theme) {
            override fun dismiss() {
                // Every dismissal, including the tap on cancelTv, hands the current text to
                // the callback before the keyboard is hidden.
                callback?.invoke(mBinding.dailyEdit.text.toString())
                mBinding.dailyEdit.clearFocus()
                mBinding.dailyEdit.hideKeyboard()
                super.dismiss()
            }

            override fun onWindowFocusChanged(hasFocus: Boolean) {
                super.onWindowFocusChanged(hasFocus)
                if (hasFocus) {
                    // When focus is gained, waits 50 ms off the main thread, then switches to Main
                    // before touching the view to focus the field and raise the keyboard.
                    lifecycleScope.launch(Dispatchers.IO) {
                        launchDelayed(50) {
                            withContext(Dispatchers.Main) {
                                mBinding.dailyEdit.requestFocus()
                                mBinding.dailyEdit.showKeyboard()
                            }
                        }
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        mBinding.dailyEdit.clearFocus()
                        mBinding.dailyEdit.hideKeyboard()
                    }
                }
            }
        }
    }

    override fun bindListeners() {
        setGravity(Gravity.BOTTOM)
        mBinding.dailyEdit.run {
            setText(dailyText)
            // Puts the cursor at the end, capped at 30: a 42-character text selects at 30, and a
            // 12-character text selects at 12.
            val selectEnd = if (dailyText.length > 30) {
                30
            } else {
                dailyText.length
            }
            setSelection(selectEnd)
        }
        // Uses the same cap, so a 42-character text shows "30/30" until the first edit, when the
        // watcher switches to the raw length.
        val wordCount = if (dailyText.length > 30) {
            30
        } else {
            dailyText.length
        }
        mBinding.positiveTv.text = "$wordCount/30"
    }
}
