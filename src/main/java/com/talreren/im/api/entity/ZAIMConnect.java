/*
 * Parcelable record of the server address, port, key and server name that a client passes to the
 * service's connect call. It also offers a field-by-field comparison.
 */
package com.talreren.im.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ZAIMConnect implements Parcelable {

    public String ip;
    public int port;
    public String secretKey;
    public String serverName;

    /**
     * @param ip         IM服务器的IP地址
     * @param port       IM服务器的端口
     * @param secretKey  密钥
     * @param serverName 服务器名称
     */
    public ZAIMConnect(String ip, int port, String secretKey, String serverName) {
        this.ip = ip;
        this.port = port;
        this.secretKey = secretKey;
        this.serverName = serverName;
    }

    public ZAIMConnect() {

    }

    /**
     * @param ip        IM服务器的IP地址
     * @param port      IM服务器的端口
     * @param secretKey 密钥
     */
    public ZAIMConnect(String ip, int port, String secretKey) {
        // serverName stays null with this constructor, which makes equals return false whenever
        // such an instance is the argument.
        this.ip = ip;
        this.port = port;
        this.secretKey = secretKey;

    }

    /**
     * Overloads rather than overrides equals(Object), so collections and Objects.equals do not use
     * it. Each string field of the argument must be non-null and equal. Two instances that both
     * lack a serverName therefore never compare equal, and neither does an instance compared with
     * itself.
     */
    public boolean equals(ZAIMConnect c) {
        return c != null &&
                c.ip != null &&
                c.ip.equals(this.ip) &&
                c.port == this.port &&
                c.secretKey != null &&
                c.secretKey.equals(this.secretKey) &&
                c.serverName != null &&
                c.serverName.equals(this.serverName);
    }


    public static final Parcelable.Creator<ZAIMConnect> CREATOR = new Parcelable.Creator<ZAIMConnect>() {
        @Override
        public ZAIMConnect createFromParcel(Parcel in) {
            return new ZAIMConnect(in);
        }

        @Override
        public ZAIMConnect[] newArray(int size) {
            return new ZAIMConnect[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads: ip, port, secretKey, serverName.
        // Null strings survive the round trip.
        dest.writeString(this.ip);
        dest.writeInt(this.port);
        dest.writeString(this.secretKey);
        dest.writeString(this.serverName);
    }

    public ZAIMConnect(Parcel in) {
        this.ip = in.readString();
        this.port = in.readInt();
        this.secretKey = in.readString();
        this.serverName = in.readString();
    }
}
