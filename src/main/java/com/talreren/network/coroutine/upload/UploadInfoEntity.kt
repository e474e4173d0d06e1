/*
 * Pairs a file path with the multipart parameter name it uploads under.
 */
package com.talreren.network.coroutine.upload

data class UploadInfoEntity(var fileName : String, var paramName : String) {
}
