/*
 * Holds one protocol frame: version, type, body length and body text. The two-argument constructor
 * fixes version 2 and derives the length from the content, which is how outgoing packages are
 * built. The reader fills the empty constructor field by field. Parcelable support writes and
 * restores all four fields. equals and hashCode compare those fields when content is set.
 */
package com.talreren.im.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 *
 * 每个包的实体
 */

public class MsgDataPackage implements Parcelable {

    /**
     * Same value as the zero byte that IMDataWriter writes after every body.
     */
    public static final byte CONTENT_END_FLAG = 0;//每个包消息结束标志

    public short protocolVersion;   // 协议版本号
    public short messageType;       // 消息类型
    public int contentLength;		// 正文长度
    public String content;          // 消息正文

    public MsgDataPackage() {

    }

    public MsgDataPackage(short messageType, String content) {
        this.protocolVersion = 2;
        this.messageType = messageType;
        this.content = content;
        // This is a byte count, not a character count. getBytes uses Android's default UTF-8, so
        // two CJK characters give 6. Null or empty content gives 0.
        this.contentLength = TextUtils.isEmpty(content) ? 0 : content.getBytes().length;
    }

    /**
     * Equals and hashCode.
     */
    @Override
    public boolean equals(Object object) {
        // Two packages are equal when content is non-null and all four fields match; otherwise the
        // identity check from Object applies.
        if (object instanceof MsgDataPackage) {
            if (this.content != null && this.content.equals(((MsgDataPackage)object).content)
                    && this.protocolVersion == ((MsgDataPackage)object).protocolVersion
                    && this.messageType == ((MsgDataPackage)object).messageType
                    && this.contentLength == ((MsgDataPackage)object).contentLength){
                return true;
            }
        }
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        // Combines the content hash with the string hashes of the three numbers. Null content, or
        // a result that happens to be 0, falls back to the identity hash.
        if (this.content != null) {
            int result = 0;
            int c = 31;
            result += this.content.hashCode();
            result = c * result + String.valueOf(this.protocolVersion).hashCode();
            result = c * result + String.valueOf(this.messageType).hashCode();
            result = c * result + String.valueOf(this.contentLength).hashCode();
            if (result != 0){
                return result;
            }
        }
        return super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Shorts are written as ints. The Parcel constructor reads the fields back in this same
        // order and casts them to short.
        dest.writeInt(this.protocolVersion);
        dest.writeInt(this.messageType);
        dest.writeInt(this.contentLength);
        dest.writeString(this.content);
    }

    public MsgDataPackage(Parcel dest){
        this.protocolVersion = (short) dest.readInt();
        this.messageType = (short) dest.readInt();
        this.contentLength = dest.readInt();
        this.content = dest.readString();
    }

    /**
     * Required by Parcelable to rebuild single packages and arrays from a Parcel.
     */
    public static final Creator<MsgDataPackage> CREATOR = new Creator<MsgDataPackage>(){

        @Override
        public MsgDataPackage createFromParcel(Parcel source) {
            return new MsgDataPackage(source);
        }

        @Override
        public MsgDataPackage[] newArray(int size) {
            return new MsgDataPackage[size];
        }
    };
}
