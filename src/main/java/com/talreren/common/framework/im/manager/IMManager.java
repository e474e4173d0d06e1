/*
 * Runs the IM connection for the logged-in user as a process-wide singleton that wires the IM SDK
 * to the app's listeners. start records the user id and asks IMIPConnectHelper for a connection;
 * the shared callback then loads user info from the IM config and starts the SDK with it. One SDK
 * listener, installed at construction, forwards results and messages to IMMessageDispatcher and
 * reports connection and login outcomes to statistics. The same listener restarts after certain
 * connection failures or reconnects while the app is in the foreground. On a kick-out it resets
 * all state on the main thread.
 */
package com.talreren.common.framework.im.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talreren.base.util.DateUtils;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.im.callback.ISimpleCallback;
import com.talreren.common.framework.im.config.IConfig;
import com.talreren.common.framework.im.config.ZAIMConfig;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.listener.OnMessageDispatchListener;
import com.talreren.common.framework.im.listener.OnReLoginListener;
import com.talreren.common.framework.im.listener.OnReceiveMessageListener;
import com.talreren.common.framework.im.listener.OnReceiveNotificationListener;
import com.talreren.common.framework.im.listener.OnSendChatListener;
import com.talreren.common.framework.im.manager.dispatcher.IMMessageDispatcher;
import com.talreren.common.iprovider.account.IAccountProvider;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.im.api.ZAIMManager;
import com.talreren.im.api.config.IMConfig;
import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMLogEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.api.entity.ZAIMState;
import com.talreren.im.api.entity.ZAIMUserInfo;
import com.talreren.im.api.listener.ZAIMListener;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.log.LogUtils;
import com.talreren.zaloggo.api.ZALoggo;

import java.util.Date;

public class IMManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so that other threads
     * see a fully built instance.
     */
    public static volatile IMManager instance = null;

    /**
     * The constructor installs a ZAIMConfig here, but the user id and user info lookups read
     * ZAIM.getConfig() instead of this field.
     */
    public IConfig config;
    public Context context;
    /**
     * Cached user id; 0 means unknown, and reset sets it back to 0.
     */
    public long loginUserId;
    public IMMessageDispatcher dispatcher;
    public boolean firstLogin = true;
    public IMIPConnectHelper ipConnectHelper;
    public static final String TAG = IMManager.class.getSimpleName();
    /**
     * Created once in start and reused for every later getConnect call.
     */
    public ISimpleCallback<ZAIMConnect> connectCallback;
    /**
     * The address carried in statistics reports; only setConfig sets it, copying the helper's
     * current address.
     */
    public String enableIp;
    /**
     * Lets the first successful server connection after construction pass unreported; every later
     * success is reported.
     */
    public boolean reconnectable = true;// 连接成功后设置为false

    /**
     * The registration methods only forward to the dispatcher; reset clears everything registered,
     * so listeners must register again after a reset or a kick-out.
     */
    public void registerDispatchListener(OnMessageDispatchListener listener){
        dispatcher.addMessageDispatchListener(listener);
    }
    public void registerReLoginListener(OnReLoginListener listener){
        dispatcher.addReLoginListener(listener);
    }
    public void registerNotificationListener(OnReceiveNotificationListener listener){
        dispatcher.addReceiveNotificationListener(listener);
    }
    public void registerChatListener(OnReceiveMessageListener<ChatMessageEntity> listener){
        dispatcher.addChatMessageListener(listener);
    }
    public void registerSendListener(OnSendChatListener listener){
        dispatcher.addSendChatListener(listener);
    }
    /**
     * Keyed by user id; the matching removal takes only the id.
     */
    public void registerChatListenerForUser(long userId, OnReceiveMessageListener<ChatMessageEntity> listener){
        dispatcher.addChatListenerForUser(userId, listener);
    }
    public void removeChatListenerForUser(long userId){
        dispatcher.removeChatListenerForUser(userId);
    }


    public void unregisterDispatchListener(OnMessageDispatchListener listener){
        dispatcher.removeMessageDispatchListener(listener);
    }
    public void unregisterReLoginListener(OnReLoginListener listener){
        dispatcher.removeReLoginListener(listener);
    }
    public void unregisterNotificationListener(OnReceiveNotificationListener listener){
        dispatcher.removeReceiveNotificationListener(listener);
    }
    public void unregisterChatListener(OnReceiveMessageListener<ChatMessageEntity> listener){
        dispatcher.removeChatMessageListener(listener);
    }
    public void unregisterSendListener(OnSendChatListener listener){
        dispatcher.removeSendChatListener(listener);
    }

    /**
     * Order matters: context must be set before initZaimListener, which reads the context field
     * directly to reach the SDK instance.
     */
    public IMManager() {
        context =  ZAIM.getContext();
        ZAIMManager.registerAppSwitchCallbacks(context);
        config = new ZAIMConfig();
        loginUserId = 0;
        dispatcher = new IMMessageDispatcher();
        ipConnectHelper = new IMIPConnectHelper();
        initZaimListener();
    }

    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }
        return instance;
    }

	/**
	 * Also copies the helper's current address, so statistics sent afterwards carry it.
	 */
	public void setConfig(IConfig config) {
		this.config = config;
		this.enableIp = ipConnectHelper.getEnableIp();
	}

	public IConfig getConfig() {
		return config;
	}

	/**
	 * Resolves the user id in order: the cached singleton value, then the IM config, then the
	 * account provider, caching any positive result. The account provider is asked only when no
	 * config exists, and only for a VIP account. When a config exists but its uid is 0 or below,
	 * that value is returned as is. Example: with no cached id and a config uid of 0, the method
	 * returns 0 without checking the account.
	 */
	public static long getLoginUserId() {
        // 1. 缓存
        long uid = getInstance().loginUserId;
        if (uid > 0) {
            DataSystem.newNamedCodeBuilder("message").printLog(TAG+ " getLoginUserId 来自单例 "+ uid);
            return uid;
        }

        // 2. Config
        boolean isFromConfig = false;
        IConfig config = ZAIM.getConfig();
        if (config != null) {
            uid = config.getUid();
            isFromConfig = true;
            if(uid > 0){
                getInstance().loginUserId = uid;
                DataSystem.newNamedCodeBuilder("message").printLog(TAG+ " getLoginUserId 来自Config "+ uid);
                return uid;
            }
        } else {
            // 3. AccountManager
            IAccountProvider accountProvider = (IAccountProvider) ARouter.getInstance()
                    .build("/business/provider/AccountProvider").navigation();
            // A missing provider or a non-VIP account yields 0.
            if (accountProvider != null && accountProvider.isVip()) {
                uid = accountProvider.getUserId();
            } else {
                uid = 0;
            }

            if (uid > 0) {
                getInstance().loginUserId = uid;
                DataSystem.newNamedCodeBuilder("message").printLog(TAG + " getLoginUserId 来自AccountManager " + uid);
                return uid;
            }
        }

        // 4. 缺省uid
        DataSystem.newNamedCodeBuilder("message").printLog(TAG+ " getLoginUserId 来自缺省，fromConfig是"+ isFromConfig+" "+ uid);
        return uid;
    }

    /**
     * The shared connect callback; user info is null when no config is set, and it is passed to
     * the SDK unchanged.
     */
    private void startWithConnect(ZAIMConnect connect) {
        ZAIMUserInfo userInfo = getUserInfo();
        startIMSdk(userInfo, connect);
    }

    public final ZAIMUserInfo getUserInfo() {
        IConfig config = ZAIM.getConfig();
        if (config == null) {
            DataSystem.newNamedCodeBuilder("message").printLog(TAG + " 没有配置IM，应当执行：ZAIM.config");
            return null;
        }

        return config.getUserInfo();
    }

    /**
     * 重设全部状态
     */
    public synchronized void reset() {
        // Returns the manager to its state before the first start: the user id is forgotten, the
        // helper drops its address list, every listener is unregistered and the SDK is released.
        // The config and the helper's cached connection entity stay.
        firstLogin = true;
        loginUserId = 0;
        if (ipConnectHelper != null) {
            ipConnectHelper.reset();
        }
        if (dispatcher != null) {
            dispatcher.clearListeners();
        }
        getZaimManager().release();
    }


    public final void restart() {
        DataSystem.newNamedCodeBuilder("message").printLog(TAG+" IM 重新启动　restart()");
        // getLoginUserId also fills the cached field that start receives below; when no positive
        // id is found, nothing starts.
        if (getLoginUserId() <= 0) {
            DataSystem.newNamedCodeBuilder("message").printLog(TAG+" loginUserId 为空 启动 IM 失败！");
            return;
        }
        start(loginUserId);
    }
    public void start(long loginUserId){
        // Ids of 0 or below are ignored. Whether the SDK starts at once depends on the helper: a
        // cached enabled address calls back immediately, otherwise a fetch runs, and a call made
        // while a fetch is pending is dropped.
        if (loginUserId <= 0) {
            DataSystem.newNamedCodeBuilder("message").printLog(TAG+" start loginUserId小于0");
            return;
        }
        this.loginUserId = loginUserId;
        DataSystem.newNamedCodeBuilder("message").printLog(TAG+" IM 启动　start()");
        if (connectCallback == null) {
            connectCallback = this::startWithConnect;
        }
        ipConnectHelper.getConnect(connectCallback);
    }

    public final void startIMSdk(ZAIMUserInfo userInfo, ZAIMConnect connect) {
        DataSystem.newNamedCodeBuilder("message").printLog(TAG +" startIMSdk");
        // User info and the connection are both set before start2, so the SDK starts with them.
        getZaimManager().setUserInfo(userInfo);
        getZaimManager().setConnect(connect);

        getZaimManager().start2();
    }

    public void sendChatMessage(ZAIMMessage msg) {
        getZaimManager().sendChat2(msg);
    }

    public void sendCommandMessage(ZAIMMessage msg) {
        getZaimManager().sendInstruction2(msg);
    }

    public ZAIMState getState() {
        return getZaimManager().getState();
    }



    /**
     * IM 未释放且未被踢出时才发送
     */
    public void sendRawMessage(String msg) {
        ZAIMState zaimState = getState();
        // Any other state still forwards the text to the SDK.
        if (zaimState != ZAIMState.RELEASE && zaimState != ZAIMState.BE_CLICKED_AWAY) {
            getZaimManager().notifyAppState(msg);
        }
    }

    public final Context getContext() {
        if (context == null) {
            context =  ZAIM.getContext();
        }

        return context;
    }

    public final ZAIMManager getZaimManager() {
        // Looks up the SDK instance for the context on every call instead of holding it.
        return ZAIMManager.getInstance(getContext());
    }

    /**
     * 初始化ZAIMListener
     */
    public final void initZaimListener(){
        // Installed once from the constructor; every SDK event below reaches the app through this
        // object.
        ZAIMManager.getInstance(context).setListener(new ZAIMListener() {

            @Override
            public void onLoginResult(boolean success, ZAIMResult result){
                LogUtils.info(TAG, "IM 发送聊天消息 "+ (success?"成功":"失败"));
                dispatcher.onSendChatResult(success, result);
            }

            /**
             * 返回指令消息结果
             */
            @Override
            public void onCommandResult(boolean success, ZAIMResult result){
                LogUtils.info(TAG, "IM 发送指令消息 "+ (success?"成功":"失败"));
                dispatcher.onSendCommandResult(success, result);
            }

            /**
             * 收到聊天消息
             */
            @Override
            public void onChatMessageReceived(ZAIMMessage msg){
                LogUtils.info(TAG, "IM 收到聊天消息: \n" + msg.totalJson);
                dispatcher.onReceiveChatMessage(msg);

            }

            /**
             * 收到通知消息
             */
            @Override
            public void onMessageNotify(ZAIMMessage msg){
                LogUtils.info(TAG, "IM 收到通知消息: \n" + msg.totalJson);
                dispatcher.onMessageNotify(msg);
            }

            // Resets the manager, then stores the kick-out content through config.setToken, or a
            // default text when the result is null.
            private void handleKickOut(ZAIMResult result){
                IMManager.this.reset();
                IConfig config = ZAIM.getConfig();
                if (config != null) {
                    config.setToken(result == null ? "该账号在别的客户端登录！" : result.getContent());
                }
            }

            /**
             * 被踢出，在主线程处理
             */
            @Override
            public void onAckReceived(final ZAIMResult ack){
                LogUtils.info(TAG, "IM 被踢出！ " + (ack == null ? "" : ack.getContent()));
                // Posting to the main looper keeps the reset and the token update on the main
                // thread, whatever thread the SDK calls back on.
                new Handler(Looper.getMainLooper()).post(() -> handleKickOut(ack));
            }

            /**
             * 登录结果
             */
            @Override
            public void onChatResult(boolean success, ZAIMResult result){

                // Successful logins report access point 8 and failures report 9. Each report
                // carries the current address, a time code and the foreground or background code;
                // a failure also carries the result content.
                if (success) {
                    if (firstLogin) {
                        // IM第一次登录
                    } else {
                        // 重新登录
                        firstLogin = false;
                    }
                    UnifiedStatisticsReporter.create().withResourceKey("IM").withAccessPoint(8)
                            .withExtString1(enableIp)
                            .withExtString3("kaojin").withExtInt1(generateTimeCode())
                            .withExtInt2(getAppStateCode())
                            .uploadNow();
                } else {
                    UnifiedStatisticsReporter.create().withResourceKey("IM").withAccessPoint(9)
                            .withExtString1(enableIp).withExtString2(result == null ? "" : result.getContent())
                            .withExtString3("kaojin").withExtInt1(generateTimeCode())
                            .withExtInt2(getAppStateCode())
                            .uploadNow();
                }
                DataSystem.newNamedCodeBuilder("message").printLog(TAG + " IM 登录 " + (success ? "成功" : "失败")+(result == null ? "" : result.getContent()));
                // Dispatched after the report, whether or not the login succeeded.
                dispatcher.onChatResult(success, result);
            }

            @Override
            public void onLog(ZAIMLogEntity entity) {
                // Null log entries are dropped; the others are written to ZALoggo under the im tag
                // with their thread and process details.
                if (entity != null) {
                    ZALoggo.write(entity.priority, "im", entity.log, entity.threadId, entity.threadName,
                            entity.isMainThread, entity.processId, entity.methodInfo);
                }
            }

            @Override
            public void onStateChanged(ZAIMState zaimState, final String content) {
                LogUtils.info(TAG, "IM 状态变化: \n" + zaimState);
            }

            @Override
            public void onErrorCode(int zaimErrorCode, ZAIMResult zaimErrorMsg){
                // Only codes 0, 1 and 2 are handled; any other code is ignored.
                switch(zaimErrorCode){
                    // 连接服务器成功
                    case 0:
                        // The first success after construction only clears the flag; every later
                        // success is reported with access point 6.
                        if(reconnectable){
                            reconnectable = false;
                        } else{
                            UnifiedStatisticsReporter.create().withResourceKey("IM").withAccessPoint(6)
                                    .withExtString1(enableIp)
                                    .withExtString3("kaojin").withExtInt1(generateTimeCode())
                                    .withExtInt2(getAppStateCode())
                                    .uploadNow();
                        }
                        // Applied on every successful connection, including the first.
                        ZAIMManager.getInstance(context).setConfig(new IMConfig(10,true));
                        DataSystem.newNamedCodeBuilder("message").printLog(TAG + " IM 连接服务器 成功，" + getAppStateText());
                        break;

                    // 连接服务器失败
                    case 1:
                        UnifiedStatisticsReporter.create().withResourceKey("IM").withAccessPoint(4)
                                .withExtString1(enableIp).withExtString2(zaimErrorMsg == null ? "" : zaimErrorMsg.getContent())
                                .withExtString3("kaojin").withExtInt1(generateTimeCode())
                                .withExtInt2(getAppStateCode())
                                .uploadNow();
                        // Only this one error code triggers a restart, and only while the app is
                        // in the foreground; for other codes the address is only disabled.
                        if(zaimErrorMsg != null && zaimErrorMsg.getCode() == -100000007) {
                            if(BaseApplication.getInstance().isAppInBackground()) {
                                DataSystem.newNamedCodeBuilder("message").setLevel(5).printLog(TAG+ " IM app 在后台不重连");
                            } else {
                                IMManager.this.restart();
                            }
                        }
                        // 【收到连接服务器失败的异常】等同于【该ip网络异常】
                        DataSystem.newNamedCodeBuilder("message").setLevel(6).printLog(TAG + " IM 连接服务器 失败! ErrorMsg:" +(zaimErrorMsg == null? "null" : zaimErrorMsg.getContent()) +
                                "\nip:" + ipConnectHelper.getEnableIp()+ "\n" + getAppStateText());
                        // Runs on every code 1. Afterwards getConnect picks the next enabled
                        // address from the cached list, or fetches a new list when none remain.
                        ipConnectHelper.disableCurrentIp();
                        break;

                    // 重连服务器
                    case 2:
                        DataSystem.newNamedCodeBuilder("message").setLevel(6).printLog(TAG + " IM 重连服务器...: ErrorMsg" + (zaimErrorMsg == null ? "null" : zaimErrorMsg.getContent()) +
                                "\nip:" + ipConnectHelper.getEnableIp() + "\n" + getAppStateText());
                        UnifiedStatisticsReporter.create().withResourceKey("IM").withAccessPoint(7)
                                .withExtString1(enableIp).withExtString2(zaimErrorMsg == null ? "" : zaimErrorMsg.getContent())
                                .withExtString3("kaojin").withExtInt1(generateTimeCode())
                                .withExtInt2(getAppStateCode())
                                .uploadNow();
                        // A reconnect notice restarts in the foreground whatever the error
                        // content; in the background it is only logged.
                        if(BaseApplication.getInstance().isAppInBackground()) {
                            DataSystem.newNamedCodeBuilder("message").setLevel(5).printLog(TAG+ " IM app 在后台不重连");
                        } else {
                            IMManager.this.restart();
                        }
                        break;
                }
            }

            public final String getAppStateText() {
                return "APP前后台状态：" + (BaseApplication.getInstance().isAppInBackground()? "后台" : "前台");
            }

            public final int getAppStateCode() {
                // 1 for foreground and 2 for background, sent as the second integer in every
                // report.
                return BaseApplication.getInstance().isAppInBackground()?2:1;
            }
        });
    }

    /**
     * Turns the current local time into an int of the form HHmmssSSS. For example, 09:05:07.042
     * gives the string 090507042, which parses to 90507042. The largest value, 235959999, fits in
     * an int, and any formatting or parsing error yields 0.
     */
    public final int generateTimeCode() {
        int timeCode = 0;
        try {
            String timeStr = DateUtils.formatDate(new Date(System.currentTimeMillis()), "HHmmssSSS");
            timeCode = Integer.valueOf(timeStr);
        } catch (Exception e) {
        }
        return timeCode;
    }
}
