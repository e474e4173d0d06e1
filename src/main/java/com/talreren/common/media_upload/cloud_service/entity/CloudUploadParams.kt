/*
 * Carries what an upload backend needs: credentials, region, protocol, bucket and the list of
 * files. Values are set on the nested Builder, whose setters return the builder for chaining.
 * build() passes the builder to the private constructor, which reads each value once into a
 * read-only property.
 */
package com.talreren.common.media_upload.cloud_service.entity

/**
 * Since the constructor is private, build() is the only way in, and changing the builder later
 * does not alter an instance already built.
 */
class CloudUploadParams private constructor(builder: Builder) {

    // 获取密钥信息
    val credentialKey: CloudCredentialKey? = builder.getCredentialKey()

    // 存储桶地域
    val region: String? = builder.getRegion()

    // 是否使用Https协议
    val isHttps: Boolean = builder.isHttps()

    // 存储桶名称
    val bucket: String? = builder.getBucket()

    /**
     * Null when setResources was never called, in which case start uploads nothing.
     */
    val resources: List<FileResource>? = builder.getResources()

    /**
     * Every field starts null except https, which defaults to true.
     */
    class Builder {

        // 获取密钥信息
        private var credentialKey: CloudCredentialKey? = null

        // 存储桶地域
        private var region: String? = null

        // 是否使用Https协议
        private var https: Boolean = true

        // 存储桶名称
        private var bucket: String? = null

        private var resources: List<FileResource>? = null

        fun getCredentialKey(): CloudCredentialKey? {
            return credentialKey
        }

        fun setCredentialKey(credentialKey: CloudCredentialKey): Builder {
            this.credentialKey = credentialKey
            return this
        }

        fun setRegion(region: String): Builder {
            this.region = region
            return this
        }

        fun getRegion(): String? {
            return region
        }

        fun setHttps(https: Boolean): Builder {
            this.https = https
            return this
        }

        fun isHttps(): Boolean {
            return https
        }

        fun setBucket(bucket: String): Builder {
            this.bucket = bucket
            return this
        }

        fun getBucket(): String? {
            return bucket
        }

        fun setResources(resource: List<FileResource>): Builder {
            this.resources = resource
            return this
        }

        fun getResources() = this.resources

        fun build(): CloudUploadParams {
            return CloudUploadParams(this)
        }

    }
}
