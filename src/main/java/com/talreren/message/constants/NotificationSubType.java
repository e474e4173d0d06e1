package com.talreren.message.constants;

/**
 * @desc: notification subType constants
 */

public interface NotificationSubType {
}
