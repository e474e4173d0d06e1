/*
 * Hands the finished text to the phone view after every edit, so formatting sees the final state.
 * phone must be assigned before the watcher is attached.
 */
package com.talreren.lib.zaui.edittext

import android.text.Editable
import android.text.TextWatcher

class PhoneTextWatcher : TextWatcher{
    lateinit var phone: InputItemViewWithPhone
    override fun afterTextChanged(editable: Editable) {
        phone.onPhoneTextChanged(phone, editable.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

}
