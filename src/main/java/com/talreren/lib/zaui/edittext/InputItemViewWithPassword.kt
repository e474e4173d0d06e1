/*
 * Adds a show/hide switch to a password input item. PasswordClickListener routes clicks to
 * onPasswordToggleClick, which flips passwordVisible and notifies the registered listener with the
 * new state. It then swaps the icon between drawable b when the text is visible and a when it is
 * hidden, and switches the input type between plain text and text password. Afterwards the cursor
 * is moved to the end of the current text.
 */
package com.talreren.lib.zaui.edittext

import android.content.Context
import android.text.InputType
import android.widget.ImageView
import com.talreren.lib.zaui.R

class InputItemViewWithPassword : InputItemView{
    /**
     * Starts false, so the first toggle makes the text visible.
     */
    private var passwordVisible: Boolean = false
    private var visibilityListener: InputItemPasswordVisibilitySwitchListener? = null
    private var visibilityIcon: ImageView? = null

    constructor(cx: Context) : super(cx)

    fun onPasswordToggleClick(ev: InputItemViewWithPassword) {
        ev.togglePasswordVisibility()
    }

    /**
     * 密码可见开关事件
     */
    private fun togglePasswordVisibility() {
        passwordVisible = !passwordVisible
        val v = passwordVisible
        visibilityListener?.onVisibilityChanged(v)

        if(passwordVisible){
            visibilityIcon?.setImageResource(R.drawable.b)
            setInputType(InputType.TYPE_CLASS_TEXT)
        }else{
            visibilityIcon?.setImageResource(R.drawable.a)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        }
        if(getContextText() != null){
            setSelection(getContextText()?.length?:0)
        }
        clearContent()
    }

    fun setPasswordVisibilitySwitchListener(listener: InputItemPasswordVisibilitySwitchListener?) {
        visibilityListener = listener
    }

    /**
     * 密码开关监听
     */
    interface InputItemPasswordVisibilitySwitchListener {
        /**
         * 密码可见开关回调
         * @param isVisibility 是否可见
         */
        fun onVisibilityChanged(isVisibility: Boolean)
    }
}
