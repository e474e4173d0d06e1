/*
 * A phone-number input row. After the base layout handles each edit, it regroups the field's text
 * into spaced digit blocks and places the cursor at the end.
 */
package com.talreren.near.login.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet

class PhoneInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InputItemLayoutV8(context, attrs, defStyleAttr) {

    override fun afterTextChanged(editable: Editable?) {
        super.afterTextChanged(editable)
        val editText = mBinding.itemInput
        PhoneInputAdapters.formatPhone(editText, editable?.toString())
    }

}
