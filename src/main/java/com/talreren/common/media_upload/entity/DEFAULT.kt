/*
 * Singleton case of the sealed UploadType, returned by DefaultUploadImpl.
 */
package com.talreren.common.media_upload.entity

object DEFAULT : UploadType() {
}
