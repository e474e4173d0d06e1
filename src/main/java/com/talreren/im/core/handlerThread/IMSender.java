/*
 * Writes packages to the socket on a BaseMessageHandlerThread. Packages given to sendPackage go to
 * the base thread, and handlePackage passes each one to the writer. A write failure goes to the
 * stream exception listener as a sender error, together with the failed package. sendAck builds an
 * acknowledgement package and sends it through the same sendPackage path.
 */
package com.talreren.im.core.handlerThread;

import android.util.Log;

import com.talreren.im.core.io.IDataWriter;
import com.talreren.im.core.listener.IMStreamExceptionListener;
import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.model.MsgDataPackage;
import com.talreren.im.model.message.MessageAckSend;
import com.talreren.im.utils.JsonUtils;

/**
* 发送消息（写Socket的outputStream）
*/
public class IMSender extends BaseMessageHandlerThread {

    public static final String TAG = IMSender.class.getSimpleName();

    public IDataWriter writer;

    public IMSender(IDataWriter writer, LogListener logListener) {
        super(TAG, logListener);
        this.writer = writer;
    }

    @Override
    public void sendPackage(MsgDataPackage msgDataPackage){
        super.sendPackage(msgDataPackage);
    }

    @Override
    public void handlePackage(MsgDataPackage msgDataPackage) {
        try {
            //发送消息包到socket
            logMessage(Log.INFO, "【发送消息包】");
            writer.writePackage(msgDataPackage);
        } catch (Exception e) {
            e.printStackTrace();
            if (streamExceptionListener != null) {
                streamExceptionListener.onStreamException(IMStreamExceptionListener.Type.TYPE_SENDER, msgDataPackage, e);
            }
        }
    }

    /**
     * 向服务器发送收到数据的ack
     */
    public void sendAck(String messageId, boolean isReceiverRead) {
        MessageAckSend messageAck = new MessageAckSend(messageId, isReceiverRead);
        // Acks go out as message type 6, carrying the JSON of MessageAckSend. The two-argument
        // constructor sets version 2 and computes contentLength from the content's bytes.
        MsgDataPackage msgDataPackage = new MsgDataPackage((short) 6, JsonUtils.toJsonWithoutBody(messageAck));
        super.sendPackage(msgDataPackage);
    }

    public void setWriter(IDataWriter writer) {
        this.writer = writer;
    }
}
