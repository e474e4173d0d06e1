/*
 * Classifies a conversation target as a group or a one-to-one chat from a group name and a user
 * id. It can travel through a Parcel.
 */
package com.talreren.common.framework.im.entity.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.base.util.StringUtils;

public class ChatMessageReceiveTypeEntity implements Parcelable {
    public long uid;
    public String group;

    public ChatMessageReceiveTypeEntity(Parcel in) {
        // Reads group, then uid, matching the order writeToParcel writes them.
        group = in.readString();
        uid = in.readLong();
    }

    public boolean isGroupType() {
        return !StringUtils.isBlank(group);
    }

    public boolean isP2PType() {
        // The group check wins. With group g1 and uid 5 the entity is a group and not P2P; with no
        // group and uid 0 it is neither.
        return !isGroupType() && uid > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(group);
        dest.writeLong(uid);
    }

    public static final Creator<ChatMessageReceiveTypeEntity> CREATOR = new Creator<ChatMessageReceiveTypeEntity>() {
        @Override
        public ChatMessageReceiveTypeEntity createFromParcel(Parcel in) {
            return new ChatMessageReceiveTypeEntity(in);
        }

        @Override
        public ChatMessageReceiveTypeEntity[] newArray(int size) {
            return new ChatMessageReceiveTypeEntity[size];
        }
    };
}
