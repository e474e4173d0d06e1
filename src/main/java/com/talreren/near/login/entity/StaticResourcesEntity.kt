/*
 * Response data holding the block reason list and the leave-word configuration; either may be
 * null.
 */
package com.talreren.near.login.entity

import com.talreren.common.framework.network.ZAResponse
import com.talreren.near.recommend.entity.LeaveWordConfig

class StaticResourcesEntity : ZAResponse.Data() {
    var blackReasonList: List<BlackReason>? = null
    var leaveWordConfig: LeaveWordConfig? = null
}
