/*
 * Mutable data class pairing a section title with a mutable list of SysInfoItem entries.
 */
package com.talreren.lib.kit.sysinfo

import com.didichuxing.doraemonkit.kit.sysinfo.SysInfoItem

data class SysInfoExtension(
  var title: String,
  var items: MutableList<SysInfoItem>
)
