/*
 * Immutable snapshot of how complete a profile is: a fill-in score, one flag per profile section
 * saying whether it is filled, and counts of missing photos, basic info items and mate conditions.
 * It holds no logic beyond the generated data-class members.
 */
package com.talreren.near.mine.profile.entity

data class MyProfileEditEntity(

        // 填充进度评分（填充成熟度）
        val fillInScore: Double,

        // 是否填充头像
        val isFilledPhoto: Boolean,
        // 是否填充基本信息：工作，收入
        val isFilledWorkIncome: Boolean,
        // 是否填充基本信息：现居地
        val isFilledAtLiving: Boolean,
        // 是否填充基本信息：身高
        val isFilledHeight: Boolean,
        // 是否填充基本信息：购房情况
        val isFilledFlat: Boolean,
        // 是否填充基本信息：家乡
        val isFilledHometown: Boolean,
        // 是否填充基本信息：我的角标标签
        val isFilledMineSubscript: Boolean,
        // 是否填充择偶条件：年龄，车房等信息
        val isFilledCondition: Boolean,

        // 所差头像数
        val lackPhotoCount: Int,
        // 所差基本信息项数
        val lackBaseInfoCount: Int,
        // 所差择偶条件项数
        val lackMateCondition: Int

)
