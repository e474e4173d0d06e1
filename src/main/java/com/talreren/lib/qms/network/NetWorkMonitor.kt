/*
 * Runs a main-thread loop that reschedules itself every 30 seconds. On each tick it cancels the
 * previous collection job and, when the system check passes and a sample-rate draw hits, starts a
 * new one. A collection runs the ping, TCP timing and device network tasks concurrently on the
 * default dispatcher, each under its own timeout. It then copies whatever results arrived into one
 * entity and logs it. initTasks must be called first: it stores the context, creates the three
 * tasks and sends the first loop message.
 */
package com.talreren.lib.qms.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.talreren.lib.datasystem.DataSystem
import com.talreren.lib.qms.QMS
import com.talreren.lib.qms.api.ZAQMSFormat
import com.talreren.lib.qms.common.QmsCommonUtils
import com.talreren.log.LogUtils
import com.talreren.zaloggo.utils.SystemUtils
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * 网络监控：通过主循环定时采集 ping、tcp 及设备网络信息
 */
object NetWorkMonitor : Handler.Callback, CoroutineScope {
    private var pingTask: INetWorkTask<Int>? = null
    private var tcpTask: INetWorkTask<Array<Int>>? = null
    private var deviceNetWorkTask: INetWorkTask<Array<Int?>>? = null
    private var networkJob: Job? = null
    private var appContext: Context? = null
    val requestCounter = AtomicLong(0)

    // 网络请求实体
    val requestEntity = NetworkRequestEntity()
    // 创建主循环，循环请求网络
    private val handler: Handler = Handler(Looper.getMainLooper(), this)

    /**
     * Only logs the message of a failure that escapes the launched coroutine, so it is not
     * rethrown.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.debug("jdoe", "coroutine: error ${exception.message}")
        }
    }

    /**
     * The getter reads scope lazily, so it works even though scope is declared below; it must not
     * be read during object initialisation.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = CoroutineScope(Dispatchers.Default)

    fun initTasks(ctx: Context) {
        appContext = ctx
        pingTask = PingTask()
        tcpTask = TcpInfoTask()
        deviceNetWorkTask = DeviceNetWorkInfoTask(ctx)
        // 启动主循环
        handler.sendEmptyMessage(0x01)
    }

    // 并发获取 ping、tcp、设备网络信息，汇总后写入数据系统
    fun startGetNetworkInfo() {
        // Only the latest job is kept, so the loop can cancel an unfinished round before starting
        // the next.
        networkJob = launch(Dispatchers.Default + exceptionHandler) {
            val pingInfo = async {
                // Each timeout (8 s, 7 s, 2 s) is shorter than the 30 s loop period.
                withTimeout(8 * 1000) { pingTask?.execute() }
            }
            val tcpInfo = async {
                withTimeout(7 * 1000) { tcpTask?.execute() }
            }
            val deviceInfo = async {
                withTimeout(2 * 1000) { deviceNetWorkTask?.execute() }
            }

            var ping: Int? = null
            var tcp: Array<Int>? = null
            var device: Array<Int?>? = null
            val networkInfoEntity = NetworkInfoEntity()
            // The awaits run in order. If ping throws, for example on timeout, tcp and device stay
            // null, yet finally still logs the entity with only what was set.
            try {
                ping = pingInfo.await()
                tcp = tcpInfo.await()
                device = deviceInfo.await()
            } finally {
                ping?.let { networkInfoEntity.ping = it }
                // Three values are expected, in the order dns, tls, tcp. Any other result cancels
                // that deferred.
                if (tcp != null && tcp.size == 3) {
                    networkInfoEntity.dns = tcp[0]
                    networkInfoEntity.tls = tcp[1]
                    networkInfoEntity.tcp = tcp[2]
                } else {
                    tcpInfo.cancel()
                }

                if (device != null && device.size == 2) {
                    // A null entry becomes 0.
                    networkInfoEntity.type = device[0] ?: 0
                    networkInfoEntity.isp = device[1] ?: 0
                }
                val logBuilder = ZAQMSFormat.networkLog(networkInfoEntity)
                DataSystem.log(logBuilder)
                LogUtils.info("jdoe=====result is ${ZAQMSFormat.networkLog(networkInfoEntity)}")
            }
        }

    }

    fun cancelNetworkJob() {
        networkJob?.cancel()
    }

    override fun handleMessage(msg: Message): Boolean {
        // 主循环发送请求
        msg?.let {
            if (msg.what == 0x01) {
                // Clearing pending 0x01 messages before reposting keeps at most one tick
                // scheduled.
                handler.removeMessages(0x01)
                cancelNetworkJob()
                if (!SystemUtils.isUnavailable(appContext)
                    && QmsCommonUtils.hitRandomly(QMS.config.sampleRate)
                ) {
                    startGetNetworkInfo()
                }
                // Rescheduled whether or not sampling hit.
                handler.sendEmptyMessageDelayed(0x01, 30 * 1000)
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
