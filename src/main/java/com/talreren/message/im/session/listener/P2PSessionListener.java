package com.talreren.message.im.session.listener;

import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.listener.OnUpdateMessageListener;

import java.util.List;

/**
 * What a one-to-one chat screen hears from its session: the helpers' update calls are turned into
 * the screen's own events.
 */
public abstract class P2PSessionListener implements OnUpdateMessageListener<ChatMessageEntity> {

    /** A message received in this session. */
    public abstract void onMessageAdded(ChatMessageEntity message);

    /** A message of this session changed on the server. */
    public abstract void onMessageUpdated(ChatMessageEntity message);

    /** The peer has read this session up to sid. */
    public abstract void onLastReadSidUpdated(long sid);

    /** Messages fetched again after the link came back. */
    public abstract void onMessagesReceived(List<ChatMessageEntity> messages);

    public abstract void onSendResult(ChatMessageEntity message, Boolean success, String errorMsg);

    public void onMessageHaveRead(long lastReadSid) {
        onLastReadSidUpdated(lastReadSid);
    }

    @Override
    public final void onUpdateMessages(List<ChatMessageEntity> messages) {
        onMessagesReceived(messages);
    }

    @Override
    public final void onUpdateMessage(ChatMessageEntity message) {
        onMessageAdded(message);
    }

    @Override
    public final void onUpdateMessageResult(ChatMessageEntity message, Boolean success, String errorMsg) {
        onSendResult(message, success, errorMsg);
    }

    /**
     * P2PSessionManager passes an updated message here (code 101 notification).
     */
    @Override
    public final void onRemoveMessage(ChatMessageEntity message) {
        onMessageUpdated(message);
    }
}
