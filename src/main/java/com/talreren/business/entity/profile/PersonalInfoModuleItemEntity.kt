/*
 * One personal-info row: a type that defaults to 0, a name, a raw value and that value in string
 * form. Its key is always empty.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

class PersonalInfoModuleItemEntity(

        var itemType: Int = 0,
        var itemName: String? = null,
        var itemValue: String? = null,
        // 数字转字符
        var itemValueStr: String? = null
) :BaseEntity() {
    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }
}
