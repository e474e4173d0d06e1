/*
 * Watches fragment lifecycle events on one FragmentActivity's support FragmentManager, including
 * child fragments. It marks DialogFragments as visible on creation and as hidden on destruction
 * through PageViewAop, and tags each fragment's root view with the fragment. It passes the
 * resumed, view-created and destroyed events, together with the host activity, to every proxy
 * reached through forEach. The activity is held weakly, and once it has been collected, events are
 * no longer passed on. ActivityLifecycleWatcher calls register() when the activity is created and
 * unregister() when it is destroyed.
 */
package com.talreren.autotrack.core.internal.lifecycle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talreren.autotrack.core.R
import com.talreren.autotrack.core.internal.aop.pv.PageViewAop
import com.talreren.autotrack.core.internal.proxy.CoexistModeProxy
import java.lang.ref.WeakReference

internal class FragmentLifecycleWatcher(fragmentActivity: FragmentActivity) :
    CoexistModeProxy<ILifecycleProxy>(), ILifecycleWatcher {

    /**
     * Weak, so the watcher stored in the activity's decor view tag does not keep the activity
     * reachable by itself.
     */
    private var activityRef = WeakReference(fragmentActivity)

    private val fragmentLifecycle: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {

            override fun onFragmentCreated(
                fm: FragmentManager,
                f: Fragment,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentCreated(fm, f, savedInstanceState)
                if (f is DialogFragment) {
                    // Only DialogFragments are flagged. Other fragments are left to other code.
                    PageViewAop.setVisibleHintFrag(f, true)
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is DialogFragment) {
                    // The flag is cleared before the proxies are told of the destruction.
                    PageViewAop.setVisibleHintFrag(f, false)
                }
                super.onFragmentDestroyed(fm, f)
                val activity = activityRef.get()
                if (activity != null) {
                    forEach {
                        it.onFragmentDestroyed(activity, f)
                    }
                }
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                val activity = activityRef.get()
                if (activity != null) {
                    forEach {
                        it.onFragmentResumed(activity, f)
                    }
                }
            }

            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                // Lets code that holds only the root view look up the fragment that owns it.
                v.setTag(R.id.viewIdThree, f)
                val activity = activityRef.get()
                if (activity != null) {
                    forEach {
                        it.onFragmentViewCreated(activity, f, v)
                    }
                }
            }
        }

    fun register() {
        // The true flag extends the callbacks to nested child fragment managers. If the activity
        // is already gone, nothing is registered.
        this.activityRef.get()?.supportFragmentManager
            ?.registerFragmentLifecycleCallbacks(fragmentLifecycle, true)
    }

    fun unregister() {
        // Needs the same callback instance that was registered. This does nothing once the
        // activity has been collected.
        this.activityRef.get()?.supportFragmentManager
            ?.unregisterFragmentLifecycleCallbacks(fragmentLifecycle)
    }

}
