package com.talreren.business.constants

/**
 * 认证入口来源
 */
object CertificateSource
