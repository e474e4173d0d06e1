/*
 * Represents an instruction as an integer type code, taken from the TYPE_ constants, plus an
 * optional string of JSON content. Subclasses choose the type and build the content in their
 * constructors. The one-argument constructor leaves content null. For parceling, type is written
 * before content and is read back in that same order.
 */
package com.talreren.common.framework.im.entity.instruction;

import android.os.Parcel;
import android.os.Parcelable;

public class InstructionEntity implements Parcelable {
    public static final int TYPE_GET_LAST_MESSAGE_SID = 1;
    public static final int TYPE_FILL_MESSAGE = 2;
    public static final int TYPE_LAST_READ_SID_P2P = 3;//p2p
    public static final int TYPE_GET_LAST_MESSAGE_SID_CHAT_GROUP = 4;//临时聊天群
    public static final int TYPE_LAST_READ_SID_GROUP = 5;//群
    public static final int TYPE_UPDATE_MESSAGE = 101;//【特殊类型】修改消息

    /**
     * 分别对应不同的TYPE_XXX
     */
    public InstructionEntity(int type) {
        this.type = type;
    }

    public int type;

    /**
     * 放置Json数据，参考MessageHaveReadEntity、FillInstructionEntity等
     */
    public String content;

    public InstructionEntity(int type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(content);
    }

    /**
     * Reads type and then content, matching the order used by writeToParcel. A null content
     * written there comes back as null.
     */
    public InstructionEntity(Parcel in) {
        type = in.readInt();
        content = in.readString();
    }

    public static final Creator<InstructionEntity> CREATOR = new Creator<InstructionEntity>() {
        @Override
        public InstructionEntity createFromParcel(Parcel source) {
            return new InstructionEntity(source);
        }

        @Override
        public InstructionEntity[] newArray(int size) {
            return new InstructionEntity[size];
        }
    };
}
