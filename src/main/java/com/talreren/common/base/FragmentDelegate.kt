package com.talreren.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Runs the IComponentLife steps of BasicFragment / BasicPopupFragment: arguments and onBeforeInit
 * on create, the layout from getLayout() as the view, onSetup once the view exists.
 */
class FragmentDelegate(private val fragment: Fragment) {

    private val component = fragment as IComponentLife

    fun onCreate(savedInstanceState: Bundle?) {
        component.initArguments(fragment.arguments)
        component.onBeforeInit()
    }

    fun onCreateView(): View? {
        val layout = component.getLayout()
        if (layout == 0) return null
        return LayoutInflater.from(component.nonNullContext).inflate(layout, null, false)
    }

    fun onViewCreated() {
        component.onSetup()
    }

    fun onDestroy() {
    }

    companion object {
        /**
         * A new fragment of the given class with args as its arguments.
         */
        @JvmStatic
        fun <T : Fragment> newFragment(clazz: Class<T>, args: Bundle?): T {
            val fragment = clazz.newInstance()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun <T : Fragment> createFragment(clazz: Class<T>, args: Bundle?): T = newFragment(clazz, args)
    }
}
