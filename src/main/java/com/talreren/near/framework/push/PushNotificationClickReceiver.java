/*
 * Handles taps on notifications built by ZAPushHandler, reading the raw JSON and the parsed entity
 * from the extras that createClickIntent sets under the same keys. It first tries to bring the app
 * task to the front and stores the raw data as the push id. Unless a chat page is on top, it then
 * hides the keyboard and either routes through PushRouterUtil when MainActivity exists or starts
 * the splash screen. A click statistic is uploaded at the end.
 */
package com.talreren.near.framework.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.talreren.base.ActivityManager;
import com.talreren.business.account.AccountManager;
import com.talreren.business.push.PushDataEntity;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.common.utils.AppUtils;
import com.talreren.log.LogUtils;
import com.talreren.near.MainActivity;
import com.talreren.near.splash.SplashActivity;

/**
 * 点击推送通知栏
 */
public class PushNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        try {
            Activity activity = ActivityManager.getInstance().getTopActivity();
            // A task id of -1 means the activity has no task, so there is nothing to move to the
            // front.
            if (activity != null && activity.getTaskId() != -1) {
                android.app.ActivityManager am = (android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null && AppUtils.isSystemSupported()) {
                    am.moveTaskToFront(activity.getTaskId(), android.app.ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        } catch (Exception e) {
            // A failure to reorder the task is only printed, so routing and reporting still run.
            e.printStackTrace();
        }
        String data = intent.getStringExtra("push_source_data");
        PushDataEntity entity = (PushDataEntity) intent.getSerializableExtra("push_entity_data");
        // This is stored before the chat check, so the raw data is kept even when no navigation
        // follows.
        AccountManager.getInstance().setPushId(data);
        if (RouterFilter.isNotInChat()) {
            LogUtils.info("push: " + ActivityManager.getInstance());
            Activity activity = ActivityManager.getInstance().getTopActivity();
            // Hides the soft keyboard of the focused view on the top page before navigating away
            // from it.
            if (activity != null && activity.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            0);
                }
            }
            // A live MainActivity means a warm start, so the push is routed directly with the
            // guide flag set. Otherwise the app is cold-started through the splash screen, which
            // receives only the context and not the push data.
            if (ActivityManager.getInstance().hasActivity(MainActivity.class)) {
                // 首页启动+推送数据处理
                PushRouterUtil.routeFromPush(ActivityManager.getInstance().getTopActivity(), entity, data, true);
            } else {
                // 冷启动
                SplashActivity.startSplash(context);
            }
        }


        // Runs whether or not navigation happened, including when a chat page is on top.
        UnifiedStatisticsReporter.obtain().withResourceKey("near_push_click")
                .withAccessPoint(1)
                .withReportTypeTwo()
                .withPageAction(0)
                .withExtInt1(0)
                .withExtString1(entity._pushTraceId)
                .withExtString2(entity.firstType)
                .withExtString3(entity.secondType)
                .uploadAsync();
    }
}
