/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.talreren.common.framework.im.entity.chat;

public class ChatExtraEntity {
}
