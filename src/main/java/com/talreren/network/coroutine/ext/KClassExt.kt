package com.talreren.network.coroutine.ext

import com.talreren.network.ZANetwork
import kotlin.reflect.KClass

/**
 * Retrofit API of this interface on the app's host, as ZANetwork.createApi makes it
 * (`MyService::class.createService()`).
 */
fun <T : Any> KClass<T>.createService(): T = ZANetwork.createApi(java)

fun <T : Any> KClass<T>.create(): T = createService()

fun <T : Any> KClass<T>.createInstance(): T = createService()
