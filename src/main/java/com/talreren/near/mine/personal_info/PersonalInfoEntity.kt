/*
 * A serializable profile aggregate holding the list of display items, an integer queue and the
 * user id.
 */
package com.talreren.near.mine.personal_info

import java.io.Serializable
import java.util.ArrayList

/**
 * 个人信息info聚合实体
 */
class PersonalInfoEntity : Serializable {
    private var itemList: ArrayList<PersonalInfoItemEntity>? = null // 展示item列表
    private var fillInGuideQueue: ArrayList<Int>? = null
    private var userId: Long = 0
}
