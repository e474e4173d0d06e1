/*
 * Wraps one private nullable flag that tells whether an unlock key was used; the key, equality,
 * hash and toString are the only code that reads it.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class UnlockKeyUsed : BaseEntity() {
    /**
     * 是否已使用钥匙解锁
     */
    private val unLockKeyUsed: Boolean? = null

    override fun uniqueKey(): Array<String> {
        // The key is "true", "false", or "null" when the flag is unset.
        return arrayOf(unLockKeyUsed.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnlockKeyUsed) return false

        if (unLockKeyUsed != other.unLockKeyUsed) return false

        return true
    }

    override fun hashCode(): Int {
        return unLockKeyUsed?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UnlockKeyUsed(unLockKeyUsed=$unLockKeyUsed)"
    }
}
