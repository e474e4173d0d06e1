/*
 * Routes queued messages with what 0 or 1 to the subclass's handlePackage on the handler thread.
 * It also keeps a listener that subclasses can notify when writing to the stream fails.
 */
package com.talreren.im.core.handlerThread;

import android.os.Message;

import com.talreren.im.core.listener.IMStreamExceptionListener;
import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.model.MsgDataPackage;

/**
 * 消息处理基类
 */
public abstract class BaseMessageHandlerThread extends BaseHandlerThread {

    public IMStreamExceptionListener streamExceptionListener;

    public BaseMessageHandlerThread(String name, LogListener logListener) {
        super(name, logListener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        int type = msg.what;
        switch (type) {
            // 处理数据包
            case 0:
            case 1:
                // obj is cast without a check, so any other type with what 0 or 1 throws
                // ClassCastException on the handler thread.
                MsgDataPackage data = (MsgDataPackage) msg.obj;
                handlePackage(data);
                break;

            default:
                break;
        }

        // Returning false also lets the Handler's own handleMessage run, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * 处理消息
     *
     * @param msg 消息实体
     */
    public abstract void handlePackage(final MsgDataPackage msg);

    public void setStreamExceptionListener(IMStreamExceptionListener streamExceptionListener) {
        this.streamExceptionListener = streamExceptionListener;
    }
}
