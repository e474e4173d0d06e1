/*
 * Adds nothing to MergeApiNetworkResultBase; only code in this module can construct it.
 */
package com.talreren.network.coroutine.api

class MergeApiNetworkResultCallback internal constructor() :
    MergeApiNetworkResultBase()
