package com.talreren.message.im.session.instruction;

import com.talreren.common.framework.im.entity.instruction.InstructionEntity;

/**
 * Instruction that changes a message already sent (TYPE_UPDATE_MESSAGE); content is the JSON of
 * the changed message.
 */
public class UpdateIMMessageInstructionEntity extends InstructionEntity {

    public UpdateIMMessageInstructionEntity(String content) {
        super(InstructionEntity.TYPE_UPDATE_MESSAGE, content);
    }
}
