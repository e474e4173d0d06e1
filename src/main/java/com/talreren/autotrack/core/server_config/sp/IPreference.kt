/*
 * Declares a marker interface with no members, implemented by LocalPreference and SpImpl.
 */
package com.talreren.autotrack.core.server_config.sp

interface IPreference {

}
