/*
 * An acknowledgment message that carries only a head. No constructor sets a body, and its parcel
 * form holds the head alone, unlike the head-then-body layout of BaseMessage.
 */
package com.talreren.im.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.im.model.base.BaseMessage;
import com.talreren.im.model.base.MessageBaseHead;

public class MessageAckSend extends BaseMessage<Parcelable> {

    public MessageAckSend(MessageBaseHead head) {
        super(head);
    }

    /**
     * Uses the given id and ack flag with the current time as the timestamp.
     */
    public MessageAckSend(String id, boolean needAck) {
        super(new MessageBaseHead(id, needAck));
    }

    public MessageAckSend() {
        super(new MessageBaseHead());
    }

    public MessageAckSend(Parcel in) {
        // Sets head directly instead of calling BaseMessage's Parcel constructor, so no body is
        // read. This matches writeToParcel below, which writes only the head.
        head = in.readParcelable(BaseMessage.class.getClassLoader());
    }

    public static final Creator<MessageAckSend> CREATOR = new Creator<MessageAckSend>() {
        @Override
        public MessageAckSend createFromParcel(Parcel in) {
            return new MessageAckSend(in);
        }

        @Override
        public MessageAckSend[] newArray(int size) {
            return new MessageAckSend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Replaces the inherited head-then-body layout; writing a body here would put it out of
        // step with the Parcel constructor above.
        dest.writeParcelable(head, flags);
    }
}
