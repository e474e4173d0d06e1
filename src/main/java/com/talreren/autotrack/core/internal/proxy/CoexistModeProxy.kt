/*
 * Lets any number of proxies coexist: views are added to the shared set, where equal views
 * collapse into one, and forEach runs the given method on each.
 */
package com.talreren.autotrack.core.internal.proxy

import com.talreren.autotrack.core.internal.proxy.interf.ICoexistProxy

open class CoexistModeProxy<T : ICoexistProxy> : BaseProxy<T>() {

    open fun forEach(method: (T) -> Unit) {
        items.forEach {
            method.invoke(it)
        }
    }

    open fun addView(view: T) {
        items.add(view)
    }

    fun addViews(views: HashSet<T>) {
        items.addAll(views)
    }

}
