/*
 * Network packet that carries a head plus a body serialized as JSON in totalJson, and keeps the
 * original body object in __localBody. The body constructors build a fresh head, wrap head and
 * body in a BaseMessage and store its JSON. getData parses that JSON back into a body type the
 * caller chooses. Both the JSON and the local body travel through a Parcel after the head fields
 * written by the parent.
 */
package com.talreren.im.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.talreren.im.model.base.BaseHeadMessage;
import com.talreren.im.model.base.BaseMessage;
import com.talreren.im.model.base.MessageBaseHead;
import com.talreren.im.utils.JsonUtils;

import java.lang.reflect.Type;

/**
 * 网络包
 */
public class ZAIMMessage extends BaseHeadMessage {


    @Expose
    public String totalJson;
    //用于本地调用
    private Parcelable __localBody;

    /**
     * Builds the parameterized type BaseMessage<typeClass> so the JSON body is read as typeClass.
     * Returns null when totalJson is null, when parsing yields null, or when parsing throws.
     */
    public <T extends Parcelable> T getData(Class<T> typeClass) {
        if (totalJson == null) return null;
        try {
            Type lType = TypeToken.getParameterized(BaseMessage.class, typeClass).getType();
            BaseMessage<T> message = JsonUtils.fromJson(totalJson, lType);
            return message != null ? message.getBody() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * totalJson stays null here, so getData on such a message returns null.
     */
    public ZAIMMessage(MessageBaseHead head) {
        super(head);
    }

    public <T extends Parcelable> ZAIMMessage(T body) {
        super(new MessageBaseHead());
        totalJson = JsonUtils.toJson(new BaseMessage<>(getHead(), body));
        __localBody = body;
    }


    public <T extends Parcelable> ZAIMMessage(boolean needAck, T body) {
        super(new MessageBaseHead(needAck));
        totalJson = JsonUtils.toJson(new BaseMessage<>(getHead(), body));
        __localBody = body;
    }


    public <T extends Parcelable> ZAIMMessage(String clientRequestUid, boolean needAck, T body) {
        super(new MessageBaseHead(clientRequestUid, needAck));
        totalJson = JsonUtils.toJson(new BaseMessage<>(getHead(), body));
        __localBody = body;
    }

    /**
     * Copies only the body object and the ACK flag into a new head, with a null source counting as
     * needing an ACK, then serializes again. If the source has no local body, the copy's JSON has
     * a null body even when the source's totalJson held one.
     */
    public ZAIMMessage(ZAIMMessage instruction) {
        super(new MessageBaseHead(instruction == null || instruction.getNeedAck()));
        if (instruction != null) {
            __localBody = instruction.__localBody;
        }
        totalJson = JsonUtils.toJson(new BaseMessage<>(getHead(), __localBody));
    }


    public static final Parcelable.Creator<ZAIMMessage> CREATOR = new Parcelable.Creator<ZAIMMessage>() {
        @Override
        public ZAIMMessage createFromParcel(Parcel in) {
            try {
                return new ZAIMMessage(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public ZAIMMessage[] newArray(int size) {
            return new ZAIMMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then totalJson, then the local body. The Parcel constructor
        // reads them back in this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.totalJson);
        dest.writeParcelable(this.__localBody, flags);
    }

    public ZAIMMessage(Parcel in) {
        super(in);
        this.totalJson = in.readString();
        // Uses this class's loader to find the body's Parcelable class.
        this.__localBody = in.readParcelable(ZAIMMessage.class.getClassLoader());
    }
}
