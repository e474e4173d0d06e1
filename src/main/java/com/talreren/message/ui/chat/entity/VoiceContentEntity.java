/*
 * Holds a voice clip's length, size and path and packs them into a Parcel as an int, a long and a
 * string. The Parcel constructor reads them back in that same order, and the empty constructor
 * leaves length and size at zero and the path null.
 */
package com.talreren.message.ui.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 声音内容
 */
public class VoiceContentEntity implements Parcelable {

    public int voiceLength;         // 声音长度
    public long voiceSize;          // 声音大小
    public String voicePath;        // 声音路径

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.voiceLength);
        dest.writeLong(this.voiceSize);
        dest.writeString(this.voicePath);
    }

    /**
     * The read order must mirror writeToParcel exactly, or later fields pick up the wrong values.
     */
    public VoiceContentEntity(Parcel in) {
        this.voiceLength = in.readInt();
        this.voiceSize = in.readLong();
        this.voicePath = in.readString();
    }

    public static final Parcelable.Creator<VoiceContentEntity> CREATOR = new Parcelable.Creator<VoiceContentEntity>() {
        @Override
        public VoiceContentEntity createFromParcel(Parcel source) {
            return new VoiceContentEntity(source);
        }

        @Override
        public VoiceContentEntity[] newArray(int size) {
            return new VoiceContentEntity[size];
        }
    };

    public VoiceContentEntity() {
    }
}
