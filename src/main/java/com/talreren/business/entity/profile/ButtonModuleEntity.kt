/*
 * Wraps the list of integer button codes to show, and compares instances by that list alone.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

class ButtonModuleEntity : BaseEntity() {
    /**
     * Because this is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException, and that includes reads through hashCode or toString.
     */
    lateinit var buttonShow: ArrayList<Int>
        private set

    override fun uniqueKey(): Array<String?> {
        return arrayOf()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ButtonModuleEntity) return false

        if (buttonShow != o.buttonShow) return false

        return true
    }

    override fun hashCode(): Int {
        return buttonShow.hashCode()
    }

    override fun toString(): String {
        return "ButtonModuleEntity(buttonShow=$buttonShow)"
    }


}
