package com.talreren.base.sharedprefs

class MMKVFinalImpl protected constructor() :
    BaseMMKVImpl("", "") {

    /**
     * Write-once store: a put is skipped whenever the key already exists.
     */
    override var verifyBeforePut: (String) -> Boolean =
        MMKVFinalImplVerifyBeforePut1(this)
}
