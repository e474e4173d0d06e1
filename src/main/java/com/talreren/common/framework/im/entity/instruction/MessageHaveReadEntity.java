/*
 * Holds the object id, last read sid and message id that ReadIdInstructionEntity serializes to
 * JSON for a peer read-position instruction.
 */
package com.talreren.common.framework.im.entity.instruction;

import java.io.Serializable;

public class MessageHaveReadEntity implements Serializable {

    public long objectId;

    public long lastReadSid;

    public String messageId;

    public MessageHaveReadEntity(long objectId, long sid, String messageId) {
        this.objectId = objectId;
        this.lastReadSid = sid;
        this.messageId = messageId;
    }
}
