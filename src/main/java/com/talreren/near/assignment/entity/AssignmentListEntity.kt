/*
 * Wraps the task list from the server in one entity, which always returns the unique key "0".
 */
package com.talreren.near.assignment.entity

import com.talreren.network.entity.BaseEntity

/**
 * 任务列表Entity
 */
data class AssignmentListEntity(
    var taskList: List<AssignmentEntity>,
) : BaseEntity() {

    override fun uniqueKey(): Array<String> = arrayOf("0")
}
