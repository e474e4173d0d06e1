package com.talreren.lib.datasystem.config

/**
 * 提供默认配置
 */
open class DSDefaultConfig : IDSConfig {
  /**
   * 提供默认的域名
   */
  override val domain: String
    get() = "cdnlog.example"

  /**
   * 提供默认的业务代码
   */
  override val appCode: String
    get() = "za"
}
