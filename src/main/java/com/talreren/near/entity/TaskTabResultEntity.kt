/*
 * Entity holding one private flag, false by default, with a constant unique key "0".
 */
package com.talreren.near.entity

import com.talreren.network.entity.BaseEntity

class TaskTabResultEntity : BaseEntity() {
    private var showTaskTag = false

    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }
}
