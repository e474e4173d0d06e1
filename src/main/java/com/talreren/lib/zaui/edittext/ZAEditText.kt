/*
 * An AppCompatEditText with helpers used by the input item views: a focus request, an input-type
 * switch keyed by the TYPE_ constants, and a maximum length. Each helper acts only on this view
 * and keeps no state of its own.
 */
package com.talreren.lib.zaui.edittext

import android.content.Context
import android.graphics.Typeface
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

class ZAEditText : AppCompatEditText{
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeset: AttributeSet) : super(context, attributeset)

    private fun setEditTextCursor(resourceId: Int) {
        try {
            //获取类中的Field对象
            val declaredField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            //设置获取到的Field为可操作
            declaredField.isAccessible = true
            //重新设置当前EditText控件中光标的样式
            declaredField.set(this, resourceId)
        } catch (exception: Exception) {
            //如果自定义样式或者获取失败,则为系统中样式
            exception.printStackTrace()
        }
    }

    /**
     * 为了获取焦点,必须操作如下代码
     */
    fun requestEditFocus() {
        // requestFocus does nothing on a view that is not focusable, so both flags are set before
        // it is called.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    fun setEditTextType(type: Int) {
        val editTextType = type
        // Values other than the four constants change nothing.
        when (editTextType) {
            TYPE_NUMBER -> {
                setInputType(InputType.TYPE_CLASS_NUMBER)
            }
            // Password mode leaves the input type as it is and only masks the characters, after
            // resetting the typeface to the default.
            TYPE_PASSWORD -> {
                this.typeface = Typeface.DEFAULT
                this.transformationMethod = PasswordTransformationMethod()
            }
            TYPE_TEXT -> {
                setInputType(InputType.TYPE_CLASS_TEXT)
            }
            TYPE_MAIL -> {
                setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)
            }
        }
    }

    fun setMaxLength(maxLength: Int){
        // Replaces every existing filter with one length filter, so any filter set earlier is
        // dropped; setMaxLength(11) caps input at 11 characters.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    companion object {
        const val TYPE_NUMBER = 1
        const val TYPE_PASSWORD = 2
        const val TYPE_TEXT = 3
        const val TYPE_MAIL = 4
    }
}
