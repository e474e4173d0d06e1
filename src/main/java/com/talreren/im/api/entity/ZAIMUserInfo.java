/*
 * Parcelable user credentials and device details that a client passes to the service's setUserInfo
 * call.
 */
package com.talreren.im.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ZAIMUserInfo implements Parcelable {

    public long uid;
    public String token;
    public String sign;
    /**
     * Defaults to 17 unless the full constructor supplies another value.
     */
    public int platform = 17;
    /**
     * Gson reads and writes this field under the key appversion.
     */
    @SerializedName("appversion")
    public String appVersion;
    public int businessId = 0;
    public String deviceId;

    public ZAIMUserInfo() {

    }

    /**
     * businessId is not a parameter here, so it keeps its default of 0.
     */
    public ZAIMUserInfo(long uid, String token, String sign, int platform, String appVersion, String deviceId) {
        this.uid = uid;
        this.token = token;
        this.sign = sign;
        this.platform = platform;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
    }


    public static final Parcelable.Creator<ZAIMUserInfo> CREATOR = new Parcelable.Creator<ZAIMUserInfo>() {
        @Override
        public ZAIMUserInfo createFromParcel(Parcel in) {
            return new ZAIMUserInfo(in);
        }

        @Override
        public ZAIMUserInfo[] newArray(int size) {
            return new ZAIMUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven fields are written in a fixed order that the Parcel constructor mirrors. Adding a
        // field means changing both methods at the same position.
        dest.writeLong(this.uid);
        dest.writeString(this.token);
        dest.writeString(this.sign);
        dest.writeInt(this.platform);
        dest.writeString(this.appVersion);
        dest.writeInt(this.businessId);
        dest.writeString(this.deviceId);
    }

    public ZAIMUserInfo(Parcel in) {
        this.uid = in.readLong();
        this.token = in.readString();
        this.sign = in.readString();
        this.platform = in.readInt();
        this.appVersion = in.readString();
        this.businessId = in.readInt();
        this.deviceId = in.readString();
    }
}
