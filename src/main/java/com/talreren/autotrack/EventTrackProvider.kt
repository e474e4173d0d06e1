/*
 * Holds a single process-wide copy of the application context and tracking configuration, which
 * EventTrackProvider.init fills in. Other code reads them through getContext, trackConfig and
 * isTrackable.
 */
package com.talreren.autotrack

import android.content.Context
import com.talreren.autotrack.core.config.TrackConfiguration

internal class EventTrackProvider private constructor() {

    /**
     * Reading trackConfig or calling isTrackable before init has received a non-null configuration
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _trackConfig: TrackConfiguration
    private var context: Context? = null

    val trackConfig: TrackConfiguration
        get() = _trackConfig

    fun getContext(): Context? {
        return context
    }

    companion object {
        @JvmStatic
        fun getInstance(): EventTrackProvider {
            return SingletonHolder.getInstance()
        }
    }

    /**
     * Class initialization of this holder creates INSTANCE once, on the first getInstance call.
     */
    private object SingletonHolder {
        private val INSTANCE = EventTrackProvider()
        fun getInstance(): EventTrackProvider {
            return INSTANCE
        }
    }


    fun isTrackable(): Boolean {
        // Trackable when tracking is enabled globally.
        return _trackConfig.enableTrack
    }

    fun init(applicationContext: Context, trackConfig: TrackConfiguration?) {
        this.context = applicationContext
        // A null configuration leaves any earlier one in place, while the context is replaced on
        // every call.
        if (trackConfig != null) {
            this._trackConfig = trackConfig
        }
    }
}
