/*
 * Builds one progress-style notification from a mutable Builder and uses it to move a Service into
 * and out of the foreground state. A caller fills the Builder through its chained setters and
 * passes it to the ForegroundDelegate constructor. The constructor copies the service and
 * notification id and builds the Notification once, and start() and stop() then reuse that same
 * Notification. On Android O and later the notification is tied to a fixed channel that is created
 * the first time it is missing.
 */
package com.talreren.business.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

public class ForegroundDelegate {

    /**
     * Holds the notification content until it is built; each setter returns this so calls chain,
     * and notificationId keeps its default because no setter here changes it.
     */
    public static class Builder {

        public Service service;
        public int notificationId = 0x00010010;
        public String text;
        public String title;
        public int progressMax;
        public int progress;
        public boolean indeterminate;
        public int smallIcon;

        public Builder(Service service) {
            this.service = service;
        }

        public static Service getService(Builder builder) {
            return builder.service;
        }

        public static int getNotificationId(Builder builder) {
            return builder.notificationId;
        }

        /**
         * Reads the fields as they are at call time, so setter calls made afterwards do not change
         * a notification already returned. The when time is the build moment, and setOnlyAlertOnce
         * keeps later updates with the same id from alerting again.
         */
        public Notification buildNotification() {
            Notification.Builder builder = new Notification.Builder(service);

            builder.setContentTitle(title)
                    .setContentText(text)
                    .setSmallIcon(smallIcon)
                    .setProgress(progressMax, progress, indeterminate);

            builder
                    .setWhen(System.currentTimeMillis())
                    .setOnlyAlertOnce(true);

            // From O a notification needs a channel; it is created only when the manager reports
            // none, so repeated builds reuse the existing one with minimum importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager.getNotificationChannel("NEAR_PUSH_CHANEL_ID_SERVICE") == null) {
                    String channelName = "后台服务";
                    manager.createNotificationChannel(new NotificationChannel("NEAR_PUSH_CHANEL_ID_SERVICE",
                            channelName, NotificationManager.IMPORTANCE_MIN));
                }
                builder.setChannelId("NEAR_PUSH_CHANEL_ID_SERVICE");
            }

            // Notification.Builder.build() exists only from Jelly Bean, so older releases fall
            // back to the deprecated getNotification().
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? builder.getNotification() : builder.build();
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setProgressMax(int progressMax) {
            this.progressMax = progressMax;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setIndeterminate(boolean indeterminate) {
            this.indeterminate = indeterminate;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }
    }

    public Service service;
    public int notificationId = 0x00010010;
    public Notification notification;

    /**
     * The notification is built here, so every setter must be called on the builder before it is
     * passed in.
     */
    public ForegroundDelegate(Builder builder) {
        this.service = Builder.getService(builder);
        this.notificationId = Builder.getNotificationId(builder);
        this.notification = builder.buildNotification();
    }

    /**
     * Passing true also removes the notification when the service leaves the foreground.
     */
    public ForegroundDelegate stop() {
        service.stopForeground(true);
        return this;
    }

    /**
     * Posts the notification built in the constructor under notificationId; calling it again with
     * the same id replaces what is shown.
     */
    public ForegroundDelegate start() {
        service.startForeground(notificationId, notification);
        return this;
    }
}
