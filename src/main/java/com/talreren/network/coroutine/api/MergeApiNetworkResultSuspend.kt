/*
 * Adds nothing to its base class; the internal constructor limits creation to this module.
 */
package com.talreren.network.coroutine.api

class MergeApiNetworkResultSuspend internal constructor() :
    MergeApiNetworkResultBase()
