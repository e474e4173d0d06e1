/*
 * Shows SystemToasts one at a time through a Handler. The head of a FIFO queue is displayed, and a
 * delayed hide message removes it after its duration, then showNext picks the next entry. A newer
 * toast whose type is at least the head's cuts in, and each send first clears earlier hide
 * messages.
 */
package com.talreren.za_toast.toast.toast_type;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.LinkedList;

public class SystemTN extends Handler {

    public static SystemTN getInstance() {
        return SingletonHolder.getInstance();
    }

    public final LinkedList<SystemToast> queue = new LinkedList<>();

    public void enqueue(SystemToast systemToast) {
        if (systemToast == null) {
            return;
        }
        // The queue holds a clone, never the caller's object; a null clone is dropped.
        systemToast = systemToast.clone();
        if (systemToast == null) {
            return;
        }
        addToQueue(systemToast);
    }

    public void cancelAll() {
        removeMessages(MESSAGE_HIDE);
        if (!queue.isEmpty()) {
            queue.peek().cancel();
        }
        queue.clear();
    }

    public final void scheduleShow(@NonNull SystemToast systemToast) {
        systemToast.display();
        showDelayed(systemToast);
    }

    public final boolean hasQueued() {
        return queue.size() > 0;
    }


    public final void addToQueue(@NonNull SystemToast systemToast) {
        // Worked case: head A of type 0 is showing and B of type 1 is added, giving size 2, so A
        // is hidden at once and B shows next. With three or more entries nothing is interrupted.
        boolean queued = hasQueued();
        queue.add(systemToast);
        if (queued) {
            if (queue.size() == 2) {
                final SystemToast head = queue.peek();
                if (systemToast.getType() >= head.getType()) {
                    showNow(head);
                }
            }
        } else {
            showNext();
        }
    }

    public final void removeToast(SystemToast systemToast) {
        queue.remove(systemToast);
        systemToast.cancel();
        showNext();
    }

    /**
     * Sends the hide at once, replacing any pending delayed hide; the removal runs when the Looper
     * handles it.
     */
    public final void showNow(SystemToast systemToast) {
        removeMessages(MESSAGE_HIDE);
        final Message message = obtainMessage(MESSAGE_HIDE);
        message.obj = systemToast;
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        try {
            switch (msg.what) {
                case MESSAGE_HIDE:
                    removeToast((SystemToast) msg.obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDelayed(SystemToast systemToast) {
        removeMessages(MESSAGE_HIDE);
        final Message message = obtainMessage(MESSAGE_HIDE);
        message.obj = systemToast;
        sendMessageDelayed(message, systemToast.getDuration());
    }

    /**
     * For types [1, 2, 0]: 2 >= 1 drops the first without showing it, then 0 < 2 shows the type-2
     * toast, and the type-0 toast follows after its hide.
     */
    public final void showNext() {
        if (queue.isEmpty()) {
            return;
        }
        SystemToast systemToast = queue.peek();
        if (systemToast == null) {
            queue.poll();
            showNext();
        } else if (queue.size() > 1) {
            final SystemToast next = queue.get(1);
            if (next.getType() >= systemToast.getType()) {
                queue.remove(systemToast);
                showNext();
            } else {
                scheduleShow(systemToast);
            }
        } else {
            scheduleShow(systemToast);
        }
    }

    private static final int MESSAGE_HIDE = 2;

    private SystemTN(){}

    /**
     * INSTANCE is built on the first getInstance call; the no-argument Handler constructor binds
     * it to that thread's Looper, where handleMessage then runs.
     */
    public static class SingletonHolder {
        public static SystemTN getInstance() {
            return SingletonHolder.INSTANCE;
        }

        public static final SystemTN INSTANCE = new SystemTN();

    }

}
