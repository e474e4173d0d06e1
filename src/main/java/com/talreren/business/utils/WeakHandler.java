/*
 * Holds the pieces for running work without keeping it strongly reachable: a handler that forwards
 * messages to a weakly held callback, a runnable wrapper that weakly holds both its task and its
 * list node, and a doubly linked node whose unlinking is guarded by a lock. The constructor
 * creates one ReentrantLock, stores it in lock and passes the same lock to a node. When a
 * WeakRunnable runs, it first detaches its node and then runs the task if the task is still
 * reachable.
 */
package com.talreren.business.utils;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 带弱引用的Handler工具类
 */
public class WeakHandler {
    public Lock lock;

    public WeakHandler() {
        ReentrantLock reentrantLock = new ReentrantLock();
        lock = reentrantLock;
        new ChainedRef(reentrantLock, null);
        new ExecHandler();
    }

    /** 将消息转交给弱引用持有的Callback */
    public static class ExecHandler extends Handler {
        public WeakReference<Callback> callbackRef;

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The message is dropped when no callback reference was set or the callback has
            // already been collected.
            if (callbackRef == null) return;
            Callback callback = callbackRef.get();
            if (callback == null) return;
            callback.handleMessage(msg);
        }
    }

    /** 弱引用持有Runnable，执行前先将自身从链表中移除 */
    public static class WeakRunnable implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<ChainedRef> chainedRef;

        public WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<ChainedRef> chainedRef) {
            this.runnableRef = runnableRef;
            this.chainedRef = chainedRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            ChainedRef reference = chainedRef.get();
            if (reference != null) {
                // Unlinking happens before the task runs, so the node is detached even when the
                // task was collected or throws.
                reference.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /** 双向链表节点，用于连接Runnable */
    public static class ChainedRef {
        @NonNull
        public final Runnable callback;
        @Nullable
        public ChainedRef next;
        @Nullable
        public ChainedRef prev;
        @NonNull
        public Lock lock;
        @NonNull
        public final WeakRunnable weakRunnable;

        public ChainedRef(@NonNull Lock lock, @NonNull Runnable callback) {
            this.callback = callback;
            this.lock = lock;
            // The wrapper refers back to this node only weakly, so the wrapper does not keep the
            // node alive.
            this.weakRunnable = new WeakRunnable(
                    new WeakReference<>(callback),
                    new WeakReference<>(this)
            );
        }

        // 移除当前Ref在链表中的连接
        public WeakRunnable remove() {
            // Joins the neighbours around this node while holding the shared lock; on a node that
            // is already detached, both links are null, so the call only returns the same wrapper.
            lock.lock();
            try {
                if (next != null) {
                    next.prev = prev;
                }
                if (prev != null) {
                    prev.next = next;
                }
                prev = null;
                next = null;
                return weakRunnable;
            } finally {
                lock.unlock();
            }
        }
    }
}
