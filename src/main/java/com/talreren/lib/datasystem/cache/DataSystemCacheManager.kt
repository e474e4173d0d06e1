/*
 * Batches log strings in memory and uploads them through UploadServer from main-thread Handler
 * messages. A message with what 1 appends its obj string and flushes once the list holds five. A
 * message with what 2 flushes any non-empty list and re-arms itself. Calling scheduleTimer once
 * starts that 10-second heartbeat.
 */
package com.talreren.lib.datasystem.cache

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.talreren.lib.datasystem.api.UploadServer
import com.talreren.log.LogUtils

/**
 * 数据系统的缓存管理，采取缓存+心跳的方案。
 * 1.缓存的数量达到指定的size值，进行上传
 * 2.心跳定时上传缓存中的数据
 */
class DataSystemCacheManager : Handler.Callback {
  private val cachedItems = arrayListOf<String>()
  private val handler = Handler(Looper.getMainLooper(), this)

  companion object {
    /**
     * 获取数据系统埋点日志缓存器实例
     */
    val INSTANCE: DataSystemCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      DataSystemCacheManager()
    }
  }

  /**
   * 添加数据到缓存中
   */
  fun addToCache(log: String) {
    cachedItems.add(log)
  }

  /**
   *  启动一个计时器，避免用户长时间不操作，无法上传缓存的问题
   */
  fun scheduleTimer() {
    handler.apply {
      // 2: 定时器事件，间隔 10 秒
      removeMessages(2)
      // Removing pending ticks first keeps at most one timer queued, so repeated calls restart the
      // countdown.
      sendEmptyMessageDelayed(2, 10000L)
    }
  }

  /**
   *  上传缓存列表的日志数据
   *  上传后，清空缓存列表
   */
  fun uploadCache() {
    UploadServer.uploadLogsWithCallback(cachedItems)
    cachedItems.clear()
  }

  override fun handleMessage(msg: Message): Boolean {
    msg?.apply {
      when {
        // 1: 新日志事件
        what == 1 -> {
          // 如果达到缓存样本数量，执行上传操作
          if (cachedItems.size + 1 >= 5) {
            // Example: with four cached, 4 + 1 >= 5, so the fifth log is added and all five are
            // uploaded, and the log then reports size 0.
            addToCache(obj as String)
            uploadCache()
            LogUtils.info("DataSystemCacheManager", "上传到服务器：size:${cachedItems.size}")
          }
          // 继续添加缓存
          else {
            addToCache(obj as String)
            LogUtils.info("DataSystemCacheManager", "存缓存：size:${cachedItems.size}")
          }
        }

        // 2: 定时器事件
        what == 2 -> {
          if (cachedItems.isNotEmpty()) {
            uploadCache()
            LogUtils.info("DataSystemCacheManager", "定时器上传到服务器：size:${cachedItems.size}")
          }
          scheduleTimer()
        }
      }
    }
    return false
  }
}
