package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

/**
 * desc 上传调研成功的实体类
 * @param userLabelTip 用户自己写的头语
 * @param labelCode 标签分类编号
 * @param text 自定义输入框的输入文字
 * @param images 自定义输入的图片集合
 */
data class ResearchSaveEntity(
    val userLabelTip: String?,
    val labelCode: Int,
    val text : String?,
    val images: ArrayList<ResearchSaveImageEntity>?
) : BaseEntity() {

    /**
     * Returns no key fields; the generated equals still compares all four constructor values.
     */
    override fun uniqueKey() = emptyArray<String>()
}
