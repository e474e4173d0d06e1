/*
 * Runs the IM core on one handler thread using five message codes: connect (0), reconnect (1),
 * incoming package (2), timeout check (3) and dedup-key removal (4). Outgoing packages are cached
 * by id through cacheMessage, which schedules a check 2 s later. If the entry is still cached, a
 * check resends it while its timestamp is at most 10 s old, and otherwise drops it and reports a
 * timeout. Incoming chat (5), send-result (8) and command-reply (6) packages go through the same
 * steps: they are parsed and validated, acknowledged, checked against the last 16 keys and then
 * dispatched. A command reply also clears the cached outgoing package with the same id and reports
 * its result.
 */
package com.talreren.im.core.handlerThread;

import android.os.Message;

import com.talreren.im.api.entity.ZAIMConnect;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.core.cache.MessageCache;
import com.talreren.im.core.listener.IMDataPackageReceiveListener;
import com.talreren.im.core.listener.IMMessageListener;
import com.talreren.im.core.listener.LogListener;
import com.talreren.im.core.model.MsgDataPackage;
import com.talreren.im.model.base.BaseHeadMessage;
import com.talreren.im.net.NetConnection;
import com.talreren.im.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/*IM核心处理器*/
public class IMCoreProcessorHandlerThread extends BaseHandlerThread implements IMDataPackageReceiveListener {
    /**
     * Also used as the name of the handler thread.
     */
    public static final String TAG = IMCoreProcessorHandlerThread.class.getSimpleName();

    /*重复数据包滤重列表大小*/
    private static final int RECENT_MSG_NUM = 16;

    // 最近的IM服务器消息ID缓存队列，最大容量:16条
    // 用于发现接收到IM服务器的重复消息
    public ConcurrentLinkedQueue<String> recentIds;

    /**
     * Only connectIMServer2 uses this connection.
     */
    public NetConnection connection;

    /*消息缓存：id -> 数据包*/
    public MessageCache messageCache;

    /*消息回调*/
    public IMMessageListener messageListener;

    /*上一次连接IM服务器的时间*/
    public long lastConnectTime = 0;

    public IMCoreProcessorHandlerThread(NetConnection connection, LogListener logListener) {
        super(TAG, logListener);

        this.connection = connection;
        messageCache = new MessageCache();
        recentIds = new ConcurrentLinkedQueue<>();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }

        switch (msg.what) {
            case 0:
                // Codes 0 and 1 run the same connect. The flag only changes the log line.
                connectIMServer2(msg, false);
                break;

            case 1:
                connectIMServer2(msg, true);
                break;

            case 2:
                handleDataPackage(msg);
                break;

            case 3:
                checkTimeout(msg);
                break;

            /*移除包含该ID的最近消息记录*/
            case 4:
                removeRecentIds(msg);
                break;

            default:
                break;
        }

        return false;
    }

    /*移除重复消息ID*/
    public final void removeRecentIds(Message msg) {
        // Stored keys are id, type and body joined together, so every key that contains the id as
        // a substring is removed.
        String id = (String) msg.obj;
        if (id == null || recentIds.isEmpty()) {
            return;
        }

        List<String> removeIds = new ArrayList<>();
        for (String value : recentIds) {
            if (value.contains(id)) {
                removeIds.add(value);
            }
        }

        if (!removeIds.isEmpty()) {
            recentIds.removeAll(removeIds);
        }
    }

    /*检查消息发送是否超时*/
    public final void checkTimeout(Message msg) {
        if (msg == null || !(msg.obj instanceof String)) {
            return;
        }

        String msgId = (String) msg.obj;
        MsgDataPackage pack = messageCache.getMessage(msgId);
        // A null entry means a command reply already removed it, so nothing is resent or reported.
        if (pack == null) {
            return;
        }

        BaseHeadMessage baseMessage = JsonUtils.parseMessage(pack.content);
        if (baseMessage == null || !baseMessage.isValid()) {
            return;
        }

        // Age is taken from the message's own timestamp, not from when it was cached. If it was
        // cached at that time, checks at about 2, 4, 6, 8 and 10 s resend it, and the check at
        // about 12 s reports the timeout.
        long differenceTime = System.currentTimeMillis() - baseMessage.getTimestamp();
        // 10秒内，重新发送消息
        if (differenceTime <= 10000) {
            logMessage(5, "IM消息发送超时，重发消息： id:" + msgId + " 超时时间:" + differenceTime);
            resendMessage(msgId, pack);
            return;
        }

        // 10秒后，回调给用户：发送超时
        messageCache.removeMessage(msgId);
        ZAIMResult result = new ZAIMResult(msgId);
        result.getBody().code = -100000004;
        // Login (1) goes to onLoginResult, chat (5) to onConnectResult and command (10) to
        // onSendResult, each with failure and code -100000004.
        switch (pack.messageType) {
            // 登陆
            case 1:
                result.setContent("登录超时!");
                if (messageListener != null) {
                    messageListener.onLoginResult(false, result);
                }
                break;

            // 聊天消息
            case 5:
                result.setContent("聊天消息发送超时!");
                if (messageListener != null) {
                    messageListener.onConnectResult(false, result);
                }
                break;

            // 指令消息
            case 10:
                result.setContent("指令消息发送超时!");
                if (messageListener != null) {
                    messageListener.onSendResult(false, result);
                }

                break;
            default:
                return;
        }

        logMessage(6, "IM消息发送超时： id:" + msgId + " errorMsg:" + result.getContent());
    }

    public void setMessageListener(IMMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * 连接IM服务器
     *
     * @param msg 消息
     */
    public final synchronized void connectIMServer2(Message msg, boolean isReconnect) {
        if (msg == null || !(msg.obj instanceof ZAIMConnect)) {
            return;
        }

        long now = System.currentTimeMillis();
        logMessage(4,
                "connectIMServer(isReconnect:" + isReconnect + ") consume time:" + (lastConnectTime != 0 ? (now - lastConnectTime) : 0));
        lastConnectTime = now;

        connection.connect(((ZAIMConnect) msg.obj).ip, ((ZAIMConnect) msg.obj).port);
    }

    @Override
    public void onPackageReceived(MsgDataPackage msg) {
        // Hands the package to this thread as code 2, so parsing and callbacks run one at a time,
        // in arrival order.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = msg;
        sendMessage(message);
    }

    /*移除包含该ID的最近消息记录*/
    public void scheduleIdRemoval(String id) {
        // Removal is queued as code 4, so it runs after any packages that were already waiting.
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = id;
        handler.sendMessage(msg);
    }

    /*连接IM服务器*/
    public void connect(ZAIMConnect msg) {
        Message message = Message.obtain();
        // Always code 0, so it is logged as a first connect, not a reconnect.
        message.what = 0;
        message.obj = msg;
        sendMessage(message);
    }

    public MsgDataPackage getMessage(String id) {
        return messageCache.getMessage(id);
    }

    /**
     * Each call schedules its own check, so caching the same id twice leaves two checks pending.
     */
    public void cacheMessage(String id, MsgDataPackage pack) {
        messageCache.putMessage(id, pack);

        // 发送超时任务，用来检查消息发送是否超时(消息发送到指定时间后，没有收到IM服务器响应)
        scheduleTimeoutCheck(id);
    }

    /*短时间内滤重*/
    public final boolean isDuplicate(String id, MsgDataPackage data) {
        // Null input counts as new and is not recorded.
        if (id == null || data == null) {
            return false;
        }

        short type = data.messageType;
        String body = JsonUtils.extractBody(data.content);

        // The oldest key is dropped before the lookup, so the queue never holds more than 16 keys.
        // A key that old is no longer seen as a duplicate.
        if (recentIds.size() >= RECENT_MSG_NUM) {
            recentIds.poll();
        }

        // For example, id "m1", type 5 and body "{}" give the key "m15{}". The same id with
        // another type or body counts as a different packet.
        String uniqueId = id + type + body;
        if (recentIds.contains(uniqueId)) {
            logMessage(5, "【收到重复ID数据包】接收到IM服务器重复数据包，丢弃本条消息！[id:" + id
                    + " messageType:" + type + " body:" + body + "]");
            return true;
        }

        // A new key is stored here, so this call both checks the packet and records it.
        recentIds.offer(uniqueId);
        return false;
    }

    /*2秒后检查消息是否超时*/
    public final void scheduleTimeoutCheck(String id) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.obj = id;
        // Delivered as code 3 after 2000 ms. checkTimeout then looks up the id.
        handler.sendMessageDelayed(msg, 2000);
    }

    /*重发消息，并再次检查超时*/
    public final void resendMessage(String id, MsgDataPackage pack) {
        // resend
        if (messageListener != null) {
            // The listener writes the packet again. This method only queues the next check, so the
            // loop goes on until a reply removes the entry or the message is older than 10 s.
            messageListener.onRawPackage(pack);
        }

        // again
        scheduleTimeoutCheck(id);
    }

    /*回发ACK*/
    public final void notifyAckReceived(String id) {
        // Both listener calls get the same id, in this order.
        if (messageListener != null) {
            messageListener.onMessageId(id);

            messageListener.onSessionChanged(id);
        }
    }

    /*移除缓存*/
    public void removeMessage(String id) {
        messageCache.removeMessage(id);
    }

    /**
     * 处理收到IM服务器的消息
     */
    public final void handleDataPackage(Message msg) {
        if (msg == null || !(msg.obj instanceof MsgDataPackage)) {
            return;
        }

        MsgDataPackage data = (MsgDataPackage) msg.obj;
        switch (data.messageType) {
            // im消息分发
            case 5:
                // A chat message is acknowledged before the duplicate check, so a repeated packet
                // is still acknowledged while it is not delivered a second time.
                ZAIMMessage zaimMessage = JsonUtils.parseMessage(data.content);
                // 1.消息不正确
                if (zaimMessage == null || !zaimMessage.isValid()) {
                    return;
                }

                // 2.消息ACK回发
                if (zaimMessage.getNeedAck()) {
                    notifyAckReceived(zaimMessage.getId());
                }

                // 3.短时间内滤重
                if (isDuplicate(zaimMessage.getId(), data)) {
                    return;
                }

                // 4.消息回调
                if (messageListener != null) {
                    messageListener.onMessageReceived(zaimMessage);
                }

                break;

            // 处理消息发送结果
            case 8:
                // A send result is parsed first as a ZAIMResult so that code -2 can be sent to
                // onError. Otherwise the same content is parsed as a ZAIMMessage and reported
                // through onMessageSent only if it is valid.
                ZAIMResult retMessage0 = JsonUtils.fromJson(data.content, ZAIMResult.class);
                // 1.消息错误
                if (retMessage0 == null || !retMessage0.isValid()) {
                    return;
                }

                // 2.消息回包处理
                if (retMessage0.getNeedAck()) {
                    notifyAckReceived(retMessage0.getId());
                }

                // 3.短时间内滤重
                if (isDuplicate(retMessage0.getId(), data)) {
                    return;
                }

                // 4.1错误码-2回调
                if (retMessage0.getBody() != null && retMessage0.getCode() == -2) {
                    if (messageListener != null) {
                        messageListener.onError(retMessage0);
                    }
                    return;
                }

                // 4.2构建文本消息回调
                ZAIMMessage zaimMsg = JsonUtils.parseMessage(data.content);
                if (zaimMsg != null && zaimMsg.isValid()) {
                    if (messageListener != null) {
                        messageListener.onMessageSent(zaimMsg);
                    }
                }
                break;

            // 处理指令回包
            case 6:
                // A command reply follows the same validate, acknowledge and duplicate steps as a
                // chat message before any dispatch.
                ZAIMResult retMessage = JsonUtils.fromJson(data.content, ZAIMResult.class);
                if (retMessage == null || !retMessage.isValid()) {
                    return;
                }

                // 消息回包处理
                if (retMessage.getNeedAck()) {
                    notifyAckReceived(retMessage.getId());
                }

                if (isDuplicate(retMessage.getId(), data)) {
                    return;
                }
                String id = retMessage.getId();

                // 4.2
                if (retMessage.getBody() == null) {
                    logMessage(4, "【接收到心跳包】 id:" + id);
                    if (messageListener != null) {
                        messageListener.onKickedOut(id);
                    }
                    break;
                }

                // 4.3
                if (retMessage.getCode() == -4) {
                    messageListener.onLogout(retMessage);
                }

                // The reply id is looked up among the cached outgoing packages. Removing the entry
                // makes checkTimeout stop resending it, and the cached type decides which result
                // callback gets isCodeSuccess.
                MsgDataPackage pack = messageCache.getMessage(id);
                if (pack != null) {
                    messageCache.removeMessage(id);
                    switch (pack.messageType) {
                        // IM消息登录结果
                        case 1:
                            if (messageListener != null) {
                                messageListener.onLoginResult(retMessage.isCodeSuccess(), retMessage);
                            }
                            break;

                        // 聊天消息回包处理
                        case 5:
                            if (messageListener != null) {
                                messageListener.onConnectResult(retMessage.isCodeSuccess(), retMessage);
                            }
                            break;

                        // 指令消息 消息发送结果回包
                        case 10:
                            if (messageListener != null) {
                                messageListener.onSendResult(retMessage.isCodeSuccess(), retMessage);
                            }

                            break;

                        default:
                            break;
                    }
                }

                // Runs for every reply that has a body, whether or not a cached package matched.
                if (messageListener != null) {
                    messageListener.onTokenUpdated(id);
                }

                break;
            default:
                break;
        }
    }
}
