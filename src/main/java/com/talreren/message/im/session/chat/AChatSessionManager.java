package com.talreren.message.im.session.chat;

/**
 * One chat session with one target (a user id for P2P). Subclasses keep its message cache and
 * attach or detach its IM listeners.
 */
public abstract class AChatSessionManager<SessionId, MessageEntity> {
    public SessionId sessionId;

    public AChatSessionManager(SessionId sessionId) {
        this.sessionId = sessionId;
    }

    public abstract void clearMessageCache();

    public abstract void register();

    public abstract void unregister();

    /**
     * The chat screen is left: the session's listeners are handed back (unregister) and the cached
     * messages dropped; the database keeps them.
     */
    public void reset() {
        unregister();
        clearMessageCache();
    }

    /**
     * Drops the cached messages only; the listeners stay as they are.
     */
    public void clear() {
        clearMessageCache();
    }
}
