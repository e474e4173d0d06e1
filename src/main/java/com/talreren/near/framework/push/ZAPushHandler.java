/*
 * Turns incoming push payloads into system notifications. handleRawPush parses JSON and
 * handlePushData takes an already parsed entity. Both reach handlePush, which can broadcast the
 * push, intercept or directly open video-call pushes, and otherwise show a notification. When the
 * push has a photo, the large icon is loaded asynchronously first. Each notification carries a
 * broadcast PendingIntent to PushNotificationClickReceiver. State lives on the lazily created
 * singleton: the NotificationManager that createChannel sets, the cached default bitmap and the
 * useDefaults flag.
 */
package com.talreren.near.framework.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.R;
import com.talreren.annotation.BroadcastUtil;
import com.talreren.base.util.DensityUtils;
import com.talreren.business.push.PushDataEntity;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.manager.VideoCallStateManager;
import com.talreren.common.framework.use_case.Callback;
import com.talreren.common.framework.use_case.UseCase;
import com.talreren.common.framework.use_case.UseCaseUtil;
import com.talreren.common.utils.AppUtils;
import com.talreren.common.utils.PhotoUrlUtils;
import com.talreren.lib.image.loader.ZAImageLoader;
import com.talreren.lib.image.loader.target.SimpleBitmapTarget;

import java.util.Random;

public class ZAPushHandler {
    /**
     * createChannel assigns this on every showNotification call, and notify is skipped while it is
     * null.
     */
    public NotificationManager notificationManager;
    public static ZAPushHandler instance;
    /**
     * False unless set elsewhere. When true, notifications also use the system default sound,
     * vibration and lights.
     */
    public boolean useDefaults;
    /**
     * Decoded once on first use and then reused for every notification that has no photo.
     */
    public Bitmap defaultBitmap;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ZAPushHandler getInstance() {
        if (null == instance) {
            instance = new ZAPushHandler();
        }
        return instance;
    }

    /**
     * 创建通知渠道
     *
     * @param channelID   渠道id
     * @param channelName 渠道名称
     */
    public final String createChannel(Context context, String channelID, String channelName) {
        // This is fetched on every call, even below Android 8.0, because showNotification relies
        // on the field being set here before it calls notify.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String id = channelID;
        // Channels exist only from Android 8.0 (API 26). Below that, null is returned and the
        // builder gets a null channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (TextUtils.isEmpty(id)) {
                // 默认id，防空处理
                id = "NEAR_PUSH_CHANEL_ID_0";
            }
            String name = channelName;
            if (TextUtils.isEmpty(name)) {
                // 推送信息无渠道名称，则自定义一个默认渠道名称：其他
                name = "其他";
            }
            // Importance is fixed at high. Creating a channel with an id that already exists is
            // allowed, which is why this runs for every notification.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            return id;
        } else {
            // 低于Android 8.0版本，Android 8.0之前无需设置channel
            return null;
        }
    }

    public final Intent createClickIntent(Context context, String data, PushDataEntity entity) {
        Intent intent = new Intent(context, PushNotificationClickReceiver.class);
        // The action and both extras must match what PushNotificationClickReceiver reads.
        intent.setAction("com.talreren.near.action.push.click");
        intent.putExtra("push_source_data", data);
        // The entity is stored as a Serializable extra, and the receiver casts it back.
        intent.putExtra("push_entity_data", entity);
        return intent;
    }


    public final Bitmap loadDefaultBitmap(Context context) {
        if (null == defaultBitmap) {
            // If decoding returns null, the field stays null and decoding is tried again on the
            // next call.
            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), 2131558401);
        }
        return defaultBitmap;
    }

    /**
     * 处理push消息
     *
     * @param context   Context 不能用可能空指针的applicationContext
     * @param entity    PushDataEntity 推送信息实体
     * @param data      String 推送信息原始文本
     * @param broadcast 是否需要广播
     */

    public void handlePush(Context context, PushDataEntity entity, String data, boolean broadcast) {
        if (null == entity) {
            return;
        }

        // The broadcast happens before the video-call check, so listeners receive the push even
        // when it is intercepted below.
        if (broadcast) {
            broadcastPush(context, data, entity);
        }

        // 视频通话推荐类型消息：如果当前已在视频页面则拦截，否则发起视频通话
        if (entity.directType == 18 && ("视频消息推荐".equals(entity.secondType) || "视频通话请求".equals(entity.secondType))) {
            if (VideoCallStateManager.getInstance().isInVideoCall()) {
                // 已在视频通话页面，拦截推送
                com.talreren.log.LogUtils.info("ZAPushHandler",
                        "当前已在视频通话页面，拦截视频推送，activeId=" + entity.activeId);
                // No notification and no navigation happen in this case.
                return;
            }
            // 从原始推送 JSON 中提取 roomId
            String roomId = "";
            try {
                if (!TextUtils.isEmpty(data)) {
                    org.json.JSONObject root = new org.json.JSONObject(data);
                    // A missing key and malformed JSON both leave roomId as an empty string, and a
                    // parse error is only logged.
                    roomId = root.optString("roomId", "");
                }
            } catch (Exception e) {
                com.talreren.log.LogUtils.error("ZAPushHandler",
                        "提取 roomId 失败: " + e.getMessage());
            }
            // 前台收到邀请：直接跳转到 VideoCallActivity（被叫模式）
            if (!AppUtils.isSystemSupported()) {
                com.talreren.log.LogUtils.info("ZAPushHandler",
                        "前台收到视频通话推送，通过 VideoCallActivity 打开被叫页面，activeId=" + entity.activeId + ", roomId=" + roomId);
                ARouter.getInstance().build("/module_message/message/VideoCallActivity")
                        .withBoolean("isCallee", true)
                        .withLong("callerId", entity.activeId)
                        .withString("roomId", roomId)
                        .navigation();
                return;
            }
            // 后台：走通知栏兜底，点击后由 PushNotificationClickReceiver 处理
            com.talreren.log.LogUtils.info("ZAPushHandler",
                    "后台收到视频通话推送，显示通知栏通知，activeId=" + entity.activeId);
        }

        // The random id is also the PendingIntent request code, so separate notifications normally
        // keep separate click intents rather than overwriting each other's extras.
        int notificationId = new Random().nextInt();
        if (isValid(entity)) {
            Intent intent = createClickIntent(context, data, entity);
            // With a photo, a 160 thumbnail URL is loaded asynchronously for the large icon.
            // Without one, the default icon is used at once.
            if (hasPhoto(entity)) {
                showNotificationAsync(context,
                        notificationId,
                        entity.title,
                        entity.msg,
                        PhotoUrlUtils.getThumbnailUrl(entity.photo, 160),
                        intent,
                        entity.pushChannelId,
                        entity.pushChannelName);
            } else {
                showNotificationWithoutBitmap(context, notificationId,
                        entity.title, entity.msg,
                        intent,
                        entity.pushChannelId,
                        entity.pushChannelName);
            }
        }

    }

    public void handlePushData(final Context context,
                               final String data, final PushDataEntity entity) {
        handlePush(context, entity, data, true);
    }

    public void handleRawPush(Context context, String data, boolean broadcast) {
        PushDataEntity entity = PushDataEntity.fromJson(data);
        handlePush(context, entity, data, broadcast);
    }

    public final boolean hasPhoto(PushDataEntity entity) {
        return null != entity && !TextUtils.isEmpty(entity.photo);
    }

    public final boolean isValid(PushDataEntity entity) {
        return null != entity;
    }


    public final void showNotificationAsync(final Context context,
                                       final int notificationId,
                                       final String title,
                                       final String message,
                                       final String photoUrl,
                                       final Intent intent, String channelID, String channelName) {
        // An empty URL falls back to the default icon without starting a load.
        if (TextUtils.isEmpty(photoUrl)) {
            showNotificationWithoutBitmap(context, notificationId, title, message, intent, channelID, channelName);
        } else {
            // The use case only hands the URL to the callback, and the callback starts the image
            // load.
            UseCaseUtil.createManagerFor(null).useCase(new UseCase<String>() {
                @Override
                public String exe() {
                    return photoUrl;
                }
            }).callback(new Callback<String>() {

                @Override
                public void onNext(final String s) {
                    super.onNext(s);
                    // Requested as an 80 dp square, converted to pixels for the screen density. At
                    // density 3, for example, that is 240 by 240 px.
                    int largeNotificationIconWidth = DensityUtils.dpToPx(BaseApplication.getContext(), 80);
                    ZAImageLoader.getLoader().with(BaseApplication.getContext())
                            .load(s)
                            .override(largeNotificationIconWidth, largeNotificationIconWidth)
                            .intoSimple(new SimpleBitmapTarget() {
                                @Override
                                public void onResourceReady(Bitmap bitmap) {
                                    // A null or zero-sized bitmap falls back to the default icon
                                    // rather than showing an empty large icon.
                                    if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                        showNotification(context, notificationId, title, message, intent, bitmap, channelID, channelName);
                                    } else {
                                        showNotificationWithoutBitmap(context, notificationId, title, message, intent, channelID, channelName);
                                    }
                                }
                            });
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A use-case error still produces a notification, with the default icon.
                    showNotificationWithoutBitmap(context, notificationId, title, message, intent, channelID, channelName);
                }
            });
        }
    }

    public final void broadcastPush(Context context, String data, PushDataEntity pushDataEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("push_entity_data", pushDataEntity);
        bundle.putString("push_source_data", data);
        // Listeners are addressed by the entity's biz type as a string. The bundle holds the
        // entity and the raw JSON under the same keys the click intent uses.
        BroadcastUtil.sendBroadcasts(context, bundle, String.valueOf(pushDataEntity.getBizType()));
    }


    public final void showNotification(Context context, int notificationId, String title,
                                  String message, Intent intent, Bitmap bitmap, String channelID, String channelName) {

        // This call also sets notificationManager, which the notify call below depends on.
        String id = createChannel(context, channelID, channelName);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, id);

        if (bitmap != null) {
            mBuilder.setLargeIcon(bitmap);
        } else {
            mBuilder.setLargeIcon(loadDefaultBitmap(context));
        }
        // A tap sends a broadcast PendingIntent whose request code is the notification id. With
        // FLAG_UPDATE_CURRENT, a repeated id replaces the earlier click data. An empty title falls
        // back to the app name.
        mBuilder.setSmallIcon(2131231350)
                .setContentIntent(PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setTicker(context.getString(2131755584))
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentTitle(TextUtils.isEmpty(title) ? BaseApplication.getContext().getString(R.string.app_name) : title)
                .setContentText(message)
                .setOngoing(false)
                .setColor(context.getResources().getColor(2131099825))
                .setAutoCancel(true);

        if (useDefaults) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        }

        Notification notification = mBuilder.build();
        // Set on the built notification in addition to setAutoCancel, so a tap dismisses it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    public final void showNotificationWithoutBitmap(Context context, int notificationId, String title,
                                               String message, Intent intent, String channelID, String channelName) {
        // The null bitmap makes showNotification use the cached default icon.
        showNotification(context, notificationId, title, message, intent, null, channelID, channelName);
    }
}
