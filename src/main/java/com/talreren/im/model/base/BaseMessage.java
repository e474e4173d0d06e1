/*
 * Adds a typed Parcelable body to the head held by BaseHeadMessage. Parceling writes the head
 * first through super and then the body. The Parcel constructor reads them back in that same
 * order, so changing one side without the other would misread every later field.
 */
package com.talreren.im.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 消息基类
 */
public class BaseMessage<T extends Parcelable> extends BaseHeadMessage {
    //消息内容
    public T body;

    public BaseMessage() {

    }

    public BaseMessage(MessageBaseHead head) {
        super(head);
    }

    public BaseMessage(MessageBaseHead head, T body) {
        super(head);
        this.body = body;
    }

    /**
     * The fresh head comes from MessageBaseHead's no-argument constructor, so it gets a generated
     * id, the current time and needAck set to true.
     */
    public BaseMessage(T body) {
        super(new MessageBaseHead());
        this.body = body;
    }

    /******************************* Parcelable *******************************/

    public BaseMessage(Parcel in) {
        super(in);
        // The body sits after the head that super(in) has already consumed.
        body = in.readParcelable(BaseMessage.class.getClassLoader());
    }

    public static final Creator<BaseMessage> CREATOR = new Creator<BaseMessage>() {

        @Override
        public BaseMessage createFromParcel(Parcel in) {
            try {
                return new BaseMessage(in);
            } catch (Exception e) {
                // A read failure yields null instead of an exception.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public BaseMessage[] newArray(int size) {
            return new BaseMessage[size];
        }
    };

    @Override
    public T getBody() {
        return body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(body, flags);
    }
}
