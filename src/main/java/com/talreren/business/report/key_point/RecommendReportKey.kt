package com.talreren.business.report.key_point

/**
 * 推荐埋点统计key_point
 *
 */
object RecommendReportKey
