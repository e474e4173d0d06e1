package com.talreren.common.utils.ext

import java.math.BigDecimal

/**
 * 描述：Double去掉小数点
 */
fun Double.formatDoublePlain() = BigDecimal(this.toString()).stripTrailingZeros().toPlainString()
