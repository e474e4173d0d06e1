package com.talreren.base.sharedprefs

import java.lang.reflect.Type

/**
 * Deferred typed read. Set all three properties before invoke, or lateinit throws.
 */
class KVInterfaceGetBeanOrDefault1 : () -> Any? {
    lateinit var key: String
    lateinit var owner: KVInterface
    lateinit var type: Type

    override fun invoke(): Any? {
        return owner.getBeanByType<Any?>(key, type)
    }
}
