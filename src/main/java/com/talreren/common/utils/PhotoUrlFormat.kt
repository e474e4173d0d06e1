/*
 * Builds image processing URLs by appending an imageMogr2 parameter chain to a source URL. Every
 * non-empty result converts to webp at quality 85 and carries a gravity step. Resizing, blur and
 * corner radius steps are added only when their arguments are positive or set.
 */
package com.talreren.common.utils

class PhotoUrlFormat {

    companion object {

        fun buildImageUrl(
                url: String?,
                width: Int = 0,
                height: Int = 0,
                crop: Boolean = false,
                scrop: Boolean = false,
                iradiusFlag: Boolean = false,
                rradius: Int = 0,
                blur: Int = 0,
                gravity: String? = null
        ): String {
            // Null or empty input gives an empty string rather than a bare parameter chain.
            if (null == url || url.isEmpty()) {
                return ""
            }
            val stringBuilder = StringBuilder(url)
            // Chooses & or ? depending on whether the URL already contains a query string.
            if (stringBuilder.contains("?")) {
                stringBuilder.append("&imageMogr2")
            } else {
                stringBuilder.append("?imageMogr2")
            }
            // webp 格式
            stringBuilder.append("/format/webp")
            // 压缩 85%
            stringBuilder.append("/quality/85")

            // scrop takes precedence over crop, which takes precedence over thumbnail. A missing
            // dimension leaves its side of the x empty, e.g. width 200 alone gives
            // /thumbnail/200x.
            if (height > 0 || width > 0) {
                if (scrop) {
                    stringBuilder.append("/scrop/")
                } else if (crop) {
                    stringBuilder.append("/crop/")
                } else {
                    stringBuilder.append("/thumbnail/")
                }
                if (width > 0) {
                    stringBuilder.append(width)
                }
                stringBuilder.append("x")
                if (height > 0) {
                    stringBuilder.append(height)
                }
            }
            if (blur > 0) {
                stringBuilder.append("/blur/").append(blur)
            }

            stringBuilder.append("/gravity/")
            // Defaults to north: buildImageUrl("a.jpg", width = 200) returns
            // a.jpg?imageMogr2/format/webp/quality/85/thumbnail/200x/gravity/north.
            if (null == gravity) {
                stringBuilder.append("north")
            } else {
                stringBuilder.append(gravity)
            }

            if (rradius > 0) {
                stringBuilder.append("/rradius/").append(rradius)
            }
            if (iradiusFlag) {
                stringBuilder.append("/iradius/").append(rradius)
            }
            return stringBuilder.toString()
        }
    }

    /**
     * Source-retained annotation with no members.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Gravity
}
