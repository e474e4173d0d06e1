/*
 * Defines the callbacks a proxy receives for activity and fragment lifecycle events. Fragment
 * events also carry the host activity.
 */
package com.talreren.autotrack.core.internal.lifecycle

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.talreren.autotrack.core.internal.proxy.interf.ICoexistProxy

interface ILifecycleProxy : ICoexistProxy {

    fun onActivityCreated(activity: Activity)

    fun onActivityStarted(activity: Activity)

    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onActivityStopped(activity: Activity)

    fun onActivityDestroyed(activity: Activity)

    fun onFragmentResumed(activity: Activity, fragment: Fragment)

    /**
     * The view passed here is the fragment's root view, already tagged with its fragment.
     */
    fun onFragmentViewCreated(activity: Activity, fragment: Fragment, v: View)

    fun onFragmentDestroyed(activity: Activity, fragment: Fragment)

}
