/*
 * Full chat message model at the top of a three-level chain: ChatMessageSendEntity, then
 * ChatMessageReceiveEntity, then this class. It adds a client-side id, timestamp, send state,
 * error text and last read sid. The IChatMessageEntity accessors read and write these fields and
 * the sid, sidAck and status fields inherited from the parent classes. Parcelling chains through
 * the superclasses, which write and read their own fields first.
 */
package com.talreren.common.framework.im.entity.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talreren.common.framework.im.ZAIM;

/**
 * IM 消息实体类
 */
public class ChatMessageEntity extends ChatMessageReceiveEntity implements IChatMessageEntity {
    /**
     * JSON carries this value under the name millTimestamp.
     */
    @SerializedName("millTimestamp")
    public long timestamp;
    /**
     * 状态：
     * 0：消息发送成功
     * 1： 消息发送中
     * 2: 消息发送失败，可以重新发送
     * 3: 消息发送失败，无法重新发送
     */
    public int sendState = 0;
    /**
     * 该次会话最后一次已读的sid
     */
    public long lastReadSid;
    /**
     * 客户端标识 id
     */
    public String id;
    public String error;

    public ChatMessageEntity() {
        // The platform is taken from the IM config, or 17 when none is set. The Parcel constructor
        // skips this and restores the parcelled platform instead.
        platform = ZAIM.getPlatform2();
    }

    @Override
    public int getSendState() {
        return sendState;
    }

    @Override
    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public void setError(String error) {
        this.error = error;
    }

    @Override
    public boolean isSidAck() {
        return sidAck;
    }

    @Override
    public void setSidAck(boolean sidAck) {
        this.sidAck = sidAck;
    }

    @Override
    public long getSid() {
        return sid;
    }

    @Override
    public void setSid(long sid) {
        this.sid = sid;
    }

    @Override
    public boolean isNeedSyncFromServer() {
        return false;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeLong(timestamp);
        dest.writeInt(sendState);
        dest.writeString(error);
        dest.writeLong(lastReadSid);
    }

    /**
     * Must mirror writeToParcel: superclass fields first, then id, timestamp, sendState, error and
     * lastReadSid in that order.
     */
    public ChatMessageEntity(Parcel in) {
        super(in);
        id = in.readString();
        timestamp = in.readLong();
        sendState = in.readInt();
        error = in.readString();
        lastReadSid = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hides the parent CREATOR, so unparcelling through this class builds ChatMessageEntity
     * objects that include the extra fields.
     */
    public static final Creator<ChatMessageEntity> CREATOR = new Creator<ChatMessageEntity>() {
        @Override
        public ChatMessageEntity createFromParcel(Parcel in) {
            return new ChatMessageEntity(in);
        }

        @Override
        public ChatMessageEntity[] newArray(int size) {
            return new ChatMessageEntity[size];
        }
    };
}
