/*
 * Inflates a binding by reflectively calling the static three-argument inflate method of the given
 * ViewBinding class. The inflater, optional parent and attach flag are fixed at construction.
 */
package com.talreren.base.mvvm.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

internal class InflateWithParentLookup(
    private val layoutInflater: LayoutInflater,
    private val parent: ViewGroup?,
    private val attachToParent: Boolean
) : Function1<Class<ViewBinding>, ViewBinding> {
    override fun invoke(clazz: Class<ViewBinding>): ViewBinding =
        clazz.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, layoutInflater, parent, attachToParent) as ViewBinding
}
