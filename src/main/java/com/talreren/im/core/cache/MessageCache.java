/*
 * Keeps outgoing IM data packages by message id in a ConcurrentHashMap, so callers on different
 * threads can store, look up and drop them. The null checks only matter if the public field is set
 * to null from outside.
 */
package com.talreren.im.core.cache;

import com.talreren.im.core.model.MsgDataPackage;

import java.util.concurrent.ConcurrentHashMap;

/*IM消息缓存*/
public class MessageCache {
    public ConcurrentHashMap<String, MsgDataPackage> messages = new ConcurrentHashMap<>();

    public void putMessage(String id, MsgDataPackage msg) {
        if (messages == null) {
            messages = new ConcurrentHashMap<>();
        }

        // ConcurrentHashMap rejects null keys and values, so a null id or msg throws here.
        messages.put(id, msg);
    }

    public MsgDataPackage getMessage(String id) {
        if (messages == null) {
            return null;
        }

        return messages.get(id);
    }

    public void removeMessage(String id) {
        if (messages == null) {
            return;
        }

        messages.remove(id);
    }
}
