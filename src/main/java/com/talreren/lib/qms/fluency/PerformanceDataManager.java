/*
 * Samples the app's frame rate, CPU and memory while the app is in the foreground, then stores or
 * logs the combined snapshot. A frame callback on the main thread averages frames over spans of
 * more than three seconds. A background handler thread refreshes the CPU and memory parts every
 * three seconds. Both write into one shared report entity under that entity's lock. Each fps
 * update saves the whole snapshot to the local database, and a low frame rate also logs it at
 * once. init must run first; lifecycle callbacks call stop when the app goes to the background and
 * start3 when it returns.
 */
package com.talreren.lib.qms.fluency;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

import androidx.annotation.RequiresApi;

import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.datasystem.api.UploadServer;
import com.talreren.lib.qms.QMS;
import com.talreren.lib.qms.api.ZAQMSFormat;
import com.talreren.lib.qms.common.QmsCommonUtils;
import com.talreren.lib.qms.fluency.db.FluencyDaoUtil;
import com.talreren.lib.qms.fluency.db.FluencyDbBean;
import com.talreren.lib.qms.fluency.entity.ReportEntity;
import com.talreren.lib.qms.fluency.use_case.Callback;
import com.talreren.lib.qms.fluency.use_case.UseCase;
import com.talreren.lib.qms.fluency.use_case.UseCaseUtil;
import com.talreren.lib.qms.fluency.utils.CpuUtils;
import com.talreren.lib.qms.fluency.utils.MemoryUtils;
import com.talreren.zaloggo.utils.JsonUtils;
import com.talreren.zaloggo.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 使用 Choreographer 来监控 Android APP 的帧率
 */

public class PerformanceDataManager {

    /**
     * Lazily created by getInstance; through the application field it holds the Application for
     * the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    public static PerformanceDataManager instance;

    /**
     * A single callback instance, so removing it and posting it again never leaves more than one
     * registration with the Choreographer.
     */
    public RecordAppFrameCallback frameCallback = new RecordAppFrameCallback();

    /**
     * Background thread whose looper runs CPU and memory sampling; created by init or start3, then
     * quit and cleared by stop.
     */
    public HandlerThread handlerThread;
    /**
     * Dispatches what 1 (CPU) and what 2 (memory); it is null after stop, which ends the
     * rescheduling in handleMessage.
     */
    public Handler handler;
    /**
     * 当前帧率
     */
    public double fps = 60;

    /**
     * Shared snapshot written by the main thread (fps) and the handler thread (CPU, memory); every
     * access below locks on this object.
     */
    public ReportEntity reportEntity = new ReportEntity();
    // 记录上一帧时间和总帧数，用于计算帧率
    public long lastFrameTime = 0;
    /**
     * Frames counted since lastFrameTime, which is in milliseconds; a lastFrameTime of 0 means the
     * next frame only sets the start point.
     */
    public int frameCount = 0;

    public FluencyDaoUtil daoUtil;

    /**
     * In megabytes, from total PSS.
     */
    public double memoryUsed;

    public long totalMemory;

    public double cpuUsage;

    public int cpuCount;

    public ActivityManager activityManager;

    /**
     * Per-app heap limit in megabytes from ActivityManager, read once; 0 means it has not been
     * read yet.
     */
    public double memoryClass;

    public Application application;

    /**
     * Set in onActivityStopped; it tells onActivityStarted that sampling must be restarted.
     */
    public boolean inBackground;

    public static PerformanceDataManager getInstance() {
        if (instance == null) {
            synchronized (PerformanceDataManager.class) {
                if (instance == null) {
                    instance = new PerformanceDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sampling restarts only when a random draw hits the configured sample rate, so each call
     * rolls again, including each return to the foreground. The thread and handler are built only
     * if absent, so a call after stop rebuilds them. Then the frame callback and the first CPU and
     * memory messages are posted; each message fires after three seconds and reschedules itself.
     */
    public void start3() {
        if (QmsCommonUtils.INSTANCE.hitRandomly(QMS.getConfig().getSampleRate())) {
            // 创建子线程
            if (handlerThread == null) {
                handlerThread = new HandlerThread("handler-thread");
                handlerThread.start();
            }

            if (handler == null) {
                handler = new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // 收集CPU
                        if (msg.what == 1) {
                            collectCpuInfo();
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(1, 3 * 1000L);
                            }
                        }

                        // 收集内存
                        if (msg.what == 2) {
                            collectMemoryInfo();
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(2, 3 * 1000L);
                            }
                        }
                    }
                };
            }
            // 开始收集数据
            startFrameCallback();
            // 开启cpu和内存采样
            scheduleCpuSampling();
            scheduleMemorySampling();

        }

    }

    /**
     * 停止采样
     */
    public final void stopCpuSampling() {
        // Only pending messages are removed; a sample already running on the thread still
        // finishes.
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    //停止收集信息
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void stopFrameCallback() {
        Choreographer.getInstance().removeFrameCallback(frameCallback);
        // Resetting to 0 makes the next frame after a restart a new start point, so the average
        // never spans the paused time.
        lastFrameTime = 0;//重新测量fps
        frameCount = 0;
    }

    //停止采集
    public final void stopMemorySampling() {
        if (handler != null) {
            handler.removeMessages(2);
        }
    }

    //所有采集停止动作
    public void stop() {
        stopFrameCallback();
        stopCpuSampling();
        stopMemorySampling();
        // Quitting ends the looper, so start3 must build a new thread and handler; that is why
        // both fields are cleared here.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = null;
        handler = null;
    }

    // 检测fps
    public class RecordAppFrameCallback implements Choreographer.FrameCallback {

        private RecordAppFrameCallback() {
        }

        /**
         * Each frame increments frameCount. Once more than 3000 ms have passed since
         * lastFrameTime, the average is taken and the counters restart from this frame. For
         * example, 180 frames over 3010 ms gives 180000 / 3010 ≈ 59.8 fps. The callback then posts
         * itself again, so it runs on every frame until stop removes it.
         */
        @Override
        public void doFrame(long frameTimeNanos) {
            // timeSpan的单位为毫秒
            long timeSpan = 0;
            long currentTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
            if (lastFrameTime > 0) {
                timeSpan = currentTimeMillis - lastFrameTime;
                frameCount++;
                if (timeSpan > 3 * 1000L) {
                    // 获取平均帧率
                    fps = (double) (frameCount * 1000) / timeSpan;
                    lastFrameTime = currentTimeMillis;
                    frameCount = 0;

                    ReportEntity.FpsBean fpsBean = new ReportEntity.FpsBean();
                    fpsBean.setFps(fps);
                    // The scene string's hash serves as the numeric scene id, and the string
                    // itself is kept as the description.
                    fpsBean.setScene(AppActiveMatrixDelegate.INSTANCE.getCurrentScene().hashCode());
                    fpsBean.setDesc(AppActiveMatrixDelegate.INSTANCE.getCurrentScene());
                    synchronized (reportEntity) {
                        reportEntity.setFps(fpsBean);
                    }

                    // The whole snapshot, including the latest CPU and memory parts, is handed to
                    // the use-case manager to save. FluencyDaoUtil.save skips it once 1000 rows
                    // are stored.
                    UseCaseUtil.createManager().createBuilder(new UseCase<Void>() {
                        @Override
                        public Void execute() {
                            if (reportEntity != null) {
                                synchronized (reportEntity) {
                                    daoUtil.save(reportEntity);
                                }
                            }
                            return null;
                        }
                    }).subscribe(null);

                    // Logs at once only when memory has been collected at least once, which needs
                    // the first three-second memory sample, and the average is below 25 fps.
                    if (reportEntity != null && reportEntity.getMemory() != null
                            // 当前帧率
                            && (fps < 25)) {

                        synchronized (reportEntity) {
                            DataSystem.log(
                                    ZAQMSFormat.fluencyLog(JsonUtils.toJson(reportEntity)));

                            JsonUtils.toJson(reportEntity);
                        }
                    }

                }

            } else {
                // First frame after a start or reset: only the start time is recorded and no frame
                // is counted.
                lastFrameTime = currentTimeMillis;
            }

            if (frameCallback != null) {
                // 通知系统在下一帧到来时回调（监控APP的帧率）
                Choreographer.getInstance().removeFrameCallback(frameCallback);
                Choreographer.getInstance().postFrameCallback(frameCallback);
            }

        }
    }

    /**
     * Order matters here. daoUtil must exist before the upload and any saves, and activityManager
     * must be set before start3, because scheduleMemorySampling reads the memory class from it.
     * Records left from earlier runs are uploaded first. cpuCount and totalMemory are set after
     * start3; their first reads come from samples scheduled three seconds later.
     */
    public void init(Application application) {

        this.application = application;

        registerLifecycleCallbacks(application);

        daoUtil = new FluencyDaoUtil();
        uploadFluencyRecords();

        AppActiveMatrixDelegate.INSTANCE.init(this.application);

        activityManager =
                (ActivityManager) this.application.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);

        // Created here even when the start3 draw misses, so the thread exists either way; start3
        // then reuses it.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("handler-thread");
            handlerThread.start();
        }

        start3();

        cpuCount = CpuUtils.getCpuCount();

        totalMemory = MemoryUtils.getTotalMemory(this.application.getApplicationContext());
    }

    //监听页面切换，用于判断页面是否切换到后台进而判断是否停止信息收集
    public void registerLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only a start that follows a background stop restarts sampling, so moving between
                // activities in the foreground does not post duplicate messages.
                if (inBackground) {
                    start3();
                    inBackground = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Sampling stops only when SystemUtils.isBackground reports true for this
                // activity; a later onActivityStarted then calls start3.
                inBackground = SystemUtils.isBackground(activity);
                if (inBackground) {
                    stop();
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 定时采样，每3秒采样一次
     */
    public final void scheduleCpuSampling() {

        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 3 * 1000L);
        }
    }

    /**
     * 开始监听帧回调
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void startFrameCallback() {
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    public final void scheduleMemorySampling() {
        // getMemoryClass is read on the first call and cached; later calls skip it.
        if (memoryClass == 0) {
            memoryClass = activityManager.getMemoryClass();
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(2, 3 * 1000L);
        }
    }

    /**
     * 收集CPU
     */
    public final void collectCpuInfo() {
        // API 26 and above use a separate CpuUtils path to get usage.
        if (Build.VERSION.SDK_INT >= 26) {
            cpuUsage = CpuUtils.getCpuUsageForO();
        } else {
            cpuUsage = CpuUtils.getCpuUsage();
        }

        ReportEntity.CpuBean bean = new ReportEntity.CpuBean();
        // Usage is stored as text with a percent sign; for example, 12.5 becomes "12.5%".
        bean.setUsage(cpuUsage + "%");
        bean.setCount(CpuUtils.getCoreCount());
        bean.setName(CpuUtils.getCpuName());
        bean.setArchitecture(CpuUtils.getCpuArchitecture());
        bean.setMaxFreq(cpuCount);
        synchronized (reportEntity) {
            reportEntity.setCpu(bean);
        }
    }

    /**
     * 收集内存
     */
    public final void collectMemoryInfo() {

        //读取占用内存
        memoryUsed = readMemoryUsage();

        ReportEntity.MemoryBean bean = new ReportEntity.MemoryBean();
        // Total is the heap limit, and free is that limit minus PSS, both in MB. For example, a
        // limit of 256 and a PSS of 150 gives a free value of 106. Free is negative if PSS exceeds
        // the limit.
        bean.setTotal(memoryClass);
        bean.setUserMemory(memoryUsed);
        bean.setFree(memoryClass - memoryUsed);
        bean.setTotalRamMemory(totalMemory);

        synchronized (reportEntity) {
            reportEntity.setMemory(bean);
        }
    }

    /**
     * Each call builds a fresh FluencyDaoUtil and replaces the field; loadAll returns the
     * FluencyDbBean rows.
     */
    public final List<FluencyDbBean> queryFluencyRecords() {
        daoUtil = new FluencyDaoUtil();
        List<FluencyDbBean> fluencyRecords = daoUtil.loadAll(FluencyDbBean.class);
        return fluencyRecords;
    }

    /**
     * The query turns an empty table into null. onNext wraps each stored JSON string in the
     * fluency log format, hands the batch to UploadServer, then clears the whole table.
     */
    public final void uploadFluencyRecords() {
        UseCaseUtil.createManager()
                .createBuilder(new UseCase<List<FluencyDbBean>>() {
                    @Override
                    public List<FluencyDbBean> execute() {
                        List<FluencyDbBean> dbBeans = queryFluencyRecords();
                        if (dbBeans != null && dbBeans.size() > 0) {
                            return dbBeans;
                        }
                        return null;
                    }
                })
                .subscribe(new Callback<List<FluencyDbBean>>() {
                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(final List<FluencyDbBean> dbBeans) {
                        super.onNext(dbBeans);
                        ArrayList<String> logList = new ArrayList<>();
                        if (dbBeans != null) {
                            for (FluencyDbBean bean : dbBeans) {
                                if (bean != null) {
                                    logList.add(ZAQMSFormat.fluencyLog(bean.getJson()));
                                }
                            }
                            UploadServer.uploadLogsWithCallback(logList);
                            daoUtil.clear();
                        }
                    }
                });
    }

    /**
     * 读取当前应用的内存占用
     */
    public final float readMemoryUsage() {
        // Returns total PSS in MB; for example, 153600 KB gives 150.0. Above API 28 it reads this
        // process through Debug.getMemoryInfo, and below that through ActivityManager for its own
        // pid. Any exception, including finding no memory info, makes it return 0.
        float result = 0;
        Debug.MemoryInfo memoryInfo = null;
        try {
            if (Build.VERSION.SDK_INT > 28) {
                // android 10 及以上
                memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
            } else {
                Debug.MemoryInfo[] memoryPss = activityManager
                        .getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                if (memoryPss != null && memoryPss.length > 0) {
                    memoryInfo = memoryPss[0];
                }
            }

            // 得到当前占用内存
            int mem = memoryInfo.getTotalPss();
            if (mem >= 0) {
                result = mem / (float) 1024; //转化为M为单位
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
