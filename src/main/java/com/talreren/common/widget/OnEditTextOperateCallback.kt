package com.talreren.common.widget

/**
 * Told by CopyCutPasteCallbackEditText (and its MyInputConnection) when the user cuts, copies or
 * pastes text.
 */
interface OnEditTextOperateCallback {
    fun onCut()

    fun onCopy()

    fun onPaste()
}
