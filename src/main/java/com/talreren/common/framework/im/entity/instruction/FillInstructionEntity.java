/*
 * Builds a fill-message instruction of type TYPE_FILL_MESSAGE. Its content is JSON that holds
 * either a peer object id or a group id, together with the requested sids. Each constructor joins
 * its sid varargs with DataUtils.joinIds, wraps the result in P2PContent or GroupContent, and
 * serializes that object with JsonUtils.toJson before passing it to InstructionEntity. The nested
 * content classes are also Parcelable, and in each one writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.talreren.common.framework.im.entity.instruction;

import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.common.framework.im.utils.DataUtils;
import com.talreren.im.utils.JsonUtils;

public class FillInstructionEntity extends InstructionEntity {

    /**
     * The long object id is stored in P2PContent as its decimal string, so 42 becomes "42". If no
     * sids are given, an empty array is passed to joinIds.
     */
    public FillInstructionEntity(long objectId, long... sids) {
        super(InstructionEntity.TYPE_FILL_MESSAGE, JsonUtils.toJson(new P2PContent(objectId, DataUtils.joinIds(sids))));
    }

    public FillInstructionEntity(String groupId, long... sids) {
        super(InstructionEntity.TYPE_FILL_MESSAGE,JsonUtils.toJson(new GroupContent(groupId, DataUtils.joinIds(sids))));
    }

    public static class P2PContent implements Parcelable {

        public String objectId;

        public String sid;

        /**
         * The sids argument is the already-joined string, and it is kept in the field sid.
         */
        public P2PContent(long objectId, String sids) {
            this.objectId = String.valueOf(objectId);
            this.sid = sids;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(objectId);
            dest.writeString(sid);
        }

        public P2PContent(Parcel in) {
            objectId = in.readString();
            sid = in.readString();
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
    }

    public static class GroupContent implements Parcelable {
        public String group;

        public String sid;

        /**
         * The group id is stored unchanged, and sids must already be joined.
         */
        public GroupContent(String groupId, String sids) {
            this.group = groupId;
            this.sid = sids;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(group);
            dest.writeString(sid);
        }

        public GroupContent(Parcel in) {
            group = in.readString();
            sid = in.readString();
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
    }
}
