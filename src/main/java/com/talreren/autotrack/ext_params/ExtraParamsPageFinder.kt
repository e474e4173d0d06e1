/*
 * Builds page identifiers from the fragments an activity shows, so responses can be filed and
 * found per page. getPageId resolves a fragment, a view or any other object to an activity and a
 * fragment. It names the result as the fragment class plus a position, or as the activity class
 * name. getFragmentPaths lists, in the same class-dash-index form, each visible fragment of an
 * activity and its first visible child, then the activity name last. EventUrlResponseCache
 * searches stored responses in this order.
 */
package com.talreren.autotrack.ext_params

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talreren.autotrack.core.cache.ActivityStack
import com.talreren.autotrack.core.global.ext.getClassName
import com.talreren.autotrack.core.global.logic_util.PageUtil

object ExtraParamsPageFinder {

    @SuppressLint("RestrictedApi")
    fun getPageId(obj: Any): String {
        var fragment: Fragment? = null
        // A view is mapped to its enclosing fragment and activity through PageUtil. Any other
        // object falls back to the activity on top of the stack with no fragment. A null activity
        // yields an empty id.
        val activity = when (obj) {
            is Fragment -> {
                fragment = obj
                obj.activity
            }
            is View -> {
                fragment = PageUtil.findFragmentFromView(obj)
                PageUtil.findActivityFromView(obj)
            }
            else -> {
                ActivityStack.getInstance().getTopActivity()
            }
        }
        if (activity != null) {
            if (activity is FragmentActivity) {
                fragment?.let {
                    // A fragment hosted by the activity is keyed by its position there
                    activity.supportFragmentManager.fragments.indexOf(it).let { index ->
                        if (index >= 0) {
                            return "${it.getClassName()}-$index"
                        }
                        // A child of a hosted fragment is keyed by its position among that fragment's children
                        activity.supportFragmentManager.fragments.forEach { hostedFragment ->
                            hostedFragment.childFragmentManager.fragments.indexOf(it).let { childIndex ->
                                if (childIndex >= 0) {
                                    return "${it.getClassName()}-$childIndex"
                                }
                            }
                        }
                        // A fragment found in neither manager is named by its class alone, without
                        // an index.
                        return it.getClassName()
                    }
                } ?: kotlin.run {
                    // With no fragment given, the id is that of the first visible child of the
                    // first visible hosted fragment that has one, such as "ChildClass-1". A
                    // visible hosted fragment with no visible child gives no id, so the activity
                    // name is used.
                    activity.supportFragmentManager.fragments.forEach { hostedFragment ->
                        if (hostedFragment.isMenuVisible && hostedFragment.isVisible) {
                            hostedFragment.childFragmentManager.fragments.forEachIndexed { index, childFragment ->
                                if (childFragment.isMenuVisible && childFragment.isVisible) {
                                    return "${childFragment.getClassName()}-$index"
                                }
                            }
                        }
                    }
                }
            }
            return activity.getClassName()
        }
        return ""
    }

    @SuppressLint("RestrictedApi")
    fun getFragmentPaths(activity: Activity): List<String> {
        // The activity name is added last for every activity, so the list is never empty. An
        // activity that is not a FragmentActivity gives only its own name.
        val pages = arrayListOf<String>()
        if (activity is FragmentActivity) {
            // Indexes are positions in the manager's full list, hidden fragments included, so they
            // match the ids that getPageId builds.
            activity.supportFragmentManager.fragments.forEachIndexed { index, fragment ->
                if (fragment.isMenuVisible && fragment.isVisible) {
                    pages.add("${fragment.getClassName()}-$index")
                    // Only the first visible child fragment is added
                    run childLoop@{
                        fragment.childFragmentManager.fragments.forEachIndexed { ciIndex, childFragment ->
                            if (childFragment.isMenuVisible && childFragment.isVisible) {
                                pages.add("${childFragment.getClassName()}-$ciIndex")
                                return@childLoop
                            }
                        }
                    }
                }
            }
        }
        pages.add(activity.getClassName())
        return pages
    }
}
