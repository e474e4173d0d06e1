/*
 * Marker interface with no members, implemented by both the activity and fragment watchers.
 */
package com.talreren.autotrack.core.internal.lifecycle

internal interface ILifecycleWatcher
