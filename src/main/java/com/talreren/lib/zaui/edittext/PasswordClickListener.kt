/*
 * Sends each click to the assigned password view's toggle; password must be set first.
 */
package com.talreren.lib.zaui.edittext

import android.view.View

class PasswordClickListener: View.OnClickListener {
    lateinit var password: InputItemViewWithPassword
    override fun onClick(v: View?) {
        password.onPasswordToggleClick(password)
    }
}
