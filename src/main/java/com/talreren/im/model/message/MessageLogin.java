/*
 * Login message whose body is a ZAIMUserInfo. It relies on BaseMessage for parceling, so the head
 * is written and read before the user info.
 */
package com.talreren.im.model.message;

import android.os.Parcel;

import com.talreren.im.api.entity.ZAIMUserInfo;
import com.talreren.im.model.base.BaseMessage;
import com.talreren.im.model.base.MessageBaseHead;

public class MessageLogin extends BaseMessage<ZAIMUserInfo> {

    public MessageLogin(ZAIMUserInfo body) {
        super(new MessageBaseHead(), body);
    }

    public MessageLogin(Parcel in) {
        super(in);
    }

    public MessageLogin(MessageBaseHead head) {
        super(head);
    }

}
