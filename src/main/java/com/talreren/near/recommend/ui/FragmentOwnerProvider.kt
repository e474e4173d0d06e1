/*
 * Always returns the wrapped fragment, exposed through a function type returning Any.
 */
package com.talreren.near.recommend.ui

import androidx.fragment.app.Fragment

/**
 * 返回持有 ViewModelStore 的 Fragment
 */
class FragmentOwnerProvider(private val fragment: Fragment) :
    (() -> Any) {
    override fun invoke(): Fragment = fragment
}
