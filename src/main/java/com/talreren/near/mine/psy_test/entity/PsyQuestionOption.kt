/*
 * Holds one option, whose score marks it as chosen (1) or carries its assigned score.
 */
package com.talreren.near.mine.psy_test.entity

import com.talreren.network.entity.BaseEntity

data class PsyQuestionOption(
    val optionId: Int,
    val optionContent: String,
    var score: Int
) : BaseEntity() {

    override fun uniqueKey(): Array<String> = arrayOf()
}
