/*
 * Formats a phone number into 3-4-4 digit groups as it is typed. PhoneTextWatcher passes the whole
 * text after each edit to onPhoneTextChanged, which calls formatPhone on the view it is given.
 * formatPhone strips spaces, regroups the digits, and writes the text back only when the result
 * differs. formatText and getRealEditText give the space-free digits.
 */
package com.talreren.lib.zaui.edittext

import android.content.Context
import android.text.TextUtils

class InputItemViewWithPhone : InputItemView{
    constructor(cx: Context) : super(cx)
    /**
     * 实时监听文字变化后格式化文字并返回
     */
    override fun formatText(content: String): String {
        return content.replace(" ", "")
    }

    /**
     * 获取去除所有空格后的文字
     */
    fun getRealEditText(): String {
        val text = formatText(editText?.text.toString())
        return text
    }

    fun onPhoneTextChanged(phone: InputItemViewWithPhone, editable: String?) {
        phone.formatPhone(editable)
    }

    private fun formatPhone(phone: String?) {
        // Empty text needs no regrouping, and nothing is written back.
        if (TextUtils.isEmpty(phone)) {
            return
        }
        val normalPhone = phone?.replace(" ", "")
        val realText = if (normalPhone != null) {
            // At most 11 digits are kept: "13812345678" becomes "138 1234 5678", and a twelfth
            // digit is dropped.
            if (normalPhone.length <= 3) {
                normalPhone.substring(0, normalPhone.length)
            }else if (normalPhone.length <= 7) {
                normalPhone.substring(0, 3) + " " + normalPhone.substring(3, normalPhone.length)
            } else if (normalPhone.length <= 11) {
                normalPhone.substring(0, 3) + " " + normalPhone.substring(3, 7) + " " + normalPhone.substring(7, normalPhone.length)
            } else {
                normalPhone.substring(0, 3) + " " + normalPhone.substring(3, 7) + " " + normalPhone.substring(7, 11)
            }
        } else {
            ""
        }

        // setText here re-enters afterTextChanged. The second pass produces the same string, so
        // this check ends the loop. The cursor is then placed at the end, whatever its earlier
        // position.
        if (phone != realText) {
            editText?.setText(realText)
            editText?.setSelection(realText.length)
        }
    }

    /**
     * 设置编辑控件可用状态
     * @param enable 是否可用
     */
    fun setEditTextEnable(enable: Boolean) {
        editText?.isEnabled = enable
    }
}
