/*
 * Declares a component's non-null context, layout id, argument intake and setup hooks.
 */
package com.talreren.common.base

import android.content.Context
import android.os.Bundle

interface IComponentLife {
  val nonNullContext: Context

  fun getLayout(): Int

  fun initArguments(arguments: Bundle?)

  fun onSetup()

  fun onBeforeInit()
}
