/*
 * Holds one question with its text, type, required choice count, options and extra values, and has
 * no unique key.
 */
package com.talreren.near.mine.psy_test.entity

import com.talreren.network.entity.BaseEntity

data class PsyQuestion(
    val id: Int,
    val content: String,
    val type: Int,
    val chooseCount: Int,
    var curCount: Int,
    val optionList: List<PsyQuestionOption>,
    val extra: Map<String, Any>
) : BaseEntity() {

    override fun uniqueKey(): Array<String> = arrayOf()

    companion object
}
