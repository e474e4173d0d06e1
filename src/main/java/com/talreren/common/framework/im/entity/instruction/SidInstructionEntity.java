/*
 * Builds an instruction that asks for last-message sids. For a peer object id it uses
 * TYPE_GET_LAST_MESSAGE_SID with P2PContent, and for a group id it uses
 * TYPE_GET_LAST_MESSAGE_SID_CHAT_GROUP with GroupContent. JsonUtils.toJson converts the chosen
 * content object to JSON, which is stored as the instruction's content. Both nested content
 * classes are Parcelable, hold a single string field, and write and read it symmetrically.
 */
package com.talreren.common.framework.im.entity.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.im.utils.JsonUtils;

public class SidInstructionEntity extends InstructionEntity {

    /**
     * The id is converted to its decimal string before serialization, so 1001 is stored as "1001".
     */
    public SidInstructionEntity(long objectId) {
        super(InstructionEntity.TYPE_GET_LAST_MESSAGE_SID, JsonUtils.toJson(new P2PContent(objectId)));
    }

    /**
     * The group id goes into GroupContent unchanged, and a null id is passed through as null.
     */
    public SidInstructionEntity(String groupId) {
        super(InstructionEntity.TYPE_GET_LAST_MESSAGE_SID_CHAT_GROUP, JsonUtils.toJson(new GroupContent(groupId)));
    }

    public static class P2PContent implements Parcelable {

        public String objectId;

        public P2PContent(long objectId) {
            this.objectId = String.valueOf(objectId);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(objectId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<P2PContent> CREATOR = new Creator<P2PContent>() {

            @Override
            public P2PContent createFromParcel(Parcel source) {
                return new P2PContent(source);
            }

            @Override
            public P2PContent[] newArray(int size) {
                return new P2PContent[size];
            }
        };

        /**
         * Restores objectId as the single string that writeToParcel wrote. No conversion back to
         * long takes place here.
         */
        public P2PContent(Parcel in) {
            objectId = in.readString();
        }
    }

    public static class GroupContent implements Parcelable {

        public String group;

        public GroupContent(String group) {
            this.group = group;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(group);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GroupContent> CREATOR = new Creator<GroupContent>() {

            @Override
            public GroupContent createFromParcel(Parcel source) {
                return new GroupContent(source);
            }

            @Override
            public GroupContent[] newArray(int size) {
                return new GroupContent[size];
            }
        };

        public GroupContent(Parcel in) {
            group = in.readString();
        }
    }
}
