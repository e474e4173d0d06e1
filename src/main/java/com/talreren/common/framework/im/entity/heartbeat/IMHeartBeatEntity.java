/*
 * Carries a heartbeat scene code and an optional extra string across Android Parcel boundaries.
 * writeToParcel writes scene and then ext, and the Parcel constructor reads them back in that
 * order, so the two must change together. The one-argument constructor leaves ext null, and that
 * null is written to and read from the Parcel as a null string.
 */
package com.talreren.common.framework.im.entity.heartbeat;

import android.os.Parcel;
import android.os.Parcelable;

public class IMHeartBeatEntity implements Parcelable {

    private int scene;

    private String ext;

    public IMHeartBeatEntity(int scene) {
        this.scene = scene;
    }

    public IMHeartBeatEntity(int scene, String ext) {
        this.scene = scene;
        this.ext = ext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scene);
        dest.writeString(ext);
    }

    public IMHeartBeatEntity(Parcel in) {
        scene = in.readInt();
        ext = in.readString();
    }

    public static final Creator<IMHeartBeatEntity> CREATOR = new Creator<IMHeartBeatEntity>() {
        @Override
        public IMHeartBeatEntity createFromParcel(Parcel source) {
            return new IMHeartBeatEntity(source);
        }

        @Override
        public IMHeartBeatEntity[] newArray(int size) {
            return new IMHeartBeatEntity[size];
        }
    };
}
