/*
 * Base for started services that reports its own lifecycle as ActivityEvent values on a shared
 * BehaviorSubject, so RxJava streams bound with bindUntilEvent end when the matching event is
 * emitted. onCreate emits CREATE, each onStartCommand emits START and onDestroy emits DESTROY. On
 * API 26 and higher, onCreate also registers a minimal-importance notification channel and moves
 * the service to the foreground with a notification on that channel.
 */
package com.talreren.base.frame.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseService extends Service implements LifecycleProvider<ActivityEvent>, IService{
    /**
     * BehaviorSubject replays its latest event to new subscribers, so a stream bound after
     * onCreate still sees CREATE.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void createForegroundChannel() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel;
        notificationChannel = new NotificationChannel("TALREREN_PUSH_CHANEL_ID_SERVICE", "后台服务",
                NotificationManager.IMPORTANCE_MIN);
        // Registering an existing channel id again does not add a second channel, so repeating
        // this on each onCreate keeps one.
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @CallSuper
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel has to exist before startForeground, because the notification built
            // below refers to its id.
            createForegroundChannel();
            startForeground(0x00010010,
                    new Notification.Builder(getApplicationContext(),
                            "TALREREN_PUSH_CHANEL_ID_SERVICE").build());
        }
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // DESTROY is emitted before super.onDestroy so that bound streams finish while the service
        // is still alive.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        stopForeground(true);
    }

    @CallSuper
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lifecycleSubject.onNext(ActivityEvent.START);
        return super.onStartCommand(intent, flags, startId);
    }
}
