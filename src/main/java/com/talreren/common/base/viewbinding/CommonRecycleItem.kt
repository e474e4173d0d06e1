package com.talreren.common.base.viewbinding

import android.view.View

/**
 * Works as a View click lambda. The View is ignored, and a null click does nothing.
 */
class CommonRecycleItemClick1 protected constructor() : (View) -> Unit {
        fun handleClick(v: View){
                click?.invoke()
        }

        override fun invoke(v: View) {
                handleClick(v)
        }

        var click :(()->Unit)?=null
}

/**
 * Works as a View click lambda. The View is ignored, and a null click does nothing.
 */
class CommonRecycleItemClick2 protected constructor() : (View) -> Unit {
        fun handleClick(v: View){
                click?.invoke()
        }

        override fun invoke(v: View) {
                handleClick(v)
        }

        var click :(()->Unit)?=null
}
