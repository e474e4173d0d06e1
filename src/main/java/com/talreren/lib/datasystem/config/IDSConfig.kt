/*
 * Contract supplying the log domain and business code for the data system.
 */
package com.talreren.lib.datasystem.config

interface IDSConfig {
  /**
   * 域名
   */
  val domain: String

  /**
   * 业务代码
   */
  val appCode: String;
}
