/*
 * Wraps either a question or an answer for one list row and records which in showType (0 for a
 * question, 1 for an answer), so the adapter can pick a layout and click handling. For answers,
 * getDisplayText builds the shown text from the content and the audit status.
 */
package com.talreren.near.mine.qa

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.talreren.business.widget.span.CenterImageSpan
import com.talreren.common.application.BaseApplication
import com.talreren.near.mine.R
import java.io.Serializable

class MyQAShowEntity : Serializable {
    var myQAQuestion: MyQAQuestion? = null
        private set
    var myQAAnswer: MyQAAnswer? = null
        private set
    var showType: Int = 0
        private set

    constructor()

    constructor(data: MyQAQuestion) {
        this.myQAQuestion = data
        this.showType = 0
    }

    constructor(data: MyQAAnswer) {
        this.myQAAnswer = data
        this.showType = 1
    }

    fun isQuestion(): Boolean {
        return showType == 0
    }

    /** 得到显示的内容
     *
     * 根据审核状态前置一个审核icon
     *
     * @return java.lang.CharSequence
     */
    fun getDisplayText(): CharSequence? {
        // Question entities and answers without content return null.
        if (myQAAnswer?.answerContent == null) {
            return null
        }
        return myQAAnswer?.let { myQAAnswer ->

            when (myQAAnswer.auditStatus) {
                // Statuses 0 and 1 and any unknown status return the content unchanged; only
                // status 2 gets the icon.
                0, 1 -> {
                    myQAAnswer.answerContent
                }
                2 -> {
                    val icon = CenterImageSpan(
                        BaseApplication.getContext(), R.drawable.C,
                        84.5f, 19f, 0f)
                    // The placeholder is exactly 26 characters, so the image span replaces only
                    // it, while the space at index 26 and the answer content stay plain text.
                    SpannableStringBuilder("%AuditStatusImageSpanText%")
                        .apply {
                            append(" ").append(myQAAnswer.answerContent)
                        }
                        .apply {
                            // 只覆盖占位文本
                            setSpan(icon, 0, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                }
                else -> {
                    myQAAnswer.answerContent
                }
            }
        }
    }
}
