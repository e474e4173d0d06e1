/*
 * Single-method contract that turns a filter element into a result of type R.
 */
package com.talreren.autotrack.core.filter

import com.talreren.autotrack.core.filter.bean.FilterElement

interface IFilter<R>{
    fun filter(element: FilterElement):R

    companion object
}
