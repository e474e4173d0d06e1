/*
 * Declares the JSON bean lookup that BaseMMKVImpl implements, plus four function objects that each
 * run that lookup once their lateinit fields are set. Each invoke reads key, owner and either type
 * or clazz, so calling it before those are assigned throws UninitializedPropertyAccessException.
 * The OrDefault and OrNull variants run the same lookup.
 */
package com.talreren.base.sharedprefs

import java.lang.reflect.Type

interface KVInterface {
    fun <T> getBeanByType(key: String, type: Type): T
    fun <T> getBean(key: String, clazz: Class<T>): T

    companion object
}

class KVInterfaceGetBeanOrDefaultByType : () -> Any? {
    lateinit var key: String
    lateinit var owner: KVInterface
    lateinit var type: Type

    override fun invoke(): Any? {
        return owner.getBeanByType<Any?>(key, type)
    }
}

class KVInterfaceGetBeanOrDefaultByClass : () -> Any? {
    lateinit var clazz: Class<*>
    lateinit var key: String
    lateinit var owner: KVInterface

    override fun invoke(): Any? {
        return owner.getBean(key, clazz)
    }
}

class KVInterfaceGetBeanOrNullByType : () -> Any? {
    lateinit var key: String
    lateinit var owner: KVInterface
    lateinit var type: Type

    override fun invoke(): Any? {
        return owner.getBeanByType<Any?>(key, type)
    }
}

class KVInterfaceGetBeanOrNullByClass : () -> Any? {
    lateinit var clazz: Class<*>
    lateinit var key: String
    lateinit var owner: KVInterface

    override fun invoke(): Any? {
        return owner.getBean(key, clazz)
    }
}
