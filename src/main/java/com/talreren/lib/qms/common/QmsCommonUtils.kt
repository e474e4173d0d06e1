package com.talreren.lib.qms.common

import java.util.Random

internal object QmsCommonUtils {
  /**
   * @param sampleRate 样本数量
   *
   * 以 1/sampleRate 的概率返回 true，sampleRate 为 1 时总是命中。
   */
  fun hitRandomly(sampleRate: Int): Boolean {
    // A rate of 1 skips Random. For other rates, 100 hits about once per 100 calls, and 0 or a
    // negative rate makes nextInt throw.
    return if (sampleRate == 1)
      true
    else Random().nextInt(sampleRate) == 0
  }

}
