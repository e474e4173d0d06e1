/*
 * Provides data binding adapters that give InputItemLayoutV8 two two-way attributes.
 * requestFocusable is tied to the inner EditText's focus, and inputContent is tied to the view's
 * inputContent field. Each attribute has a setter, a getter and an AttrChanged adapter. That
 * adapter calls InverseBindingListener.onChange when the EditText reports a focus or text change,
 * and data binding then reads the getter. Both setters compare with the current value first, so a
 * value written back is not applied again.
 */
package com.talreren.near.login.widget

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

object ItemInputAdapters {

    /**
     * 获取焦点
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "requestFocusable")
    fun getFocusable(
        view: InputItemLayoutV8,
    ): Boolean {
        // Reads whether the inner EditText currently holds focus.
        return view.mBinding.itemInput.isFocused
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "inputContent")
    fun getInputContent(
        view: InputItemLayoutV8,
    ): String? {
        return view.inputContent.get()
    }

    /**
     * 设置焦点变化监听事件
     */
    @JvmStatic
    @BindingAdapter("requestFocusableAttrChanged")
    fun bindFocusChangeListener(
        view: InputItemLayoutV8,
        binding: InverseBindingListener?
    ) {
        // Assigning replaces any focus listener already set on the EditText. The focus flag is
        // stored after onChange, and then the clear button's visibility is recomputed.
        view.mBinding.itemInput.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                binding?.onChange()
                view.focus = hasFocus
                view.updateDeleteVisibility()
            }
    }

    /**
     * 设置焦点是否获取和获取焦点
     */
    @JvmStatic
    @BindingAdapter("requestFocusable")
    fun setRequestFocusable(view: InputItemLayoutV8, request: Boolean?) {
        // A null request never equals isFocused, so it always passes this check and stores focus
        // as false.
        if (getFocusable(view) != request) {
            val editText = view.mBinding.itemInput
            view.focus = request ?: false
            // Only true acts on the EditText. false clears the flag but does not take focus away.
            if (request == true) {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
            }
        }
    }


    /**
     * 设置更新输入框内容内容
     */
    @JvmStatic
    @BindingAdapter("inputContent")
    fun setInputContent(view: InputItemLayoutV8, s: String?) {
        val currentValue = view.inputContent.get()
        // Skipping equal values avoids setting the field again during a two-way round trip. A null
        // value is stored as "".
        if (currentValue != s) {
            view.inputContent.set(s ?: "")
        }
    }

    /**
     * 设置输入框内容监听器
     */
    @JvmStatic
    @BindingAdapter("inputContentAttrChanged")
    fun bindTextWatcher(view: InputItemLayoutV8, binding: InverseBindingListener?) {
        val editText = view.mBinding.itemInput
        // Notifies the binding after every text change; the text itself is not copied here.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding?.onChange()
            }
        })
    }

    /**
     * 设置输入框字体
     */
    @JvmStatic
    @BindingAdapter("typeface")
    fun setTypeface(view: InputItemLayoutV8, fontPath: String) {
        // fontPath is a path inside the app's assets folder.
        val typeface: Typeface = Typeface.createFromAsset(view.context.assets, fontPath)
        view.mBinding.itemInput.typeface = typeface
    }

}
