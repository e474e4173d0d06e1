/*
 * A serializable answer record holding the question and answer texts, their ids and an audit
 * status.
 */
package com.talreren.near.mine.qa

import java.io.Serializable

class MyQAAnswer : Serializable {
    // 问答id
    var id = 0

    // 问题
    var questionContent: String? = null

    // 问题id
    var questionId = 0

    // 回答
    var answerContent: String? = null

    // 审核状态
    var auditStatus = 0

    companion object
}
