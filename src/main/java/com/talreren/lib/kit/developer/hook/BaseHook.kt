/*
 * Open base class for hooks that nests the HookCallback interface for its subclasses.
 */
package com.talreren.lib.kit.developer.hook

open class BaseHook {
  companion object {

  }


  interface HookCallback {
  }

}
