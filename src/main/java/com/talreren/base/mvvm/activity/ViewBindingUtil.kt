/*
 * Creates a ViewBinding whose class appears as a generic type argument of one of the receiver's
 * superclasses. Parameterized superclasses are collected nearest first, and each type argument is
 * tried in turn against a caller-supplied reflective factory; the first one that succeeds wins.
 */
package com.talreren.base.mvvm.activity

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

fun Any.getParameterizedSuperclasses(): MutableList<ParameterizedType> {
    val parameterizedSuperclasses = mutableListOf<ParameterizedType>()
    var genericSuperclass = javaClass.genericSuperclass
    var superclass = javaClass.superclass
    // Example: for A extending B<X>, where B extends C<Y>, the list is B<X> then C<Y>, and the
    // loop stops after Object.
    while (superclass != null) {
        if (genericSuperclass is ParameterizedType) {
            parameterizedSuperclasses.add(genericSuperclass)
        }
        genericSuperclass = superclass.genericSuperclass
        superclass = superclass.superclass
    }
    return parameterizedSuperclasses
}

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.inflateBindingWithGeneric(layoutInflater: LayoutInflater): VB =
    createBinding<VB> { clazz ->
        clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }.also {
        // Only an activity receiver is set as a data binding's lifecycle owner.
        if (this is ComponentActivity && it is ViewDataBinding) {
            it.lifecycleOwner = this
        }
    }

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.createBinding(
    function: (Class<VB>) -> VB
): VB = getParameterizedSuperclasses()
    .asSequence()
    .flatMap { it.actualTypeArguments.asSequence() }
    .mapNotNull { type ->
        try {
            // A type argument that is not a Class, or a class without the looked-up method, is
            // skipped; other reflection failures propagate.
            function(type as Class<VB>)
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: ClassCastException) {
            null
        }
    }
    .firstOrNull()
    ?: throw IllegalArgumentException("There is no generic of ViewBinding.")
