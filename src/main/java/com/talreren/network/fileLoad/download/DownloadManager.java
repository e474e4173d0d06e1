/*
 * Serialises downloads through a singleton FIFO queue guarded by the instance's monitor. download
 * enqueues an info-and-callback pair, and startNext launches the head only when nothing is
 * running. onDownloadFinished has to be called when a download ends, or running stays true and the
 * queue never moves. start wires a DownloadResultCallback with break-point handling, a wrapper
 * that passes on only the first result, and an IO coroutine scope before starting it.
 */
package com.talreren.network.fileLoad.download;

import com.talreren.network.ZANetwork;
import com.talreren.network.coroutine.download.DownloadResultCallback;
import com.talreren.network.fileLoad.break_point.BreakPointManager;
import com.talreren.network.fileLoad.callback.DownloadCallbackWrapper;
import com.talreren.network.fileLoad.callback.IDownloadCallback;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

import java.util.LinkedList;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs downloads one at a time, in the order they were asked for. Each download resumes from its
 * recorded break point when it has one; the next starts when the current one succeeds or fails.
 */
public class DownloadManager {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile DownloadManager instance;

    /**
     * Each entry is {DownloadInfo, IDownloadCallback}; startNext casts them back in that order.
     */
    private final LinkedList<Object[]> queue = new LinkedList<>();
    /**
     * True from the moment a task is polled until onDownloadFinished; while it is true, new
     * downloads only wait in the queue.
     */
    private boolean running = false;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public synchronized void download(DownloadInfo downloadInfo, IDownloadCallback callback) {
        // A null info is dropped without being queued and without any callback.
        if (downloadInfo == null) {
            return;
        }
        queue.add(new Object[]{downloadInfo, callback});
        startNext();
    }

    public synchronized void onDownloadFinished() {
        running = false;
        startNext();
    }

    /**
     * Reached only from the synchronized methods, so checking running and polling happen under one
     * lock.
     */
    private void startNext() {
        if (running || queue.isEmpty()) {
            return;
        }
        Object[] task = queue.poll();
        running = true;
        start((DownloadInfo) task[0], (IDownloadCallback) task[1]);
    }

    private void start(DownloadInfo info, IDownloadCallback callback) {
        DownloadResultCallback result = new DownloadResultCallback();
        if (info.isBreakPointEnabled()) {
            // Runs before resume is computed, so whatever it sets on info is seen by the check
            // below.
            ZANetwork.mergeBreakPoint(info);
            result.setBreakPointManager(new BreakPointManager(info));
        }
        // Without a break point to resume from, the file (and a temp file left from before) starts
        // over from byte 0.
        boolean resume = info.isBreakPointEnabled() && info.breakLength > 0L;
        if (!resume) {
            info.breakLength = 0L;
            info.currentLength = 0L;
        }
        result.setNeedsTempReset(!resume);
        result.setDownloadInfo(info);
        result.setCallback(new DownloadCallbackWrapper(callback) {
            // Latches on the first success or failure, so any later onFailed or onSuccess for this
            // download is swallowed.
            private boolean ended;

            @Override
            public void onFailed(DownloadInfo downloadInfo, String message) {
                if (!ended) {
                    ended = true;
                    super.onFailed(downloadInfo, message);
                }
            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo, String filePath) {
                if (!ended) {
                    ended = true;
                    super.onSuccess(downloadInfo, filePath);
                }
            }
        });
        result.setScope(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        result.initHttp();
        result.initData();
    }
}
