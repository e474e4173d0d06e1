/*
 * Edits a short story text in a bottom-anchored dialog and reports the new text through
 * storyCallback when it changes. The original text comes from the "story" argument and fills the
 * field, and a counter shows the length out of 30. bindListeners reads the lateinit oldStory, so
 * initView must run before it or the read throws. The custom Dialog moves focus and the keyboard
 * to the field when its window gains focus, and removes them when it loses focus.
 */
package com.talreren.near.mine.profile.dialog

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
import com.talreren.near.mine.databinding.DialogEditStoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditStoryDialog : BaseBindingDialogFragment<DialogEditStoryBinding>() {
    private lateinit var oldStory: String
    var storyCallback: ((String) -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_edit_story

    override fun initView() {
        val bundle = arguments
        // A missing bundle or key yields an empty string, so any non-empty text later counts as a
        // change.
        oldStory = bundle?.getString("story", "") ?: ""
    }

    override fun initData() {
        ViewsUtil.setOnThrottledClickListener(mBinding.cancelTv) {
            dismiss()
        }
        mBinding.storyEd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // Only displays the length and does not cap it: 12 characters show "12/30".
                mBinding.positiveTv.text = "$length/30"
            }
        })
        // Swallow the enter key so no line break is inserted
        mBinding.storyEd.setOnEditorActionListener { v, actionId, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    override fun dismiss() {
        mBinding.storyEd.clearFocus()
        mBinding.storyEd.hideKeyboard()
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context!!
        return object : Dialog(context, theme) {

            override fun dismiss() {
                // The callback fires only when the text differs from the original. An unchanged
                // "hi" sends nothing, while "hi!" sends "hi!".
                if (this@EditStoryDialog.oldStory != mBinding.storyEd.text.toString()) {
                    this@EditStoryDialog.storyCallback?.invoke(mBinding.storyEd.text.toString())
                }
                mBinding.storyEd.clearFocus()
                mBinding.storyEd.hideKeyboard()
                super.dismiss()
            }

            override fun onWindowFocusChanged(hasFocus: Boolean) {
                super.onWindowFocusChanged(hasFocus)
                if (hasFocus) {
                    // The 50 ms delay starts on Default, then switches to Main, because view and
                    // keyboard calls must run on the main thread.
                    lifecycleScope.launch(Dispatchers.Default) {
                        launchDelayed(50L) {
                            withContext(Dispatchers.Main) {
                                mBinding.storyEd.requestFocus()
                                mBinding.storyEd.showKeyboard()
                            }
                        }
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        mBinding.storyEd.clearFocus()
                        mBinding.storyEd.hideKeyboard()
                    }
                }
            }
        }
    }

    override fun bindListeners() {
        setGravity(Gravity.BOTTOM)
        mBinding.storyEd.setText(oldStory)
        // Clamps the cursor and counter to 30. A 45-character story puts the cursor at 30 and
        // shows "30/30".
        mBinding.storyEd.setSelection(if (oldStory.length > 30) 30 else oldStory.length)
        mBinding.positiveTv.text = "${if (oldStory.length > 30) "30" else oldStory.length}/30"
    }

    companion object
}
