/*
 * Singleton with an init entry point, static for Java callers, taking the application and a kit
 * config.
 */
package com.talreren.lib.kit

import android.app.Application
import com.talreren.lib.kit.config.IKitConfig

object ZAAndroidKit {
  @JvmStatic
  fun init(app: Application, config: IKitConfig) {

  }
}
