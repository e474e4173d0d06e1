/*
 * Adds an optional character-count label to the input item, plus a check that MultiTouchListener
 * uses to see whether the edit text has more lines than its limit. The label is created the first
 * time it is shown, anchored below the view with id R.id.f and to the parent's right edge, and
 * added to clRoot. Later calls only switch its visibility. MultiTextWatcher writes the count into
 * tvNum, and the colour and size setters affect it only once it exists.
 */
package com.talreren.lib.zaui.edittext

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talreren.lib.zaui.R

class InputItemViewWithMulti : InputItemView{
    /**
     * Null until setNumTextVisibility(true) first runs; every use goes through a safe call.
     */
    var tvNum: TextView? = null

    constructor(cx: Context) : super(cx)

    fun checkExceededLines(multi: InputItemViewWithMulti, editText: ZAEditText?): Boolean{
        // Evaluated on the view passed in, which MultiTouchListener passes as itself.
        return multi.hasExceededLines(editText)
    }

    /**
     * 是否超过最大行数
     * @param text edittext
     * @return hasExceededLines true-超过；false-未超过
     */
    private fun hasExceededLines(text: ZAEditText?): Boolean{
        // A null edit text counts as 0 lines against a limit of 0, so it never reads as exceeded.
        return (text?.lineCount?:0) > (text?.maxLines?:0)
    }

    /**
     * 设置字数统计文字颜色
     * @param color 颜色
     */
    fun setNumTextColor(@ColorRes color: Int){
        tvNum?.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * 设置字数统计文字大小
     * @param size 大小
     */
    fun setNumTextSize(size: Float){
        // The size is taken in sp, so it scales with the user's font setting.
        tvNum?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * 设置输入字数统计是否可见
     * @param visibility true-可见；false-不可见
     */
    fun setNumTextVisibility(visibility: Boolean){
        if(!visibility){
            tvNum?.visibility = View.GONE
        }else{
            if(tvNum == null){
                tvNum = TextView(context)
                val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                params.topToBottom = R.id.f
                // 0 is ConstraintLayout's parent id, so the label aligns to the parent's right
                // edge.
                params.rightToRight = 0
                tvNum?.layoutParams = params
                clRoot?.addView(tvNum)
            }else{
                tvNum?.visibility = View.VISIBLE
            }
        }
    }


}
