/*
 * Data-binding adapter that sets a TextView's typeface from the font file path in the app's assets
 * named by the typefaceFile attribute.
 */
package com.talreren.common.base.mvvm

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter

object CommonBindingAdapters {

    @JvmStatic
    @BindingAdapter("typefaceFile")
    fun setTypefaceFile(view: TextView, typefaceFile: String) {
        view.typeface = Typeface.createFromAsset(view.context.assets, typefaceFile)
    }

}
