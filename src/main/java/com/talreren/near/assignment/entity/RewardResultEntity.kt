/*
 * Carries a result flag that defaults to false. The optional task is declared outside the
 * constructor, so equals and hashCode leave it out.
 */
package com.talreren.near.assignment.entity

import com.talreren.network.entity.BaseEntity

data class RewardResultEntity(
    var result: Boolean = false,
) : BaseEntity() {
    var task: AssignmentEntity? = null

    override fun uniqueKey(): Array<String> = arrayOf("0")
}
