/*
 * Implements the filter contract by passing each element straight to FilterProxy and returning its
 * config set, which may be null.
 */
package com.talreren.autotrack.core.filter

import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.server_config.entity.LocalEventConfig

class FilterImpl : IFilter<Set<LocalEventConfig>?> {

    override fun filter(element: FilterElement): Set<LocalEventConfig>? {
        return FilterProxy.filter(element)
    }
}
