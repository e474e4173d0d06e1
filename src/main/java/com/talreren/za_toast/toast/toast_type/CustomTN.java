/*
 * Shows custom toasts one after another on the main looper, with the queue as their shared state.
 * enqueue stores a clone, and only a toast entering an empty queue starts showNext. Each shown
 * toast schedules its own hide after its duration, and that callback then shows the new head, so
 * the chain runs until the queue is empty.
 */
package com.talreren.za_toast.toast.toast_type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import java.util.LinkedList;

/**
 * Shows CustomToasts one at a time as windows: the head of the queue is added to its window manager
 * and removed after its duration, then the next one follows.
 */
public class CustomTN extends Handler {

    private static final CustomTN INSTANCE = new CustomTN();

    public static CustomTN getInstance() {
        return INSTANCE;
    }

    private final LinkedList<CustomToast> queue = new LinkedList<>();

    private CustomTN() {
        super(Looper.getMainLooper());
    }

    public void enqueue(CustomToast toast) {
        // A null toast, or a clone that comes back null, is dropped without being counted or
        // queued.
        CustomToast copy = toast == null ? null : toast.clone();
        if (copy == null) {
            return;
        }
        queue.add(copy);
        CustomToast.showCount++;
        // A size of 1 means the queue was empty, so nothing is showing and no hide is pending;
        // otherwise the running chain reaches this toast later.
        if (queue.size() == 1) {
            showNext();
        }
    }

    private void showNext() {
        final CustomToast toast = queue.peek();
        if (toast == null) {
            return;
        }
        WindowManager windowManager = toast.getWindowManager();
        View view = toast.getView();
        // A toast with no window manager or no view is discarded, and the next one is tried at
        // once.
        if (windowManager == null || view == null) {
            queue.poll();
            showNext();
            return;
        }
        try {
            windowManager.addView(view, toast.createLayoutParams());
            toast.showing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is scheduled even when addView threw, so a failed toast still leaves the queue
        // after its duration; hide then skips removeViewImmediate because showing stayed false.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                hide(toast);
                showNext();
            }
        }, toast.getDuration());
    }

    private void hide(CustomToast toast) {
        queue.remove(toast);
        if (toast.showing) {
            toast.showing = false;
            try {
                toast.getWindowManager().removeViewImmediate(toast.getView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelActivity(Activity activity) {
        for (CustomToast toast : new LinkedList<>(queue)) {
            if (toast.getContext() == activity) {
                // Drops the pending hide of the shown head; the showNext below schedules a new one
                // for whatever is the head by then.
                removeCallbacksAndMessages(null);
                hide(toast);
            }
        }
        showNext();
    }

    public void cancelAll() {
        removeCallbacksAndMessages(null);
        for (CustomToast toast : new LinkedList<>(queue)) {
            hide(toast);
        }
        queue.clear();
    }
}
