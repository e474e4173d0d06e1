/*
 * Keeps one session's message list in step with the IM server by sending command messages and
 * matching their results by message ID. fetchMessages starts either with a request for the latest
 * sid or, given a sid, with fetchMissingMessages. That method builds a page of consecutive sids
 * ending there, takes what the cache holds and asks the server only for the rest.
 * onSendCommandResult routes each result by the body type of the message stored through
 * addPendingMessage, and the handlers look up the GetMessagesParams in pendingParams, merge server
 * and cached messages and deliver them. resync, run on re-login, uses missCallback, which the
 * handlers recognize; they then fetch only sids beyond the cache and push them to updateListener.
 */
package com.talreren.message.im.session.chat.sync;

import android.text.TextUtils;

import com.talreren.base.util.CollectionUtils;
import com.talreren.common.framework.im.callback.ICallback;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.entity.chat.IChatMessageEntity;
import com.talreren.common.framework.im.entity.instruction.FillInstructionEntity;
import com.talreren.common.framework.im.entity.instruction.SidInstructionEntity;
import com.talreren.common.framework.im.entity.instruction.SidInstructionResultEntity;
import com.talreren.common.framework.im.entity.notification.IMNotificationEntity;
import com.talreren.common.framework.im.listener.OnMessageDispatchListener;
import com.talreren.common.framework.im.listener.OnReLoginListener;
import com.talreren.common.framework.im.listener.OnUpdateMessageListener;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.common.framework.im.utils.DataUtils;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.model.base.BaseMessage;
import com.talreren.im.utils.JsonUtils;
import com.talreren.log.LogUtils;
import com.talreren.message.im.session.chat.cache.AMessageCache;
import com.talreren.message.im.session.instruction.UpdateIMMessageInstructionEntity;
import com.talreren.message.im.thread.MainThreadCallbackHelper;
import com.talreren.message.im.utils.IMBusinessUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 同步消息辅助处理类
 */
public abstract class AMessageSyncHelper<SessionId, MessageEntity extends IChatMessageEntity> extends MainThreadCallbackHelper<List<MessageEntity>> implements OnMessageDispatchListener, OnReLoginListener {
    public static final String TAG = "AMessageSyncHelper";

    public SessionId sessionId;
    public AMessageCache<SessionId, MessageEntity> cache;

    public OnUpdateMessageListener<MessageEntity> updateListener;

    /**
     * Compared by identity in tryLoadUpToSid and handleFillResult to tell resync requests from
     * caller requests.
     */
    public SyncMissMessageDuringIMDisconnectCallback missCallback;

    /**
     * All three maps are keyed by IM message ID; pendingEntities is read and emptied in
     * handleUpdateResult.
     */
    public Map<String, BaseMessage> pendingMessages;
    public Map<String, GetMessagesParams<MessageEntity>> pendingParams;
    public Map<String, MessageEntity> pendingEntities;

    public AMessageSyncHelper(SessionId sessionId, AMessageCache<SessionId, MessageEntity> cache) {
        this.sessionId = sessionId;
        this.cache = cache;

        pendingMessages = new ConcurrentHashMap<>();
        pendingParams = new ConcurrentHashMap<>();
        pendingEntities = new ConcurrentHashMap<>();

        this.missCallback = new SyncMissMessageDuringIMDisconnectCallback();
    }

    public abstract ZAIMMessage buildLatestSidMessage();

    public abstract long getLocalLatestSid();

    /**
     * Receives only the sids the cache could not supply.
     */
    public abstract ZAIMMessage buildMissMessage(long... sids);

    public abstract List<MessageEntity> parseMessages(String content);

    public void onLatestSidReceived(SidInstructionResultEntity entity) {

    }

    /**
     * Runs on the handler thread, posted from handleUpdateResult.
     */
    private void notifySendResult(final IChatMessageEntity entity, final boolean success, final ZAIMResult result) {
        updateListener.onUpdateMessageResult((ChatMessageEntity) entity, success, result.getContent());
    }

    @Override
    public void onReceiveChatMessage(ZAIMMessage message) {

    }

    @Override
    public void onSendChatResult(boolean success, ZAIMResult result) {

    }

    /**
     * Handles resync requests only. Example: cache max sid 100 and server latest 130 give count
     * 30, capped to a page of 20, so sids 111 to 130 are requested; latest 105 gives 5, so sids
     * 101 to 105. A latest sid at or below the cache maximum, or -1 after a failed query, ends the
     * resync with nothing delivered. Returns true for every resync request so the caller stops.
     */
    public final boolean tryLoadUpToSid(GetMessagesParams<MessageEntity> p, long successAfterSid) {
        if (p.callback == missCallback) {
            long maxSid = cache.getMaxSid();
            if (successAfterSid <= 0 || successAfterSid <= maxSid) {
                LogUtils.info(TAG, "已是最新消息，无需更新【End】");
                return true;
            } else {
                int count = (int) (successAfterSid - maxSid);
                p.pageSize = count > 20 ? 20 : count;
                p.cachedMessages = null;
                fetchMissingMessages(successAfterSid, p);
                return true;
            }
        }
        return false;
    }

    /**
     * For resync requests only: parsed server messages are stored in the cache, joined with the
     * cached part of the page, sorted and delivered to missCallback. An empty or failed result
     * delivers nothing, and true is still returned so the normal path is skipped.
     */
    public final boolean handleFillResult(GetMessagesParams<MessageEntity> p, boolean success, ZAIMResult result) {
        if (p.callback == missCallback) {
            if (success) {
                LogUtils.info(TAG, "从IM获取到的补充消息内容:" + result.getBody().content);
                List<MessageEntity> messageEntities = parseMessages(result.getBody().content);
                if (CollectionUtils.isNotEmpty(messageEntities)) {
                    cache.addMessages(messageEntities);
                    if (CollectionUtils.isNotEmpty(p.cachedMessages)) {
                        messageEntities.addAll(p.cachedMessages);
                    }

                    IMBusinessUtils.sortMessages(messageEntities);

                    deliverMessages(p.callback, messageEntities);
                }
            }

            return true;
        }
        return false;
    }

    /**
     * 发送IM消息
     */
    public final void sendIMMessage(ZAIMMessage message) {
        IMManager.getInstance().sendCommandMessage(message);
    }

    public void setUpdateListener(OnUpdateMessageListener<MessageEntity> updateListener) {
        this.updateListener = updateListener;
    }

    public final void resync() {
        fetchLatest(missCallback);
    }

    @Override
    public void onSendCommandResult(boolean success, ZAIMResult result) {
        // Results without a body are ignored, as are results whose ID has no message stored
        // through addPendingMessage.
        if ((result == null) || (!result.isValid()) || (result.getBody() == null)) {
            return;
        }

        final BaseMessage pendingMessage = pendingMessages.get(result.getId());
        if (pendingMessage == null || pendingMessage.getBody() == null) {
            return;
        }

        // Bodies of any other type are ignored.
        if (pendingMessage.getBody() instanceof SidInstructionEntity) {
            handleLatestSidResult(success, result);
        } else if (pendingMessage.getBody() instanceof FillInstructionEntity) {
            handleMissingResult(success, result);
        } else if (pendingMessage.getBody() instanceof UpdateIMMessageInstructionEntity) {
            handleUpdateResult(success, result);
        }
    }

    @Override
    public void onReceiveNotification(IMNotificationEntity entity) {

    }

    @Override
    public void onReLogin() {
        LogUtils.info(TAG, "IM重新登录成功，重新同步数据");
        resync();
    }

    /**
     * Parses the latest sid from the result body; lastSid stays -1 if the request failed or
     * parsing fails. Example with page size 20: latest sid 57 leads to a request for sids 38 to
     * 57. For a normal request that failed, the newest local sid is used instead, and an error is
     * reported only when there is none.
     */
    public final void handleLatestSidResult(boolean success, ZAIMResult result) {
        final GetMessagesParams<MessageEntity> p = pendingParams.get(result.getId());
        if (p == null) {
            return;
        }

        // The entry is removed before the callback check, so a result is consumed even when no
        // callback is waiting.
        pendingParams.remove(result.getId());

        LogUtils.info(TAG, "发送IM获取最新sid" + IMBusinessUtils.formatCostTime(p.requestTime));

        if (p.callback == null) {
            return;
        }

        long lastSid = -1;
        if (success) {
            try {
                SidInstructionResultEntity sidEntity = JsonUtils.fromJson(result.getBody().content, SidInstructionResultEntity.class);
                if (sidEntity != null) {
                    lastSid = sidEntity.lastSid;
                    LogUtils.info(TAG, "从IM获取到最新sid:" + lastSid + " 最新已读sid:" + sidEntity.lastReadSid);
                    onLatestSidReceived(sidEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (tryLoadUpToSid(p, lastSid)) {
            return;
        }

        if (success) {
            // A successful reply with no usable sid is treated as an empty session and delivers
            // null.
            if (lastSid <= 0) {
                deliverMessages(p.callback, null);

                LogUtils.info(TAG, "正常，无消息数据【End】");
            } else {
                fetchMissingMessages(lastSid, p);
            }
        } else {
            long localSid = getLocalLatestSid();
            LogUtils.error(TAG, "异常，从IM获取最新sid失败。" + result.getContent());
            LogUtils.warn(TAG, "异常，从数据库中取出本地最新的sid作为最新的sid，数据库最新sid:" + localSid);
            if (localSid <= 0) {
                callbackError(p.callback, result.getCode(), result.getContent());
                LogUtils.warn(TAG, "异常，本地数据库无消息数据【End】");
            } else {
                fetchMissingMessages(localSid, p);
            }
        }
    }

    public final void handleMissingResult(boolean success, ZAIMResult result) {
        final GetMessagesParams<MessageEntity> p = pendingParams.get(result.getId());
        if (p == null) {
            return;
        }

        pendingParams.remove(result.getId());

        LogUtils.info(TAG, "发送IM获取缺失数据" + IMBusinessUtils.formatCostTime(p.requestTime));

        if (p.callback == null) {
            return;
        }

        if (handleFillResult(p, success, result)) {
            return;
        }

        if (success) {
            LogUtils.info(TAG, "从IM获取到的补充消息内容:" + result.getBody().content);
            List<MessageEntity> messagesFromIM = parseMessages(result.getBody().content);
            if (CollectionUtils.isNotEmpty(messagesFromIM)) {
                cache.addMessages(messagesFromIM);
                // Cached entries are kept only if no server message has the same sid, so the
                // server copy wins. Example: cached sids 38 and 39 with server sids 39 and 40 keep
                // cached 38 and give 38, 39, 40 after sorting.
                if (CollectionUtils.isNotEmpty(p.cachedMessages)) {
                    List<MessageEntity> cacheList = new ArrayList<>();
                    for (MessageEntity cacheEntity : p.cachedMessages) {
                        boolean isPresent = false;
                        for (MessageEntity entityFromIM : messagesFromIM) {
                            if (entityFromIM != null && cacheEntity != null && (entityFromIM.getSid() == cacheEntity.getSid())) {
                                isPresent = true;
                                break;
                            }
                        }
                        if (!isPresent) {
                            cacheList.add(cacheEntity);
                        }
                    }
                    messagesFromIM.addAll(cacheList);
                }

                IMBusinessUtils.sortMessages(messagesFromIM);

                deliverMessages(p.callback, messagesFromIM);
            } else {
                // An empty server reply falls back to the cached part of the page, which may be
                // null.
                deliverMessages(p.callback, p.cachedMessages);

                LogUtils.error(TAG, "异常，从IM获取到的数据为空，返回缓存消息【End】");
            }
        } else if (CollectionUtils.isEmpty(p.cachedMessages)) {
            callbackError(p.callback, result.getCode(), result.getContent());
            LogUtils.error(TAG, "异常，从IM获取到数据失败。" + result.getContent() + "【End】");
        } else {
            deliverMessages(p.callback, p.cachedMessages);

            LogUtils.error(TAG, "异常，从IM获取到数据失败，返回缓存消息。" + result.getContent() + "【End】");
        }
    }

    /**
     * Removes entries whose status is -1 from the given list in place, then passes the list on; a
     * null or empty list is passed as it is.
     */
    public void deliverMessages(ICallback<List<MessageEntity>> callback, List<MessageEntity> entities) {
        if (CollectionUtils.isNotEmpty(entities)) {
            Iterator<MessageEntity> it = entities.iterator();
            while (it.hasNext()) {
                IChatMessageEntity entity = it.next();
                if (entity != null && entity.getStatus() == -1) {
                    it.remove();
                }
            }
        }
        super.callbackSuccess(callback, entities);
    }

    public void handleUpdateResult(boolean success, ZAIMResult result) {
        // Results with empty content are ignored, even successful ones; otherwise the matching
        // entity is taken out of pendingEntities and the update is posted to the handler.
        if (result == null || TextUtils.isEmpty(result.getContent())) {
            return;
        }

        final IChatMessageEntity entity = pendingEntities.get(result.getId());
        pendingEntities.remove(result.getId());

        handler.post(() -> notifySendResult(entity, success, result));
    }

    @Override
    public void release() {
        super.release();

        // Queued runnables are dropped before updateListener is cleared, so no posted
        // notifySendResult runs after release.
        handler.removeCallbacksAndMessages(null);

        pendingMessages.clear();
        pendingParams.clear();

        updateListener = null;
    }

    public void addPendingMessage(BaseMessage message) {
        if (message == null) {
            return;
        }

        // A message whose ID is already present replaces the stored one.
        pendingMessages.put(message.getId(), message);
    }

    /**
     * 取以beforeSid结尾的一页消息，缓存中缺失的向IM服务器请求
     */
    public final void fetchMissingMessages(long beforeSid, GetMessagesParams<MessageEntity> params) {
        if (params == null || params.callback == null) {
            return;
        }
        if (beforeSid <= 0) {
            deliverMessages(params.callback, null);
            return;
        }

        // The page is capped by beforeSid because sids start at 1: page size 20 with beforeSid 7
        // gives 7 sids, 1 to 7.
        int realNum = params.pageSize < beforeSid ? params.pageSize : (int) beforeSid;

        long[] sids = new long[realNum];
        for (int i = 0; i < realNum; i++) {
            // Fills the page in ascending order ending at beforeSid; with beforeSid 57 and 20
            // sids, i = 0 gives 38 and i = 19 gives 57.
            sids[i] = beforeSid - realNum + i + 1;
        }

        List<MessageEntity> cachedEntities = cache.getMessagesWithCache(sids);
        if (CollectionUtils.isNotEmpty(cachedEntities)) {
            IMBusinessUtils.sortMessages(cachedEntities);
            // The sid array is replaced with what filterUnsynced returns for the cached entities;
            // an empty array means the cache covered the whole page.
            sids = AMessageCache.filterUnsynced(sids, cachedEntities);
        }

        if (sids.length == 0) {
            deliverMessages(params.callback, cachedEntities);
            LogUtils.info(TAG, "从缓存中获取全部数据，无需从IM服务器获取【End】");
            return;
        }

        ZAIMMessage imMessage = buildMissMessage(sids);
        if (imMessage == null || imMessage.getId() == null) {
            // If no valid command can be built, only the cached messages are delivered.
            deliverMessages(params.callback, cachedEntities);
            LogUtils.error(TAG, "代码异常，发送的IM消息指令消息的ID为空（getIMMessageInSendIMInstruction2GetMissMessagesBySids()不能返回空id）【End】");
            return;
        }

        LogUtils.info(TAG, "发送IM消息获取缺失数据:" + "sids:" + DataUtils.joinIds(sids));

        // The cached part is kept on the params so the result handler can merge it, and
        // requestTime is reset for the cost-time log.
        params.cachedMessages = cachedEntities;
        params.requestTime = System.currentTimeMillis();
        pendingParams.put(imMessage.getId(), params);
        sendIMMessage(imMessage);
    }

    public final void fetchLatestSid(GetMessagesParams<MessageEntity> params) {
        ZAIMMessage imMessage = buildLatestSidMessage();
        if (imMessage == null || imMessage.getId() == null) {
            deliverMessages(params.callback, null);
            LogUtils.error(TAG, "代码异常，发送的IM消息指令消息的ID为空（getIMMessageInSendIMInstruction2GetLastSid()不能返回空id）【End】");
            return;
        }

        LogUtils.info(TAG, "发送IM消息获取最新sid");
        pendingParams.put(imMessage.getId(), params);
        sendIMMessage(imMessage);
    }

    public void fetchMessages(long afterSid, int pageSize, ICallback<List<MessageEntity>> callback) {
        LogUtils.info(TAG, "请求消息数据，最新sid:【" + afterSid + "】 一页个数：" + pageSize);
        GetMessagesParams<MessageEntity> p = new GetMessagesParams<>(pageSize, callback);
        // A non-positive afterSid means there is no starting point, so the latest sid is requested
        // first.
        if (afterSid <= 0) {
            fetchLatestSid(p);
        } else {
            fetchMissingMessages(afterSid, p);
        }
    }

    public void fetchFirstPage(long afterSid, ICallback<List<MessageEntity>> callback) {
        fetchMessages(afterSid, 20, callback);
    }

    /**
     * For a normal callback, fetches a page of 20 ending at the server's latest sid; with
     * missCallback the resync path applies instead.
     */
    public void fetchLatest(ICallback<List<MessageEntity>> callback) {
        fetchFirstPage(-1, callback);
    }

    public static class GetMessagesParams<MessageEntity> {
        public int pageSize;
        public ICallback<List<MessageEntity>> callback;
        public List<MessageEntity> cachedMessages;
        public long requestTime;

        public GetMessagesParams(int pageSize, ICallback<List<MessageEntity>> callback) {
            // A non-positive page size falls back to 20.
            this.pageSize = pageSize <= 0 ? 20 : pageSize;
            this.callback = callback;
            requestTime = System.currentTimeMillis();
        }
    }

    /**
     * The constructor is private, so the only instance is the missCallback each helper creates; it
     * reads updateListener at call time and ignores errors.
     */
    public class SyncMissMessageDuringIMDisconnectCallback implements ICallback<List<MessageEntity>> {

        private SyncMissMessageDuringIMDisconnectCallback() {
        }

        @Override
        public void onSuccess(List<MessageEntity> entities) {
            if (updateListener != null) {
                updateListener.onUpdateMessages(entities);
            }
        }

        @Override
        public void onError(int code, String description) {

        }
    }
}
