/*
 * Maps a filter element's numeric type to one ConfigManager lookup and returns that lookup's
 * config set. It returns null when the type is not listed or a required key is null or empty.
 */
package com.talreren.autotrack.core.filter

import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.server_config.ConfigManager
import com.talreren.autotrack.core.server_config.entity.LocalEventConfig

internal object FilterProxy {

    fun filter(element: FilterElement): Set<LocalEventConfig>? {
        var result: Set<LocalEventConfig>? = null
        val type = element.type
        when(type){
            // Page views (1 activity, 2 fragment, 3 dialog, 4 popup window) and exposures (5, 6) share the weak lookup, and pageKey may be null here.
            1, 2, 3, 4, 5, 6 -> {
                // eventKey and elementKey must both be non-empty before the !! calls run; pageKey
                // is passed on unchecked.
                if (!element.eventKey.isNullOrEmpty() && !element.elementKey.isNullOrEmpty()) {
                    result = ConfigManager.getInstance()
                        .getWeakConfigs(element.eventKey!!,element.elementKey!!,element.pageKey)
                }
            }
            // Type 11 is the only branch that also requires a non-empty pageKey, and the only one
            // using the strong lookup.
            11 -> {
                if (!element.eventKey.isNullOrEmpty() && !element.elementKey.isNullOrEmpty() && !element.pageKey.isNullOrEmpty()) {
                    result = ConfigManager.getInstance()
                        .getStrongConfigs(element.eventKey!!,element.elementKey!!,element.pageKey!!)
                }
            }
            // Types 12 and 13 use the same key check as types 1 to 6 but call their own lookups.
            12 -> {
                if (!element.eventKey.isNullOrEmpty() && !element.elementKey.isNullOrEmpty()) {
                    result = ConfigManager.getInstance().getWeakLevelConfigs(element.eventKey!!,element.elementKey!!,element.pageKey)
                }
            }
            13 -> {
                if (!element.eventKey.isNullOrEmpty() && !element.elementKey.isNullOrEmpty()) {
                    result = ConfigManager.getInstance().getRecyclerViewConfigs(element.eventKey!!,element.elementKey!!,element.pageKey)
                }
            }
        }
        // Example: type 11 with pageKey "" skips the lookup and returns null, and so does type 7
        // or any other unlisted type.
        return result
    }
}
