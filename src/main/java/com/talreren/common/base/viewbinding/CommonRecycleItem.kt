/*
 * A click handler usable as a (View) -> Unit that runs the optional click callback and does
 * nothing while click is null.
 */
package com.talreren.common.base.viewbinding

import android.view.View

class CommonRecycleItemClick protected constructor() : (View) -> Unit {
        fun handleClick(v: View){
                click?.invoke()
        }

        override fun invoke(v: View) {
                handleClick(v)
        }

        var click :(()->Unit)?=null
}
