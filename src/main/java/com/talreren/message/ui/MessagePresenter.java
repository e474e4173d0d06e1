package com.talreren.message.ui;

import android.os.Bundle;

import com.talreren.annotation.BroadcastUtil;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.network.ZANetworkCallback;
import com.talreren.common.framework.network.ZAResponse;
import com.talreren.message.api.MessageService;
import com.talreren.message.contract.IMessageContract;
import com.talreren.message.im.session.list.MessageManager;
import com.talreren.message.ui.entity.LikeEachOtherCount;
import com.talreren.message.ui.entity.MessageItem;
import com.talreren.message.ui.entity.MessageMainEntity;
import com.talreren.message.ui.like_each_other.MutualLikeResponse;
import com.talreren.network.ZANetwork;

import java.util.List;

/**
 * 消息Presenter
 */

public class MessagePresenter {
    /**
     * Page size is sent as a string; each list request asks for up to 20 items.
     */
    public String pageSize = "20";
    /**
     * Paging cursor for list requests. It is "0" for the first page; after that it is the
     * messageId of the last item received, kept as a string.
     */
    public String lastMessageId;
    public IMessageContract.IView view;
    public MessageModel model;
    public MessageManager messageManager;

    public MessagePresenter(IMessageContract.IView view) {
        this.view = view;
        this.model = new MessageModel();
        this.messageManager = MessageManager.getInstance(view);
        this.messageManager.setSessionListener(new MessageManager.OnUpdateSessionMessageListener() {
            @Override
            public void onSessionsRefreshed() {
                // A session refresh reloads the first page and the mutual-like info, then asks
                // receivers to refresh the message count.
                loadMessageList(true);
                loadPageInfo();
                BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getContext(), "refresh_msg_count");
            }

            @Override
            public void onSessionRead(long targetId) {
                MessagePresenter.this.view.onChatDeleted(targetId);
            }

            @Override
            public void onSessionMessageAdded(long targetId, ChatMessageEntity message) {
                MessagePresenter.this.view.onSessionMessageAdded(targetId, message);
            }

            @Override
            public void onSessionMessageUpdated(long targetId, ChatMessageEntity message) {
                MessagePresenter.this.view.onMessageAdded(targetId, message);
            }
        });
        this.messageManager.setTotalUnreadListener(new MessageManager.OnUpdateTotalMessagesUnreadCountListener() {
            @Override
            public void onUnreadCountChanged(int count) {
                Bundle bundle = new Bundle();
                // Receivers of "message_unread_count_change" read the change of the total under
                // the key "count" (MainActivity adds it to the badge).
                bundle.putInt("count", count);
                BroadcastUtil.sendBroadcasts(BaseApplication.getContext(), bundle, "message_unread_count_change");
            }

            @Override
            public void onUnreadCleared() {
                BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getContext(), "refresh_msg_count");
            }
        });
    }

    /**
     * Returns null for a null or empty list, so callers only need a null check.
     */
    public static <T> T getLastItem(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * A refresh restarts paging from "0" and replaces the manager's items; a load-more continues
     * from lastMessageId and appends. isRefresh also decides whether a failure shows the error
     * view.
     */
    public void loadMessageList(boolean isRefresh) {
        if (isRefresh) {
            lastMessageId = "0";
        }
        //通知刷新主tab红点
        BroadcastUtil.sendBroadcastsWithoutExtras(view.getContext(), "refresh_main_tab_red_dot");
        ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider())
                .api(
                        ZANetwork.createApi(MessageService.class).getMessageList(lastMessageId, pageSize))
                .callback(new ZANetworkCallback<ZAResponse<MessageMainEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //网络请求异常，显示异常界面 只显示在刷新的时候,上拉加载时出现这个情况不做处理
                        if (isRefresh) {
                            view.showNetErrorView();
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }

                    @Override
                    public void onBusinessError(String errorCode, String errorMsg) {
                        super.onBusinessError(errorCode, errorMsg);
                        //网络请求异常，显示异常界面 只显示在刷新的时候,上拉加载时出现这个情况不做处理
                        if (isRefresh) {
                            view.showNetErrorView();
                        }
                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<MessageMainEntity> messageEntityZAResponse) {
                        if (isRefresh) {
                            messageManager.setMessageItems(messageEntityZAResponse.data.getList());
                        } else {
                            messageManager.addMessages(messageEntityZAResponse.data.getList());
                        }
                        // The cursor advances only when the page is non-empty. An empty page
                        // leaves lastMessageId as it was, so the next load-more repeats the same
                        // request. A last messageId of 1234 gives "1234".
                        MessageItem messageItem = getLastItem(messageEntityZAResponse.data.getList());
                        if (messageItem != null) {
                            lastMessageId = messageEntityZAResponse.data.getList()
                                    .get(messageEntityZAResponse.data.getList().size() - 1).messageId + "";
                        }
                        view.setRefreshing(messageEntityZAResponse.data.getHasNext());
                        view.showMessageMain(isRefresh, messageEntityZAResponse.data);
                    }
                });
    }

    public void loadPageInfo() {
        ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider()).api(
                ZANetwork.createApi(MessageService.class).getPageInfo())
                .callback(new ZANetworkCallback<ZAResponse<MutualLikeResponse>>() {

                    // Failures of the page-info request are ignored, and the view keeps what it
                    // last showed.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onBusinessError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<MutualLikeResponse> likeEachOtherZAResponse) {
                        // The model gets the data before the null check, so it also sees null; the
                        // view is updated only when data is present.
                        model.onMutualLikeResponse(likeEachOtherZAResponse.data);
                        if (likeEachOtherZAResponse.data != null) {
                            view.showMutualLike(likeEachOtherZAResponse.data);
                        }
                    }
                });
    }

    /**
     * The result of this request is ignored on every path.
     */
    public void clickLikeEachOther(long uid) {
        ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider()).api(
                ZANetwork.createApi(MessageService.class).likeEachOtherClick(uid))
                .callback(new ZANetworkCallback<ZAResponse<ZAResponse.Data>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onBusinessError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<ZAResponse.Data> dataZAResponse) {

                    }
                });
    }

    public void loadLikeEachOtherCount() {
        ZANetwork.createLifecycleRequestManager(view.getLifecycleProvider()).api(
                ZANetwork.createApi(MessageService.class).likeEachOtherPopWindow())
                .callback(new ZANetworkCallback<ZAResponse<LikeEachOtherCount>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onBusinessError(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onBusinessSuccess(ZAResponse<LikeEachOtherCount> likeEachOtherCountZAResponse) {
                        // showLikeCount runs only for a positive count, while showUnreadCount
                        // always runs, so a count of zero still reaches it.
                        if (likeEachOtherCountZAResponse.data.getLikeEachOtherCount() > 0) {
                            view.showLikeCount(likeEachOtherCountZAResponse.data.getLikeEachOtherCount());
                        }
                        view.showUnreadCount(likeEachOtherCountZAResponse.data.getLikeEachOtherCount());
                    }
                });
    }

    /**
     * Ignores a successful response; errors keep ZANetworkCallback's default handling.
     */
    public static class IgnoreSuccessCallback extends ZANetworkCallback<ZAResponse<ZAResponse.Data>> {
        @Override
        public void onBusinessSuccess(ZAResponse<ZAResponse.Data> dataZAResponse) {

        }
    }
}
