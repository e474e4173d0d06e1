/*
 * Callbacks through which chat list items report long presses, edit mode switches, click, resend
 * and delete actions on a message, and voice playback progress.
 */
package com.talreren.message.ui.chat.p2p.listener;

import android.view.View;

import com.talreren.message.ui.chat.entity.ChatEntity;
import com.talreren.message.ui.chat.widget.copy.IItemLongClickStateChangeListener;

/**
 * 聊天列表监听
 */
public interface ChatListener {
    /**
     * Receives the pressed view, a listener for long-press state changes and the item's text
     * content.
     */
    void onItemLongClick(View view, IItemLongClickStateChangeListener listener, String content);
    void onEditModeChanged(boolean isEditMode);

    void onMessageClick(ChatEntity chatEntity);
    void onMessageResend(ChatEntity chatEntity);
    void onMessageDelete(ChatEntity chatEntity);
    void onVoiceProgressChanged(long duration, int percent);
}
