/*
 * Source-retained marker annotation with no members; it is discarded after compilation.
 */
package com.talreren.near.certification.constants

@Retention(AnnotationRetention.SOURCE)
annotation class UploadReasonType
