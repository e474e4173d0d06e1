/*
 * Serializable holder for a start and an end timestamp, both defaulting to zero.
 */
package com.talreren.lib.datasystem.entity

import java.io.Serializable

data class UploadLogFileEntity(
  val startTimestamp: Long = 0,
  val endTimestamp: Long = 0
) : Serializable
