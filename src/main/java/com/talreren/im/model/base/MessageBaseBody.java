/*
 * Holds an integer status code and an optional text content as a Parcelable body. With the
 * no-argument constructor the code stays 0 and content stays null.
 */
package com.talreren.im.model.base;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBaseBody implements Parcelable{
    //状态码
    public int code;
    public String content;

    public MessageBaseBody() {

    }

    public MessageBaseBody(int code) {
        this.code = code;
    }

    public MessageBaseBody(int code, String content) {
        this.code = code;
        this.content = content;
    }

    /*********************** Parcelable ************************/

    public MessageBaseBody(Parcel in) {
        // The int is read before the string, matching writeToParcel. Reordering either side would
        // read the string's bytes as the code.
        code = in.readInt();
        content = in.readString();
    }

    public static final Creator<MessageBaseBody> CREATOR = new Creator<MessageBaseBody>() {
        @Override
        public MessageBaseBody createFromParcel(Parcel in) {
            return new MessageBaseBody(in);
        }

        @Override
        public MessageBaseBody[] newArray(int size) {
            return new MessageBaseBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // writeString accepts null, so a null content reads back as null.
        dest.writeString(content);
    }
}
