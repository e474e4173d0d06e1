/*
 * Open, subclassable IKitConfig implementation that is constructed from an Application.
 */
package com.talreren.lib.kit.config

import android.app.Application

open class DefaultKitConfig(app: Application) : IKitConfig {

}
