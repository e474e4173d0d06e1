/*
 * A serializable profile row with a name, the selected option's id and text, and two integer
 * codes, itemType and directType.
 */
package com.talreren.near.mine.personal_info

import java.io.Serializable

/**
 * 个人信息info展示实体
 */
class PersonalInfoItemEntity : Serializable {
    private var itemName: String? = null // item名称
    private var itemValue: String? = null // item值-选项的id
    private var itemValueStr: String? = null // item值-选项的文案
    private var itemType: Int = 0 // 用以区分item,传给后台更新资料时使用
    private var directType: Int = 0 // 跳转类型
}
