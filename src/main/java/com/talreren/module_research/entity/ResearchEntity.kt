/*
 * Data for one list post, covering its label, author, text, user flags and images.
 */
package com.talreren.module_research.entity

import com.talreren.business.account.entity.FlagEntity
import com.talreren.network.entity.BaseEntity

/**
 * desc   : 灵圈列表实体类
 */
data class ResearchEntity(
    // 话题 code
    val labelCode: Int,
    // 话题名称
    val labelName: String?,
    val labelImg: String?,
    val userLabelTip: String?,
    val userId: Long,
    val nickname: String?,
    val avatar: String?,
    // 灵话内容
    val text: String,

    // 个人标签
    val userFlags: ArrayList<FlagEntity>?,

    // 图片
    val images: ArrayList<ResearchImageEntity>?,

    // 自定义 本地灵圈背景
    var itemBgRes: Int
) : BaseEntity() {

    /**
     * Returns an empty array, so this entity gives no key fields. Only itemBgRes is a var, so the
     * local background resource can be changed after construction.
     */
    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }
}
