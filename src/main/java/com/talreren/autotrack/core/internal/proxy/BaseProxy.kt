/*
 * Holds the registered proxies in one hash set that subclasses share.
 */
package com.talreren.autotrack.core.internal.proxy

import com.talreren.autotrack.core.internal.proxy.interf.IProxy

abstract class BaseProxy<T : IProxy> {

    val items = hashSetOf<T>()
}
