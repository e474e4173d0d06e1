/*
 * Converts between the IM SDK's ChatMessageEntity and the UI's ChatEntity, and builds short
 * preview strings for message lists. Both conversions copy fields one by one. toChatEntity also
 * parses the content JSON into a typed sub-entity chosen by mailType, using JsonUtils and
 * parseLittleHelpEntity, while toChatMessageEntity copies only the raw content back.
 * getMessagePreview passes video call records to getVideoCallPreview, which reads either the
 * content text or the JSON in extra. Every method is static and keeps no state.
 */
package com.talreren.message.im;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.im.utils.JsonUtils;
import com.talreren.message.ui.chat.entity.ChatEntity;
import com.talreren.message.ui.chat.entity.LittleHelpEntity;
import com.talreren.message.ui.chat.widget.expression.ExpressionEntity;
import com.talreren.message.ui.chat.widget.image.ChatImageContentEntity;

import org.json.JSONObject;

/**
 * im和业务数据转换类
 */
public class IMDataTransformUtils {

    /**
     * Returns a fixed placeholder for expressions and images, a bracketed call summary for
     * mailType 12, and the raw content for every other type, which may itself be null. A null
     * entity gives null. For example, an image message gives "[图片]" whatever its content holds.
     */
    public static String getMessagePreview(ChatMessageEntity entity) {
        if (entity == null) {
            return null;
        }
        String ret = entity.content;
        switch (entity.mailType) {
            case 5: // 表情
                ret = "[表情]";
                break;
            case 4: // 图片
                ret = "[图片]";
                break;
            case 12: // 视频通话记录
                ret = getVideoCallPreview(entity.content, entity.extra);
                break;
        }
        return ret;
    }

    /**
     * 视频通话记录预览：content不为空时取"||"之前的部分，否则读取extra中的status
     */
    public static String getVideoCallPreview(String content, String extra) {
        // Content takes priority over extra: a non-empty content always returns inside this
        // branch, so extra is read only when content is null or empty.
        if (!TextUtils.isEmpty(content)) {
            // Only the text before the first "||" is matched. For example, "通话时长 00:12||abc" is
            // cut to "通话时长 00:12" and returns "[通话时长 00:12]".
            int index = content.indexOf("||");
            if (index >= 0) {
                content = content.substring(0, index);
            }
            // The checks run in this order, so text holding several keywords takes the first
            // match, and text holding none gives the generic "[视频通话]".
            if (content.contains("未接通")) {
                return "[未接通]";
            } else if (content.contains("已取消")) {
                return "[已取消]";
            } else if (content.contains("已拒绝")) {
                return "[已拒绝]";
            } else if (content.contains("通话时长")) {
                return "[" + content + "]";
            }
            return "[视频通话]";
        }
        // Only the status value "not_connected" changes the result. Any other status, a missing
        // key, or extra that is not valid JSON (the exception is swallowed) falls through to the
        // generic label.
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                String status = jsonObject.optString("status", "");
                if ("not_connected".equals(status)) {
                    return "[未接通]";
                }
            } catch (Exception e) {
            }
        }
        return "[视频通话]";
    }

    @Nullable
    public static LittleHelpEntity parseLittleHelpEntity(String jsonStr) {
        // Returns whatever JsonUtils produces, cast to LittleHelpEntity; callers in this class
        // treat a null result as a failed parse.
        return (LittleHelpEntity) JsonUtils.fromJson(jsonStr, LittleHelpEntity.class);
    }

    /**
     * imsdk的消息转换成通用的消息
     */
    public static ChatEntity toChatEntity(ChatMessageEntity chatMessageEntity) {
        if (chatMessageEntity == null) {
            return null;
        }
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.sid = chatMessageEntity.sid;
        chatEntity.lastReadSid = chatMessageEntity.lastReadSid;
        chatEntity.content = chatMessageEntity.content;
        // Sub-entities are parsed only for non-empty content. A null parse result leaves the typed
        // field unset while content stays as the raw string, so UI code must handle a message
        // whose typed field is null. Mail types 6 and 7 share the LittleHelpEntity parse, and
        // every other type gets no sub-entity.
        if (!TextUtils.isEmpty(chatEntity.content)) {
            switch (chatMessageEntity.mailType) {
                case 5: // 表情
                    ExpressionEntity expressionEntity = (ExpressionEntity) JsonUtils.fromJson(
                            chatEntity.content, ExpressionEntity.class);
                    if (expressionEntity != null) {
                        chatEntity.mExpressionEntity = expressionEntity;
                    }
                    break;
                case 4: // 图片
                    ChatImageContentEntity chatImageContentEntity = (ChatImageContentEntity) JsonUtils.fromJson(
                            chatEntity.content, ChatImageContentEntity.class);
                    if (chatImageContentEntity != null) {
                        chatEntity.mChatImageContentEntity = chatImageContentEntity;
                    }
                    break;
                case 6:
                case 7:
                    LittleHelpEntity littleHelpEntity = parseLittleHelpEntity(chatEntity.content);
                    if (littleHelpEntity != null) {
                        chatEntity.mLittleHelpEntity = littleHelpEntity;
                    }
                    break;
            }
        }
        chatEntity.receiverId = chatMessageEntity.receiverId;
        chatEntity.uid = chatMessageEntity.uid;
        chatEntity.usid = chatMessageEntity.usid;
        chatEntity.sendState = chatMessageEntity.sendState;
        chatEntity.timestamp = chatMessageEntity.timestamp;
        chatEntity.mailType = chatMessageEntity.mailType;
        chatEntity.status = chatMessageEntity.status;
        chatEntity.id = chatMessageEntity.id;
        chatEntity.mailId = chatMessageEntity.mailId;
        chatEntity.extra = chatMessageEntity.extra;

        chatEntity.platform = chatMessageEntity.platform;
        chatEntity.sendType = chatMessageEntity.sendType;
        chatEntity.group = chatMessageEntity.group;
        chatEntity.unread = chatMessageEntity.unread;
        chatEntity.visible = chatMessageEntity.visible;

        chatEntity.avatar = chatMessageEntity.avatar;
        chatEntity.nickname = chatMessageEntity.nickname;
        chatEntity.error = chatMessageEntity.error;
        return chatEntity;
    }

    /**
     * 通用的消息转换成imsdk的消息
     */
    public static ChatMessageEntity toChatMessageEntity(ChatEntity chatEntity) {
        if (chatEntity == null) {
            return null;
        }
        ChatMessageEntity chatMessageEntity = new ChatMessageEntity();
        chatMessageEntity.sid = chatEntity.sid;
        chatMessageEntity.lastReadSid = chatEntity.lastReadSid;
        // Only the raw content string is carried back. The parsed expression, image and LittleHelp
        // objects on ChatEntity are not copied, so changes made to them without updating content
        // are lost in this direction.
        chatMessageEntity.content = chatEntity.content;

        chatMessageEntity.uid = chatEntity.uid;
        chatMessageEntity.usid = chatEntity.usid;
        chatMessageEntity.receiverId = chatEntity.receiverId;
        chatMessageEntity.mailType = chatEntity.mailType;
        chatMessageEntity.timestamp = chatEntity.timestamp;
        chatMessageEntity.sendState = chatEntity.sendState;
        chatMessageEntity.status = chatEntity.status;
        chatMessageEntity.id = chatEntity.id;
        chatMessageEntity.mailId = chatEntity.mailId;
        chatMessageEntity.extra = chatEntity.extra;

        chatMessageEntity.id = chatEntity.id;
        chatMessageEntity.platform = chatEntity.platform;
        chatMessageEntity.sendType = chatEntity.sendType;
        chatMessageEntity.group = chatEntity.group;
        chatMessageEntity.unread = chatEntity.unread;
        chatMessageEntity.visible = chatEntity.visible;

        chatMessageEntity.avatar = chatEntity.avatar;
        chatMessageEntity.nickname = chatEntity.nickname;
        chatMessageEntity.error = chatEntity.error;
        return chatMessageEntity;
    }

}
