package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

/**
 * desc 调研模板实体类
 * @param labelCode 调研分类编号
 * @param labelName 调研分类名称
 * @param labelImg 问号爷爷动画
 * @param labelTips 标签数组
 */
data class ResearchLabelEntity(
    val labelCode: Int,
    val labelName: String?,
    val labelImg: String?,
    val labelTips: ArrayList<String>?
) : BaseEntity() {

    /**
     * Returns no key fields; every label gives the same empty array.
     */
    override fun uniqueKey() = emptyArray<String>()
}
