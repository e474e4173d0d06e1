/*
 * Contract for the sampling rate, upload URL and batch size used by tracking uploads.
 */
package com.talreren.lib.qms.common.config

interface IQMSConfig {
  // 样本值
  val sampleRate: Int

  // 埋点上传地址
  val url: String

  // 埋点上传设置的缓存大小
  val batchSize: Int
}
