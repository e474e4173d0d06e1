/*
 * Reports Fragment exposures using FilterElementGenerator.fragmentPv. Extra dealEvent parameters
 * are ignored, and if the generator returns null the event ends without a report.
 */
package com.talreren.autotrack.handler

import androidx.fragment.app.Fragment
import com.talreren.autotrack.core.event_handler.FilterElementGenerator
import com.talreren.autotrack.core.filter.bean.FilterElement

class FragmentPVHandlerImpl : AbsEventHandler<Fragment>() {
    override fun createFilterElement(target: Fragment, vararg params: Any?): FilterElement? {
        return FilterElementGenerator.fragmentPv(target)
    }

    override val eventType: EventType
        get() = EventType.Exposure

}
