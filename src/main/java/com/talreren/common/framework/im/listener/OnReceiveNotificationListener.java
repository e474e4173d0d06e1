/*
 * Declares a callback that receives one parsed IM notification entity.
 */
package com.talreren.common.framework.im.listener;

import com.talreren.common.framework.im.entity.notification.IMNotificationEntity;

public interface OnReceiveNotificationListener {
    void onReceiveNotification(IMNotificationEntity notification);
}
