/*
 * Declares a singleton object with no members.
 */
package com.talreren.autotrack.core.server_config.network

object TrackUrl
