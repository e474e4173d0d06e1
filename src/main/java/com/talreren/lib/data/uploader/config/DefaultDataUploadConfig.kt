/*
 * Default upload settings: a flush interval of 20000 ms and a cap of 10 cached tasks per name.
 */
package com.talreren.lib.data.uploader.config

open class DefaultDataUploadConfig : IDataUploadConfig {
    override val uploadInterval: Long
        get() = 20000

    override val maxCacheCount: Int
        get() = 10

    companion object
}
