/*
 * Serializable holder for a user's id, nickname, avatar URL and gender; the no-argument
 * constructor leaves the defaults of 0 and null.
 */
package com.talreren.message.user;

import java.io.Serializable;

public class UserBaseInfo implements Serializable{

    public long userId;

    public String nickname;

    public String avatarURL;

    public int gender;

    public UserBaseInfo(){

    }

    public UserBaseInfo(long userId, String nickname, String avatarURL, int gender){
        this.userId = userId;
        this.nickname = nickname;
        this.avatarURL = avatarURL;
        this.gender = gender;
    }
}
