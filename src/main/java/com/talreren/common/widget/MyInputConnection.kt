/*
 * Input connection wrapper that calls onPaste when the keyboard commits more than one character at
 * once and RegexUtil.matchesPattern accepts the text. Every commit is then passed on unchanged.
 */
package com.talreren.common.widget

import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.talreren.common.utils.RegexUtil

/**
 * Reports multi-character committed text that matches RegexUtil as a paste.
 */
class MyInputConnection(
    target: InputConnection,
    mutable: Boolean,
    private var operateCallback: OnEditTextOperateCallback?
) : InputConnectionWrapper(target, mutable) {

    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        if (RegexUtil.matchesPattern(text)) {
            // Single-character commits, such as ordinary typing, are never reported.
            if ((text != null) && (text.length > 1)) {
                operateCallback?.onPaste()
            }
        }
        return super.commitText(text, newCursorPosition)
    }
}
