/*
 * Updates the count label with the length of the text after trimming leading and trailing
 * characters whose code is at or below a space; empty text shows 0.
 */
package com.talreren.lib.zaui.edittext

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class MultiTextWatcher : TextWatcher{
    lateinit var multi: InputItemViewWithMulti

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (TextUtils.isEmpty(s)) {
            multi.tvNum?.text = "0/" + multi.mMaxLength
            return
        }
        val string = s.toString()

        // Scans in two phases: start first advances past leading whitespace, then end moves back
        // past trailing whitespace. For "  ab ", start stops at 2 and end at 3, giving "ab" and
        // "2/max". All-whitespace text pushes start past end and yields an empty string.
        var startReplace = false
        var start = 0
        var len = string.length - 1
        var end = len
        while (start <= end) {
            val spaceChar = if (!startReplace) string[start] else string[end]
            val isSpaceChar = spaceChar.toInt() <= ' '.toInt()
            if (!startReplace) {
                if (!isSpaceChar) {
                    startReplace = true
                } else {
                    start++
                }
            } else {
                if (!isSpaceChar) {
                    break
                } else {
                    end--
                }
            }
        }
        val replaceString = string.subSequence(start, end + 1).toString()

        multi.tvNum?.text = "${replaceString.length}/${multi.mMaxLength}"
    }
}
