/*
 * Wraps one optional UserException, readable only through component1(), and derives equality, hash
 * and text from it alone, so two instances are equal when their users compare equal.
 */
package com.talreren.message.ui.chat.entity

class BasicModule {
    private var user: UserException? = null
    fun component1(): UserException? {
        return user
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicModule) return false

        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        return user?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BasicModule(user=$user)"
    }

}
