/*
 * Caches a user's avatar and nickname keyed by uid and carries them across Parcels. Two instances
 * are equal only when uid, avatar and nickname are all non-null on this side and match the
 * other's.
 */
package com.talreren.common.db.bean.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Desc: 会话头像, 昵称缓存
 */
public class UserInfoDBEntity implements Parcelable {
    public String avatar;
    public String nickname;
    public Long uid;

    public UserInfoDBEntity(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        // A leading 0 byte marks a null uid; the read order of avatar, nickname, flag and then the
        // long must match writeToParcel.
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false whenever this uid is null, whatever the other object holds.
        if (null == obj || !(obj instanceof UserInfoDBEntity) || null == uid) {
            return false;
        }

        UserInfoDBEntity userInfoDBEntity = (UserInfoDBEntity) obj;
        // Example: matching uids of 5 and equal avatars, but a null nickname on this side, give
        // false, because each field must be non-null here.
        return uid.equals(userInfoDBEntity.uid) &&
                (null != avatar && avatar.equals(userInfoDBEntity.avatar)) &&
                (null != nickname && nickname.equals(userInfoDBEntity.nickname));
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields with a multiplier of 31, treating null as 0, so instances
        // that equals calls equal get equal hashes.
        int result = uid == null ? 0 : uid.hashCode();
        result = 31 * result + (avatar == null ? 0 : avatar.hashCode());
        return 31 * result + (nickname == null ? 0 : nickname.hashCode());
    }

    public final static Creator<UserInfoDBEntity> CREATOR = new Creator<UserInfoDBEntity>() {
        @Override
        public UserInfoDBEntity createFromParcel(Parcel in) {
            return new UserInfoDBEntity(in);
        }

        @Override
        public UserInfoDBEntity[] newArray(int size) {
            return new UserInfoDBEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(avatar);
        parcel.writeString(nickname);
        // A presence byte before the long lets a null uid survive the round trip.
        if (uid == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(uid);
        }
    }

    /**
     * Argument order is uid, avatar, nickname, as used by getDBEntityByChatMessageEntity.
     */
    public UserInfoDBEntity(Long uid, String avatar, String nickname) {
        this.uid = uid;
        this.avatar = avatar;
        this.nickname = nickname;
    }

    public UserInfoDBEntity() {
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
