/*
 * As the edit text's TextWatcher, it forwards the before and during callbacks to the row's change
 * listener. After each change it toggles rightLayout, reports the formatted text and checks the
 * length limit. itemView must be set before any text changes.
 */
package com.talreren.lib.zaui.edittext

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class InputItemViewTextWatcher : TextWatcher {

    lateinit var itemView: InputItemView

    override fun afterTextChanged(s: Editable) {
        if (!itemView.isRightLayoutAlwaysVisible()) {
            // This applies only while the field has focus, so text set in code on an unfocused
            // field leaves rightLayout unchanged.
            if (itemView.editText?.hasFocus() == true) {
                itemView.rightLayout?.visibility =
                    if (s.toString().isNotEmpty())
                        View.VISIBLE
                    else
                        View.GONE
            }
        }

        itemView.editTextChangeListener?.onFormattedTextChanged(itemView.formatText(s.toString()))

        // The match must be exact. With mMaxLength 11, reaching 11 characters fires, and so does
        // any edit that keeps the length at 11. If mMaxLength is left at 0, emptying the field
        // fires.
        if (s.length == itemView.mMaxLength) {
            itemView.maxLengthListener?.onMaxLengthReached()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        itemView.editTextChangeListener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        itemView.editTextChangeListener?.onTextChanged(s, start, before, count)
    }

}
