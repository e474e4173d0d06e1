/*
 * Singleton case of the sealed UploadType, returned by LogUploadImpl.
 */
package com.talreren.common.media_upload.entity

object LOG : UploadType() {
}
