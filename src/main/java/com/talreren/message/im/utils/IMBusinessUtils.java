package com.talreren.message.im.utils;

import com.talreren.common.framework.im.entity.chat.IChatMessageEntity;

import java.util.Collections;
import java.util.List;

public class IMBusinessUtils {

    /**
     * Oldest first: by sid, then by timestamp for equal sids (unsent messages have sid 0).
     */
    public static <T extends IChatMessageEntity> void sortMessages(List<T> messages) {
        if (messages == null || messages.size() < 2) {
            return;
        }
        Collections.sort(messages, (a, b) -> {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            int bySid = Long.compare(a.getSid(), b.getSid());
            return bySid != 0 ? bySid : Long.compare(a.getTimestamp(), b.getTimestamp());
        });
    }

    /**
     * Log text for the time since startTime, e.g. "耗时：120ms".
     */
    public static String formatCostTime(long startTime) {
        return "耗时：" + (System.currentTimeMillis() - startTime) + "ms";
    }
}
