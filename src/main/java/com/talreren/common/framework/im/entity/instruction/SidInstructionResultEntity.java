/*
 * Carries the result of a last-message-sid query: the last read sid and the last sid. Its only
 * constructor takes a Parcel, so an instance comes from CREATOR and its fields are then set by
 * direct assignment. writeToParcel writes lastReadSid before lastSid, and the Parcel constructor
 * reads them in the same order, so changing the order on only one side would swap the two values.
 */
package com.talreren.common.framework.im.entity.instruction;

import android.os.Parcel;
import android.os.Parcelable;

public class SidInstructionResultEntity implements Parcelable {

    /**
     * 最后已读消息的SID
     */
    public long lastReadSid;

    /**
     * 最后一条消息的SID
     */
    public long lastSid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lastReadSid);
        dest.writeLong(lastSid);
    }

    public SidInstructionResultEntity(Parcel in) {
        lastReadSid = in.readLong();
        lastSid = in.readLong();
    }

    public static final Creator<SidInstructionResultEntity> CREATOR = new Creator<SidInstructionResultEntity>() {
        @Override
        public SidInstructionResultEntity createFromParcel(Parcel source) {
            return new SidInstructionResultEntity(source);
        }

        @Override
        public SidInstructionResultEntity[] newArray(int size) {
            return new SidInstructionResultEntity[size];
        }
    };
}
