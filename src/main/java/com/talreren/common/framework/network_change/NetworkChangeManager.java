/*
 * Notifies callers when connectivity changes, keyed by the Context that registered. Below API 21
 * it registers a broadcast receiver for the connectivity action. From API 21 on it registers a
 * ConnectivityManager network callback, and the constructor creates only the map for the path in
 * use. Each notification passes an int taken from DeviceInfoManager's status-bar height, or -1
 * when a network is lost and that height reads -1. unregisterListener must receive the same
 * Context that registerListener received, or the entry is not found.
 */
package com.talreren.common.framework.network_change;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.device.DeviceInfoManager;

import java.util.HashMap;

public class NetworkChangeManager {
    public static NetworkChangeManager instance;

    public HashMap<Context, NetworkChangeCallback> callbacks;// == null if sdk < api21

    public HashMap<Context, NetworkChangeReceiver> receivers;// == null if !(sdk < api21)


    public static synchronized NetworkChangeManager getInstance() {
        if (instance == null) {
            instance = new NetworkChangeManager();
        }
        return instance;
    }

    public NetworkChangeManager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            receivers = new HashMap<>();
        } else {
            callbacks = new HashMap<>();
        }
    }

    public void registerListener(Context context, NetworkChangeListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(listener);
            context.registerReceiver(networkChangeReceiver, intentFilter);
            // Registering twice with the same Context replaces the map entry, so only the newest
            // receiver can be unregistered through this class.
            receivers.put(context, networkChangeReceiver);
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkChangeCallback networkChangeCallback = new NetworkChangeCallback(listener);
            // The request is built with no added requirements. The callback stays registered with
            // the system until unregisterListener is called with this same Context.
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkChangeCallback);
            callbacks.put(context, networkChangeCallback);
        }
    }

    public void unregisterListener(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The entry is removed from the map even when nothing was registered, so unregistering
            // an unknown Context does nothing.
            if (receivers.containsKey(context)) {
                context.unregisterReceiver(receivers.get(context));
            }
            receivers.remove(context);
        } else {
            if (callbacks.containsKey(context)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivityManager.unregisterNetworkCallback(callbacks.get(context));
            }
            callbacks.remove(context);
        }
    }

    public interface NetworkChangeListener {
        void onNetworkChanged(int statusBarHeight);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
        public NetworkChangeListener listener;

        public NetworkChangeCallback(NetworkChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // The listener fires only for networks the system reports as connected. The value it
            // receives is computed for the application Context, not the registering one.
            if (network != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (listener != null && networkInfo != null && networkInfo.isConnected()) {
                        listener.onNetworkChanged(DeviceInfoManager.getInstance().getStatusBarHeightFor(BaseApplication.getContext()));
                    }
                }
            }
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Loss is reported only while DeviceInfoManager's status-bar height reads -1, and
            // otherwise this callback stays silent.
            if (listener != null && DeviceInfoManager.getInstance().getStatusBarHeight() == -1) {
                listener.onNetworkChanged(-1);
            }
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        public NetworkChangeListener listener;

        public NetworkChangeReceiver(NetworkChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                // Every connectivity broadcast is forwarded without checking whether the device is
                // connected, and the stored height is passed as it is.
                listener.onNetworkChanged(DeviceInfoManager.getInstance().getStatusBarHeight());
            }
        }
    }


}
