/*
 * Keeps at most one proxy: setView empties the shared set before adding the new view.
 */
package com.talreren.autotrack.core.internal.proxy

import com.talreren.autotrack.core.internal.proxy.interf.IOnlyOneProxy

open class OnlyOneModeProxy<T : IOnlyOneProxy> : BaseProxy<T>() {

    open fun setView(view: T) {
        items.clear()
        items.add(view)
    }
}
