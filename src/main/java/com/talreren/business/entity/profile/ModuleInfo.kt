/*
 * Holds a single module title, and its key, equality and hash all come from that one field alone,
 * so two instances with the same title, or both with a null title, count as equal.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

/**
 * desc   : 模块抬头
 */
class ModuleInfo : BaseEntity() {
    var moduleTitle:String? = null

    /**
     * A null title gives the key ["null"].
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(moduleTitle.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModuleInfo) return false

        if (moduleTitle != other.moduleTitle) return false

        return true
    }

    override fun hashCode(): Int {
        return moduleTitle?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ModuleInfo(moduleTitle=$moduleTitle)"
    }

}
