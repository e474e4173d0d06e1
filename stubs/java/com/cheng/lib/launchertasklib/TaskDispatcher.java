// Stand-in for launchertasklib's TaskDispatcher (vendor AAR, not served here), written from the
// app's start-up code. start() runs the added tasks in order: runAsync() ones on a thread pool, the
// others on the main thread (at once when start() is called there, else posted to the main Looper).
// A needWait() task holds back the tasks added after it and await() until it has run. A task that
// throws is logged and counts as done.
package com.cheng.lib.launchertasklib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.cheng.lib.launchertasklib.task.Task;
import com.cheng.lib.launchertasklib.utils.DispatcherLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TaskDispatcher {
    private static final long AWAIT_MS = 10_000;
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TaskDispatcher");
        t.setDaemon(true);
        return t;
    });
    private static Context context;

    private final List<Task> tasks = new ArrayList<>();
    private final List<CountDownLatch> waits = new ArrayList<>();

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        task.setContext(context);
        tasks.add(task);
        return this;
    }

    public void start() {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        Handler main = new Handler(Looper.getMainLooper());
        List<Task> batch = new ArrayList<>(tasks);
        tasks.clear();
        for (Task task : batch) {
            awaitAll(waits); // tasks behind a needWait task wait for it
            CountDownLatch done = task.needWait() ? new CountDownLatch(1) : null;
            if (done != null) waits.add(done);
            Runnable r = () -> execute(task, done);
            if (task.runAsync()) POOL.execute(r);
            else if (onMain) r.run();
            else main.post(r);
        }
    }

    /** Returns when every needWait() task started so far has run. */
    public void await() {
        awaitAll(waits);
    }

    private static void awaitAll(List<CountDownLatch> latches) {
        for (CountDownLatch l : latches) {
            try {
                if (!l.await(AWAIT_MS, TimeUnit.MILLISECONDS)) Log.w("TaskDispatcher", "a needWait task is still running");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void execute(Task task, CountDownLatch done) {
        long t0 = SystemClock.uptimeMillis();
        try {
            task.run();
        } catch (Throwable e) {
            Log.e("TaskDispatcher", task.getClass().getName() + " failed", e);
        } finally {
            if (done != null) done.countDown();
            DispatcherLog.i(task.getClass().getSimpleName() + " on " + Thread.currentThread().getName()
                    + " took " + (SystemClock.uptimeMillis() - t0) + " ms");
        }
    }
}
