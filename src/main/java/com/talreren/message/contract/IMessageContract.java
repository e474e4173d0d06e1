/*
 * Contract between a message list view and its presenter; only the view side declares methods. The
 * view receives unread and like counts, the message list, per-chat changes keyed by objectId, the
 * mutual like result and the refresh state. onSessionMessageAdded defaults to onMessageUpdated, so
 * implementers override it only to treat that case differently.
 */
package com.talreren.message.contract;

import com.talreren.base.frame.view.BaseView;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.message.ui.entity.MessageMainEntity;
import com.talreren.message.ui.like_each_other.MutualLikeResponse;

/**
 * Desc:消息列表相关接口
 *
 */

public interface IMessageContract {
    interface IModel {

    }

    interface IView extends BaseView {
        void showUnreadCount(int count);
        void showMessageMain(boolean isRefresh, MessageMainEntity messageEntity);

        void onMessageUpdated(long objectId, ChatMessageEntity entity);

        void onMessageAdded(long objectId, ChatMessageEntity entity);

        /**
         * A message arrived over IM for a chat already in the list: its entry is updated in place.
         */
        default void onSessionMessageAdded(long objectId, ChatMessageEntity entity) {
            onMessageUpdated(objectId, entity);
        }

        void onChatDeleted(long objectId);

        void showMutualLike(MutualLikeResponse response);

        void showLikeCount(int count);

        void setRefreshing(boolean isRefreshing);
    }

    interface IPresenter {

    }
}
