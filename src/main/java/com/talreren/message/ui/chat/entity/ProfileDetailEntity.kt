/*
 * Wraps an optional BasicModule. Equality chains through BasicModule into UserException, so two
 * profiles are equal when both users' exception flags and types match or both are absent.
 */
package com.talreren.message.ui.chat.entity

import com.talreren.network.entity.BaseEntity

class ProfileDetailEntity : BaseEntity() {

    var basicModule: BasicModule? = null
        private set

    override fun uniqueKey(): Array<String> {
        // Returns no key parts at all.
        return emptyArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileDetailEntity) return false

        if (basicModule != other.basicModule) return false
        return true
    }

    override fun hashCode(): Int {
        return basicModule?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ProfileDetailEntity(basicModule=$basicModule)"
    }

}
