/*
 * Carries a message id, whether the message asks for an acknowledgment, and a millisecond
 * timestamp. Constructors given no id obtain one from IMUtils.generateId. Every constructor except
 * the explicit-timestamp and Parcel ones stamps the current wall-clock time. The parcel layout is
 * id, then the ack flag as one byte, then the timestamp.
 */
package com.talreren.im.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.im.utils.IMUtils;

/**
 * <p>
 * 消息基础消息
 */
public class MessageBaseHead implements Parcelable {
    //消息id
    public String id;
    //是否需要ack
    public boolean needAck;
    //消息时间
    public long millTimestamp;

    public MessageBaseHead() {
        // The default head generates its own id and asks for an ack.
        this(true);
    }

    public MessageBaseHead(boolean needAck) {
        this.id = IMUtils.generateId();
        this.millTimestamp = System.currentTimeMillis();
        this.needAck = needAck;
    }

    public MessageBaseHead(String id) {
        this.id = id;
        this.needAck = true;
        this.millTimestamp = System.currentTimeMillis();
    }

    public MessageBaseHead(String id, boolean needAck) {
        this.id = id;
        this.needAck = needAck;
        this.millTimestamp = System.currentTimeMillis();
    }

    /**
     * This is the only non-Parcel constructor that keeps a caller-supplied timestamp instead of
     * the current time.
     */
    public MessageBaseHead(String id, boolean needAck, long millTimestamp) {
        this.id = id;
        this.needAck = needAck;
        this.millTimestamp = millTimestamp;
    }

    public MessageBaseHead(Parcel in) {
        id = in.readString();
        // The flag travels as a byte, written as 1 for true and 0 for false. Any nonzero byte
        // reads back as true.
        needAck = in.readByte() != 0;
        millTimestamp = in.readLong();
    }

    public static final Creator<MessageBaseHead> CREATOR = new Creator<MessageBaseHead>() {
        @Override
        public MessageBaseHead createFromParcel(Parcel in) {
            return new MessageBaseHead(in);
        }

        @Override
        public MessageBaseHead[] newArray(int size) {
            return new MessageBaseHead[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (needAck ? 1 : 0));
        dest.writeLong(millTimestamp);
    }

}
