/*
 * Left and right button names for CommonButtonDialog: left maps to the negative button and right
 * to the positive one. Each extension returns whatever the delegated setter returns, so calls can
 * be chained.
 */
package com.talreren.common.base.dialog

import android.content.DialogInterface

/**
 * 左按钮
 * @param text
 * @return CommonButtonDialog
 */
fun CommonButtonDialog.setLeftBtnText2(text: CharSequence?): CommonButtonDialog = this.setNegativeText(text)

/**
 * 右按钮
 * @param text
 * @return CommonButtonDialog
 */
fun CommonButtonDialog.setRightBtnText2(text: CharSequence?): CommonButtonDialog =this.setPositiveText(text)

fun CommonButtonDialog.setLeftBtnClickListener2(listener: DialogInterface.OnClickListener): CommonButtonDialog {
    return this.setNegativeListener(listener)
}

fun CommonButtonDialog.setRightBtnClickListener2(listener: DialogInterface.OnClickListener): CommonButtonDialog {
    return this.setPositiveListener(listener)
}
