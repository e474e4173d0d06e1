/*
 * Declares an empty public interface with no constants and no methods.
 */
package com.talreren.common.framework.im.entity.notification;

public interface IMNotificationCode {
}
