/*
 * Drives a one-to-one chat screen for a single target id, linking the IM session manager, the chat
 * model and the view. History pages come in through loadMessages, pushed messages through the
 * listener set up in the constructor, and outgoing messages through sendMessage. All three paths
 * keep only one mailType 12 message per historyId, using historyEntities as the index shared
 * between loaded pages and pushes. loadChatInfo stores the server chat info in the model, and
 * onSessionReset, start and isRestricted read it. When messages changed, onSessionReset copies the
 * last valid message to the session list.
 */
package com.talreren.message.ui.chat.p2p.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.base.ActivityManager;
import com.talreren.base.util.CollectionUtils;
import com.talreren.base.util.LoadingManager;
import com.talreren.base.util.ToastUtils;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.common.framework.im.callback.ICallback;
import com.talreren.common.framework.im.callback.OnSendMessageCallback;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.common.framework.use_case.Callback;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.common.utils.JSONUtils;
import com.talreren.message.R;
import com.talreren.message.im.IMDataTransformUtils;
import com.talreren.message.im.db.dao.SessionDao;
import com.talreren.message.im.db.session.P2PSessionListDBHelper;
import com.talreren.message.im.session.chat.AChatSessionManager;
import com.talreren.message.im.session.chat.P2PSessionManager;
import com.talreren.message.im.session.list.MessageManager;
import com.talreren.message.im.session.listener.P2PSessionListener;
import com.talreren.message.ui.chat.base.BaseChatPresenter;
import com.talreren.message.ui.chat.base.IBaseChatContract;
import com.talreren.message.ui.chat.entity.ChatEntity;
import com.talreren.message.ui.chat.entity.ChatInfoEntity;
import com.talreren.message.ui.chat.p2p.api.ChatService;
import com.talreren.message.ui.chat.p2p.contract.IChatInfoContract;
import com.talreren.message.ui.chat.p2p.model.P2PChatModel;
import com.talreren.message.ui.chat.p2p.ui.ChatActivity;
import com.talreren.network.ZANetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Generic argument Long is the target user id held by the base class as target.
 */
public class ChatPresenter extends BaseChatPresenter<Long> implements IChatInfoContract.IChatInfoPresenter {
    public final IChatInfoContract.IChatInfoView chatView;
    public final IChatInfoContract.IChatInfoModel chatModel;
    public final P2PSessionManager p2pSessionManager;
    public final ChatService service;
    /**
     * Set to true on the first successful send. After that, loadMessages no longer appends the
     * mailType 11 entity.
     */
    public boolean sentMessage = false;
    /** 会话历史消息索引（key=historyId, value=保留的消息），用于推送合并时替换/新增 */
    public final Map<Long, ChatEntity> historyEntities = new HashMap<>();

    public ChatPresenter(IChatInfoContract.IChatInfoView view, long target, int mailType) {
        super(view, target, mailType);
        chatView = view;
        // model is built by createModel below as a P2PChatModel; the cast throws
        // ClassCastException if that object does not implement IChatInfoModel.
        chatModel = (IChatInfoContract.IChatInfoModel) model;
        service = ZANetwork.createApi(ChatService.class);
        // sessionManager comes from createSessionManager below, which always returns a
        // P2PSessionManager, so this cast holds.
        p2pSessionManager = (P2PSessionManager) sessionManager;
        // Must run after p2pSessionManager is assigned, because the listener is set on it.
        registerSessionListener();
        // The open chat takes its session's IM results and notifications; resetSession hands them back.
        p2pSessionManager.register();
    }

    /**
     * 删除指定会话的本地记录。
     */
    public static void deleteSession(long targetId, @Nullable Callback<Object> callback) {
        // Removes the target from both local stores; only the list helper receives the callback,
        // and the SessionDao delete runs right after without waiting for it.
        new P2PSessionListDBHelper().removeSession(targetId, callback);
        new SessionDao().deleteSession(targetId);
    }

    /**
     * 消息有变化时，把最后一条消息同步到会话列表。
     */
    @Override
    public void onSessionReset() {
        // Nothing is synced unless messageChanged was set by a push or a successful send, and both
        // the chat info and a last valid message exist. When chat is not allowed, the quiet
        // variant is used instead.
        ChatInfoEntity info = chatModel.getChatInfo();
        if (messageChanged) {
            ChatEntity lastMessage = chatModel.getLastValidMessage();
            if (lastMessage != null && info != null) {
                if (info.isChatAllowed()) {
                    MessageManager.getInstance(chatView).updateLastMessage(target, IMDataTransformUtils.toChatMessageEntity(lastMessage));
                } else {
                    MessageManager.getInstance(chatView).updateLastMessageQuietly(target, IMDataTransformUtils.toChatMessageEntity(lastMessage));
                }
            }
        }
    }

    @Override
    public void start() {
        ChatInfoEntity info = chatModel.getChatInfo();
        // Before loadChatInfo succeeds the info is null, so the unread count is left untouched.
        if (info != null && info.isChatAllowed()) {
            MessageManager.getInstance(chatView).updateUnreadCount(target);
        }
    }

    @Override
    public void addMessage(ChatEntity chat) {
        // Only stamps the current target as receiver; the entity is not put into the model here.
        chat.receiverId = target;
    }

    @Override
    @NonNull
    public AChatSessionManager<Long, ChatMessageEntity> createSessionManager() {
        return new P2PSessionManager(target);
    }

    /**
     * 合并加载到的消息中 mailType=12 的同一 historyId 记录，仅保留一条。
     * 择优规则见 {@link #isPreferredEntity(ChatEntity, ChatEntity)}，并与已记录的 historyEntities 比较。
     *
     * @param entities 原始消息列表
     * @return 合并后的新列表，为空时返回原列表
     */
    public final List<ChatEntity> mergeHistoryMessages(List<ChatEntity> entities) {
        // Null or empty input is returned as the same reference, not copied.
        if (entities == null || entities.isEmpty()) {
            return entities;
        }

        // 按 historyId 分组，每个 historyId 只保留最优的那条 mailType=12
        Map<Long, ChatEntity> resolved = new HashMap<>();
        // First pass keeps the best mailType 12 entity per historyId within this batch. If two
        // entities tie (same sessionId state and equal timestamps), isPreferredEntity returns
        // false, so the one earlier in the list stays.
        for (ChatEntity entity : entities) {
            if (entity.mailType != 12) {
                continue;
            }
            // A missing, unparsable or non-positive historyId gives 0 or less, and such entities
            // are left out of merging.
            long historyId = parseHistoryIdFromExtra(entity.extra);
            if (historyId <= 0) {
                continue;
            }
            ChatEntity prev = resolved.get(historyId);
            if (prev == null || isPreferredEntity(entity, prev)) {
                resolved.put(historyId, entity);
            }
        }

        // 与已记录的 historyEntities 比较，择优更新
        for (Map.Entry<Long, ChatEntity> entry : resolved.entrySet()) {
            // Second pass compares each batch winner with the entity already indexed from earlier
            // pages or pushes. When the winner is better, it replaces the index entry, and the old
            // entity is removed from the model's message list so only one copy is shown.
            long hid = entry.getKey();
            ChatEntity newEntity = entry.getValue();
            ChatEntity existingEntity = historyEntities.get(hid);
            if (existingEntity == null || isPreferredEntity(newEntity, existingEntity)) {
                historyEntities.put(hid, newEntity);
                if (existingEntity != null) {
                    chatModel.getMessages().remove(existingEntity);
                }
            }
        }

        // 过滤：mailType=12 的消息只保留胜出的那条，按对象引用比对
        List<ChatEntity> result = new ArrayList<>();
        // Third pass builds a new list. Example: A (historyId 7, no sessionId, timestamp 100) and
        // B (historyId 7, with sessionId, timestamp 90) with an empty index. B wins in pass one
        // and is indexed in pass two, so A is dropped and B is kept. If the index already held X
        // (with sessionId, timestamp 200), X stays indexed and both A and B are dropped.
        for (ChatEntity entity : entities) {
            if (entity.mailType != 12) {
                result.add(entity);
                continue;
            }
            long historyId = parseHistoryIdFromExtra(entity.extra);
            if (historyId <= 0) {
                result.add(entity);
                continue;
            }
            // 只有本批次选出且仍为保留消息的那条才加入
            ChatEntity keep = historyEntities.get(historyId);
            if (keep != null && keep == resolved.get(historyId) && entity == keep) {
                result.add(entity);
            } else if (keep == null) {
                // fallback
                result.add(entity);
            }
        }

        // Other mailType values and entities without a positive historyId pass through in their
        // original order.
        return result;
    }

    @Override
    @NonNull
    public IBaseChatContract.IModel createModel() {
        return new P2PChatModel();
    }

    public void loadSessionList(@Nullable Callback<Object> callback) {
        // Clears every record through the session list helper and hands it the callback.
        new P2PSessionListDBHelper().clearAll(callback);
    }

    public void clearSessions() {
        // Clears the session manager's message cache only; the model's list is not touched.
        sessionManager.clearMessageCache();
    }

    public void deleteCurrentSession(@Nullable Callback<Object> callback) {
        // Same two-store removal as deleteSession, applied to this presenter's target.
        new P2PSessionListDBHelper().removeSession(target, callback);
        new SessionDao().deleteSession(target);
    }

    /**
     * 检查 extra JSON 中是否包含 sessionId 字段（非空字符串）。
     * 用于在同一 historyId 的多条 mailType=12 消息中，优先保留 extra 中有 sessionId 的那条。
     */
    public final boolean hasSessionId(String extra) {
        // Null or empty extra, invalid JSON, a missing sessionId key, or an empty sessionId value
        // all give false.
        if (TextUtils.isEmpty(extra)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(extra);
            return !TextUtils.isEmpty(json.optString("sessionId", ""));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断 candidate 是否优于 existing（同一 historyId 的两条消息择优）。
     * 优先级：
     * 1. extra 中有 sessionId 的优先
     * 2. 都有或都没有 sessionId 时，取 timestamp 值较大（较新）的
     *
     * @return true 表示 candidate 更优
     */
    public final boolean isPreferredEntity(ChatEntity candidate, ChatEntity existing) {
        // Example: a candidate with a sessionId beats an existing entity without one, even if the
        // existing timestamp is larger. With equal sessionId state and equal timestamps the result
        // is false, so the existing entity is kept.
        boolean candidateHas = hasSessionId(candidate.extra);
        boolean existingHas = hasSessionId(existing.extra);
        if (candidateHas && !existingHas) {
            return true;
        }
        if (!candidateHas && existingHas) {
            return false;
        }
        // 同一 historyId 不同时间戳，取较新的
        return candidate.timestamp > existing.timestamp;
    }

    public boolean isRestricted() {
        // True if either the logged-in user's cached profile or the loaded chat info is VIP. Chat
        // info must already be set, because getChatInfo() is dereferenced without a check.
        return MyBasicProfileCache.getInstance().isVip() || chatModel.getChatInfo().isVip();
    }

    /**
     * 从 mailType=12 消息的 extra 字段 JSON 中解析 historyId。
     *
     * @param extra 消息的 extra JSON 字符串
     * @return 解析出的 historyId，解析失败返回 0
     */
    public final long parseHistoryIdFromExtra(String extra) {
        // Callers treat any result of 0 or less as "no historyId", which covers empty extra, bad
        // JSON and a missing or non-numeric key (optLong falls back to 0).
        if (TextUtils.isEmpty(extra)) {
            return 0;
        }
        try {
            JSONObject json = new JSONObject(extra);
            return json.optLong("historyId", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public void refreshInfo() {
        chatModel.removeSpecialMessages();
    }

    public final void reportSendStatus(boolean sent, String content) {
        // Sends one unified statistics event: extInt2 is 1 on success and 2 on failure, extString1
        // is the target id, and extString2 is whatever content the caller passes (the send
        // callbacks pass the message id).
        UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_mail_talkpage")
                .withAccessPoint(15)
                .withReportTypeTwo()
                .withExtInt1(0)
                .withExtInt2((!sent ? 2 : 1))
                .withExtString1("" + target)
                .withExtString2(content)
                .uploadAsync();
    }

    public void loadMessages(final boolean refresh) {
        // -1 asks for the newest page. Otherwise the earliest sid in the model pages backwards.
        // With first sid 0 and an empty model there is nothing to page from, so refreshing stops
        // and input is enabled without a request.
        long currSid = -1;
        if (!refresh) {
            currSid = chatModel.getFirstSid();
            if (currSid == 0 && chatModel.getSize() == 0) {
                onStartRefresh();
                setInputEnabled(true);
                return;
            }
        }
        // Final copy for the callback; -1 later marks the refresh path.
        final long requestSid = currSid;
        p2pSessionManager.loadMessages(currSid, new ICallback<List<ChatMessageEntity>>() {
            @Override
            public void onError(int errorCode, String errMsg) {
                // On failure the toast needs a context. Refresh and loading are still ended, but
                // input is not re-enabled here.
                if (chatView != null) {
                    if (chatView.getContext() != null) {
                        chatView.showToast(chatView.getContext().getString(R.string.cm_sdk_toast_get_chat_msh_failed));
                    }
                    onStartRefresh();
                    LoadingManager.dismissLoading(chatView.getContext());
                }
            }

            @Override
            public void onSuccess(List<ChatMessageEntity> result) {
                onStartRefresh();
                // 加载历史消息：隐藏正在加载
                if (CollectionUtils.isNotEmpty(result)) {
                    // Read before the model changes, so it reflects the view position from before
                    // this batch was added.
                    int unreadCount = chatView.getCurrentPosition();
                    List<ChatEntity> entityList = new ArrayList<>();
                    for (int i = 0, size = result.size(); i < size; i++) {
                        entityList.add(IMDataTransformUtils.toChatEntity(result.get(i)));
                    }
                    if (refresh) {
                        // On refresh, the list and the historyId index are emptied before merging
                        // and before the batch is prepended.
                        chatModel.getMessages().clear();
                        // Cleared together with the list, because index entries pointing at
                        // removed entities would otherwise suppress new copies during merging.
                        historyEntities.clear();
                    }
                    // 过滤：同一 historyId 的多条 mailType=12 只保留一条
                    entityList = mergeHistoryMessages(entityList);
                    chatModel.removeSpecialMessages();
                    chatModel.prependMessages(entityList);
                    // Appends an empty mailType 11 entity only if the chat screen is on top,
                    // neither side is VIP, nothing was sent from this presenter, and the last
                    // message is the user's own.
                    if (ActivityManager.getInstance().isTopActivity(ChatActivity.class)) {
                        if (!isRestricted() && !sentMessage && chatModel.isLastFromMyself()) {
                            ChatEntity entity = new ChatEntity();
                            entity.setMailType(11);
                            chatModel.addMessage(entity);
                        }
                    }
                    refreshView();
                    // On the newest-page load, the whole list is scanned for any mailType 9 entry,
                    // and the result is passed to showMessage.
                    if (requestSid == -1) {
                        boolean hasMoreMsg = false;
                        for (int i = 0; i < chatModel.getMessages().size(); i++) {
                            if (chatModel.getMessages().get(i).mailType == 9) {
                                hasMoreMsg = true;
                            }
                        }
                        showMessage(hasMoreMsg);
                    } else if (unreadCount > 0) {
                        // Example: position 3 with 20 loaded messages gives 3 + 20 + 1 = 24.
                        updateMessageCount(unreadCount + result.size() + 1);
                    }

                    // Input is enabled once the batch's first entry has sid 1 or less, and always
                    // when the batch is empty.
                    if (result.get(0).sid <= 1) {
                        setInputEnabled(true);
                    }
                } else {
                    setInputEnabled(true);
                }
                // Runs for both empty and non-empty results.
                LoadingManager.dismissLoading(chatView.getContext());
            }
        });
    }

    public void loadChatInfo(final boolean initMessages) {
        // The request is bound to the view's lifecycle provider. On success the info is stored
        // before the view is told, so view code can read it from the model; initMessages is only
        // forwarded.
        ZANetwork.createLifecycleRequestManager(chatView.getLifecycleProvider())
                .request(service.getChatInfo(target))
                .callback(new ZANetworkCallback<ZAResponse<ChatInfoEntity>>() {
                    @Override
                    public void onBusinessError(String code, String msg) {
                        super.onBusinessError(code, msg);
                        LoadingManager.dismissLoading(chatView.getContext());
                    }

                    @Override
                    public void onBusinessSuccess(@NonNull ZAResponse<ChatInfoEntity> response) {
                        chatModel.setChatInfo(response.data);
                        chatView.showChatInfo(initMessages, response.data);
                    }
                });
    }

    public void setChatVisible(boolean visible) {
        // Forwards visibility to the session manager.
        p2pSessionManager.setForeground(visible);
    }

    public void registerSessionListener() {
        p2pSessionManager.setListener(new P2PSessionListener() {
            @Override
            public void onMessageAdded(ChatMessageEntity msg) {
                // 标记消息有变化，需同步会话列表的最近消息
                messageChanged = true;
                // messageChanged is set even for a null push, so onSessionReset still syncs.
                if (msg == null) {
                    return;
                }
                ChatEntity chat = IMDataTransformUtils.toChatEntity(msg);
                // 同一 historyId 的 mailType=12 消息只保留一条：
                // 1. 优先保留 extra 中含有 sessionId 的版本
                // 2. 都有或都没有 sessionId 时，取 timestamp 值较大（较新）的那条
                if (chat.mailType == 12) {
                    // Same rule as mergeHistoryMessages, applied to a single message. A push that
                    // loses to the indexed entity returns here, before the list, unread count or
                    // progress are touched.
                    long historyId = parseHistoryIdFromExtra(chat.extra);
                    if (historyId > 0) {
                        ChatEntity existingEntity = historyEntities.get(historyId);
                        if (existingEntity != null) {
                            if (isPreferredEntity(chat, existingEntity)) {
                                // 新消息更优，移除旧消息，记录新消息
                                historyEntities.put(historyId, chat);
                                chatModel.getMessages().remove(existingEntity);
                            } else {
                                return;
                            }
                        } else {
                            historyEntities.put(historyId, chat);
                        }
                    }
                }
                chatModel.removeSpecialMessages();
                chatModel.addMessage(chat);
                refreshView();
                scrollToBottom();
                // Refreshes the unread count for the target when chat is allowed.
                start();
                // 推送的新消息带类型：更新界面
                if (!TextUtils.isEmpty(chat.extra)) {
                    // A positive "type" value from the pushed message's extra is passed to
                    // updateProgress.
                    int mailType = JSONUtils.getInt(chat.extra, "type");
                    if (mailType > 0) {
                        updateProgress(mailType);
                    }
                }
            }

            @Override
            public void onMessageUpdated(ChatMessageEntity msg) {
                ChatEntity entity = IMDataTransformUtils.toChatEntity(msg);
                // Only non-null converted entities update the model.
                if (entity != null) {
                    chatModel.updateMessage(entity);
                    refreshView();
                }
            }

            @Override
            public void onLastReadSidUpdated(long sid) {
                // Marks read state up to the given sid, then redraws.
                chatModel.markLastReadSid(sid);
                refreshView();
            }

            @Override
            public void onMessagesReceived(List<ChatMessageEntity> msgs) {
                if (CollectionUtils.isEmpty(msgs)) {
                    return;
                }
                List<ChatEntity> entityList = new ArrayList<>();
                for (int i = 0, size = msgs.size(); i < size; i++) {
                    entityList.add(IMDataTransformUtils.toChatEntity(msgs.get(i)));
                }
                // 过滤：同一 historyId 的多条 mailType=12 只保留一条
                entityList = mergeHistoryMessages(entityList);
                // Same sid check as in loadMessages, applied to the first raw message.
                if (msgs.get(0).sid <= 1) {
                    setInputEnabled(true);
                }
                chatModel.removeSpecialMessages();
                // The flag is true when the raw batch, counted before merging, holds 20 or more
                // messages.
                chatModel.addMessages(entityList, msgs.size() >= 20);
                refreshView();
                scrollToBottom();
            }

            @Override
            public void onSendResult(ChatMessageEntity msg, Boolean isAutoLimitError, String errMsg) {
            }
        });
    }

    @Override
    public void sendMessage(final ChatEntity chatEntity) {
        p2pSessionManager.sendMessage(chatEntity, new OnSendMessageCallback<ChatMessageEntity>() {
            @Override
            public void onError(ChatMessageEntity msg, int code, String errMsg) {
                // A null message is ignored. Otherwise the error text is stored on the caller's
                // entity so the redraw can show it.
                if (msg == null) {
                    return;
                }
                chatEntity.error = errMsg;
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showToastText(chatView.getContext(), errMsg);
                }

                refreshView();
                scrollToBottom();
                reportSendStatus(false, msg.id);
            }

            @Override
            public void onSuccess(ChatMessageEntity msg) {
                // Set before the null check, so even a null success marks the session list as
                // needing a sync.
                messageChanged = true;
                if (msg == null) {
                    return;
                }
                chatModel.addVipGuideAtBottom(true);
                // A mailType 5 send also ends any refresh in progress.
                if (chatEntity.mailType == 5) {
                    onStartRefresh();
                }
                sentMessage = true;
                // Special messages are removed only while the chat screen is on top.
                if (ActivityManager.getInstance().isTopActivity(ChatActivity.class)) {
                    chatModel.removeSpecialMessages();
                }
                refreshView();
                scrollToBottom();
                reportSendStatus(true, msg.id);
            }
        });
    }
}
