/*
 * Base chat message fields: sid and its acknowledgement flag, sender and receiver ids, group, mail
 * type, content, platform, send type, source and an extra string. The subclasses
 * ChatMessageReceiveEntity and ChatMessageEntity extend it and append their own parcel data after
 * the twelve values written here.
 */
package com.talreren.common.framework.im.entity.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageSendEntity implements Parcelable {
    public boolean sidAck;// sid 是否已确认
    public long sid;// 消息对应的sid
    public long uid;//	发送者的uid
    public String usid;
    public long receiverId;//	接收者 id
    public String group;// 群组会话标识
    public int mailType;
    public String content;//	消息内容
    public int platform;
    public int sendType;
    public int source;
    public String extra;

    public ChatMessageSendEntity() {
    }

    /**
     * Copies only the fields declared in this class, so the receive-side display fields are
     * dropped. A null argument leaves every field at its default (false, 0 or null).
     */
    public ChatMessageSendEntity(ChatMessageReceiveEntity entity) {
        if (entity == null) {
            return;
        }

        sidAck = entity.sidAck;
        sid = entity.sid;
        uid = entity.uid;
        usid = entity.usid;
        receiverId = entity.receiverId;
        group = entity.group;
        mailType = entity.mailType;
        content = entity.content;
        platform = entity.platform;
        sendType = entity.sendType;
        source = entity.source;
        extra = entity.extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // sidAck is written as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte((byte) (this.sidAck ? 1 : 0));
        dest.writeLong(this.sid);
        dest.writeLong(this.uid);
        dest.writeString(this.usid);
        dest.writeLong(this.receiverId);
        dest.writeString(this.group);
        dest.writeInt(this.mailType);
        dest.writeString(this.content);
        dest.writeInt(this.platform);
        dest.writeInt(this.sendType);
        dest.writeInt(this.source);
        dest.writeString(this.extra);
    }

    /**
     * Reads the twelve fields in the exact order writeToParcel writes them. Subclass constructors
     * call this first and continue from where it stops.
     */
    public ChatMessageSendEntity(Parcel in) {
        this.sidAck = in.readByte() != 0;
        this.sid = in.readLong();
        this.uid = in.readLong();
        this.usid = in.readString();
        this.receiverId = in.readLong();
        this.group = in.readString();
        this.mailType = in.readInt();
        this.content = in.readString();
        this.platform = in.readInt();
        this.sendType = in.readInt();
        this.source = in.readInt();
        this.extra = in.readString();
    }

    public static final Creator<ChatMessageSendEntity> CREATOR = new Creator<ChatMessageSendEntity>() {
        @Override
        public ChatMessageSendEntity createFromParcel(Parcel source) {
            return new ChatMessageSendEntity(source);
        }

        @Override
        public ChatMessageSendEntity[] newArray(int size) {
            return new ChatMessageSendEntity[size];
        }
    };
}
