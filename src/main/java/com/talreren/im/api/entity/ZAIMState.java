/*
 * Connection and login states reported by the service. Each state carries an int value, and that
 * value is what goes into a Parcel.
 */
package com.talreren.im.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public enum ZAIMState implements Parcelable {
    //待命
    IDLE(0),
    //连接IM服务器中
    CONNECTING_IM_SERVER(1),
    //连接IM服务器失败
    CONNECT_IM_SERVER_FAIL(2),
    //连接IM服务器成功
    CONNECT_IM_SERVER_SUCCESS(3),
    //登录IM服务器中
    LOGGING_IN_IM_SERVER(4),
    //登录IM服务器失败
    LOGIN_IM_SERVER_FAIL(5),
    //登录IM服务器成功
    LOGIN_IM_SERVER_SUCCESS(6),
    //未登录IM服务器
    UN_LOGIN_IM_SERVER(7),
    //已经与IM服务器断开连接
    IM_SERVER_DISCONNECTED(8),
    //释放
    RELEASE(9),
    //被T
    BE_CLICKED_AWAY(10);

    private int mValue;

    ZAIMState(int value) {
        mValue = value;
    }

    public static final Parcelable.Creator<ZAIMState> CREATOR = new Parcelable.Creator<ZAIMState>() {
        @Override
        public ZAIMState createFromParcel(Parcel in) {
            // Reads the written value as an index into values(). This works because each
            // constant's value equals its position, from IDLE at 0 to BE_CLICKED_AWAY at 10, so
            // any new constant must keep that match.
            return ZAIMState.values()[in.readInt()];
        }

        @Override
        public ZAIMState[] newArray(int size) {
            return new ZAIMState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mValue);
    }

}
