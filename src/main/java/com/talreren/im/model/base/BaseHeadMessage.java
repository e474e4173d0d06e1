/*
 * Wraps a single MessageBaseHead and exposes its id, ack flag and timestamp with null-safe
 * defaults. A message without a head therefore reads as id null, no ack, timestamp 0 and invalid.
 * For parceling, writeToParcel writes only the head and the Parcel constructor reads it back.
 * Subclasses call super first and then append their own fields.
 */
package com.talreren.im.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 基础包
 */
public class BaseHeadMessage implements IMessage {
    //消息头
    public MessageBaseHead head;

    public BaseHeadMessage() {

    }

    public BaseHeadMessage(MessageBaseHead head) {
        this.head = head;
    }

    public String getId() {
        return head == null ? null : head.id;
    }

    public boolean getNeedAck() {
        return head != null && head.needAck;
    }

    public long getTimestamp() {
        return head == null ? 0 : head.millTimestamp;
    }

    /**
     * Valid needs both a head and an id, so a head built with a null id still counts as invalid.
     */
    public boolean isValid() {
        return head != null && head.id != null;
    }

    /******************************* Parcelable *******************************/

    public BaseHeadMessage(Parcel in) {
        // Reads the single head that writeToParcel writes, so the two must change together.
        head = in.readParcelable(BaseHeadMessage.class.getClassLoader());
    }

    @Override
    public MessageBaseHead getHead() {
        return head;
    }

    @Override
    public Object getBody() {
        // No body at this level; BaseMessage overrides this to return its typed body.
        return null;
    }

    public static final Parcelable.Creator<BaseHeadMessage> CREATOR = new Parcelable.Creator<BaseHeadMessage>() {

        @Override
        public BaseHeadMessage createFromParcel(Parcel in) {
            // Any failure while reading yields null instead of an exception, so callers of
            // createFromParcel must handle null.
            try {
                return new BaseHeadMessage(in);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public BaseHeadMessage[] newArray(int size) {
            return new BaseHeadMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(head, flags);
    }
}
