/*
 * Empties the edit text of itemView, which must be assigned before the first click.
 */
package com.talreren.lib.zaui.edittext

import android.view.View

class InputItemViewClearClickListener : View.OnClickListener {

    lateinit var itemView: InputItemView

    override fun onClick(v: View?) {
        itemView.editText?.setText("")
    }

}
