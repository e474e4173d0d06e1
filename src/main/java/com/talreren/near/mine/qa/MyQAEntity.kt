/*
 * A serializable result holding nullable question and answer lists, plus a flag that opens the
 * answer tab.
 */
package com.talreren.near.mine.qa

import java.io.Serializable
import java.util.ArrayList

class MyQAEntity : Serializable {
    var questions: ArrayList<MyQAQuestion>? = null
    var answers: ArrayList<MyQAAnswer>? = null

    // 是否切换到回答tab
    var selectedAnswerTab = false
}
