/*
 * Global holder for the tracking configuration, the application and an enabled flag. Reading
 * either lateinit field before it is set throws.
 */
package com.talreren.autotrack.core.provider

import android.app.Application
import com.talreren.autotrack.core.config.TrackConfiguration

object TrackConfigurationProvider {

    lateinit var trackConfiguration: TrackConfiguration
    lateinit var application: Application
    var enabled = false
}
