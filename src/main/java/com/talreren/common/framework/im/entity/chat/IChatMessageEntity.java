package com.talreren.common.framework.im.entity.chat;

import android.os.Parcelable;

public interface IChatMessageEntity extends Parcelable {

    int SEND_STATE_SUCCESS = 0;

    int SEND_STATE_SENDING = 1;

    int SEND_STATE_FAIL = 2;

    int SEND_STATE_FAIL_AND_CANNOT_RESEND = 3;

    int STATUS_DELETE = -1;

    int STATUS_UNREAD = 0;

    int STATUS_READ = 1;
    /**
     * 发送状态：
     * 0：消息发送成功
     * 1： 消息发送中
     * 2: 消息发送失败
     * 3: 消息发送失败，无法重新发送
     *
     * @return sendState
     */
    int getSendState();

    void setSendState(int sendState);

    /**
     * 客户端标识 id
     *
     * @return id
     */
    String getId();

    void setId(String id);

    /**
     * 发送时间戳
     *
     * @return timestamp
     */
    long getTimestamp();

    void setTimestamp(long timestamp);

    /**
     * 发送失败后记录错误
     */
    String getError();

    void setError(String error);

    /**
     * sid 是否已确认
     */
    boolean isSidAck();

    void setSidAck(boolean sidAck);

    /**
     * 消息 sid
     *
     * @return sid
     */
    long getSid();

    void setSid(long sid);

    /**
     * 消息是否需要从服务端同步下来
     */
    boolean isNeedSyncFromServer();

    /**
     * 消息状态
     *
     * @return status
     */
    int getStatus();
}
