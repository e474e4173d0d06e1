package com.talreren.network.coroutine.ext

import com.talreren.network.ZANetwork
import kotlin.reflect.KClass

/**
 * Retrofit API of this interface on the app's host, as ZANetwork.createApi makes it
 * (`createService(MyService::class)`).
 */
fun <T : Any> createService(service: KClass<T>): T = ZANetwork.createApi(service.java)

fun <T : Any> create(service: KClass<T>): T = createService(service)

fun <T : Any> createApiService(service: KClass<T>): T = createService(service)

fun <T : Any> getService(service: KClass<T>): T = createService(service)

fun <T : Any> service(service: KClass<T>): T = createService(service)
