/*
 * Declares a singleton object that has no members of its own.
 */
package com.talreren.lib.datasystem.constant

object UploadParams
