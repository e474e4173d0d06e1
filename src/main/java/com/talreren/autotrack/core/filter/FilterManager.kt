/*
 * Lazily created single instance of a provider typed over filters; the holder object delays
 * construction until getInstance is first called.
 */
package com.talreren.autotrack.core.filter

import com.talreren.autotrack.core.provider.AbsTrackProvider

class FilterManager private constructor() : AbsTrackProvider<IFilter<*>>() {

    companion object {

        @JvmStatic
        fun getInstance(): FilterManager = SingletonHolder.manager
    }

    private object SingletonHolder {
        val manager = FilterManager()
    }
}
