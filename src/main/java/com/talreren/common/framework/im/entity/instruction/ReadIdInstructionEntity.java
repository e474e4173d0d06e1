/*
 * Builds read-position instructions. For a peer it uses TYPE_LAST_READ_SID_P2P with a
 * MessageHaveReadEntity. For a group it uses TYPE_LAST_READ_SID_GROUP with the nested
 * GroupMessageHaveReadEntity. In both cases JsonUtils.toJson turns the object into the
 * instruction's content.
 */
package com.talreren.common.framework.im.entity.instruction;

import com.talreren.im.utils.JsonUtils;

import java.io.Serializable;

public class ReadIdInstructionEntity extends InstructionEntity {

    public ReadIdInstructionEntity(long objectId, long sid, String messageId) {
        super(InstructionEntity.TYPE_LAST_READ_SID_P2P, JsonUtils.toJson(new MessageHaveReadEntity(objectId, sid, messageId)));
    }

    public ReadIdInstructionEntity(String groupId, long sid, String messageId) {
        super(InstructionEntity.TYPE_LAST_READ_SID_GROUP, JsonUtils.toJson(new GroupMessageHaveReadEntity(groupId, sid, messageId)));
    }


    /**
     * Group counterpart of MessageHaveReadEntity. Its fields are named sid and groupId, rather
     * than lastReadSid and objectId as in the peer form.
     */
    public static class GroupMessageHaveReadEntity implements Serializable {
        public long sid;

        public String groupId;

        public String messageId;

        public GroupMessageHaveReadEntity(String groupId, long sid, String messageId) {
            this.sid = sid;
            this.groupId = groupId;
            this.messageId = messageId;
        }
    }

}
