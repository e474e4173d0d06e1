/*
 * Reports app launch and runtime-duration events, and stores events as rows while the device is
 * offline. The listeners set up by init drive the flow. Going to the background stamps
 * appStartTime and starts a 30 s countdown. A later return to the foreground cancels the countdown
 * and calls reportAppLaunch, which, after more than 30 s away, opens a new session and restarts
 * the 10 s repeating runtime report. reportRuntime measures from the shared runtimeStartTime, and
 * network-change broadcasts call uploadLogs.
 */
package com.talreren.lib.qms.user_active

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.CountDownTimer

import com.talreren.base.util.NetworkUtils
import com.talreren.lib.datasystem.DataSystem
import com.talreren.lib.datasystem.api.UploadServer
import com.talreren.lib.qms.QMS
import com.talreren.lib.qms.api.ZAQMSFormat
import com.talreren.lib.qms.receiver.LogJsonEntity
import com.talreren.lib.qms.receiver.NetChangeReceiver
import com.talreren.log.LogUtils
import com.talreren.zaloggo.manager.AppSessionManager
import com.talreren.zaloggo.utils.AppSwitchBackOrForegroundCallbacks

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MainActionLogReport {
    private var appStartTime = 0L
    private var runtimeStartTime = 0L
    private var appSessionId: String? = null

    //是否记录了start
    private var launchPending = false
    /**
     * Set true on each background switch and cleared when the countdown reports, so the repeating
     * block reports in the background only during that window.
     */
    private var timerRunning = false
    private var foreground = true
    private var reportHandlerThread = ReportHandlerThread("report-handler-thread")
    /**
     * Lets only one query-upload-clear cycle run at a time; the coroutine resets it on both of its
     * exit paths.
     */
    private val uploading = AtomicBoolean(false)

    private val hasSessionId: Boolean
        get() = appSessionId?.isNotEmpty() == true

    private val stateName: String
        get() = if (foreground) "前台" else "后台"

    /**
     * The 30 s countdown starts when the app goes to the background. It ticks every second, and
     * the runtime report fires on the last tick, when less than one second remains (for example
     * 900 ms / 1000 = 0), or in onFinish when that tick does not come.
     */
    private val backgroundTimer = object : CountDownTimer(30000L, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            if (millisUntilFinished / 1000 == 0L) {
                timerRunning = false
                reportRuntime()
                LogUtils.debug("MainActionLogReport---倒计时结束finish")
            }
        }

        // timerRunning is still true here only if the last tick did not report, so the countdown
        // sends its runtime report once.
        override fun onFinish() {
            LogUtils.debug("MainActionLogReport---onFinish")
            if (timerRunning) {
                timerRunning = false
                reportRuntime()
            }
        }
    }

    /**
     * Starting the thread here, before any scheduleRepeat call, lets the lazily built Handler get
     * the thread's looper.
     */
    init {
        reportHandlerThread.start()
    }

    fun init(application: Application): MainActionLogReport {
        //应用状态切换监听器
        val listener = AppSwitchBackOrForegroundCallbacks()
        listener.setListener(object : AppSwitchBackOrForegroundCallbacks.AppSwitchBackOrForegroundListener {
            override fun onSwitch(isForeground: Boolean) {
                foreground = isForeground
                LogUtils.debug("MainActionLogReport---切换到" + (if (foreground) "前台" else "后台"))
                if (foreground) {
                    backgroundTimer.cancel()

                    if (launchPending) {
                        reportAppLaunch()
                    }
                } else {
                    // reportAppLaunch compares against this stamp: returning after 45 s gives
                    // 45000 > 30000 and a new session, while returning after 10 s changes nothing.
                    launchPending = true
                    recordAppStart()
                    timerRunning = true
                    backgroundTimer.start()
                }
            }
        })
        application.registerActivityLifecycleCallbacks(listener)

        // 网络监听器
        val netChangeReceiver = NetChangeReceiver {
            LogUtils.debug("MainActionLogReport 网络发生变化 type：$it")
            // A getNetworkType result of -1 skips the upload; any other value starts one.
            if (it != -1) {
                uploadLogs()
            }
        }
        application.registerReceiver(netChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        return this
    }

    fun reportEvent(eventType: String, eventMap: Map<String, Any>?) {
        val json = ZAQMSFormat.actionLog(eventType, eventMap)
        // An event is stored as a row only when QMS has an application and there is no connection.
        // With no application, the event goes to DataSystem.log directly.
        if (QMS.application != null && !NetworkUtils.isNetworkConnected(QMS.getContext())) {
            ActionLogDao.insertLog(json)
            LogUtils.debug("MainActionLogReport 网络无连接")
            return
        }

        LogUtils.info("MainActionLogReport---" + "获取上报初始参数: -----"  + eventType + "----" + eventMap)
        DataSystem.log(json)
    }

    fun reportAppLaunch() {
        val time = System.currentTimeMillis() - appStartTime
        LogUtils.debug("MainActionLogReport---" + "记录启动APP的时间: " + "za_event_app_mainLaunch")
        if (time > 30000L) {
            AppSessionManager.createAppSessionId()
            appSessionId = AppSessionManager.getAppSessionId()
            LogUtils.info("MainActionLogReport---" + "createAppSessionID: " + AppSessionManager.getAppSessionId())
            if (hasSessionId) {
                reportEvent("za_event_app_mainLaunch", null)
            }
            scheduleUserTimeReport()
        }
    }

    /**
     *  应用运行阶段时长上报
     */
    @Synchronized
    fun reportRuntime() {
        // Synchronized because both the countdown and the repeating block on reportHandlerThread
        // read and update runtimeStartTime.
        val current = System.currentTimeMillis()
        val duration = current - runtimeStartTime
        // Calls less than 1 s apart do nothing, so the countdown and the repeating block firing
        // together report only once.
        if (duration > 1000) {
            // A start of 0, set by resetRuntimeStart, means no span is open yet, so this call only
            // sets the start. For example, later ticks 10 s apart each report 10000.
            if (runtimeStartTime > 0) {
                val thread = Thread.currentThread()
                LogUtils.debug("MainActionLogReport 线程：" + thread.getName()  + "---" + stateName + "上报时长duration："  + duration)
                val map = HashMap<String, Any>()
                // Capped, so a 42000 ms span is reported as 30000.
                map["duration"] = Math.min(duration, 30000L)
                reportEvent("za_event_app_mainRuntime", map)
            }
            runtimeStartTime = System.currentTimeMillis()
        }
    }

    /**
     * 启动应用statistics
     */
    private fun scheduleUserTimeReport() {
        // Zeroing the start makes the first tick only open a span instead of reporting the time
        // since the previous session.
        resetRuntimeStart()
        reportHandlerThread.cancelRepeat()
        // A delay of 0 runs the block at once and then every 10 s. In the background, the block
        // reports only while the countdown runs.
        reportHandlerThread.scheduleRepeat(0) {
            if (foreground) {
                reportRuntime()
            } else {
                if (timerRunning) {
                    reportRuntime()
                }
            }
        }
    }

    fun resetRuntimeStart() {
        runtimeStartTime = 0L
    }

    fun recordAppStart() {
        appStartTime = System.currentTimeMillis()
    }

    fun uploadLogs() {
        // One upload at a time: a network change while it runs leaves the rows for the next one.
        if (QMS.application == null || !uploading.compareAndSet(false, true)) return
        GlobalScope.launch {
            val logJsonEntityList = ActionLogDao.queryLogs(LogJsonEntity::class.java)
            if (logJsonEntityList?.isNotEmpty() == true) {
                val contentList = mutableListOf<String>()
                for (logJsonEntity in logJsonEntityList) {
                    // Rows with null content are left out of the payload but still counted, so
                    // clearLogs deletes them along with the sent rows.
                    logJsonEntity.content?.let {
                        contentList.add(it)
                    }
                }
                UploadServer.uploadLogsWithCallback(contentList) {
                    // Only the rows sent are cleared, and only after a successful upload. The
                    // others stay for the next network change.
                    if (it) {
                        ActionLogDao.clearLogs(logJsonEntityList.size)
                    }
                    uploading.set(false)
                }
            } else {
                uploading.set(false)
            }
        }
    }
}
