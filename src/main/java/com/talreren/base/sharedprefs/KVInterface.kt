package com.talreren.base.sharedprefs

import java.lang.reflect.Type

/**
 * Object reads by key. The empty companion lets extension members be declared on
 * KVInterface.Companion.
 */
interface KVInterface {
    fun <T> getBeanByType(key: String, type: Type): T
    fun <T> getBean(key: String, clazz: Class<T>): T

    companion object
}
