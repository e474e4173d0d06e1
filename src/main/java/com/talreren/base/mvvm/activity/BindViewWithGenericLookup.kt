/*
 * Binds an existing view by reflectively calling the static bind(View) method of the given
 * ViewBinding class.
 */
package com.talreren.base.mvvm.activity

import android.view.View
import androidx.viewbinding.ViewBinding

internal class BindViewWithGenericLookup(private val view: View) :
    Function1<Class<ViewBinding>, ViewBinding> {
    override fun invoke(clazz: Class<ViewBinding>): ViewBinding =
        clazz.getMethod("bind", View::class.java).invoke(null, view) as ViewBinding
}
