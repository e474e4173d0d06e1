// Stand-in for launchertasklib's Task (vendor AAR, not served here): one start-up job run by
// TaskDispatcher. By default it runs on the main thread and nothing waits for it.
package com.cheng.lib.launchertasklib.task;

import android.content.Context;

public abstract class Task implements Runnable {
    Context mContext;

    /** The context given to TaskDispatcher.init. */
    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /** True: run on the dispatcher's thread pool. */
    public boolean runAsync() {
        return false;
    }

    /** True: run on the main thread (the default for tasks that are not async). */
    public boolean runOnMainThread() {
        return false;
    }

    /** True: tasks added after this one, and TaskDispatcher.await(), wait until it has run. */
    public boolean needWait() {
        return false;
    }
}
