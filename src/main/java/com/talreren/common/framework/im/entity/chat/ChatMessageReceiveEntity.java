/*
 * Middle layer of the chat message chain. It adds display data on top of the send fields:
 * nickname, avatar, visibility, unread count, status and a deprecated mail id. It extends the
 * parcel format after the parent's fields.
 */
package com.talreren.common.framework.im.entity.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageReceiveEntity extends ChatMessageSendEntity {
    public String nickname;
    public String avatar;
    public int visible;
    public int unread;
    @Deprecated
    public long mailId;
    public int status;

    public ChatMessageReceiveEntity() {
    }

    public boolean showLock() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order differs from the declaration order: mailId, unread, visible, status,
        // avatar, nickname. The Parcel constructor below reads the same sequence, and both must
        // change together.
        dest.writeLong(mailId);
        dest.writeInt(unread);
        dest.writeInt(visible);
        dest.writeInt(status);
        dest.writeString(avatar);
        dest.writeString(nickname);
    }

    public ChatMessageReceiveEntity(Parcel in) {
        super(in);
        mailId = in.readLong();
        unread = in.readInt();
        visible = in.readInt();
        status = in.readInt();
        avatar = in.readString();
        nickname = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatMessageReceiveEntity> CREATOR = new Creator<ChatMessageReceiveEntity>() {
        @Override
        public ChatMessageReceiveEntity createFromParcel(Parcel in) {
            return new ChatMessageReceiveEntity(in);
        }

        @Override
        public ChatMessageReceiveEntity[] newArray(int size) {
            return new ChatMessageReceiveEntity[size];
        }
    };
}
