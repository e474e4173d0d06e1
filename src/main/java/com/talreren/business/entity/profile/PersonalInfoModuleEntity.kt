/*
 * Groups the personal-info items with a queue of integers. Both are nullable constructor
 * properties that default to null, and uniqueKey is empty.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

/**
 * desc   : 个人信息
 */
class PersonalInfoModuleEntity(
    var itemList: ArrayList<PersonalInfoModuleItemEntity>? = null,
    var fillInGuideQueue: ArrayList<Int>? = null
) :BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }
}
