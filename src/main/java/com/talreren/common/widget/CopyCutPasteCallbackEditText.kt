/*
 * EditText that reports cut, copy and paste to an OnEditTextOperateCallback. Reports come from its
 * text context menu and, through a MyInputConnection wrapper, from text the keyboard commits.
 */
package com.talreren.common.widget

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

class CopyCutPasteCallbackEditText(context: Context) : AppCompatEditText(context) {
    private var operateCallback: OnEditTextOperateCallback? = null

    /**
     * The wrapper captures whichever callback is current when the connection is created.
     */
    public override fun onCreateInputConnection(editorInfo: EditorInfo?): InputConnection {
        val ic = super.onCreateInputConnection(editorInfo!!)
        return MyInputConnection(ic!!, false, operateCallback)
    }

    /**
     * The callback fires before the default handling, and the default handler's result is always
     * returned.
     */
    public override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.cut -> {
                operateCallback?.onCut()
            }
            android.R.id.copy -> {
                operateCallback?.onCopy()
            }
            android.R.id.paste -> {
                operateCallback?.onPaste()
            }
        }
        return super.onTextContextMenuItem(id)
    }

    fun setOnEditTextOperateCallback(callback: OnEditTextOperateCallback?) {
        // Restarting input makes the keyboard ask for a new connection, so the new callback
        // reaches a fresh MyInputConnection.
        this.operateCallback = callback
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.restartInput(this)
    }
}
