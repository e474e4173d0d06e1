/*
 * Response data carrying one UserLabel, built on ZAResponse.Data.
 */
package com.talreren.near.mine.my_daily.entity

import com.talreren.common.framework.network.ZAResponse

data class DeleteDailyLabelEntity(var userLabel: UserLabel) : ZAResponse.Data()
