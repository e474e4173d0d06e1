package com.talreren.base.sharedprefs

/**
 * Deferred class-based read. Set clazz, key and owner before invoke, or lateinit throws.
 */
class KVInterfaceGetBeanOrDefault2 : () -> Any? {
    lateinit var clazz: Class<*>
    lateinit var key: String
    lateinit var owner: KVInterface

    override fun invoke(): Any? {
        return owner.getBean(key, clazz)
    }
}
