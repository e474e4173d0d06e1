/*
 * Result message whose body holds a numeric code and text content. The accessors read and write
 * these through the body and tolerate a null body. Parcel handling is left entirely to
 * BaseMessage.
 */
package com.talreren.im.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.talreren.im.model.base.BaseMessage;
import com.talreren.im.model.base.MessageBaseBody;
import com.talreren.im.model.base.MessageBaseHead;

public class ZAIMResult extends BaseMessage<MessageBaseBody> {

    public ZAIMResult(MessageBaseHead head, MessageBaseBody body) {
        super(head, body);
    }

    public ZAIMResult(MessageBaseHead head) {
        super(head);
    }

    public ZAIMResult(MessageBaseBody body) {
        super(body);
    }

    public ZAIMResult(int code, String content) {
        super(new MessageBaseHead(), new MessageBaseBody(code, content));
    }

    /**
     * The text goes into the head, while the body starts empty.
     */
    public ZAIMResult(String msg) {
        super(new MessageBaseHead(msg), new MessageBaseBody());
    }

    /**
     * A missing body reads as code 0 and null content.
     */
    public int getCode() {
        return body == null ? 0 : body.code;
    }

    public String getContent() {
        return body == null ? null : body.content;
    }

    /**
     * Both setters are ignored when there is no body.
     */
    public void setCode(int code) {
        if (body != null) body.code = code;
    }

    public void setContent(String content) {
        if (body != null) body.content = content;
    }

    /**
     * Success means exactly code 1. A null body, or any other code such as 0, counts as failure.
     */
    public boolean isCodeSuccess() {
        return body != null && body.code == 1;
    }

    public static final Parcelable.Creator<ZAIMResult> CREATOR = new Parcelable.Creator<ZAIMResult>() {
        @Override
        public ZAIMResult createFromParcel(Parcel in) {
            // A Parcel that fails to parse yields null instead of throwing to the caller.
            try {
                return new ZAIMResult(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public ZAIMResult[] newArray(int size) {
            return new ZAIMResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public ZAIMResult(Parcel in) throws Exception {
        super(in);
    }
}
