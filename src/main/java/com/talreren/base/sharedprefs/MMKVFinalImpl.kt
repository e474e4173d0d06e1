/*
 * Sets up a store with an empty group name and no encryption whose puts only write keys not yet
 * present, so a stored value is never overwritten through them.
 */
package com.talreren.base.sharedprefs

class MMKVFinalImpl protected constructor() :
    BaseMMKVImpl("", "") {

    override var verifyBeforePut: (String) -> Boolean =
        MMKVFinalImplVerifyBeforePut(this)
}

class MMKVFinalImplVerifyBeforePut(private val owner: MMKVFinalImpl) : (String) -> Boolean {
    fun isNotContained(key: String): Boolean {
        return !owner.containsKey(key)
    }

    override fun invoke(key: String): Boolean {
        return isNotContained(key)
    }
}
