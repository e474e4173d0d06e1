/*
 * Mutable data class pairing a title with the WebDoorCallback it invokes.
 */
package com.talreren.lib.kit.webdoor

data class WebDoorExtension(
  var title: String,
  var callback: WebDoorCallback
)
