package com.talreren.base.sharedprefs

/**
 * Deferred class-based read. Set all three properties before invoke, or lateinit throws.
 */
class KVInterfaceGetBeanOrNull2 : () -> Any? {
    lateinit var clazz: Class<*>
    lateinit var key: String
    lateinit var owner: KVInterface

    override fun invoke(): Any? {
        return owner.getBean(key, clazz)
    }
}
