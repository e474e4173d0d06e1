/*
 * Mutable registration profile with every field settable and most of them nullable. Its helpers
 * derive flags from those fields: an avatar path counts only when non-empty, education counts only
 * when it parses to 3, and gender is checked through GenderUtils.
 */
package com.talreren.near.register.entity

import android.text.TextUtils
import com.talreren.business.utils.StringFormatUtils
import com.talreren.common.utils.GenderUtils
import com.talreren.near.register.photos.RegisterPhotosItemEntity
import com.talreren.network.entity.BaseEntity

class BasicRegisterProfileEntity : BaseEntity() {
    var gender = 0
    var bodyHeight: Int? = null
    var nickname: String? = null
    var education: String? = null // 教育
    var cityCode: String? = null // 城市

    var occupation: String? = null
    var hometown: String? = null
    var avatarCropPath: String? = null // 头像地址
    var college: String? = null // 学校
    var salary: Int? = null
    var marriage: String? = null
    var birthday: String? = null
    var bio: String? = null //自我介绍
    var objectLabels: String? = null //择偶标签
    var socialPurpose: String? = null //交友标签
    var photoList: ArrayList<RegisterPhotosItemEntity>? = null
    var userLabels: String? = null
    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }

    fun hasAvatarCropPath(): Boolean {
        return !TextUtils.isEmpty(avatarCropPath)
    }

    fun isDegreeEducation(): Boolean {
        // Null or non-numeric education goes through parseIntOrZero and so cannot equal 3.
        return StringFormatUtils.parseIntOrZero(education) == 3
    }

    /**
     * Returns exactly GenderUtils.isMale(gender), so only a male value passes.
     */
    fun isGenderValid(): Boolean {
        return GenderUtils.isMale(gender)
    }

    companion object
}
