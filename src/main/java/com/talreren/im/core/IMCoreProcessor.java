/*
 * Runs one IM socket session: connecting, logging in, sending messages, tracking state and
 * scheduling reconnects. connectImServer posts work to the handler thread, and that thread opens
 * the socket. onConnected wraps the socket streams in a sender, a receiver and a heartbeat, then
 * sends a type-1 login packet. Failures from the network callbacks, stream exceptions, heartbeat
 * timeouts and system broadcasts close the connection, set a failure state and call reconnect2.
 * reconnect2 either polls network availability once a second or posts a delayed runnable that
 * reports "reconnecting" to the listener and increments the counter. The volatile state field is
 * shared by all these paths, and RELEASE or BE_CLICKED_AWAY stops every reconnect path. Log
 * entries are buffered in a queue until a listener exists.
 */
package com.talreren.im.core;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talreren.im.api.config.IMConfig;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMLogEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.im.api.entity.ZAIMUserInfo;
import com.talreren.im.api.listener.ZAIMListener;
import com.talreren.im.core.app.change.AppActionChangeCallbacks;
import com.talreren.im.core.handlerThread.IMCoreProcessorHandlerThread;
import com.talreren.im.core.handlerThread.IMHeartBeat;
import com.talreren.im.core.handlerThread.IMReceiver;
import com.talreren.im.core.handlerThread.IMSender;
import com.talreren.im.core.io.IDataReader;
import com.talreren.im.core.io.IMDataReader;
import com.talreren.im.core.io.IMDataWriter;
import com.talreren.im.core.listener.IMMessageListener;
import com.talreren.im.core.listener.IMStreamExceptionListener;
import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.model.MsgDataPackage;
import com.talreren.im.model.base.BaseHeadMessage;
import com.talreren.im.model.message.MessageLogin;
import com.talreren.im.net.NetConnection;
import com.talreren.im.net.listener.NetworkListener;
import com.talreren.im.utils.AESUtils;
import com.talreren.im.utils.JsonUtils;
import com.talreren.im.utils.NetworkMgr;
import com.talreren.log.LogUtils;
import com.talreren.log.StackTraceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives callbacks from NetConnection, the handler thread, the IO components, the heartbeat and
 * the logging hooks. Each of these reaches its result through the state field and the shared
 * handler thread.
 */
public class IMCoreProcessor implements NetworkListener,
        IMMessageListener,
        IMStreamExceptionListener,
        IMHeartBeat.HeartbeatReceiveTimeOutListener,
        LogListener {

    /**
     * Static, so one configuration is shared by every instance. The constructor replaces it with a
     * fresh default, and setConfig overwrites it.
     */
    private static IMConfig config;

    /**
     * Holds the custom heartbeat payload stored by sendCustomHeartbeat. It is static, so it
     * outlives the instance until release2 clears it.
     */
    private static ZAIMMessage customMessage;

    /**
     * Acts as the serial executor for state changes, and it also owns the socket connect call and
     * the cache of sent packages keyed by id.
     */
    private IMCoreProcessorHandlerThread handlerThread;

    private NetConnection netConnection;

    private IMSender sender;

    private IMReceiver receiver;

    private IMHeartBeat heartBeat;

    private ZAIMConnect connect;

    private ZAIMUserInfo userInfo;

    private ZAIMListener listener;

    /**
     * Volatile because broadcast callbacks and caller threads read it while the handler thread
     * writes it. Writes go only through setStateWithReason.
     */
    private volatile ZAIMState state;

    private Context appContext;

    private AppActionChangeCallbacks appActionCallbacks;

    /**
     * Holds delayed reconnect runnables that have been posted but have not run yet.
     * cancelPendingReconnects uses this list to remove them from the handler thread.
     */
    private List<Runnable> pendingRunnables;

    /**
     * Creates a default IMConfig on first use if nothing has set one.
     */
    public static IMConfig getConfig() {
        if (null == config) {
            config = new IMConfig();
        }
        return config;
    }

    /**
     * Null is ignored. The assignment goes to the static field, so it changes what getConfig
     * returns for all callers.
     */
    public void setConfig(IMConfig config) {
        if (null != config) {
            this.config = config;
        }
    }

    public ZAIMState getState() {
        return getCurrentState();
    }

    public void setConnect(ZAIMConnect connect) {
        if (null == connect) {
            return;
        }
        this.connect = connect;
    }

    /**
     * Order matters: logQueue must exist before setState, because setState logs, and with no
     * listener yet the log entry is offered to logQueue.
     */
    public IMCoreProcessor(Context context) {
        config = new IMConfig();
        logQueue = new ConcurrentLinkedQueue<>();
        setState(ZAIMState.IDLE);
        pendingRunnables = new ArrayList<>();
        netConnection = new NetConnection(this);
        netConnection.setNetworkListener(this);
        handlerThread = new IMCoreProcessorHandlerThread(netConnection, this);
        handlerThread.setMessageListener(this);
        appContext = context.getApplicationContext();
        appActionCallbacks = new AppActionChangeCallbacks(context, new AppActionChangeCallbacks.AppActionChangeListener() {

            @Override
            public void onWifiStateChanged(Intent intent) {
                // After release or a kick-out, broadcasts are only logged and never trigger a
                // reconnect.
                if (!isAlive()) {
                    logWithDepth(4, intent.getAction() + ": current state is not available", 1);
                    return;
                }
                // The WIFI state broadcast carries its NetworkInfo under this extra. The
                // instanceof test also rejects a missing extra.
                final Parcelable parcelable = intent.getParcelableExtra("networkInfo");
                if (parcelable instanceof NetworkInfo) {
                    final NetworkInfo networkInfo = (NetworkInfo) parcelable;
                    final NetworkInfo.State state = networkInfo.getState();
                    logWithDepth(4, "wifi state change, state:" + state + " isAvailable:" + networkInfo.isAvailable(), 1);
                    // Only a WIFI link that is both connected and available triggers a reconnect.
                    // A disconnecting WIFI is left to onConnectivityChanged.
                    if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                        //连上wifi重连IM
                        reconnectWithoutReason(ReconnectSource.WIFI_STATE_CHANGE);
                    }
                }
            }

            @Override
            public void onConnectivityChanged(Intent intent) {
                if (!isAlive()) {
                    logWithDepth(4, intent.getAction() + ": current state is not available", 1);
                    return;
                }
                // When the network is up, the current network type is passed as the reconnect
                // reason. When it is down, the socket is closed and the state marked disconnected,
                // but no poll or reconnect is scheduled from here.
                final boolean isNetworkEnable = isNetworkConnected();
                logWithDepth(4, "network change, isNetworkEnable:" + isNetworkEnable, 1);
                //网络状态变化
                if (isNetworkEnable) {
                    reconnect2(ReconnectSource.NETWORK_CHANGE, NetworkMgr.getNetworkType(appContext));
                } else {
                    closeConnections();
                    setStateWithReason(ZAIMState.IM_SERVER_DISCONNECTED, "网络情况: 断开");
                }
            }

            @Override
            public void onScreenEvent(Intent intent) {
                if (!isAlive()) {
                    logWithDepth(4, intent.getAction() + ": current state is not available", 1);
                    return;
                }
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    logWithDepth(4, "屏幕亮屏, action:" + intent.getAction(), 1);
                } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    logWithDepth(4, "屏幕解锁, action:" + intent.getAction(), 1);
                } else {
                    logWithDepth(4, "broadcast change, action:" + intent.getAction(), 1);
                }
                // Every screen action leads to a connection check, which either probes the
                // heartbeat or forces a reconnect.
                checkConnection(intent.getAction());
            }

        });
    }

    /**
     * Empty lifecycle hooks. Neither one registers nor unregisters anything.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * release2 does not unregister the broadcast receiver, so this has to be called separately to
     * stop the broadcast callbacks.
     */
    public void unregisterAppActionCallbacks() {
        if (null != appActionCallbacks) {
            appActionCallbacks.unregisterReceiver();
        }
    }

    /**
     * A single instance is reused so that removeCallbacks can always find the pending network
     * poll.
     */
    private CheckNetworkConnectedRunnable checkNetworkRunnable;

    /**
     * Counts reconnect notifications since the last reset, and calculateReconnectDelay derives the
     * backoff from it. It is reset on login success, on every send, on forced checks and on
     * heartbeat timeout.
     */
    private int reconnectCount = 0;

    /**
     * Records when reconnect2 last ran. It is only used to log how long the delay took.
     */
    private volatile long reconnectTime = 0;

    /**
     * Counts network-availability polls. It starts at 1 and every reset returns it to 1.
     */
    private volatile AtomicInteger checkCounter = new AtomicInteger(1);

    /**
     * Records when a connection check last ran on the handler thread. It is used only to log
     * checks that come less than 1000 ms apart.
     */
    private long lastCheckTime = 0;

    /**
     * Tags each reconnect request. The tag appears in logs and in the listener's reconnecting
     * message, and NETWORK_ENABLE is dropped from the network-poll reason.
     */
    public enum ReconnectSource {
        NETWORK_CHANGE,
        WIFI_STATE_CHANGE,
        NETWORK_ENABLE,
        CONNECT_FAIL,
        LOGIN_FAIL,
        DISCONNECTED,
        SEND_IM_MESSAGE_FAIL_BECAUSE_LOCAL_EXCEPTION,
        USER_EVENT,
        RECEIVE_HEARTBEAT_TIME_OUT
    }

    /**
     * 重连IM(延迟指数名退)
     */
    private void reconnectWithoutReason(final ReconnectSource source) {
        // Same as reconnect2 with a null reason, so the listener message carries only the source.
        reconnect2(source, null);
    }

    /**
     * 重连
     */
    private synchronized void reconnect2(final ReconnectSource source, final String reason) {
        // Synchronized because broadcast threads, the handler thread and the poll runnable can all
        // enter it. Each call replaces any earlier pending reconnect.
        log(5, "reconnect() from source:" + source);

        //网络链接已死，不能重连
        if (!isAlive()) {
            log(5, "reconnect() cancel, because current state is " + getCurrentState());
            return;
        }
        final boolean isNetworkEnable = isNetworkConnected();
        log(4, "当前网络是否可用:" + isNetworkEnable);
        //当前网络不可用,轮循网络可用性
        if (!isNetworkEnable) {
            // The poll reason is built from the source and the reason, for example DISCONNECTED
            // with reason null gives "DISCONNECTED-null". A repeat from NETWORK_ENABLE with "X"
            // gives "-X". The poll hands this string back as the reason once the network returns.
            scheduleNetworkCheck((source == ReconnectSource.NETWORK_ENABLE ? "" : source.toString()) + "-" + reason);
            return;
        }

        // The network is up, so any polling stops and the poll counter returns to 1.
        cancelNetworkCheck(true);

        //重置心跳
        resetHeartBeatTimer();

        // Set before the delay so that notifyReconnecting can log the real elapsed wait.
        reconnectTime = System.currentTimeMillis();
        //计算重连间隔时间
        final long delayTime = calculateReconnectDelay();
        log(5, "reconnect() delayTime:" + delayTime + " reconnectTime:" + reconnectCount);

        //清除之前的延迟任务
        cancelPendingReconnects();
        //延迟重连
        scheduleReconnect(source, reason, delayTime);
    }

    /**
     * Walks from the last index down, so removing an element never shifts an index that has not
     * been visited yet.
     */
    private synchronized void cancelPendingReconnects() {
        //清除之前的延迟任务
        int count = pendingRunnables.size();
        if (count == 0) {
            return;
        }
        count--;
        for (int i = count; i >= 0; i--) {
            final Runnable runnable = pendingRunnables.get(i);
            handlerThread.removeCallbacks(runnable);
            pendingRunnables.remove(runnable);
        }
    }

    /**
     * Trace of the rule: count 0 gives 0 ms; 1–10 gives 1000; 11–15 gives 2000; 16 gives 2^1 s =
     * 2000; 17 gives 4000; 18 gives 8000; 19 gives 16000; 20 and above are capped at 2^5 s =
     * 32000.
     */
    private long calculateReconnectDelay() {
        //前10次间隔1秒，之后5次间隔2秒，再之后间隔按2的幂次增长，最多32秒
        if (reconnectCount <= 0) {
            return 0L;
        } else if (reconnectCount <= 10) {
            return 1000L;
        } else if (reconnectCount <= 15) {
            return 2000L;
        } else {
            return (long) Math.pow(2, Math.min(reconnectCount - 15, 5)) * 1000L;
        }
    }

    /**
     * The runnable is added to pendingRunnables before posting so that a cancel arriving before it
     * runs can remove it. When it runs and the session is still alive, it notifies the listener
     * and then takes itself off the list.
     */
    private synchronized void scheduleReconnect(final ReconnectSource source, final String reason, final long delayTime) {
        Runnable reconnectRunnable;
        reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                //网络链接已死，不能重连
                if (!isAlive()) {
                    log(5, "reconnect() cancel, because current state is " + getCurrentState());
                    return;
                }
                notifyReconnecting(source, reason);
                pendingRunnables.remove(this);
            }
        };
        pendingRunnables.add(reconnectRunnable);
        handlerThread.postDelayed(reconnectRunnable, delayTime);
    }

    /**
     * Reports code 2 with result -100000009 to the listener. The counter is incremented after
     * logging, so the first reconnect logs count 0 and the next delay is computed from 1, which
     * gives 1000 ms.
     */
    private void notifyReconnecting(final ReconnectSource source, final String reason) {
        if (null != listener) {
            listener.onErrorCode(2,
                    new ZAIMResult(-100000009,
                            "重连IM服务器中...(原因：" + source +
                                    ((TextUtils.isEmpty(reason) ? "" : " source:" + reason) + ")  ") +
                                    getStatusDescription()));
        }
        // The int cast applies to the millisecond difference before the float division, so 1500 ms
        // is logged as "1.5s".
        log(5, "【重连IM】...  次数:" + reconnectCount + "  间隔:" +
                (reconnectTime == 0 ? 0 :
                        (int) (System.currentTimeMillis() - reconnectTime) / 1000f) + "s");
        reconnectCount++;
    }

    /**
     * Builds a short text for the listener message from the IM state and the TCP state. It prints
     * null when there is no connection object.
     */
    private String getStatusDescription() {
        return "IMState:" + getCurrentState() + " TCPState:" +
                (netConnection == null ? null : netConnection.getConnectionState());
    }

    /**
     * Reuses the single runnable and only swaps in the new reason. Callers remove any earlier post
     * first, so at most one poll is queued.
     */
    private synchronized Runnable getCheckNetworkRunnable(String reason) {
        if (checkNetworkRunnable == null) {
            checkNetworkRunnable = new CheckNetworkConnectedRunnable();
        }
        checkNetworkRunnable.reason = reason;
        return checkNetworkRunnable;
    }

    /**
     * Passing false keeps the counter growing across consecutive polls. Passing true ends a
     * polling run.
     */
    private void cancelNetworkCheck(boolean resetCheckCounter) {
        if (handlerThread != null && checkNetworkRunnable != null) {
            handlerThread.removeCallbacks(checkNetworkRunnable);
        }
        if (resetCheckCounter) {
            checkCounter.set(1);
        }
    }

    /**
     * Polling only happens in the three failure states. In any other state, such as
     * CONNECTING_IM_SERVER, no poll is queued.
     */
    private void scheduleNetworkCheck(String reason) {
        switch (getCurrentState()) {
            case CONNECT_IM_SERVER_FAIL:
            case LOGIN_IM_SERVER_FAIL:
            case IM_SERVER_DISCONNECTED:
                //轮询 连接
                cancelNetworkCheck(false);
                if (handlerThread != null) {
                    handlerThread.postDelayed(getCheckNetworkRunnable(reason), 1000);
                }
                break;
        }
    }

    /**
     * Posted so it runs after work already queued on the handler thread. RELEASE is set first so
     * that isAlive is false before teardown, which blocks every reconnect path. The components are
     * nulled so that a later initIOComponents would create new ones. The handler thread is
     * released last.
     */
    public synchronized void release2() {
        handlerThread.post(new Runnable() {
            @Override
            public void run() {
                setState(ZAIMState.RELEASE);
                pauseHandlerThreads();
                closeConnections();
                receiver = null;
                sender = null;
                heartBeat = null;
                handlerThread.release();

                //清空自定义心跳包
                customMessage = null;
            }
        });
    }

    private void resetReconnectCount() {
        reconnectCount = 0;
        reconnectTime = 0;
    }

    /**
     * Skipped when no heartbeat exists yet, as before the first successful connection.
     */
    private void resetHeartBeatTimer() {
        if (null != heartBeat) {
            heartBeat.resetHeartbeatTime();
        }
    }

    /**
     * Pending reconnect notifications are cancelled because the socket is now live. The state is
     * set before login, because login moves it on to LOGGING_IN_IM_SERVER. The IO components must
     * exist before login, since sendPacket silently drops the packet while sender is null.
     */
    @Override
    public void onConnected() {
        if (null != listener) {
            listener.onErrorCode(0,
                    new ZAIMResult(1, "连接IM服务器成功!"));
        }
        log(4, "【IM服务器连接成功】");
        cancelPendingReconnects();

        //更新连接Im服务器状态
        setState(ZAIMState.CONNECT_IM_SERVER_SUCCESS);

        //初始化IO组件
        initIOComponents();

        //登录服务器
        login();
    }

    /**
     * Also reached for local failures from login() and handleSendFailure. On failure the
     * connection is closed and, unless released or kicked, a LOGIN_FAIL reconnect is scheduled.
     * onChatResult is called in both outcomes.
     */
    @Override
    public void onLoginResult(boolean result, ZAIMResult zaimResult) {
        if (result) {

            //更新登录成功状态
            log(4, "【登录成功】");
            setState(ZAIMState.LOGIN_IM_SERVER_SUCCESS);
            //重置重连次数
            resetReconnectCount();

            //发送心跳
            if (null != heartBeat) {
                // An immediate heartbeat follows a successful login, and the counter reset means
                // the next reconnect starts at a 0 ms delay.
                heartBeat.sendHeartbeat(true);
            }
        } else {

            log(6, "【登录失败】");
            closeConnections();
            if (isAlive()) {
                String reason = null == zaimResult ? null : zaimResult.getContent();
                //更新登录失败状态
                setStateWithReason(ZAIMState.LOGIN_IM_SERVER_FAIL, reason);
                //重连
                reconnect2(ReconnectSource.LOGIN_FAIL, reason);
            }
        }
        if (null != listener) {
            listener.onChatResult(result, zaimResult);
        }
    }

    /**
     * The account was taken over by another client. BE_CLICKED_AWAY makes isAlive false, so no
     * path reconnects afterwards. Only the TCP connection is released here.
     */
    @Override
    public void onError(ZAIMResult zaImResult) {
        //更新状态
        setStateWithReason(ZAIMState.BE_CLICKED_AWAY, null == zaImResult ? null : zaImResult.getContent());
        //关闭网络连接
        netConnection.release();
        log(6, "【该账号在别的客户端登录】");
        if (null != listener) {
            listener.onAckReceived(zaImResult);
        }
    }

    /**
     * Reached from onStreamException when a stream fails with an IOException. The state reason
     * includes the network availability, while the reconnect reason is just the exception text,
     * which is null when there is no exception.
     */
    public void onDisconnected(Exception exception) {
        log(6, "【与IM服务器连接断开】 " + (null == exception ? null : exception.toString()));
        //断开所有连接
        closeConnections();
        if (isAlive()) {
            String reason = null == exception ? null : exception.toString();

            setStateWithReason(ZAIMState.IM_SERVER_DISCONNECTED,
                    reason + " 网络情况:" + (isNetworkConnected() ? "可用" : "断开"));
            //开始重连，指数型
            reconnect2(ReconnectSource.DISCONNECTED, reason);
        }
    }

    /**
     * Handles a failed connect attempt. The listener gets code 1 with -100000009, then a
     * CONNECT_FAIL reconnect is scheduled if the session is alive.
     */
    @Override
    public void onError(Exception exception) {
        final String errorMsg = null == exception ? null : exception.toString();
        log(6, "【IM服务器连接失败】 Exception:" + errorMsg);
        if (null != listener) {
            listener.onErrorCode(1,
                    new ZAIMResult(-100000009, "连接IM服务器异常:" + errorMsg));
        }
        //断开所有连接
        closeConnections();
        if (isAlive()) {
            //更新状态
            setStateWithReason(ZAIMState.CONNECT_IM_SERVER_FAIL, errorMsg);
            //开始重连，指数型
            reconnect2(ReconnectSource.CONNECT_FAIL, errorMsg);
        }
    }

    /**
     * Acknowledges a received message id through the sender. Nothing is sent before the first
     * connection creates the sender.
     */
    @Override
    public void onMessageId(String ack) {
        if (null != sender) {
            sender.sendAck(ack, false);
        }
    }

    @Override
    public void onMessageReceived(ZAIMMessage zaImMessage) {
        if (null != zaImMessage) {
            log(4, "【接收到聊天消息】 " + zaImMessage.getId());
            if (null != listener) {
                listener.onChatMessageReceived(zaImMessage);
            }
        }
    }

    /**
     * Despite the callback name, this forwards the message to the listener as a notification.
     */
    @Override
    public void onMessageSent(ZAIMMessage zaImMessage) {
        if (null != zaImMessage) {
            log(4, "【接收到通知消息】 " + zaImMessage.getId());
            if (null != listener) {
                listener.onMessageNotify(zaImMessage);
            }
        }
    }

    /**
     * Reports the outcome of a command (type 10) send. handleSendFailure also calls it with a
     * locally built failure.
     */
    @Override
    public void onSendResult(boolean result, ZAIMResult zaimResult) {
        if (result) {
            log(4, "【发送指令消息成功】 id:" + (null != zaimResult ? zaimResult.getId() : "null"));
        } else {
            log(6, "【发送指令消息失败】 id:" + (null != zaimResult ? zaimResult.getId() : "null")
                    + " errorMsg:" + (null != zaimResult ? zaimResult.getContent() : "null"));
        }
        if (null != listener) {
            listener.onCommandResult(result, zaimResult);
        }
    }

    /**
     * Reports the outcome of a chat (type 5) send and forwards it to the listener's onLoginResult.
     * handleSendFailure also calls it for failed chat packages.
     */
    @Override
    public void onConnectResult(boolean result, ZAIMResult zaimResult) {
        if (result) {
            log(4, "【发送聊天消息成功】 id:" + (null != zaimResult ? zaimResult.getId() : "null"));
        } else {
            log(6, "【发送聊天消息失败】 id:" + (null != zaimResult ? zaimResult.getId() : "null")
                    + " errorMsg:" + (null != zaimResult ? zaimResult.getContent() : "null"));
        }
        if (null != listener) {
            listener.onLoginResult(result, zaimResult);
        }
    }

    /**
     * Exposes the current custom heartbeat payload. It is null unless sendCustomHeartbeat stored a
     * persistent one.
     */
    public static ZAIMMessage getCustomMessage() {
        return customMessage;
    }

    /**
     * Precondition: connect is non-null and netConnection holds an open socket, since both are
     * dereferenced here. The secret key is set on a static field, so it applies process-wide.
     */
    private void initIOComponents() {
        //更新密匙
        AESUtils.secretKey = connect.secretKey;
        //获取socket输出流,初始化数据写入器
        IMDataWriter dataWriter = new IMDataWriter(netConnection.getOutputStream(), this);
        //获取socket输入流,初始化数据读取器
        IDataReader dataReader = new IMDataReader(netConnection.getInputStream(), this);
        dataReader.setReceiveListener(handlerThread);

        // Existing sender, receiver and heartbeat objects are reused across reconnects and only
        // get the new streams. The listeners are reattached below because closeConnections cleared
        // them.
        if (null == sender) {
            sender = new IMSender(dataWriter, this);
        } else {
            sender.setWriter(dataWriter);
        }

        if (null == receiver) {
            receiver = new IMReceiver(dataReader, this);
        } else {
            receiver.setReader(dataReader);
        }

        if (null == heartBeat) {
            heartBeat = new IMHeartBeat(dataWriter, this);
        } else {
            heartBeat.setDataWriter(dataWriter);
        }
        receiver.setStreamExceptionListener(this);
        sender.setStreamExceptionListener(this);
        heartBeat.setStreamExceptionListener(this);
        heartBeat.setTimeOutListener(this);
        //开启接收、心跳线程
        receiver.resumeReceiving();
        heartBeat.resume();
    }

    /**
     * Drops the packet silently while no sender exists.
     */
    private void sendPacket(MsgDataPackage pkg) {
        if (sender != null) {
            sender.sendPackage(pkg);
        }
    }

    /**
     * The handler thread keeps the package under its message id. handleSendFailure removes it, and
     * scheduleIdRemoval is requested after every send.
     */
    private void enqueuePacket(String id, MsgDataPackage pkg) {
        if (handlerThread != null && id != null && pkg != null) {
            handlerThread.cacheMessage(id, pkg);
        }
    }

    /**
     * 消息发送失败：按消息类型回调失败结果，必要时重连
     */
    private void handleSendFailure(MsgDataPackage pkg, boolean needReconnect) {
        if (null == pkg || null == pkg.content) {
            return;
        }
        final boolean isNetworkEnable = isNetworkConnected();
        // The message id is read from the packet's JSON head. A packet without a parsable head or
        // id is ignored.
        BaseHeadMessage headMessage = JsonUtils.parseHeadMessage(pkg.content);
        if (null == headMessage) {
            return;
        }
        String id = headMessage.getId();
        if (null == id) {
            return;
        }
        ZAIMResult result = new ZAIMResult(id);
        // Removes the package from the cache so the failure is reported only once for that id.
        if (handlerThread.getMessage(id) != null) {
            handlerThread.removeMessage(id);
        }
        short messageType = pkg.messageType;
        if (messageType == 1) {
            if (isNetworkEnable) {
                result.setCode(-100000001);
                result.setContent("登录失败，链接断开!");
            } else {
                result.setCode(-100000000);
                result.setContent("登录失败，没有网络!");
            }
            onLoginResult(false, result);
        } else if (messageType == 5) {
            if (isNetworkEnable) {
                result.setCode(-100000001);
                result.setContent("聊天消息发送失败，链接断开!");
            } else {
                result.setCode(-100000000);
                result.setContent("聊天消息发送失败，没有网络!");
            }
            onConnectResult(false, result);
        } else if (messageType == 10) {
            if (isNetworkEnable) {
                result.setCode(-100000001);
                result.setContent("指令消息发送失败，链接断开!");
            } else {
                result.setCode(-100000000);
                result.setContent("指令消息发送失败，没有网络!");
            }
            onSendResult(false, result);
        } else {
            return;
        }
        // A reconnect is requested only when the network is up and the caller asked for one.
        // Stream failures pass false, because onDisconnected has already scheduled a reconnect.
        if (isNetworkEnable && needReconnect) {
            reconnectWithoutReason(ReconnectSource.SEND_IM_MESSAGE_FAIL_BECAUSE_LOCAL_EXCEPTION);
        }
        log(6, "【消息发送异常】 messageId:" + id + " errorMsg:" + result.getContent()
                + "currentState:" + getCurrentState());
    }

    /**
     * 关闭所有连接
     */
    private void closeConnections() {
        //关闭接收数据线程
        if (null != receiver) {
            receiver.pauseReceiving();
            receiver.release();
            receiver.setStreamExceptionListener(null);
        }

        //关闭心跳线程
        if (null != heartBeat) {
            heartBeat.pause();
            heartBeat.release();
            heartBeat.setStreamExceptionListener(null);
            heartBeat.setTimeOutListener(null);
        }

        if (null != sender) {
            sender.setStreamExceptionListener(null);
        }

        //关闭TCP连接
        if (null != netConnection) {
            netConnection.release();
        }
    }

    /**
     * Valid user info needs a non-zero uid and a non-empty sign and token. Invalid info fails
     * immediately with -100000008 through onLoginResult, which closes the connection and schedules
     * a reconnect.
     */
    private void login() {
        if (!isUserInfoValid()) {
            log(6, "【登录失败】用户登录信息无效");
            onLoginResult(false, new ZAIMResult(-100000008,
                    "IM用户登录信息无效:" + JsonUtils.toJson(userInfo)));
            return;
        }
        log(4, "Login im server...");
        setStateWithReason(ZAIMState.LOGGING_IN_IM_SERVER,
                null == userInfo ? null : "用户ID:" + userInfo.uid + " businessId:" + userInfo.businessId);
        //登录
        BaseHeadMessage baseHeadMessage = new MessageLogin(userInfo);
        // Type 1 marks the login packet, which is the type handleSendFailure maps back to
        // onLoginResult. It is cached under the login head's id.
        MsgDataPackage msgDataPackage = new MsgDataPackage((short) 1, JsonUtils.toJson(baseHeadMessage));
        sendPacket(msgDataPackage);
        enqueuePacket(baseHeadMessage.getHead().id, msgDataPackage);
    }

    /**
     * Posted so the state check and the teardown are serialized with other handler-thread work.
     * For example, 45000 ms becomes the reason "心跳超时：45.0s".
     */
    @Override
    public void onTimeOut(final long timeOutTimestamp) {
        log(6, "【心跳超时】onHeartbeatReceiveTimeOut timeOutTimestamp:" + timeOutTimestamp);
        //检测重连
        handlerThread.post(new Runnable() {
            @Override
            public void run() {
                String reason = "心跳超时：" + ((float) timeOutTimestamp / 1000) + "s";
                handleHeartbeatTimeOut(reason);
            }
        });
    }

    /**
     * Acts only when logged in, so a timeout during an existing failure or reconnect does not
     * start a second one. The counter reset gives the reconnect a 0 ms delay.
     */
    private void handleHeartbeatTimeOut(String reason) {
        //检测重连
        if (getCurrentState() == ZAIMState.LOGIN_IM_SERVER_SUCCESS) {
            setStateWithReason(ZAIMState.IM_SERVER_DISCONNECTED, reason + " 网络情况:" +
                    (isNetworkConnected() ? "可用" : "断开"));

            //关闭所有连接并重连
            closeConnections();
            resetReconnectCount();
            reconnectWithoutReason(ReconnectSource.RECEIVE_HEARTBEAT_TIME_OUT);
        }
    }

    /**
     * Resends a package the handler thread hands back without caching it again. It does nothing
     * while no sender exists.
     */
    @Override
    public void onRawPackage(MsgDataPackage pkg) {
        log(5, "【重发消息】消息发送响应超时:2000ms");
        if (null != pkg) {
            sendPacket(pkg);
        }
    }

    /**
     * With fixed-interval heartbeats configured, the heartbeat's send time is left alone.
     */
    @Override
    public void onTokenUpdated(String token) {
        if (getConfig().isFixIntervalSendHeartBeat) {
            return;
        }
        if (null != heartBeat) {
            heartBeat.updateSendTime();
        }
    }

    /**
     * Passes false to the heartbeat's onHeartbeatReceived.
     */
    @Override
    public void onSessionChanged(String token) {
        setHeartbeatEnabled(false);
    }

    /**
     * Passes true to the heartbeat's onHeartbeatReceived.
     */
    @Override
    public void onKickedOut(String errorMsg) {
        setHeartbeatEnabled(true);
    }

    /**
     * The server reported that this client is not logged in, so a login is sent again on the same
     * connection without reconnecting.
     */
    @Override
    public void onLogout(ZAIMResult zaImResult) {
        setStateWithReason(ZAIMState.UN_LOGIN_IM_SERVER, null == zaImResult ? null : zaImResult.getContent());
        log(6, "【未登录IM服务器】");
        login();
    }

    /**
     * Copies the parameters into final locals so the anonymous runnable can capture them.
     */
    @Override
    public void onStreamException(Type type, MsgDataPackage pkg, Exception e) {
        final Type finalType = type;
        final MsgDataPackage finalPkg = pkg;
        final Exception finalE = e;
        this.handlerThread.post(new Runnable() {
            @Override
            public void run() {
                log(6, "【Socket流写入异常】 type:" + finalType + ", " + (null == finalE ? null : finalE.toString()));
                // An IOException is handled as a lost connection first, which closes the socket
                // and schedules a reconnect. Sender failures then report the package as failed
                // without asking for a second reconnect.
                if (null != finalE && finalE instanceof IOException) {
                    onDisconnected(finalE);
                }
                switch (finalType) {
                    case TYPE_SENDER:
                        handleSendFailure(finalPkg, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Messages without a head or a totalJson are ignored without any callback. The connection
     * check is posted before the send runnable, so it runs first on the handler thread.
     */
    public void sendChatMessage(final ZAIMMessage zaImMessage) {
        if (null != zaImMessage && null != zaImMessage.getHead() && null != zaImMessage.totalJson) {
            //主动检测IM是否断开
            checkConnection("SEND_CHAT_MESSAGE");
            handlerThread.post(new Runnable() {
                @Override
                public void run() {
                    log(4, "【发送聊天消息】 id:" + zaImMessage.getId());
                    // Resetting the counter means any reconnect this send triggers uses the
                    // shortest delays.
                    resetReconnectCount();
                    MsgDataPackage msgDataPackage = new MsgDataPackage((short) 5, zaImMessage.totalJson);
                    switch (getCurrentState()) {
                        // Released or kicked sessions drop the message without a result callback.
                        case BE_CLICKED_AWAY:
                        case RELEASE:
                            break;

                        case LOGIN_IM_SERVER_SUCCESS:
                            sendPacket(msgDataPackage);
                            enqueuePacket(zaImMessage.getId(), msgDataPackage);
                            break;
                        // In any other state the packet is cached while the network is up. With no
                        // network, the failure is reported right away.
                        default:
                            if (isNetworkConnected()) {
                                //缓存消息
                                enqueuePacket(zaImMessage.getId(), msgDataPackage);
                            } else {
                                //无网络，直接回调发送失败
                                handleSendFailure(msgDataPackage, true);
                            }
                            break;
                    }
                    // Runs for every branch, including dropped messages.
                    handlerThread.scheduleIdRemoval(zaImMessage.getId());
                }
            });
        }
    }

    /**
     * Same flow as sendChatMessage, but uses packet type 10, so failures reach onSendResult.
     */
    public void sendInstruction(final ZAIMMessage zaImMessage) {
        if (null != zaImMessage && null != zaImMessage.getHead() && null != zaImMessage.totalJson) {
            //主动检测IM是否断开
            checkConnection("SEND_INSTRUCTION");
            handlerThread.post(new Runnable() {
                @Override
                public void run() {
                    log(4, "【发送指令消息】 id:" + zaImMessage.getId());
                    resetReconnectCount();
                    MsgDataPackage msgDataPackage = new MsgDataPackage((short) 10, zaImMessage.totalJson);
                    switch (getCurrentState()) {
                        case BE_CLICKED_AWAY:
                        case RELEASE:
                            break;

                        case LOGIN_IM_SERVER_SUCCESS:
                            sendPacket(msgDataPackage);
                            enqueuePacket(zaImMessage.getId(), msgDataPackage);
                            break;
                        default:
                            if (isNetworkConnected()) {
                                //缓存消息
                                enqueuePacket(zaImMessage.getId(), msgDataPackage);
                            } else {
                                //无网络，直接回调发送失败
                                handleSendFailure(msgDataPackage, true);
                            }
                            break;
                    }
                    handlerThread.scheduleIdRemoval(zaImMessage.getId());
                }
            });
        }
    }

    /**
     * Passing false to the check only suppresses the extra heartbeat probe; a session that is not
     * logged in can still be reconnected. With isSendAllTime true, the message is stored
     * persistently and sent now. With false and no stored message, it is stored, not sent, and
     * cleared again. With false and a stored message, it is sent once and then the stored message
     * is cleared too.
     */
    public void sendCustomHeartbeat(final ZAIMMessage zaImMessage, final boolean isSendAllTime) {
        if (null != zaImMessage && null != zaImMessage.getHead() && null != zaImMessage.totalJson) {
            //主动检测IM是否断开，检测时不额外发送心跳
            checkConnectionInternal("SEND_CUSTOM_HEARTBEAT", false);
            handlerThread.post(new Runnable() {
                @Override
                public void run() {
                    boolean isFirstSendCustomHeartBeat = false;
                    if (null == customMessage && !isSendAllTime) {
                        isFirstSendCustomHeartBeat = true;
                    }
                    customMessage = zaImMessage;
                    if (null != heartBeat && !isFirstSendCustomHeartBeat) {
                        heartBeat.sendHeartbeat(true);
                    }
                    if (!isSendAllTime) {
                        customMessage = null;
                    }
                }
            });
        }
    }

    /**
     * 检测是否需要重新连接IM
     */
    public void checkConnection(String reason) {
        checkConnectionInternal(reason, true);
    }

    /**
     * The sub-second interval is only logged and does not throttle anything. The real decision
     * runs on the handler thread.
     */
    public void checkConnectionInternal(String reason, boolean needReconnect) {
        log(4, "【检测im是否断开】... checkIMConnecting( " + reason + " )");

        if (!isAlive()) {
            return;
        }
        //检测checkIMConnecting接口被调用的频率
        long interval = System.currentTimeMillis() - lastCheckTime;
        if (interval < 1000) {
            log(4, "距离上次检测时间为:" + interval + "ms");
        }

        //检测im状态与网络状态
        handlerThread.post(new Runnable() {
            @Override
            public void run() {

                lastCheckTime = System.currentTimeMillis();

                //检测是否需要重连
                final boolean isAlive = null != heartBeat && heartBeat.isAlive() &&
                        getCurrentState() == ZAIMState.LOGIN_IM_SERVER_SUCCESS;
                if (isAlive) {
                    final boolean isTimeOut = heartBeat.isReceiveTimeOut();
                    String debugInfo = "checkIMConnecting:心跳可用，心跳" + (isTimeOut ? "" : "没有") +
                            "超时. HeartBeat is " + (null == heartBeat ? "null" : "not null") +
                            ". HeartBeat is " + (null == heartBeat || !heartBeat.isAlive() ? "not" : "") + "alive";
                    // A receive timeout tears down and reconnects at once. Without a timeout, a
                    // heartbeat is sent only when needReconnect is true.
                    if (isTimeOut) {
                        handleHeartbeatTimeOut(reason + ":心跳超时");
                        log(6, debugInfo);
                    } else if (null != heartBeat && needReconnect) {
                        heartBeat.sendHeartbeat(true);
                        log(4, debugInfo);
                    }
                    return;
                }

                log(4, "checkIMConnecting:触发重连");
                resetReconnectCount();
                reconnect2(ReconnectSource.USER_EVENT, reason);
            }
        });
    }

    /**
     * Queued log entries are delivered on the next log call, not at this point.
     */
    public void setListener(ZAIMListener listener) {
        this.listener = listener;
    }

    /**
     * Posted to the handler thread. Without a connect object or an IP, code 1 with -100000007 is
     * reported and nothing connects.
     */
    public void connectImServer() {
        handlerThread.post(new Runnable() {
            @Override
            public void run() {
                log(4, "【连接IM服务器】...");
                //当前连接信息无效
                if (!isConnectInfoValid()) {
                    log(6, "【连接IM服务器】失败，参数无效");
                    if (null != listener) {
                        listener.onErrorCode(1,
                                new ZAIMResult(-100000007, "IM服务器连接信息无效:" + JsonUtils.toJson(connect)));
                    }
                    return;
                }
                connectServer2();
            }
        });
    }

    /**
     * Does nothing but log when the socket is already connected, so repeated calls do not open a
     * second connection.
     */
    private void connectServer2() {
        if (!netConnection.isConnected()) {
            //更新连接中状态
            setStateWithReason(ZAIMState.CONNECTING_IM_SERVER,
                    null == connect ? null : "服务器：" + connect.ip + ":" + connect.port);
            //开始连接
            handlerThread.connect(connect);
        } else {
            log(5, "connectServer() cancel, because socket is connect, current state:"
                    + netConnection.getConnectionState());
        }
    }

    /**
     * The port is not checked, only that connect exists and has a non-empty IP. The connect info
     * is logged without its secret.
     */
    private boolean isConnectInfoValid() {
        log(4, "mZAIMConnect:" + JsonUtils.connectToJsonWithoutSecret(connect));
        return null != connect && !TextUtils.isEmpty(connect.ip);
    }

    private boolean isUserInfoValid() {
        log(4, "mZAImUserInfo:" + JsonUtils.userInfoToJsonWithoutSecrets(userInfo));
        return null != userInfo && 0 != userInfo.uid &&
                !TextUtils.isEmpty(userInfo.sign) && !TextUtils.isEmpty(userInfo.token);
    }

    public void setUserInfo(ZAIMUserInfo zaImUserInfo) {
        if (null == zaImUserInfo) {
            return;
        }
        this.userInfo = zaImUserInfo;
    }

    /**
     * Each call logs the network message, so every availability check leaves a log line.
     */
    private boolean isNetworkConnected() {
        NetworkMgr.NetworkConnectInfo connectInfo = NetworkMgr.getConnectInfo(appContext);
        log(4, connectInfo.message);
        return connectInfo.connected;
    }

    /**
     * Each read is logged, and this includes the reads made inside isAlive.
     */
    private ZAIMState getCurrentState() {
        log(4, "CurrentState 【" + state + "】");
        return state;
    }

    private void setState(ZAIMState state) {
        setStateWithReason(state, null);
    }

    /**
     * Repeating the same state logs but does not call the listener. The listener is called before
     * the field changes, so getState inside the callback still returns the old state.
     */
    private void setStateWithReason(ZAIMState state, String reason) {
        log(4, "【IM状态变化】 " + this.state + " --> " + state + (reason == null ? "" : " reason:" + reason));
        if (state != this.state) {
            if (null != listener) {
                listener.onStateChanged(state, reason);
            }
            this.state = state;
        }
    }

    private void setHeartbeatEnabled(boolean enabled) {
        if (null != this.heartBeat) {
            this.heartBeat.onHeartbeatReceived(enabled);
        }
    }

    /**
     * Used only by release2. It stops the threads of components that are still running.
     */
    private void pauseHandlerThreads() {
        if (null != sender && sender.isAlive()) {
            sender.quitThread();
        }
        if (null != receiver && receiver.isAlive()) {
            receiver.pauseReceiving();
            receiver.quitThread();
        }
        if (null != heartBeat && heartBeat.isAlive()) {
            heartBeat.quitThread();
        }
    }

    /**
     * Only RELEASE and BE_CLICKED_AWAY are terminal. Every failure state still allows a reconnect.
     */
    private boolean isAlive() {
        ZAIMState state = getCurrentState();
        return state != ZAIMState.RELEASE && state != ZAIMState.BE_CLICKED_AWAY;
    }

    /**
     * Polls network availability while the session is in a failure state. The counter starts at 1,
     * and polls at counts 1 through 60 reschedule, so at most 61 polls run about a second apart
     * before giving up.
     */
    public class CheckNetworkConnectedRunnable implements Runnable {

        public String reason;

        private CheckNetworkConnectedRunnable() {
        }

        @Override
        public void run() {
            final boolean isNetworkEnable = isNetworkConnected();
            log(4, "检测网络线程 当前网络是否可用:" + isNetworkEnable + " checkTime:" + checkCounter.get());
            if (isNetworkEnable) {
                // reconnect2 already cancels the poll and resets the counter. The second cancel
                // also covers the case where reconnect2 returned early.
                reconnect2(ReconnectSource.NETWORK_ENABLE, reason);
                cancelNetworkCheck(true);
            } else {
                // scheduleNetworkCheck re-posts only in a failure state, so the polling also ends
                // once the state moves on.
                if (checkCounter.get() <= 60) {
                    checkCounter.set(checkCounter.get() + 1);
                    scheduleNetworkCheck(reason);
                } else {
                    cancelNetworkCheck(true);
                }
            }
        }
    }

    //region log system
    private ConcurrentLinkedQueue<ZAIMLogEntity> logQueue;

    /**
     * Pending entries are flushed before the new one so the listener sees them in order. Every
     * entry also goes to LogUtils, whether or not a listener is set. The added 1 skips this
     * method's own stack frame.
     */
    @Override
    public synchronized void log(int level, String logText, boolean isPrintLocation, int minusStackTraceIndex) {
        ZAIMLogEntity logEntity = new ZAIMLogEntity(level, logText, StackTraceUtils.getCallerLocation(
                minusStackTraceIndex + 1), isPrintLocation);
        if (listener != null) {
            flushLogQueue();
            listener.onLog(logEntity);
        } else {
            logQueue.offer(logEntity);
        }
        LogUtils.logRaw(level, "ZA_IM_SDK", logText + "\n[" + logEntity.methodInfo + "]");
    }

    private synchronized void flushLogQueue() {
        if (listener != null && !logQueue.isEmpty()) {
            ZAIMLogEntity entity;
            while ((entity = logQueue.poll()) != null) {
                listener.onLog(entity);
            }
        }
    }

    /**
     * Depth 1 makes the recorded location point at the code that called this helper.
     */
    private void log(int level, String logText) {
        log(level, logText, false, 1);
    }

    /**
     * The anonymous broadcast callbacks pass 1, which becomes 2 here, to skip one more frame.
     */
    private void logWithDepth(int level, String logText, int minusStackTraceIndex) {
        log(level, logText, false, minusStackTraceIndex + 1);
    }
    //endregion
}
