package com.talreren.common.kit

import android.app.Application
import com.talreren.lib.kit.config.DefaultKitConfig

/**
 * The app's settings for the developer kit (InitZAAndroidKit); the defaults serve.
 */
class ZAKitConfig(app: Application) : DefaultKitConfig(app)
