/*
 * Gives each subclass its own HandlerThread, started in the constructor, with a Handler bound to
 * that thread's looper and this object as the callback. Every send or post method enqueues work
 * that ends up in the subclass's handleMessage on that single thread, so the work is processed in
 * order. quitThread stops the thread, while release only empties the queue.
 */
package com.talreren.im.core.handlerThread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.log.BaseLogPoxy;
import com.talreren.im.core.model.MsgDataPackage;

/**
 * Handler线程基类，支持日志功能
 */
public abstract class BaseHandlerThread extends BaseLogPoxy implements Handler.Callback {

    public HandlerThread handlerThread;

    public Handler handler;

    // 1.构造方法
    public BaseHandlerThread(String name, LogListener logListener) {
        super(logListener);

        handlerThread = new HandlerThread(name);
        handlerThread.start();
        // Passing this as the callback sends every message to the subclass's handleMessage on the
        // new thread.
        handler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * 判断线程是否有效
     */
    public boolean isAlive() {
        // Turns false after quitThread has let the looper end.
        return handlerThread != null && handlerThread.isAlive();
    }

    public void post(Runnable r) {
        handler.post(r);
    }

    public void postDelayed(Runnable ru, long delayMillis) {
        handler.postDelayed(ru, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public void removeMessages(int type) {
        handler.removeMessages(type);
    }

    /**
     * 发送空消息
     */
    public void sendEmptyMessage() {
        handler.sendEmptyMessage(0);
    }

    /**
     * 发送IM服务器数据包
     */
    public void sendPackage(MsgDataPackage msg) {
        Message message = Message.obtain();
        // Plain packages use what 0, which the subclasses treat as a data package or as a connect
        // request.
        message.what = 0;
        message.obj = msg;
        handler.sendMessage(message);
    }

    public void sendPackageDelayed(MsgDataPackage msg, int what, long when) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = msg;
        // The delay is in milliseconds, measured from the time of this call.
        handler.sendMessageDelayed(message, when);
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public void quitThread() {
        // 停止handler线程
        handler.removeCallbacksAndMessages(null);
        // quitSafely exists only from API 18; older devices fall back to quit, which drops pending
        // messages at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handlerThread.quitSafely();
        } else {
            handlerThread.quit();
        }
    }

    @Override
    public void release() {
        super.release();

        // release
        handler.removeCallbacksAndMessages(null);
    }
}
