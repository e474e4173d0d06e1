/*
 * Carries a params string, a list of header strings and a live-switch flag across a Parcel, as the
 * value IBinderHandler.getClientParam returns.
 */
package com.talreren.common.web.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClientParam implements Parcelable {

    public String params;
    public List<String> header;
    public boolean isLiveSwitch;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(this.params);
        dest.writeStringList(this.header);
        // The boolean travels as one byte, 1 or 0; the Parcel constructor must read the three
        // fields in this same order.
        dest.writeByte((byte) (isLiveSwitch ? 1 : 0));
    }

    public ClientParam(Parcel in) {
        this.params = in.readString();
        // createStringArrayList gives back an ArrayList, or null when a null list was written.
        this.header = in.createStringArrayList();
        this.isLiveSwitch = in.readByte() != 0;
    }

    public static final Creator<ClientParam> CREATOR = new Creator<ClientParam>() {
        @Override
        public ClientParam createFromParcel(Parcel source) {
            return new ClientParam(source);
        }

        @Override
        public ClientParam[] newArray(int size) {
            return new ClientParam[size];
        }
    };

    public ClientParam() {
    }
}
