/*
 * Describes a liveness-check setup: a title, an ordered list of check types, a difficulty level
 * and a score threshold, all nullable.
 */
package com.talreren.near.certification.entity

import com.talreren.network.entity.BaseEntity
import java.util.ArrayList

/**
 * @desc 活体检测配置
 *
 */
data class LiveNessConfigEntity(

    var title: String? = null,

    /**
     * 检测类型 []
     */
    var sequence: ArrayList<Int>? = null,

    /**
     * 活体检测难度
     */
    var level: Int? = null,

    /**
     * 活体检测阈值
     */
    var thresholdScore: Float? = null
) : BaseEntity() {

    /**
     * Like the other entities here, it returns a constant key for every instance.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf("")
    }
}
