/*
 * Result of one upload: object URL and ETag, either possibly null.
 */
package com.talreren.common.media_upload.cloud_service.entity

data class CloudResponse(val accessUrl: String?, val eTag: String?)
