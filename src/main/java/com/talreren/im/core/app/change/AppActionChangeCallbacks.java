/*
 * Listens for system broadcasts and forwards them to one AppActionChangeListener. The constructor
 * stores the application context and listener, then registers a receiver at once. The receiver
 * sorts each broadcast by action into a connectivity, Wi-Fi or screen callback, and drops the
 * first Wi-Fi broadcast. unregisterReceiver is the matching teardown.
 */
package com.talreren.im.core.app.change;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.talreren.log.LogUtils;

/*App动作变更回调*/
public class AppActionChangeCallbacks {

    public AppActionChangeListener listener;

    public Context context;
    public BroadcastReceiver receiver;

    /*过滤掉注册后第一次收到的Wifi状态变化通知*/
    public boolean ignoreNextWifiChange = true;

    /**
     * When either argument is null the constructor returns early and leaves every field null, so
     * registerReceiver and unregisterReceiver then do nothing.
     */
    public AppActionChangeCallbacks(Context context, AppActionChangeListener listener) {
        if (context == null || listener == null) {
            return;
        }

        // The application context is kept instead of the one passed in, so the registration does
        // not hold on to a short-lived component such as an activity.
        this.context = context.getApplicationContext();
        this.listener = listener;

        registerReceiver();
    }

    public final void registerReceiver() {
        if (context == null) {
            return;
        }

        IntentFilter autoResumeFilter = new IntentFilter();
        autoResumeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        autoResumeFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        autoResumeFilter.addAction(Intent.ACTION_SCREEN_ON);
        //用户解锁
        autoResumeFilter.addAction(Intent.ACTION_USER_PRESENT);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        //用户解锁
        filter.addAction(Intent.ACTION_USER_PRESENT);

        // Connectivity broadcasts go to onConnectivityChanged and Wi-Fi network-state broadcasts
        // go to onWifiStateChanged. Every other action the filter lets through, screen on and user
        // present, goes to onScreenEvent.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                LogUtils.info("App状态变化：" + intent.getAction());
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    // 网络变化回调


                    if (listener != null) {
                        listener.onConnectivityChanged(intent);
                    }

                } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    // wifi状态变化回调

                    if (ignoreNextWifiChange) {
                        // The flag is cleared here and the shown code never sets it back. So only
                        // the first Wi-Fi broadcast after construction is dropped, and calling
                        // registerReceiver again does not re-arm it.
                        ignoreNextWifiChange = false;
                        return;
                    }

                    if (listener != null) {
                        listener.onWifiStateChanged(intent);
                    }

                } else {
                    // 屏幕变化回调

                    if (listener != null) {
                        listener.onScreenEvent(intent);
                    }
                }
            }
        };

        // Registration uses autoResumeFilter, so the receiver gets these four actions.
        context.registerReceiver(receiver, autoResumeFilter);
    }

    public void unregisterReceiver() {
        if (receiver == null || context == null) {
            return;
        }

        // Android throws if the receiver is not registered. The receiver field is not cleared
        // after unregistering, so a second call reaches this catch and only prints the trace.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AppActionChangeListener {

        /*网络变化回调*/
        void onConnectivityChanged(Intent intent);


        /*wifi状态变化回调*/
        void onWifiStateChanged(Intent intent);

        /*屏幕变化回调*/
        void onScreenEvent(Intent intent);
    }
}
