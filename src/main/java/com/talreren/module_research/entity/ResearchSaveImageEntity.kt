package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

/**
 * desc 调研上传图片的实体类
 * @param height 图片高度
 * @param width 图片宽度
 * @param imgName 图片名称
 */
data class ResearchSaveImageEntity(
    val imgName : String,
    val height: Int,
    val width: Int
) : BaseEntity() {

    /**
     * Returns no key fields, the same empty array as the other entities.
     */
    override fun uniqueKey() = emptyArray<String>()
}
