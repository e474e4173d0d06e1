/*
 * Concrete store that keeps the default check, accepting every put.
 */
package com.talreren.base.sharedprefs

class MMKVImpl constructor(selfGroup: String, encryptKey: String) : BaseMMKVImpl(selfGroup, encryptKey)
