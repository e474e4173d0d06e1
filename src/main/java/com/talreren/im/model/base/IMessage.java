/*
 * Contract for a parcelable message made of a head and an untyped body.
 */
package com.talreren.im.model.base;

import android.os.Parcelable;

/**
 * 消息接口：消息头 + 消息体
 */
public interface IMessage extends Parcelable {

    MessageBaseHead getHead();

    Object getBody();
}
