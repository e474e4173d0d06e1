/*
 * Settings the upload executor reads for its flush timer interval and its per-name cache cap.
 */
package com.talreren.lib.data.uploader.config

interface IDataUploadConfig {

    val uploadInterval: Long

    val maxCacheCount: Int
}
