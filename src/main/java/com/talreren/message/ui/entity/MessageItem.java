/*
 * Plain data holder for one row of the message list, built on BaseEntity, whose uniqueKey
 * identifies the row by objectId alone.
 */
package com.talreren.message.ui.entity;

import com.talreren.network.entity.BaseEntity;

public class MessageItem extends BaseEntity {

    public int showContentType;
    public String showContent;
    public String avatar;
    public long objectId;
    public MessageExtraEntity extra;
    public int role;

    public int messageType;

    // 解锁状态
    public int lockStatus;

    public int unreadCount;

    public long messageId;

    public String nickname;

    public int onlineStatus = -1;

    /**
     * Static, so one value is shared by every MessageItem rather than held per row.
     */
    public static int viewTypeCount = 3;

    public int itemType = 0;

    public long sendTime;

    public boolean singleChat;

    @Override
    public String[] uniqueKey()
    {
        return new String[]{String.valueOf(objectId)};
    }
}
