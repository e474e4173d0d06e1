/*
 * Holds a nullable exception flag and a nullable type, both publicly settable, with equality,
 * hashing and text over the two.
 */
package com.talreren.message.ui.chat.entity

class UserException {
    var exception: Boolean? = null
    var exceptionType: Int? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserException) return false

        if (exception != other.exception) return false
        if (exceptionType != other.exceptionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = exception?.hashCode() ?: 0
        // The type adds in as its own value, so flag false (1237) and type 2 give 1237 * 31 + 2 =
        // 38349.
        result = 31 * result + (exceptionType ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserException(exception=$exception, exceptionType=$exceptionType)"
    }
}
