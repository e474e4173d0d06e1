/*
 * Holds one photo slot's local file path; null or empty means unfilled.
 */
package com.talreren.near.register.photos

import android.text.TextUtils
import java.io.Serializable

class RegisterPhotosItemEntity : Serializable {

	var url: String? = null

	fun hasUrl() = !TextUtils.isEmpty(url)
}
