/*
 * Holds one question-and-answer entry of a profile: an entry id, a question id, the question text,
 * an audit status and the answer text. All five fields feed uniqueKey, equals and hashCode alike,
 * so changing any one of them yields a different key and breaks equality.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

class FileQAInfo : BaseEntity() {
    var id: String? = null
        private set
    /**
     * questionId and auditStatus are private with no getters, yet they still decide equality and
     * the key.
     */
    private var questionId: String? = null
    var questionContent: String? = null
        private set
    /**
     * auditStatus is a String here, so comparisons are textual and "1" differs from "01".
     */
    private var auditStatus: String? = null
    var answerContent: String? = null
        private set

    override fun uniqueKey(): Array<String?> {
        return arrayOf(
            id.toString(), questionId.toString(), questionContent.toString(),
            auditStatus.toString(), answerContent.toString()
        )
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FileQAInfo) return false

        if (id != o.id) return false
        if (questionId != o.questionId) return false
        if (questionContent != o.questionContent) return false
        if (auditStatus != o.auditStatus) return false
        if (answerContent != o.answerContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (questionId?.hashCode() ?: 0)
        result = 31 * result + (questionContent?.hashCode() ?: 0)
        result = 31 * result + (auditStatus?.hashCode() ?: 0)
        result = 31 * result + (answerContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FileQAInfo(id=$id, questionId=$questionId, questionContent=$questionContent, auditStatus=$auditStatus, answerContent=$answerContent)"
    }
}
