/*
 * Manages a binding from the app process to the IM service and relays the service's callbacks to
 * one local listener. The manager binds on construction and tracks progress in serviceState. When
 * the service connects, it wraps the binder, registers a callback stub that forwards each remote
 * event to the listener, and replays the cached connect, user info and start if an earlier start
 * could not reach the service. Requests go straight to the remote service when it is bound;
 * otherwise they log an error. Sends also report a failure result and may trigger a rebind. A
 * static field holds the shared instance.
 */
package com.talreren.im.api;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.talreren.im.IZAIMService;
import com.talreren.im.api.config.IMConfig;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMLogEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.im.api.entity.ZAIMUserInfo;
import com.talreren.im.api.listener.ZAIMListener;
import com.talreren.im.core.app.change.AppSwitchBackOrForegroundCallbacks;
import com.talreren.im.core.listener.LogListener;
import com.talreren.log.LogUtils;
import com.talreren.log.StackTraceUtils;

public class ZAIMManager implements ZAIMClientInterface, LogListener {

    /**
     * 远程 IM 多进程服务状态
     */
    public enum RemoteServiceState {
        /**
         * IDLE is set in the constructor, CONNECTING when bindService is issued, CONNECTED in
         * onServiceConnected and DISCONNECTED in onServiceDisconnected.
         */
        IDLE,
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
    }

    /**
     * Created by getInstance. isInstanceNull and isManagerReleased only test this field.
     */
    public static ZAIMManager instance;

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Every method here checks it
     * for null before a remote call.
     */
    public IZAIMService remoteService;

    /**
     * Receives forwarded remote callbacks, send failures from notifySendFailure and every entry
     * built by log.
     */
    public ZAIMListener listener;

    /**
     * Built on the first registration and re-registered on each later binding, so one callback
     * object is reused across reconnects.
     */
    public com.talreren.im.ZAIMListener remoteListener;

    /**
     * Kept even when the remote call fails, so restoreSession can resend it. clearSession sets it
     * to null.
     */
    public volatile ZAIMConnect connect;

    public volatile ZAIMUserInfo userInfo;

    /**
     * 远程 IM 多进程服务状态
     */
    public volatile RemoteServiceState serviceState;

    /**
     * Set by start2 when the service is unreachable and by notifySendFailure when the service is
     * gone. The next onServiceConnected clears it and replays the session.
     */
    public volatile boolean needRecallStart = false;

    public Context appContext;
    /**
     * The same connection object is used for binding and unbinding, so unbindService in
     * bindRemoteService matches the earlier bind.
     */
    public ServiceConnection serviceConnection;

    public ZAIMManager(Context context) {
        // The first transition logs the previous state as null. The listener is still unset, so
        // this entry only goes to LogUtils.
        this.updateServiceState(RemoteServiceState.IDLE);
        this.appContext = context.getApplicationContext();
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName cn, IBinder iBinder) {
                log(Log.INFO, "im remote service connect success", false, 0);
                // The state becomes CONNECTED only after remoteService is assigned, and
                // registerRemoteListener needs that assignment to send the stub.
                remoteService = IZAIMService.Stub.asInterface(iBinder);
                updateServiceState(RemoteServiceState.CONNECTED);
                registerRemoteListener();
                //重连服务时, 重发 start() 逻辑
                if (needRecallStart) {
                    needRecallStart = false;
                    restoreSession();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName cn) {
                // No WARN is needed here because ensureRemoteService will rebind right away.
                log(Log.INFO, "im remote service disconnected\n" + System.currentTimeMillis(), false, 0);
                remoteService = null;
                updateServiceState(RemoteServiceState.DISCONNECTED);
                // The state is now DISCONNECTED, so ensureRemoteService takes the bind branch
                // immediately.
                ensureRemoteService();
            }
        };
        // Binding is asynchronous, so calls made right after construction still see remoteService
        // as null and take their fallback paths.
        this.ensureRemoteService();
    }

    /**
     * Double-checked creation under the class lock. The context is used only by the call that
     * creates the instance; later calls ignore it.
     */
    public static ZAIMManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZAIMManager.class) {
                if (instance == null) {
                    instance = new ZAIMManager(context);
                }
            }
        }
        return instance;
    }

    public static boolean isManagerReleased() {
        return ZAIMManager.isInstanceNull();
    }

    public static boolean isInstanceNull() {
        return ZAIMManager.instance == null;
    }

    /**
     * Returns without effect when the context is null or its application context is not an
     * Application. Each call registers another callback object.
     */
    public static void registerAppSwitchCallbacks(final Context context) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            return;
        }
        Application application = (Application) appContext;
        AppSwitchBackOrForegroundCallbacks appSwitchBackOrForegroundCallbacks = new AppSwitchBackOrForegroundCallbacks();
        appSwitchBackOrForegroundCallbacks.setListener(new AppSwitchBackOrForegroundCallbacks.AppSwitchBackOrForegroundListener() {
            @Override
            public void onForegroundChanged(boolean onForeground) {
                // Prevents a lifecycle event from creating a manager through getInstance.
                if (ZAIMManager.isManagerReleased()) {
                    return;
                }
                // Only the foreground transition is sent to the service; going to background is
                // only logged.
                if (onForeground) {
                    ZAIMManager.getInstance(appContext).notifyAppState("APP_GO_TO_FOREGROUND");
                }
                ZAIMManager.getInstance(appContext).log(Log.INFO, "app go to " + (onForeground ? "foreground" : "background"));
            }
        });
        application.registerActivityLifecycleCallbacks(appSwitchBackOrForegroundCallbacks);
    }

    /**
     * Null is ignored and leaves the cached value unchanged. Otherwise the value is cached even if
     * the service is unbound or the call throws, so restoreSession can send it later.
     */
    public void setConnect(ZAIMConnect connect) {
        if (connect == null) {
            return;
        }
        if (remoteService != null) {
            try {
                remoteService.connect(connect);
            } catch (RemoteException e) {
                e.printStackTrace();
                this.log(Log.ERROR, e.toString());
            }
        } else {
            this.log(Log.ERROR, "remoteService is null");
        }
        this.connect = connect;
    }

    public void setListener(ZAIMListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while remoteService is null. Otherwise it builds the stub once and registers it
     * with the current service.
     */
    public final void registerRemoteListener() {
        if (this.remoteService != null) {
            //将远程服务的回调接口返回为本地服务接口
            if (remoteListener == null) {
                // Each callback reads the listener at call time, so setListener after registration
                // takes effect. Any exception from the listener is caught and printed rather than
                // sent back to the service. Remote names map to different local ones.
                remoteListener = new com.talreren.im.ZAIMListener.Stub() {
                    @Override
                    public void onChatResult(boolean success, ZAIMResult responseEntity) {
                        try {
                            if (getListener() != null) {
                                // Chat results go to onLoginResult, the same callback
                                // notifySendFailure uses for type 0.
                                getListener().onLoginResult(success, responseEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onInstructionResult(boolean success, ZAIMResult responseEntity) {
                        try {
                            if (getListener() != null) {
                                // Instruction results go to onCommandResult, which
                                // notifySendFailure also uses for type 1.
                                getListener().onCommandResult(success, responseEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onChatReceived(ZAIMMessage message) {
                        try {
                            if (getListener() != null) {
                                getListener().onChatMessageReceived(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onInstructionReceived(ZAIMMessage message) {
                        try {
                            if (getListener() != null) {
                                // Incoming instruction messages are delivered as onMessageNotify.
                                getListener().onMessageNotify(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResult(ZAIMResult response) {
                        try {
                            if (getListener() != null) {
                                // A plain result is delivered as onAckReceived.
                                getListener().onAckReceived(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRecallResult(boolean success, ZAIMResult responseEntity) {
                        try {
                            if (getListener() != null) {
                                // Recall results are delivered through the local onChatResult.
                                getListener().onChatResult(success, responseEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLog(ZAIMLogEntity log) {
                        try {
                            if (getListener() != null) {
                                getListener().onLog(log);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStateChanged(ZAIMState state, String msg) {
                        try {
                            if (getListener() != null) {
                                getListener().onStateChanged(state, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTypedResult(int resultType, ZAIMResult response) {
                        try {
                            if (getListener() != null) {
                                // The typed result reaches onErrorCode with the type unchanged.
                                getListener().onErrorCode(resultType, response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            } else {
                this.log(Log.ERROR, "remoteService is null");
            }
            try {
                // Runs on every call, so each new binding receives the existing stub.
                remoteService.registerListener(remoteListener);
            } catch (RemoteException e) {
                e.printStackTrace();
                this.log(Log.ERROR, e.toString());
            }
        }
    }

    /**
     * Logs old --> new before storing; for example, the first bind logs IDLE --> CONNECTING.
     */
    public final void updateServiceState(RemoteServiceState state) {
        this.log(Log.INFO, "Remote service state change:" + this.serviceState + " --> " + state);
        this.serviceState = state;
    }

    public void setUserInfo(ZAIMUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if (remoteService != null) {
            try {
                remoteService.setUserInfo(userInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
                this.log(Log.ERROR, e.toString());
            }
        } else {
            this.log(Log.ERROR, "remoteService is null");
        }
        this.userInfo = userInfo;
    }

    /**
     * If the service is unbound or the call throws, sets needRecallStart so the next
     * onServiceConnected replays the session. The summary line is logged at WARN in that case and
     * at INFO otherwise.
     */
    public void start2() {
        log(Log.INFO, "【IM SDK start】 " + " version:" + getVersion());
        if (remoteService != null) {
            try {
                remoteService.start();
            } catch (RemoteException e) {
                e.printStackTrace();
                this.needRecallStart = true;
                this.log(Log.ERROR, e.toString());
            }
        } else {
            this.needRecallStart = true;
        }
        String msg = "start() " + " isNeedRecallIMStart:" + this.needRecallStart;
        if (this.needRecallStart) {
            log(Log.WARN, msg);
        } else {
            log(Log.INFO, msg);
        }
    }

    /**
     * setConnect and setUserInfo ignore null, so after clearSession only start2 has an effect.
     */
    public final void restoreSession() {
        this.setConnect(this.connect);
        this.setUserInfo(this.userInfo);
        this.start2();
    }

    /**
     * Binds when the state is neither CONNECTED nor CONNECTING, or when remoteService is null. For
     * example, CONNECTING with no service yet still rebinds. In every other case it only warns.
     */
    public final void ensureRemoteService() {
        RemoteServiceState serviceState = this.getServiceState();
        if ((serviceState != RemoteServiceState.CONNECTED && serviceState != RemoteServiceState.CONNECTING) || remoteService == null) {
            this.bindRemoteService();
        } else {
            log(Log.WARN, "service start fail!");
        }
    }

    @Override
    public void log(int level, String msg, boolean isPrintStackTrace, int deepStack) {
        ZAIMLogEntity log = new ZAIMLogEntity(
                level,
                msg,
                StackTraceUtils.getCallerLocation(1 + deepStack),
                isPrintStackTrace
        );
        ZAIMListener listener = this.listener;
        if (listener != null) {
            listener.onLog(log);
        }
        LogUtils.logRaw(level, "ZA_IM_SDK", msg + "\n[" + log.methodInfo + "]");
    }

    /**
     * Unbinds first and ignores the failure that occurs when nothing is bound, so repeated calls
     * leave a single binding. BIND_AUTO_CREATE lets the bind create the service if it is not
     * running.
     */
    public final void bindRemoteService() {
        if (appContext == null) {
            this.log(Log.ERROR, "bindService cancel, appContext is null");
            return;
        }
        try {
            appContext.unbindService(this.serviceConnection);
        } catch (Exception e) {
            this.log(Log.INFO, "unbindService fail");
        }
        this.updateServiceState(RemoteServiceState.CONNECTING);

        // 绑定到服务
        Intent intent = new Intent(appContext, ZAIMService.class);
        intent.setAction("com.talreren.im.lib.action");
        appContext.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Null or invalid messages are dropped entirely, including the rebind. With a listener, a
     * failure result keyed by the message id is built; type 0 reports through onLoginResult, type
     * 1 through onCommandResult, and other types report nothing.
     */
    public final void notifySendFailure(int resultType, ZAIMMessage message, boolean isServiceDie) {
        if (message == null || !message.isValid()) {
            return;
        }

        if (this.listener != null) {
            ZAIMResult response = new ZAIMResult(message.getId());

            // The send methods pass true when remoteService was null and false when the remote
            // call threw; each case gets its own content and code.
            if (isServiceDie) {
                response.setContent("IM多进程服务未启动");
                response.getBody().code = -100000005;
            } else {
                response.setContent("IM多进程服务异常");
                response.getBody().code = -100000006;
            }

            switch (resultType) {
                case 0:
                    this.listener.onLoginResult(false, response);
                    break;
                case 1:
                    this.listener.onCommandResult(false, response);
                    break;
            }
        }

        // Only the unbound case schedules a replay and a rebind; a thrown remote call does
        // neither.
        if (isServiceDie) {
            this.needRecallStart = true;
            this.ensureRemoteService();
        }
    }

    /**
     * Passes the state string through the remote setUserId call. When the service is unbound, the
     * string is not kept; only a rebind is triggered.
     */
    public void notifyAppState(String state) {
        if (remoteService != null) {
            try {
                remoteService.setUserId(state);
            } catch (RemoteException e) {
                e.printStackTrace();
                this.log(Log.ERROR, e.toString());
            }
        } else {
            this.log(Log.ERROR, "remoteService is null");
            this.ensureRemoteService();
        }
    }

    /**
     * 清除登录状态
     */
    public final void clearSession() {
        this.connect = null;
        this.userInfo = null;
    }

    /**
     * Returns null when the service is unbound or the call throws, so callers must handle null.
     */
    public ZAIMState getState() {
        if (remoteService != null) {
            try {
                return remoteService.getState();
            } catch (RemoteException e) {
                e.printStackTrace();
                this.log(Log.ERROR, e.toString());
            }
        } else {
            this.log(Log.ERROR, "remoteService is null");
        }
        return null;
    }

    /**
     * Static, so it can be called before any manager exists, as start2's log line does.
     */
    public static String getVersion() {
        return "4.0.5.0";
    }

    private ZAIMListener getListener() {
        return this.listener;
    }

    /**
     * Logs on every read, so each ensureRemoteService check adds an INFO entry.
     */
    public final RemoteServiceState getServiceState() {
        this.log(Log.INFO, "Remote service state:" + this.serviceState);
        return this.serviceState;
    }

    /**
     * Passes deepStack 1, one more than the connection callbacks pass, to account for this extra
     * frame.
     */
    public final void log(int level, String msg) {
        this.log(level, msg, false, 1);
    }

    /**
     * Clears the cached session even when the remote call fails, so a later restoreSession sends
     * no connect or user info. The static instance is kept.
     */
    public void release() {
        if (remoteService != null) {
            try {
                remoteService.release();
            } catch (RemoteException e) {
                e.printStackTrace();
                this.log(Log.ERROR, e.toString());
            }
        } else {
            this.log(Log.ERROR, "remoteService is null");
        }
        this.clearSession();
    }

    /**
     * Reports failures as type 0. The logged time is wall-clock milliseconds and includes any
     * failure reporting.
     */
    public void sendChat2(ZAIMMessage mes) {
        long start = System.currentTimeMillis();
        if (remoteService != null) {
            try {
                remoteService.sendChatMessage(mes);
            } catch (RemoteException e) {
                e.printStackTrace();
                this.notifySendFailure(0, mes, false);
                this.log(Log.ERROR, e.toString());
            }
        } else {
            this.notifySendFailure(0, mes, true);
            this.log(Log.ERROR, "remoteService is null");
        }
        long end = System.currentTimeMillis();
        this.log(Log.INFO, "sendChat() consume time: " + (end - start) + "ms");
    }

    /**
     * Same as sendChat2 but uses sendMessage and failure type 1.
     */
    public void sendInstruction2(ZAIMMessage mes) {
        long start = System.currentTimeMillis();
        if (remoteService != null) {
            try {
                remoteService.sendMessage(mes);
            } catch (RemoteException e) {
                e.printStackTrace();
                this.notifySendFailure(1, mes, false);
                this.log(Log.ERROR, e.toString());
            }
        } else {
            this.notifySendFailure(1, mes, true);
            this.log(Log.ERROR, "remoteService is null");
        }
        long end = System.currentTimeMillis();
        this.log(Log.INFO, "sendInstruction() consume time: " + (end - start) + "ms");
    }

    /**
     * Unlike connect and userInfo, the config is not cached, so it is not replayed after a
     * reconnect.
     */
    public void setConfig(IMConfig config) {
        if (remoteService != null) {
            try {
                remoteService.init(config);
            } catch (RemoteException e) {
                e.printStackTrace();
                this.log(Log.ERROR, e.toString());
            }
        } else {
            this.log(Log.ERROR, "remoteService is null");
        }
    }

}
