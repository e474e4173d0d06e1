/*
 * Parcelable log record that captures, at construction, the calling thread's id and name, whether
 * that thread runs the main looper, and the process id. It stores these alongside priority, text,
 * method info and a secret flag, so the record can reach a client through the service's onLog
 * callback.
 */
package com.talreren.im.api.entity;

import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

public class ZAIMLogEntity implements Parcelable {

    public int priority;

    public String log;

    public long threadId;

    public String threadName;

    public boolean isMainThread;

    public String methodInfo;

    public boolean isSecret;

    public int processId;

    public ZAIMLogEntity(int priority, String log, String methodInfo, boolean isSecret) {
        this.priority = priority;
        this.log = log;
        // Thread and process details come from the thread that builds the entity, not from the one
        // that later reads it.
        threadId = Thread.currentThread().getId();
        threadName = Thread.currentThread().getName();
        // myLooper is null on a thread without a looper, so such a thread counts as not main.
        isMainThread = Looper.getMainLooper() == Looper.myLooper();
        this.methodInfo = methodInfo;
        this.isSecret = isSecret;
        processId = android.os.Process.myPid();
    }

    public static final Parcelable.Creator<ZAIMLogEntity> CREATOR = new Parcelable.Creator<ZAIMLogEntity>() {
        @Override
        public ZAIMLogEntity createFromParcel(Parcel in) {
            return new ZAIMLogEntity(in);
        }

        @Override
        public ZAIMLogEntity[] newArray(int size) {
            return new ZAIMLogEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the Parcel constructor, including the two
        // booleans stored as single bytes.
        dest.writeInt(this.priority);
        dest.writeString(this.log);
        dest.writeLong(this.threadId);
        dest.writeString(this.threadName);
        dest.writeByte(this.isMainThread ? (byte) 1 : (byte) 0);
        dest.writeString(this.methodInfo);
        dest.writeByte(this.isSecret ? (byte) 1 : (byte) 0);
        dest.writeInt(this.processId);
    }

    /**
     * Restores the recorded thread and process values instead of capturing new ones, so after
     * crossing processes they still describe where the log was made.
     */
    public ZAIMLogEntity(Parcel in) {
        this.priority = in.readInt();
        this.log = in.readString();
        this.threadId = in.readLong();
        this.threadName = in.readString();
        this.isMainThread = in.readByte() != 0;
        this.methodInfo = in.readString();
        this.isSecret = in.readByte() != 0;
        this.processId = in.readInt();
    }
}
