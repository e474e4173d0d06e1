/*
 * Holds one unlock-message record; every field is nullable and defaults to null, except type,
 * which defaults to 0.
 */
package com.talreren.common.framework.im.entity

import com.talreren.network.entity.BaseEntity

/**
 * @Description  解锁消息实体类
 */
data class UnlockMessageEntity(
    var objectId: Long? = null,
    var avatar: String?  = null,
    var nickname: String? = null,
    var advantageStr: String? = null,
    var messageContent: String?= null,
    var messageType: Int? = null,
    var ps: String? = null,
    var replyMessageCount: Int? = null,
    var type: Int = 0,
    var content: String? = null,
) : BaseEntity() {
    /**
     * The key is objectId as text, so records with a null objectId all share the key "null".
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(
            objectId.toString(),
        )
    }
}
