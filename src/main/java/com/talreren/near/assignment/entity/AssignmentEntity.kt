/*
 * Holds one task from the network with its reward, status and display fields. Helpers turn the
 * nullable type and status codes into booleans, and each returns false when its field is null.
 */
package com.talreren.near.assignment.entity

import com.talreren.network.entity.BaseEntity

/**
 * 任务Entity
 */
data class AssignmentEntity(
    // 任务id
    var id: Long? = null,
    var href: Int? = null,
    // 任务icon
    var taskPicture: String? = null,
    // 任务名称
    var name: String? = null,
    // 跳转页面
    var jumpUrl: Int? = null,
    // 任务类型 1:解锁钥匙
    var type: Int? = null,
    // 奖励类型
    var rewardType: Int = 0,
    // 奖励数量
    var rewardNum: Int = 0,
    // 奖励描述
    var rewardStr: String? = null,
    // 0未开始 1进行中 2已完成
    var taskStatus: Int? = null,
    // 红点提示
    var redNotify: String? = null,
    var speedIndexStart: Int? = null,
    var speedIndexEnd: Int? = null,
    var speedStr: String? = null,
) : BaseEntity() {

    companion object

    /**
     * True only for type 1, which the field comment marks as unlock key.
     */
    fun isUnlockKeyType(): Boolean = type != null && type == 1

    fun isRewardTypeOne() = rewardType == 1

    /**
     * A null taskStatus makes this check and the two after it all false, so such a task counts as
     * none of the three states.
     */
    fun isFinished() = taskStatus != null && taskStatus == 2

    fun isNotStarted() = taskStatus != null && taskStatus == 0

    fun isInProgress() = taskStatus != null && taskStatus == 1

    /**
     * Returns the same key "0" for every task, whatever its id.
     */
    override fun uniqueKey(): Array<String> = arrayOf("0")
}
