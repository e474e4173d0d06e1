package com.talreren.business.report.key_point

/**
 * 推荐-友盟埋点统计key_point
 *
 */
object RecommendReportPoint
