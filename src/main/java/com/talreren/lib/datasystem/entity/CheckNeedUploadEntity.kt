/*
 * Serializable holder for one optional content string, which defaults to null.
 */
package com.talreren.lib.datasystem.entity

import java.io.Serializable

data class CheckNeedUploadEntity(
  val content: String? = null
) : Serializable
