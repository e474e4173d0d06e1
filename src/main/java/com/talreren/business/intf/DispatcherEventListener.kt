/*
 * Lets a component receive touch events through one boolean-returning callback.
 */
package com.talreren.business.intf

import android.view.MotionEvent

interface DispatcherEventListener {
    fun dispatchTouchEvent(ev: MotionEvent?): Boolean
}
