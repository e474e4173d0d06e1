/*
 * Batches upload tasks on two background HandlerThreads. The message thread queues tasks into the
 * cache and runs a repeating flush timer, and the data thread calls setItems, uploadAsync and
 * appendItems on tasks. postUploadTask and postSaveToDb hand a task to the message thread. That
 * thread either sends the task on to setItems or collects the items of every task sharing its name
 * into one TaskHandleMessageEntity for upload. A successful upload posts that entity to
 * appendItems. The timer is armed as tasks arrive, sends whatever the cache holds at each tick,
 * and stops itself when a full pass finds nothing to send.
 */
package com.talreren.lib.data.uploader.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.google.gson.Gson
import com.talreren.lib.data.uploader.cache.DataUploadTaskCache
import com.talreren.lib.data.uploader.cache.IDataUploadTaskCache
import com.talreren.lib.data.uploader.config.DefaultDataUploadConfig
import com.talreren.lib.data.uploader.config.IDataUploadConfig
import com.talreren.lib.data.uploader.task.IDataUploadTask
import com.talreren.log.LogUtils

/**
 * Codes for messageHandler, where UPLOAD_TASK and SAVE_TO_DB are also reused on dataHandler with
 * different handling.
 */
private const val MSG_WHAT_UPLOAD_TASK = 1
private const val MSG_WHAT_SAVE_TO_DB = 2
private const val MSG_WHAT_AUTO_TIME_UP = 3

/**
 * Only dataHandler reads this code, so sharing the value 3 with MSG_WHAT_AUTO_TIME_UP does not mix
 * the two handlers' branches.
 */
private const val MSG_WHAT_DELETE_FROM_DB = 3

class DataUploadExecutor {

    /**
     * The threads start in their initialisers so their loopers exist when the handlers below are
     * built, which makes the declaration order matter.
     */
    private val messageThread = HandlerThread("DataUploadExecutor_Message").apply {
        start()
    }

    /**
     * In this class it is read and written only from messageThread callbacks.
     */
    private val taskCache: IDataUploadTaskCache = DataUploadTaskCache()

    private val dataThread = HandlerThread("DataUploadExecutor_Data").apply {
        start()
    }

    private val messageHandler = Handler(messageThread.looper) {
        handleMessage2(it)
        true
    }

    /**
     * Data-thread dispatch: UPLOAD_TASK carries a TaskHandleMessageEntity for the server,
     * SAVE_TO_DB carries a bare task, and other codes are ignored.
     */
    private val dataHandler = Handler(dataThread.looper) {
        when (it.what) {

            MSG_WHAT_DELETE_FROM_DB -> {
                handleDeleteFromDb(it.obj as TaskHandleMessageEntity<*>)
            }

            MSG_WHAT_UPLOAD_TASK -> {
                handleUpload2Server(it.obj as TaskHandleMessageEntity<*>)
            }

            MSG_WHAT_SAVE_TO_DB -> {
                insertToDb(it.obj as IDataUploadTask<*>)
            }
            else -> {
            }
        }
        true
    }

    /**
     * Can be called from any thread, because the task is processed later on messageThread by
     * handleUploadTask.
     */
    fun postUploadTask(task: IDataUploadTask<*>) {
        messageHandler.sendMessage(Message.obtain().apply {
            what = MSG_WHAT_UPLOAD_TASK
            obj = task
        })
    }

    /**
     * messageThread routes this code to uploadAllFromCache, which queues the task and tries to
     * send the whole cache for its name.
     */
    fun postSaveToDb(task: IDataUploadTask<*>) {
        messageHandler.sendMessage(Message.obtain().apply {
            what = MSG_WHAT_SAVE_TO_DB
            obj = task
        })
    }

    /**
     * Timer tick: it reschedules the next tick first, then for each task name gathers the items of
     * all queued tasks, sends them as one upload and clears that name's list.
     */
    private fun <T> handleAutoTimeUp() {
        startTimeDownTask()
        val allData = taskCache.taskMap
        LogUtils.debug("DataUploadExecutor", "handle auto time up")
        var dropTimer = true
        allData.forEach { (type, value) ->
            val taskList = value as MutableList<IDataUploadTask<T>>
            val data = arrayListOf<T>()
            taskList.forEach {
                // Because forEach is inline, this return leaves the whole method, so a task whose
                // isEmpty() is false skips every remaining name and the stop check below.
                if (!it.isEmpty()) {
                    return
                }
                data.addAll(it.getItems())
            }
            if (data.isNotEmpty()) {
                dropTimer = false
                dataHandler.sendMessage(Message.obtain().apply {
                    what = MSG_WHAT_UPLOAD_TASK
                    // The entity carries the first task of the list, whose uploadAsync and
                    // appendItems then handle the items of every task under that name.
                    obj = TaskHandleMessageEntity(taskList.first(), data)
                })
                taskCache.clearTasks(type, data)
            }
        }

        // The tick just rescheduled is cancelled only when no name produced data, so the timer
        // keeps running while data arrives.
        if (dropTimer) {
            stopTimeDownTask()
        }
    }

    /**
     * Runs after a successful upload and hands the uploaded items back to the task through
     * appendItems.
     */
    private fun <T> handleDeleteFromDb(obj: TaskHandleMessageEntity<T>) {
        LogUtils.debug("DataUploadExecutor", "handle delete from db:\n${Gson().toJson(obj.list)}")
        obj.task.appendItems(obj.list)
    }

    /**
     * Acts only before the first addTask for a name, because of the cache's flags. If isEmpty() is
     * true, it sends the task's non-empty failed items as a separate upload.
     */
    private fun <T> uploadFirstDbData(task: IDataUploadTask<T>) {
        if (taskCache.isUploadFinished(task)) {
            LogUtils.debug("DataUploadExecutor", "first upload db data")
            if (task.isEmpty()) {
                task.getFailedItems()?.let { data ->
                    if (data.isNotEmpty()) {
                        dataHandler.sendMessage(Message.obtain().apply {
                            what = MSG_WHAT_UPLOAD_TASK
                            obj = TaskHandleMessageEntity(task, data)
                        })
                        LogUtils.debug("DataUploadExecutor", "first upload db data${Gson().toJson(data)}")
                    }
                }
            }
        }
    }

    /**
     * Reads the task's items and passes the same list back to setItems on the data thread.
     */
    private fun <T> insertToDb(task: IDataUploadTask<T>) {
        val data = task.getItems()
        LogUtils.debug("DataUploadExecutor", "insert to DB:\n${Gson().toJson(task)}")
        task.setItems(data)
    }

    private fun handleMessage2(msg: Message) {
        when (msg.what) {

            MSG_WHAT_UPLOAD_TASK -> {
                handleUploadTask(msg.obj as IDataUploadTask<*>)
            }

            MSG_WHAT_SAVE_TO_DB -> {
                uploadAllFromCache(msg.obj as IDataUploadTask<*>)
            }

            MSG_WHAT_AUTO_TIME_UP -> {
                handleAutoTimeUp<Any>()
            }
            else -> {
            }
        }
    }

    /**
     * Whatever thread the callback arrives on, it only posts to dataHandler, so appendItems still
     * runs on dataThread. A failed upload posts nothing.
     */
    private fun <T> handleUpload2Server(msg: TaskHandleMessageEntity<T>) {
        LogUtils.debug("DataUploadExecutor", "upload to server:\n${Gson().toJson(msg.list)}")
        msg.task.uploadAsync(msg.list, object : IDataUploadTask.ICallBack {
            override fun onResult(uploadSuccess: Boolean) {
                if (uploadSuccess) {
                    dataHandler.sendMessage(Message.obtain().apply {
                        what = MSG_WHAT_DELETE_FROM_DB
                        obj = TaskHandleMessageEntity(msg.task, msg.list)
                    })
                }
            }
        })
    }

    private fun <T> handleUploadTask(task: IDataUploadTask<T>) {
        // Must run before addTask, because addTask marks the name as started and the failed items
        // would then never be sent.
        uploadFirstDbData(task)
        startTimeDownTaskIfNeeded()
        taskCache.addTask(task)
        if (!task.isEmpty() || !taskCache.isCacheFull(task)) {
            // 无法上传或缓存未满，放入数据库
            dataHandler.sendMessage(Message.obtain().apply {
                what = MSG_WHAT_SAVE_TO_DB
                obj = task
            })
            LogUtils.debug("DataUploadExecutor", "add to db, not enough count to upload")
        } else {
            LogUtils.debug("DataUploadExecutor", "add to cache, and enough count to upload")
            // Example with the default cap of 10: the 11th task under a name makes the cache full,
            // so the items of all 11 go in one upload.
            val cacheData = taskCache.getAllTaskData(task)
            if (cacheData.isNotEmpty()) {
                dataHandler.sendMessage(Message.obtain().apply {
                    what = MSG_WHAT_UPLOAD_TASK
                    obj = TaskHandleMessageEntity(task, cacheData)
                })
                // Cleared right after posting, so the next task under the same name starts a fresh
                // batch.
                taskCache.clearTasks(task.getTaskName(), cacheData)
            }
        }
    }

    /**
     * Works like handleUploadTask but skips the fullness check, so when isEmpty() is true every
     * cached item for the name is sent at once.
     */
    private fun <T> uploadAllFromCache(task: IDataUploadTask<T>) {
        LogUtils.debug("DataUploadExecutor", "get data from cache and upload all")
        uploadFirstDbData(task)
        startTimeDownTaskIfNeeded()
        taskCache.addTask(task)
        val allData = taskCache.getAllTaskData(task)
        if (allData.isNotEmpty()) {
            if (task.isEmpty()) {
                dataHandler.sendMessage(Message.obtain().apply {
                    what = MSG_WHAT_UPLOAD_TASK
                    obj = TaskHandleMessageEntity(task, allData)
                })
                taskCache.clearTasks(task.getTaskName(), allData)
            } else {
                // 无法上传，放入数据库
                dataHandler.sendMessage(Message.obtain().apply {
                    what = MSG_WHAT_SAVE_TO_DB
                    obj = task
                })
                LogUtils.debug("DataUploadExecutor", "add to db, no network to upload")
            }
        }
    }

    /**
     * Drops any pending tick and runs one immediately on messageThread, which sends all cached
     * data now.
     */
    fun flushCache() {
        LogUtils.debug("DataUploadExecutor", "now cache")
        messageHandler.removeMessages(MSG_WHAT_AUTO_TIME_UP)
        messageHandler.sendEmptyMessage(MSG_WHAT_AUTO_TIME_UP)
    }

    /**
     * Restarts the countdown. The what-0 message matches no dataHandler branch, so it only queues
     * an empty step on dataThread.
     */
    fun reactivateTimeDownTask() {
        LogUtils.debug("DataUploadExecutor", "reactivate time down task")
        startTimeDownTask()
        dataHandler.sendEmptyMessage(0)
    }

    private fun startTimeDownTask() {
        LogUtils.debug("DataUploadExecutor", "start time down task")
        messageHandler.removeMessages(MSG_WHAT_AUTO_TIME_UP)
        // getConfigOrDefault installs the defaults when nothing is set, so with the defaults a
        // tick fires 20 s after each restart.
        messageHandler
            .sendMessageDelayed(Message.obtain().apply {
                what = MSG_WHAT_AUTO_TIME_UP
            }, getConfigOrDefault()?.uploadInterval ?: 20 * 1000)
    }

    /**
     * Unlike startTimeDownTask, this leaves a pending tick alone, so a stream of incoming tasks
     * does not keep pushing the flush back.
     */
    private fun startTimeDownTaskIfNeeded() {
        if (!messageHandler.hasMessages(MSG_WHAT_AUTO_TIME_UP)) {
            LogUtils.debug("DataUploadExecutor", "start time down task if need")
            startTimeDownTask()
        }
    }

    /**
     * Once stopped, the timer is armed again by the next incoming task or by
     * reactivateTimeDownTask.
     */
    fun stopTimeDownTask() {
        LogUtils.debug("DataUploadExecutor", "stop time down task")
        messageHandler.removeMessages(MSG_WHAT_AUTO_TIME_UP)
    }


    companion object {

        /**
         * Shared by every caller, and read by the cache's isCacheFull and by the timer.
         */
        private var config: IDataUploadConfig? = null

        /**
         * Creates the single executor and its two threads on the first access to INSTANCE or
         * getInstance().
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataUploadExecutor() }

        val INSTANCE: DataUploadExecutor by instanceLazy

        @JvmStatic
        fun getInstance(): DataUploadExecutor = INSTANCE

        /**
         * Installs DefaultDataUploadConfig on the first call when nothing was set, so later calls
         * return that same object.
         */
        @Synchronized
        fun getConfigOrDefault(): IDataUploadConfig? {
            if (getCurrentConfig() == null) {
                applyConfig(DefaultDataUploadConfig())
            }
            return getCurrentConfig()
        }

        fun getCurrentConfig(): IDataUploadConfig? {
            return config
        }

        @JvmStatic
        @Synchronized
        fun setUploadConfig(config: IDataUploadConfig) {
            applyConfig(config)
        }

        /**
         * Passing null clears the config, so the next getConfigOrDefault installs fresh defaults.
         */
        fun applyConfig(config: IDataUploadConfig?) {
            this.config = config
        }
    }
}
