/*
 * Server endpoint description returned by the IM server query: candidate IPs, a port, a key and a
 * server name. It is mapped from JSON and can be passed through an Android Parcel.
 */
package com.talreren.common.framework.im.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IMConnectEntity implements Parcelable {
    public List<String> ipList;
    public int port;

    /**
     * Maps the JSON key secritKey onto this field.
     */
    @SerializedName("secritKey")
    public String secretKey;
    public String serverName;

    public IMConnectEntity(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. A new field must be added
        // at the same position in both.
        ipList = in.createStringArrayList();
        port = in.readInt();
        secretKey = in.readString();
        serverName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(ipList);
        dest.writeInt(port);
        dest.writeString(secretKey);
        dest.writeString(serverName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IMConnectEntity> CREATOR = new Creator<IMConnectEntity>() {
        @Override
        public IMConnectEntity createFromParcel(Parcel in) {
            return new IMConnectEntity(in);
        }

        @Override
        public IMConnectEntity[] newArray(int size) {
            return new IMConnectEntity[size];
        }
    };
}
