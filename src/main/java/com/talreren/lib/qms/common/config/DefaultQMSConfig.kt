package com.talreren.lib.qms.common.config

/***
 * 提供默认配置实现
 */
class DefaultQMSConfig : IQMSConfig {
  /**
   * With hitRandomly, a rate of 1 always hits.
   */
  override val sampleRate: Int
    get() = 1

  // The system property near.api.host points the app at a local backend instead.
  override val url: String
    get() = System.getProperty("near.api.host")?.let { "http://$it/hb.html" } ?: "https://api.example/hb.html"

  override val batchSize: Int
    get() = 100
}
