/*
 * Builds a composite input field that inflates a data-bound layout around an EditText and exposes
 * observable state to that layout. The constructor inflates the binding and hands itself to it as
 * inputItem. It then reads XML attributes for text, size, colours, padding, a length limit, an
 * input type and whether the clear button may show. Edits reach afterTextChanged, which records
 * the text, notifies an optional listener and recomputes deleteVisible from three conditions:
 * non-empty text, clearVisible and focus. The focus flag itself is written from outside, by the
 * binding adapters in ItemInputAdapters.
 */
package com.talreren.near.login.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.lib.image.loader.utils.LogUtil
import com.talreren.near.login.R
import com.talreren.near.login.databinding.LayoutInputItemV8Binding

open class InputItemLayoutV8 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    val mBinding: LayoutInputItemV8Binding

    /**
     * When false, the clear button is hidden at construction, and updateDeleteVisibility never
     * shows it.
     */
    var clearVisible = true

    /**
     * Holds the length recorded by captureMaxLength, not an input limit. The XML length limit is
     * applied as an InputFilter instead.
     */
    private var maxLength: Int? = null

    /**
     * Set by the binding adapters when focus changes, and it is one of the three conditions for
     * showing the clear button.
     */
    var focus = false

    var inputContent: ObservableField<String> = ObservableField("")

    /**
     * The last text seen in afterTextChanged, which stays null until the first edit.
     */
    private var currentText: String? = null

    var deleteVisible = ObservableBoolean(false)

    var afterTextChangedListener: ((Editable) -> Unit)? = null

    /**
     * When true, afterTextChanged may move the cursor to the end of the text.
     */
    var selectionEnd: Boolean = true

    val layoutId: Int
        get() {
            return R.layout.layout_input_item_v8
        }

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            layoutId,
            this,
            true
        )
        // Gives the layout's binding expressions access to this object's fields and methods.
        mBinding.inputItem = this

        // Has to run after inflation because it writes to views inside mBinding.
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputItemLayoutV8)

        // Despite the variable name, this is the field's initial text, not its hint.
        val hintText = typedArray.getText(R.styleable.InputItemLayoutV8_inputText)
        if (hintText != null) {
            mBinding.itemInput.setText(hintText)
        }

        val textSize =
            typedArray.getDimension(R.styleable.InputItemLayoutV8_inputTextSize, DensityUtils.sp2px(21f))
        // getDimension returns pixels, while setTextSize(float) reads sp, so the value is
        // converted back. The 21sp default therefore ends up as 21sp.
        mBinding.itemInput.setTextSize(DensityUtils.px2sp(textSize))

        val textColor =
            typedArray.getColor(
                R.styleable.InputItemLayoutV8_inputTextColor,
                ContextCompat.getColor(context, R.color.input_item_text)
            )
        mBinding.itemInput.setTextColor(textColor)

        val hintTextStr = typedArray.getText(R.styleable.InputItemLayoutV8_inputHint)
        if (hintTextStr != null) {
            mBinding.itemInput.setHint(hintTextStr)
        }

        val hintTextColor =
            typedArray.getColor(
                R.styleable.InputItemLayoutV8_inputHintColor,
                ContextCompat.getColor(context, R.color.input_item_hint)
            )
        mBinding.itemInput.setHintTextColor(hintTextColor)


        // -1 means the attribute is not set. This local shadows the field of the same name and
        // leaves that field untouched.
        val maxLength = typedArray.getInteger(R.styleable.InputItemLayoutV8_inputMaxLength, -1)

        val contentPaddingStart =
            typedArray.getDimensionPixelSize(R.styleable.InputItemLayoutV8_inputPaddingStart, 24.dpToPx())
        val contentPaddingEnd =
            typedArray.getDimensionPixelSize(R.styleable.InputItemLayoutV8_inputPaddingEnd, 24.dpToPx())
        // Top and bottom padding are always reset to 0, and only start and end come from
        // attributes.
        mBinding.itemInput.setPadding(contentPaddingStart, 0, contentPaddingEnd, 0)


        // 设置过滤器，限制输入长度
        if (maxLength > -1) {
            val filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            // This replaces any filters already on the EditText.
            mBinding.itemInput.setFilters(filters)
        }


        val editTextType = typedArray.getInteger(R.styleable.InputItemLayoutV8_inputType, -1)
        // A value of -1, or any code other than 1 to 4, keeps the input type from the layout.
        setEditTextType(editTextType)

        clearVisible = typedArray.getBoolean(R.styleable.InputItemLayoutV8_showDelete, true)
        if (!clearVisible) {
            mBinding.deleteView.visibility = View.GONE
        }

        typedArray.recycle()
    }

    private fun setEditTextType(editTextType: Int) {
        // 设置输入类型（例如：数字）
        when (editTextType) {
            // The codes mean: 1 is digits, 2 is a masked password, 3 is plain text and 4 is an
            // email address.
            1 -> {
                mBinding.itemInput.inputType = InputType.TYPE_CLASS_NUMBER
            }

            2 -> {
                // The password case also sets the default typeface and a password transformation,
                // not only the input type.
                mBinding.itemInput.typeface = Typeface.DEFAULT
                mBinding.itemInput.transformationMethod = PasswordTransformationMethod()
                mBinding.itemInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }

            3 -> {
                mBinding.itemInput.inputType = InputType.TYPE_CLASS_TEXT
            }

            4 -> {
                mBinding.itemInput.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
        }
    }

    fun updateDeleteVisibility() {
        // True only when currentText is a non-null, non-empty string.
        val hasTextEmpty = currentText != null && currentText?.isNotEmpty() == true
        val visible = hasTextEmpty && clearVisible && focus
        setDeleteVisibility(visible)
    }

    fun captureMaxLength(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Records the length of the text before a change; the parameters match
        // TextWatcher.beforeTextChanged. Only s is used.
        maxLength = s?.length
    }

    open fun afterTextChanged(editable: Editable?) {
        editable?.let {
            LogUtil.log("InputItemLayoutV8 afterTextChanged length:${it.length}")

            // The listener runs before currentText is updated, so it should read the Editable it
            // is given.
            afterTextChangedListener?.invoke(editable)

            currentText = it.toString()

            // currentText must be assigned first, because updateDeleteVisibility reads it.
            updateDeleteVisibility()

            // Moves the cursor to the end only when the text did not get shorter. Going from 5 to
            // 6 characters moves it, while 5 to 4 leaves it where the deletion happened. With no
            // recorded length, 0 is used and any change moves it.
            if (selectionEnd && (maxLength ?: 0) <= editable.length) {
                moveCursorToEnd()
            }
        }
    }

    fun onClearClick(view: View) {
        clearContent()
    }

    fun setContentText(contentText: String) {
        // Writes the observable inputContent, not the EditText; setContentTextNoDataBinding writes
        // the EditText instead.
        inputContent.set(contentText)
    }

    fun setContentTextNoDataBinding(contentText: String) {
        // Bypasses inputContent, sets the EditText directly, then puts the cursor after the new
        // text.
        mBinding.itemInput.setText(contentText)
        moveCursorToEnd()
    }

    fun setDeleteVisibility(visibility: Boolean) {
        deleteVisible.set(visibility)
    }

    fun clearContent() {
        // Empties the observable inputContent rather than the EditText itself.
        inputContent.set("")
    }

    fun moveCursorToEnd() {
        val text = mBinding.itemInput.text
        if (text != null) {
            mBinding.itemInput.setSelection(text.toString().length)
        }
    }

}
