/*
 * Sends heartbeats on its own handler thread. sendHeartbeat builds a type-3 package and queues it
 * as message 1 after the configured interval. The base class routes message 1 to handlePackage,
 * which writes the package, schedules the next heartbeat while enabled and checks whether anything
 * was received in the last 30 s. Received heartbeats or ACKs refresh lastHeartbeatTime through
 * onHeartbeatReceived. pause removes the pending heartbeat and resume schedules a new one.
 */
package com.talreren.im.core.handlerThread;

import com.talreren.im.api.config.IMConfig;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.core.IMCoreProcessor;
import com.talreren.im.core.io.IDataWriter;
import com.talreren.im.core.listener.IMStreamExceptionListener;
import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.model.MsgDataPackage;
import com.talreren.im.model.message.MessageAckSend;
import com.talreren.im.utils.JsonUtils;

/**
 * IM心跳
 */
public class IMHeartBeat extends BaseMessageHandlerThread {

    public static final String TAG = IMHeartBeat.class.getSimpleName();

    /*写包*/
    public IDataWriter dataWriter;
    /**
     * Written by pause under the object lock and read under the same lock in handlePackage. resume
     * writes it without the lock.
     */
    public boolean heartbeatEnabled = true;

    /*上一次接收IM心跳的时间*/
    public long lastHeartbeatTime = 0;
    public HeartbeatReceiveTimeOutListener timeOutListener;

    public IMHeartBeat(IDataWriter dataWriter, LogListener logListener) {
        super(TAG, logListener);
        this.dataWriter = dataWriter;
    }

    /**
     * 暂停心跳
     */
    public synchronized void pause() {
        heartbeatEnabled = false;
        // Removing message 1 drops the heartbeat already scheduled, so the write loop stops here.
        removeMessages(1);
    }

    /**
     * 恢复心跳
     */
    public void resume() {
        heartbeatEnabled = true;
        sendHeartbeat(false);
    }

    /**
     * 更新心跳时间
     */
    public void updateSendTime() {
        long now = System.currentTimeMillis();
        // When lastHeartbeatTime is 0, the logged interval is the whole current epoch time.
        logMessage(4, "【更新心跳发送时间】心跳间隔:" + ((now - lastHeartbeatTime) / 1000.0) + "秒");
        lastHeartbeatTime = now;

        // Reschedules so the next heartbeat comes a full interval after this update.
        sendHeartbeat(false);
    }

    /**
     * 处理数据包，用于心跳发送
     */
    @Override
    public void handlePackage(MsgDataPackage msg) {
        // 发送心跳包
        try {
            logMessage(4, "【发送心跳包】");
            // A failed write is reported to streamExceptionListener with TYPE_HEARTBEAT. The code
            // after the catch still runs, so the loop continues.
            dataWriter.writePackage(msg);
        } catch (Exception ex) {
            ex.printStackTrace();

            if (streamExceptionListener != null) {
                try {
                    streamExceptionListener.onStreamException(IMStreamExceptionListener.Type.TYPE_HEARTBEAT, msg, ex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Scheduling after the write makes the interval the gap between two writes.
        synchronized (this) {
            if (heartbeatEnabled) {
                sendHeartbeat(false);
            }
        }

        // 超过30s接收不到心跳，回调接收超时
        long timeoutTime = checkReceiveTimeout();
        // For example, if nothing has arrived for 35000 ms, the listener gets 35000. It is called
        // again on every tick until a heartbeat or ACK arrives.
        if (timeoutTime > 0) {
            if (timeOutListener != null) {
                try {
                    timeOutListener.onTimeOut(timeoutTime);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取心跳间隔
     */
    public final long getHeartbeatInterval() {
        IMConfig config = IMCoreProcessor.getConfig();
        // Value in seconds, with 10 as the default when no config is set. It is turned into
        // milliseconds in sendHeartbeat.
        return config != null ? config.heartBeatInterval : 10;
    }

    /**
     * 心跳是否超时
     */
    public boolean isReceiveTimeOut() {
        return checkReceiveTimeout() > 0;
    }

    /**
     * 检查接收心跳超时
     */
    public final long checkReceiveTimeout() {
        if (lastHeartbeatTime > 0) {
            long timeout = System.currentTimeMillis() - lastHeartbeatTime;
            logMessage(4, "接收心跳时间间隔:" + (timeout / 1000.0) + "秒");

            if (lastHeartbeatTime > 0) {
                if (timeout > 30 * 1000) {
                    logMessage(6,
                            "【接收心跳超时】心跳间隔:" + (timeout / 1000.0) + "秒 mHeartbeatReceiveTimeOutListener:" + (timeOutListener == null ? " " : "not ") + "null");
                    return timeout;
                }
            }
        }

        return 0;
    }

    /**
     * 重置最新接收心跳的时间
     */
    public void resetHeartbeatTime() {
        // Turns off timeout detection until the next heartbeat or ACK arrives or updateSendTime
        // runs.
        lastHeartbeatTime = 0;
    }

    /**
     * 发送心跳包
     *
     * @param now 是否立即发送，还是延时发送
     */
    public void sendHeartbeat(boolean now) {
        // 业务层自定义的心跳消息
        ZAIMMessage im = IMCoreProcessor.getCustomMessage();
        // 写数据给IM服务器的心跳包
        String msg = im != null ? new ZAIMMessage(im).totalJson :
                JsonUtils.toJsonWithoutBody(new MessageAckSend());
        // The text is built again on each call. A custom message from IMCoreProcessor comes first;
        // otherwise a MessageAckSend is serialised without a body.
        MsgDataPackage pack = new MsgDataPackage((short) 3, msg);

        // Removing the pending heartbeat first keeps at most one queued. Without it, each resume
        // or updateSendTime would start another write loop.
        removeMessages(1);

        if (now) {
            // A delay of 0 still goes through the queue, so the write happens on the handler
            // thread after messages already due.
            sendPackageDelayed(pack, 1, 0);
        } else {
            sendPackageDelayed(pack, 1, getHeartbeatInterval() * 1000);
        }
    }

    public void setTimeOutListener(HeartbeatReceiveTimeOutListener timeOutListener) {
        this.timeOutListener = timeOutListener;
    }

    /**
     * 更新写包对象
     */
    public void setDataWriter(IDataWriter dataWriter) {
        // dataWriter is read at write time, so the next heartbeat uses the new writer.
        this.dataWriter = dataWriter;
    }

    /**
     * 主动通知接收到心跳包/ACK确认包，用于重置读取超时时间
     */
    public void onHeartbeatReceived(boolean isHeartbeat) {
        // Heartbeats and ACKs both refresh the receive time that checkReceiveTimeout measures
        // from.
        long now = System.currentTimeMillis();
        logMessage(4, "【接收到最新" + (isHeartbeat ? "心跳" : "ACK") + "】心跳间隔:" + ((now - lastHeartbeatTime) / 1000.0) + "秒");
        lastHeartbeatTime = now;
    }

    public interface HeartbeatReceiveTimeOutListener {
        /**
         * 接收心跳超时
         */
        void onTimeOut(long timeOutTime);
    }
}
