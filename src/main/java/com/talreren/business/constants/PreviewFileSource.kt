package com.talreren.business.constants

/**
 * - @Description: 文件预览来源
 */
object PreviewFileSource
