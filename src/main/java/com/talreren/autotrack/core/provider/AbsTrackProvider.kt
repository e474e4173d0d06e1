/*
 * Keeps one instance per implementation class, built through its no-argument constructor on the
 * first request and returned from then on. The map holds its class keys weakly, so an entry can go
 * once its class is no longer strongly reachable.
 */
package com.talreren.autotrack.core.provider

import java.util.WeakHashMap

abstract class AbsTrackProvider<T> {

    private var implCache = WeakHashMap<Class<out T>, T>()

    fun <R : T> getInstance(impl: Class<R>): R {
        var instance = implCache[impl]
        if (instance == null) {
            instance = impl.newInstance()
            implCache[impl] = instance
        }
        @Suppress("UNCHECKED_CAST")
        return instance as R
    }
}
