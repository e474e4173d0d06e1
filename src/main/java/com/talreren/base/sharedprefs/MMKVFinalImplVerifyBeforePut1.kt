package com.talreren.base.sharedprefs

class MMKVFinalImplVerifyBeforePut1(private val owner: MMKVFinalImpl) : (String) -> Boolean {
    fun isNotContained(k: String): Boolean {
        return !owner.containsKey(k)
    }

    /**
     * Allows a write only while the owner has no value for the key.
     */
    override fun invoke(k: String): Boolean {
        return isNotContained(k)
    }
}
