/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.talreren.common.framework.mvvm.recycler_view;

public class RecyclerViewBindingAdapter {
}
