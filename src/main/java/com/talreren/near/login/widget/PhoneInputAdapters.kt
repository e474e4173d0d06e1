/*
 * Reformats a phone number in an EditText into blocks of three, four and four digits separated by
 * spaces, keeping at most eleven digits. It takes the field's current text and writes back only
 * when the grouping changed.
 */
package com.talreren.near.login.widget

import android.widget.EditText

object PhoneInputAdapters {

    @JvmStatic
    fun formatPhone(editText: EditText, s: String?) {
        if (s.isNullOrEmpty()) {
            return
        }
        val phone = s.replace(" ", "")
        val length = phone.length
        // For example, "1381234567" (10 digits) becomes "138 1234 567", and a 12-digit input keeps
        // only its first 11 digits.
        val format: String = when {
            length <= 3 -> {
                phone.substring(0, length)
            }
            length <= 7 -> {
                phone.substring(0, 3) + " " + phone.substring(3, length)
            }
            length <= 11 -> {
                phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, length)
            }
            else -> {
                phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, 11)
            }
        }
        // setText fires the text watcher again, but the second pass produces the same string, so
        // this check ends the loop.
        if (s != format) {
            editText.setText(format)
            editText.setSelection(format.length)
        }
    }
}
