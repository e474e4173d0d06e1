/*
 * Reports a read or write failure, together with the package involved and which side raised it.
 */
package com.talreren.im.core.listener;

import com.talreren.im.core.model.MsgDataPackage;

/**
 * 读取、写入异常监听
 */

public interface IMStreamExceptionListener {

    void onStreamException(Type type, MsgDataPackage msgDataPackage, Exception e);

    // type
    enum Type {
        TYPE_HEARTBEAT, TYPE_RECEIVER, TYPE_SENDER
    }
}
