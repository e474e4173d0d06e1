package com.cheng.lib.launchertasklib;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.cheng.lib.launchertasklib.task.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// The app's start-up (BaseApplication.onCreate) runs its init tasks through the dispatcher and
// goes on only after await(): main-thread tasks have run, async ones run off the main thread, and
// a needWait task is finished.
@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {

    @Test
    public void startRunsTasksOnTheirThreadsAndAwaitWaitsForNeedWait() {
        AtomicReference<Thread> mainRan = new AtomicReference<>(), asyncRan = new AtomicReference<>();
        AtomicBoolean waitedDone = new AtomicBoolean();
        TaskDispatcher.init(RuntimeEnvironment.getApplication());
        TaskDispatcher d = TaskDispatcher.createInstance();
        d.addTask(new Task() {
            @Override public void run() { mainRan.set(Thread.currentThread()); }
            @Override public boolean runOnMainThread() { return true; }
        }).addTask(new Task() {
            @Override public void run() {
                try { Thread.sleep(200); } catch (InterruptedException ignored) { }
                asyncRan.set(Thread.currentThread());
                waitedDone.set(getContext() != null);
            }
            @Override public boolean runAsync() { return true; }
            @Override public boolean needWait() { return true; }
        });
        d.start();
        assertSame(Looper.getMainLooper().getThread(), mainRan.get());
        d.await();
        assertTrue(waitedDone.get());
        assertNotSame(Looper.getMainLooper().getThread(), asyncRan.get());
    }
}
