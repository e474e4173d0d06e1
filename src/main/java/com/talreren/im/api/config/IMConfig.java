/*
 * Parcelable holder for the heartbeat settings passed to the service's init call: the interval
 * between heartbeats, and whether heartbeats go out at that fixed interval.
 */
package com.talreren.im.api.config;

import android.os.Parcel;
import android.os.Parcelable;

public class IMConfig implements Parcelable {
    /**
     * 默认心跳间隔时间
     */
    public static final int DEFAULT_HEART_BEAT_INTERVAL = 10;

    /**
     * 默认的心跳是否以固定间隔发送
     */
    public static final boolean DEFAULT_IS_FIX_INTERVAL_SEND_HEART_BEAT = false;

    /**
     * 心跳保活间隔时间
     */
    public long heartBeatInterval = DEFAULT_HEART_BEAT_INTERVAL;

    /**
     * 心跳是否以固定的heartBeatInterval为间隔发送
     */
    public boolean isFixIntervalSendHeartBeat = DEFAULT_IS_FIX_INTERVAL_SEND_HEART_BEAT;


    /**
     * Keeps the defaults: an interval of 10, with fixed-interval sending off.
     */
    public IMConfig() {

    }

    public IMConfig(long heartBeatInterval, boolean isFixIntervalSendHeartBeat) {
        this.heartBeatInterval = heartBeatInterval;
        this.isFixIntervalSendHeartBeat = isFixIntervalSendHeartBeat;
    }

    public static final Parcelable.Creator<IMConfig> CREATOR = new Parcelable.Creator<IMConfig>() {
        @Override
        public IMConfig createFromParcel(Parcel in) {
            return new IMConfig(in);
        }

        @Override
        public IMConfig[] newArray(int size) {
            return new IMConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor: the long first, then the flag as
        // one byte, 1 for true and 0 for false.
        dest.writeLong(this.heartBeatInterval);
        dest.writeByte(this.isFixIntervalSendHeartBeat ? (byte) 1 : (byte) 0);
    }

    public IMConfig(Parcel in) {

        this.heartBeatInterval = in.readLong();
        // Any non-zero byte reads back as true.
        this.isFixIntervalSendHeartBeat = in.readByte() != 0;

    }
}
