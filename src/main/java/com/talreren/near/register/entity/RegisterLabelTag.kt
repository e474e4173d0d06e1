/*
 * One tag with id and title. isChecked is a var, so the same object can change selection state.
 */
package com.talreren.near.register.entity

import com.talreren.network.entity.BaseEntity

class RegisterLabelTag(
    var id: Int,
    var title: String,
    var isChecked: Boolean
) :
    BaseEntity() {
    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }
}
