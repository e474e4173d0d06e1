package com.talreren.business.router.constants

/**
 * 功能描述：Banner使用标记
 */
object BannerFlag
