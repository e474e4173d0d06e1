package com.talreren.lib.zaui.tablayout.tab

import androidx.annotation.IntRange

/**
 * 功能：Tab的水平方位
 */
@Retention(AnnotationRetention.SOURCE)
@IntRange(from = 0, to = 6)
annotation class HorizontalQuadrant
