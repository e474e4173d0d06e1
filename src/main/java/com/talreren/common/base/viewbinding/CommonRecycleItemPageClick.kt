/*
 * A click handler usable as a (View) -> Unit that runs pageClick. Because pageClick is lateinit,
 * it must be assigned before the first click.
 */
package com.talreren.common.base.viewbinding

import android.view.View

class CommonRecycleItemPageClick protected constructor() : (View) -> Unit {
        fun handleClick(v: View){
                pageClick.invoke()
        }

        override fun invoke(v: View) {
                handleClick(v)
        }

        lateinit var pageClick :(()->Unit)
}
