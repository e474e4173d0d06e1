/*
 * On focus gain it shows rightLayout only when the edit text holds text, and on focus loss it
 * hides it, unless the row keeps it always visible. It then always forwards the event to the row's
 * focus listener.
 */
package com.talreren.lib.zaui.edittext

import android.view.View

class InputItemViewFocusChangeListener : View.OnFocusChangeListener {

    lateinit var itemView: InputItemView

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!itemView.isRightLayoutAlwaysVisible()) {
            if (hasFocus) {
                itemView.rightLayout?.visibility =
                    if (itemView.editText?.text?.toString()?.length ?: 0 > 0)
                        View.VISIBLE
                    else
                        View.GONE
            } else {
                itemView.rightLayout?.visibility = View.GONE
            }
        }

        itemView.editTextFocusChangeListener?.onFocusChange(v, hasFocus)
    }
}
