/*
 * Creates a reflection proxy for interface T whose handler ignores every call. Passing a class
 * rather than an interface makes newProxyInstance throw.
 */
package com.talreren.common.utils.ext

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * 描述：避免空接口函数
 */
inline fun <reified T : Any> noOpDelegate(clazz: Class<T> = T::class.java): T {
    // 空操作处理器；代理的所有方法都不做任何事
    val noOpHandler = InvocationHandler { _, _, _ -> }
    return Proxy.newProxyInstance(
        clazz.classLoader, arrayOf(clazz), noOpHandler
    ) as T
}
