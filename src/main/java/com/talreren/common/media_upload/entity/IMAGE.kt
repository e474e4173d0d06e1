/*
 * Singleton case of the sealed UploadType, returned by PictureUploadImpl.
 */
package com.talreren.common.media_upload.entity

object IMAGE : UploadType() {
}
