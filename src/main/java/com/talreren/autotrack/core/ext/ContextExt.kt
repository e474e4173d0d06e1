package com.talreren.autotrack.core.ext

import android.util.TypedValue
import com.talreren.autotrack.core.provider.TrackConfigurationProvider

/**
 * Converts dp to pixels using the application's display metrics, so 8f at density 2.0 gives 16f.
 */
fun Float.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        TrackConfigurationProvider.application.resources?.displayMetrics
    )
}
