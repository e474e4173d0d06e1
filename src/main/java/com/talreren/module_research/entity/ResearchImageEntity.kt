/*
 * Describes one post image by audit status, size, id and name. Only imgUrl is a var, so the URL
 * can be replaced after construction.
 */
package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

/**
 * desc   : 灵图片实体类
 */
data class ResearchImageEntity(
    val auditStatus: Int,
    val height: Int,
    val width: Int,
    val imgId: Int,
    val imgName: String?,
    var imgUrl: String?
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }
}
