/*
 * Base for per-session message database helpers, holding the session id that subclasses key their
 * storage calls on.
 */
package com.talreren.message.im.db.message;

import com.talreren.common.framework.im.ZAIM;

public abstract class ADBMessageHelper<SessionId, MessageEntity> {
    public SessionId sessionId;

    public ADBMessageHelper(SessionId sessionId) {
        this.sessionId = sessionId;
        ZAIM.getUserId();
    }
}
